/*
 * Binds the age range picker screen: a RelativeLayout root holding a title bar, a Button under
 * edit_apply and two WheelPicker views from com.aigestudio.wheelpicker. inflate creates
 * R.layout.fragment_age_range_picker and passes it to bind. bind finds the title bar and wraps it
 * in a DarkTitleBarBinding, then finds the button, the max picker and the min picker, in that
 * order. It returns a binding only when all four lookups succeed, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obrono.R;

public final class FragmentAgeRangePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a DarkTitleBarBinding wrapper rather than a view, so the title bar's children are
     * reached through this object.
     */
    @NonNull
    public final DarkTitleBarBinding darkToolBar;

    @NonNull
    public final Button editApply;

    @NonNull
    public final WheelPicker maxAge;

    @NonNull
    public final WheelPicker minAge;

    private FragmentAgeRangePickerBinding(@NonNull RelativeLayout rootView,
            @NonNull DarkTitleBarBinding darkToolBar, @NonNull Button editApply,
            @NonNull WheelPicker maxAge, @NonNull WheelPicker minAge) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.editApply = editApply;
        this.maxAge = maxAge;
        this.minAge = minAge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgeRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     * Otherwise parent only lets the inflater build the root's layout params.
     */
    @NonNull
    public static FragmentAgeRangePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_age_range_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgeRangePickerBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.dark_tool_bar;
            // The title bar is first found as a plain View and checked for null. Only then is it
            // wrapped, so a missing dark_tool_bar is reported by this method rather than inside
            // DarkTitleBarBinding.bind.
            View darkToolBar = ViewBindings.findChildViewById(rootView, id);
            if (darkToolBar == null) {
                break missingId;
            }
            DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

            id = R.id.edit_apply;
            Button editApply = ViewBindings.findChildViewById(rootView, id);
            if (editApply == null) {
                break missingId;
            }

            // maxAge is looked up before minAge, so a layout missing both pickers reports max_age.
            id = R.id.max_age;
            WheelPicker maxAge = ViewBindings.findChildViewById(rootView, id);
            if (maxAge == null) {
                break missingId;
            }

            id = R.id.min_age;
            WheelPicker minAge = ViewBindings.findChildViewById(rootView, id);
            if (minAge == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. The cast runs only after all four lookups
            // succeed, so a wrong root class surfaces as ClassCastException.
            return new FragmentAgeRangePickerBinding((RelativeLayout) rootView, binding_darkToolBar,
                    editApply, maxAge, minAge);
        }
        // Example: if dark_tool_bar and edit_apply are found but max_age is not, id holds
        // R.id.max_age at the break, and the message ends with id/max_age.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
