/*
 * Binds the fragment_user_list_by_ids layout: a LinearLayout root with an included title bar and a
 * RecyclerView. bind wraps the bar in a DarkTitleBarBinding, takes the root itself as the main
 * content, then finds the list, and only after that calls the private constructor. A bar or list
 * that is not found raises a NullPointerException naming its ID, and both inflate methods route
 * through bind.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentUserListByIdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DarkTitleBarBinding darkToolBar;

    /**
     * Same object as the root returned by getRoot, since bind uses the root view here instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final RecyclerView userList;

    private FragmentUserListByIdsBinding(@NonNull LinearLayout rootView,
                                         @NonNull DarkTitleBarBinding darkToolBar,
                                         @NonNull LinearLayout mainContent,
                                         @NonNull RecyclerView userList) {
        this.rootView = rootView;
        this.darkToolBar = darkToolBar;
        this.mainContent = mainContent;
        this.userList = userList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserListByIdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserListByIdsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used for LayoutParams only; attaching happens below and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.fragment_user_list_by_ids, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserListByIdsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dark_tool_bar;
            View darkToolBar = ViewBindings.findChildViewById(rootView, id);
            // Without the bar, control skips this branch and the throw reports dark_tool_bar; the
            // list is looked up only after the bar is bound.
            if (darkToolBar != null) {
                DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
                // No lookup here: main_content is the root itself, so it can never be the ID
                // reported by the throw.
                LinearLayout main_content = (LinearLayout) rootView;
                id = R.id.user_list;
                RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
                if (userList == null) {
                    break missingId;
                }

                return new FragmentUserListByIdsBinding((LinearLayout) rootView,
                        binding_darkToolBar, main_content, userList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
