/*
 * Holds the single dialogMessage TextView of the dialog_simple_message layout under a FrameLayout
 * root. inflate hands the root to bind, which looks up that one child and wraps both in a binding
 * object. If the child is absent, bind throws a NullPointerException naming it.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogSimpleMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogMessage;

    private DialogSimpleMessageBinding(@NonNull FrameLayout rootView,
            @NonNull TextView dialogMessage) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater, so parent only supplies layout params and addView attaches
        // when asked. A null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.dialog_simple_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimpleMessageBinding bind(@NonNull View rootView) {
        // With one required child there is no labeled block: a missing dialog_message throws
        // immediately with that resource name.
        int id = R.id.dialog_message;
        TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast comes after the lookup, so a root of another type fails with
        // ClassCastException only once the child has been found.
        return new DialogSimpleMessageBinding((FrameLayout) rootView, dialogMessage);
    }
}
