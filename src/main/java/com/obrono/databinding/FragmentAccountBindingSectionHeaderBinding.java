/*
 * Binds the section header layout, R.layout.fragment_account_binding_section_header, whose
 * LinearLayout root holds one ImageView and two TextViews. inflate builds the tree and passes it
 * to bind. bind looks up the shield image, the banner text and the section title by id, in that
 * order. It either returns a binding with all three set or throws a NullPointerException naming
 * the first id not found.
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
 * The constructor is private, so instances come only from bind, directly or through inflate. The
 * fields are final, so one instance refers to one header tree for its whole life.
 */
public final class FragmentAccountBindingSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView accountBindingBannerShield;

    @NonNull
    public final TextView accountBindingBannerText;

    @NonNull
    public final TextView accountBindingSectionTitle;

    /**
     * Called from bind only after all three lookups succeed. The two TextView parameters share a
     * type, so swapping them at the call would compile but put the banner text in the title field.
     */
    private FragmentAccountBindingSectionHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView accountBindingBannerShield,
            @NonNull TextView accountBindingBannerText,
            @NonNull TextView accountBindingSectionTitle) {
        this.rootView = rootView;
        this.accountBindingBannerShield = accountBindingBannerShield;
        this.accountBindingBannerText = accountBindingBannerText;
        this.accountBindingSectionTitle = accountBindingSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountBindingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent set to false, parent only supplies layout params to the inflater. With
     * attachToParent set to true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentAccountBindingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_binding_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountBindingSectionHeaderBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // Lookup order is shield, then banner text, then title. A header missing more than one of
        // these reports the earliest in that order.
        missingId: {
            id = R.id.account_binding_banner_shield;
            ImageView accountBindingBannerShield = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingBannerShield == null) {
                break missingId;
            }

            id = R.id.account_binding_banner_text;
            TextView accountBindingBannerText = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingBannerText == null) {
                break missingId;
            }

            id = R.id.account_binding_section_title;
            TextView accountBindingSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountBindingSectionTitle == null) {
                break missingId;
            }

            // The LinearLayout cast is done only after all three children are found. So a root of
            // another class fails with ClassCastException, not the missing-view error.
            return new FragmentAccountBindingSectionHeaderBinding((LinearLayout) rootView,
                    accountBindingBannerShield, accountBindingBannerText, accountBindingSectionTitle);
        }
        // Example: a header whose layout lacks account_binding_section_title passes the first two
        // checks, breaks with id set to that title id, and produces a message ending with
        // id/account_binding_section_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
