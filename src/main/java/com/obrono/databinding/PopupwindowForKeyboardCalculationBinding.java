/*
 * Inflates R.layout.popupwindow_for_keyboard_calculation, or wraps a view that is already
 * inflated, and exposes its LinearLayout root. Both inflate overloads end in bind. The layout has
 * no children looked up by id, so popuplayout and getRoot return the same object.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class PopupwindowForKeyboardCalculationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout popuplayout;

    private PopupwindowForKeyboardCalculationBinding(
        @NonNull LinearLayout rootView, @NonNull LinearLayout popuplayout) {
        this.rootView = rootView;
        this.popuplayout = popuplayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowForKeyboardCalculationBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowForKeyboardCalculationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, while the parent still
        // supplies layout params. With true, inflate would return the parent instead. Attaching is
        // done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_for_keyboard_calculation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowForKeyboardCalculationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout popuplayout = (LinearLayout) rootView;

        return new PopupwindowForKeyboardCalculationBinding((LinearLayout) rootView, popuplayout);
    }
}
