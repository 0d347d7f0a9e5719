/*
 * Binds the fragment_university_picker layout: a RelativeLayout root with an included title bar,
 * an apply Button and an AutoCompleteTextView. Inflation and outside callers both go through bind.
 * bind wraps the bar in a DarkTitleBarBinding, then finds the button and the input, and calls the
 * private constructor only once all three are in hand. A view that is not found raises a
 * NullPointerException naming its ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentUniversityPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Wrapper for the included bar, so its inner views are reached through this nested binding
     * rather than as fields here.
     */
    @NonNull
    public final DarkTitleBarBinding darkToolBar;

    @NonNull
    public final Button editApply;

    @NonNull
    public final AutoCompleteTextView universityInput;

    private FragmentUniversityPickerBinding(@NonNull RelativeLayout rootView,
                                            @NonNull DarkTitleBarBinding darkToolBar,
                                            @NonNull Button editApply,
                                            @NonNull AutoCompleteTextView universityInput) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.editApply = editApply;
        this.universityInput = universityInput;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUniversityPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is used only for LayoutParams; attachment happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_university_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversityPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dark_tool_bar;
            View darkToolBar = ViewBindings.findChildViewById(rootView, id);
            // Without the bar, control skips this branch and reaches the throw with id still
            // dark_tool_bar. The bar is bound before the other lookups, so it is always checked
            // first.
            if (darkToolBar != null) {
                DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
                id = R.id.edit_apply;
                Button editApply = ViewBindings.findChildViewById(rootView, id);
                if (editApply == null) {
                    break missingId;
                }

                id = R.id.university_input;
                AutoCompleteTextView universityInput = ViewBindings.findChildViewById(rootView, id);
                if (universityInput == null) {
                    break missingId;
                }

                return new FragmentUniversityPickerBinding((RelativeLayout) rootView,
                        binding_darkToolBar, editApply, universityInput);
            }
        }
        // Reached by a break or by the skipped branch; the message ends with the resource name of
        // the ID still held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
