/*
 * Holds the views of the dialog_translation_display layout: a cancel Button, the llOptions
 * LinearLayout and a title TextView under a FrameLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the three children in order, casts the root and
 * builds the instance. If any child is missing, it throws a NullPointerException that names the
 * first absent ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogTranslationDisplayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final LinearLayout llOptions;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Private, so instances exist only through bind with all three views present.
     */
    private DialogTranslationDisplayBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnCancel, @NonNull LinearLayout llOptions,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.llOptions = llOptions;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTranslationDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTranslationDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflation: parent only supplies layout params, and addView
        // attaches afterwards when attachToParent is true. That path requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_translation_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTranslationDisplayBinding bind(@NonNull View rootView) {
        int id;
        // id takes each child's ID before its lookup, so a break leaves the first missing one
        // recorded. Example: with btn_cancel and ll_options found but tv_dialog_title absent, id
        // ends as R.id.tv_dialog_title, and the exception names it.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ll_options;
            LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
            if (llOptions == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // All three lookups succeeded. The cast throws ClassCastException if the root is not a
            // FrameLayout.
            return new DialogTranslationDisplayBinding((FrameLayout) rootView, btnCancel, llOptions,
                    tvDialogTitle);
        }
        // Turns the ID kept at the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
