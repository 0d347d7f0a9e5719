/*
 * Gives typed access to the fragment_update_list layout: a FrameLayout root containing a
 * SwipeRefreshLayout and a RecyclerView. Both inflate methods end in bind, which looks up the two
 * children by ID and builds the instance only if both exist. Otherwise it throws a
 * NullPointerException whose message names the ID not found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentUpdateListBinding implements ViewBinding {
    /**
     * bind casts the supplied root to FrameLayout, so a tree with another root type throws
     * ClassCastException instead of binding.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final RecyclerView updateList;

    private FragmentUpdateListBinding(@NonNull FrameLayout rootView,
                                      @NonNull SwipeRefreshLayout swipeContainer,
                                      @NonNull RecyclerView updateList) {
        this.rootView = rootView;
        this.swipeContainer = swipeContainer;
        this.updateList = updateList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only shapes LayoutParams; addView below attaches on request and throws
        // NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.fragment_update_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it on the view not found; with
        // swipe_container absent, update_list is never searched.
        missingId:
        {
            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.update_list;
            RecyclerView updateList = ViewBindings.findChildViewById(rootView, id);
            if (updateList == null) {
                break missingId;
            }

            return new FragmentUpdateListBinding((FrameLayout) rootView, swipeContainer,
                    updateList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
