/*
 * Binds R.layout.radiobutton, whose root is itself the RadioButton. radio and getRoot therefore
 * return the same view, and bind performs no child lookups.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class RadiobuttonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    @NonNull
    public final RadioButton radio;

    private RadiobuttonBinding(@NonNull RadioButton rootView, @NonNull RadioButton radio) {
        this.rootView = rootView;
        this.radio = radio;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radiobutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadiobuttonBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, and casting null succeeds. Without this check,
        // bind would return a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        RadioButton radio = (RadioButton) rootView;

        return new RadiobuttonBinding((RadioButton) rootView, radio);
    }
}
