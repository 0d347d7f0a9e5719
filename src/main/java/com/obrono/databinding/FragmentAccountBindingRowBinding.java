/*
 * Binds one row layout, R.layout.fragment_account_binding_row, to an object holding its
 * LinearLayout root, one ImageView and two TextViews. inflate creates the tree and passes it to
 * bind. bind finds the icon, the status and the title by id, in that order, and either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Each inflate call builds a new row tree, so each binding holds references only into its own row.
 * A caller needing many rows makes one binding per row.
 */
public final class FragmentAccountBindingRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView accountBindingRowIcon;

    @NonNull
    public final TextView accountBindingRowStatus;

    @NonNull
    public final TextView accountBindingRowTitle;

    /**
     * The two TextView parameters share a type, so swapping status and title at the call in bind
     * would compile but fill the wrong fields.
     */
    private FragmentAccountBindingRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView accountBindingRowIcon,
            @NonNull TextView accountBindingRowStatus,
            @NonNull TextView accountBindingRowTitle) {
        this.rootView = rootView;
        this.accountBindingRowIcon = accountBindingRowIcon;
        this.accountBindingRowStatus = accountBindingRowStatus;
        this.accountBindingRowTitle = accountBindingRowTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountBindingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build the root's layout params and, when attachToParent is true, for
     * addView. It must therefore be non-null in that case.
     */
    @NonNull
    public static FragmentAccountBindingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_binding_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountBindingRowBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // The icon is checked before status and title, so a row missing all three reports
        // account_binding_row_icon.
        missingId: {
            id = R.id.account_binding_row_icon;
            ImageView accountBindingRowIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingRowIcon == null) {
                break missingId;
            }

            id = R.id.account_binding_row_status;
            TextView accountBindingRowStatus = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingRowStatus == null) {
                break missingId;
            }

            id = R.id.account_binding_row_title;
            TextView accountBindingRowTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingRowTitle == null) {
                break missingId;
            }

            // The root cast comes last. A root with all three children that is not a LinearLayout
            // fails with ClassCastException rather than the missing-view error.
            return new FragmentAccountBindingRowBinding((LinearLayout) rootView, accountBindingRowIcon,
                    accountBindingRowStatus, accountBindingRowTitle);
        }
        // Example: if the icon and status are found but the title is not, id holds
        // R.id.account_binding_row_title and the message ends with id/account_binding_row_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
