/*
 * Binds the fragment_user_detail_pager layout, a ConstraintLayout root holding a single
 * ViewPager2. The inflate methods create the tree and pass it to bind. bind finds the pager by ID
 * and builds the instance through the private constructor, or throws a NullPointerException naming
 * the ID when the pager is absent.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrono.R;

public final class FragmentUserDetailPagerBinding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 userDetailPager;

    private FragmentUserDetailPagerBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ViewPager2 userDetailPager) {
        this.rootView = rootView;
        this.userDetailPager = userDetailPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed for LayoutParams only; addView below attaches on request and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_detail_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDetailPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.user_detail_pager;
            ViewPager2 userDetailPager = ViewBindings.findChildViewById(rootView, id);
            if (userDetailPager == null) {
                break missingId;
            }

            return new FragmentUserDetailPagerBinding((ConstraintLayout) rootView,
                    userDetailPager);
        }
        // Only reached when user_detail_pager was not found among the root's descendants.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
