/*
 * Holds the dismiss and link TextViews of the dialog_new_login_methods_feature layout under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds the two children by ID in
 * order and constructs the binding only when both are present. A missing child raises a
 * NullPointerException naming the first absent ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogNewLoginMethodsFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView newLoginMethodsDismiss;

    @NonNull
    public final TextView newLoginMethodsLink;

    /**
     * Private. The only caller is bind, after both lookups have succeeded.
     */
    private DialogNewLoginMethodsFeatureBinding(@NonNull LinearLayout rootView,
            @NonNull TextView newLoginMethodsDismiss, @NonNull TextView newLoginMethodsLink) {
        this.rootView = rootView;
        this.newLoginMethodsDismiss = newLoginMethodsDismiss;
        this.newLoginMethodsLink = newLoginMethodsLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewLoginMethodsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so placing the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewLoginMethodsFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes layout params. If
        // attachToParent is true, addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_new_login_methods_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewLoginMethodsFeatureBinding bind(@NonNull View rootView) {
        int id;
        // Because id is written before each search, a break leaves the first missing child's ID in
        // it. Example: if new_login_methods_dismiss is absent, the break fires right away with
        // that ID, and the link is never searched.
        missingId: {
            id = R.id.new_login_methods_dismiss;
            TextView newLoginMethodsDismiss = ViewBindings.findChildViewById(rootView, id);
            if (newLoginMethodsDismiss == null) {
                break missingId;
            }

            id = R.id.new_login_methods_link;
            TextView newLoginMethodsLink = ViewBindings.findChildViewById(rootView, id);
            if (newLoginMethodsLink == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new DialogNewLoginMethodsFeatureBinding((LinearLayout) rootView,
                    newLoginMethodsDismiss, newLoginMethodsLink);
        }
        // Converts the stored ID to a resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
