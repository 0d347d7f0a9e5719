/*
 * Holds the views of the dialog_bottom_sheet layout: a LinearLayout root, a cancel TextView, a
 * RelativeLayout detectQrcodeButton and a shadow view. The inflate overloads produce the root and
 * pass it to bind. bind looks up the three children in order and builds the instance only if all
 * are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final RelativeLayout detectQrcodeButton;

    /**
     * Declared as plain View, so bind accepts any view class registered under the shadow ID.
     */
    @NonNull
    public final View shadow;

    /**
     * Private. bind is the only caller, and it calls only after every child has been found.
     */
    private DialogBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull RelativeLayout detectQrcodeButton, @NonNull View shadow) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.detectQrcodeButton = detectQrcodeButton;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. Attaching happens through addView, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it holding the first missing child's ID.
        // Example: if cancel is found but detect_qrcode_button is not, id ends as
        // R.id.detect_qrcode_button, and the message names it.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.detect_qrcode_button;
            RelativeLayout detectQrcodeButton = ViewBindings.findChildViewById(rootView, id);
            if (detectQrcodeButton == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here. A root of another type throws
            // ClassCastException, even though all children were found.
            return new DialogBottomSheetBinding((LinearLayout) rootView, cancel,
                    detectQrcodeButton, shadow);
        }
        // Resolves the ID kept from the break into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
