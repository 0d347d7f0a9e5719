/*
 * Holds the views of the fragment_user_list layout: a FrameLayout root with a SwipeRefreshLayout,
 * a TextView, a RelativeLayout and an ImageView under the unlock and unlock_image IDs, and a
 * RecyclerView. Whether inflated here or passed in, the tree goes through bind. bind checks five
 * children in a fixed order and calls the private constructor only when all are present, so every
 * public field holds a view that was found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentUserListBinding implements ViewBinding {
    /**
     * bind casts the supplied root to FrameLayout, so another root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RelativeLayout unlock;

    @NonNull
    public final ImageView unlockImage;

    @NonNull
    public final RecyclerView userList;

    /**
     * Private; bind reaches it only after all five lookups succeed.
     */
    private FragmentUserListBinding(@NonNull FrameLayout rootView,
                                    @NonNull SwipeRefreshLayout swipeContainer,
                                    @NonNull TextView textView1, @NonNull RelativeLayout unlock,
                                    @NonNull ImageView unlockImage,
                                    @NonNull RecyclerView userList) {
        this.rootView = rootView;
        this.swipeContainer = swipeContainer;
        this.textView1 = textView1;
        this.unlock = unlock;
        this.unlockImage = unlockImage;
        this.userList = userList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching waits for addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID, so the first failure fixes id. If unlock and user_list
        // are both absent, the error names unlock and user_list is never searched.
        missingId:
        {
            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.unlock;
            RelativeLayout unlock = ViewBindings.findChildViewById(rootView, id);
            if (unlock == null) {
                break missingId;
            }

            id = R.id.unlock_image;
            ImageView unlockImage = ViewBindings.findChildViewById(rootView, id);
            if (unlockImage == null) {
                break missingId;
            }

            id = R.id.user_list;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            return new FragmentUserListBinding((FrameLayout) rootView, swipeContainer, textView1,
                    unlock, unlockImage, userList);
        }
        // Reached only through a break; getResourceName turns the stored ID into the package, type
        // and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
