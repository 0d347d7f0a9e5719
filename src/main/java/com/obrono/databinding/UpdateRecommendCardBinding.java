/*
 * Binds the update_recommend_card layout to typed fields. inflate builds the tree, bind finds each
 * required child by id, and the private constructor stores the views once all are found. A missing
 * child stops bind at the first failing lookup and throws NullPointerException naming that id. The
 * root is a CardView, also exposed as updateCard.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class UpdateRecommendCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView menu;

    @NonNull
    public final ImageView profilePhoto;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final CardView updateCard;

    @NonNull
    public final RelativeLayout userList;

    @NonNull
    public final TextView userName;

    private UpdateRecommendCardBinding(@NonNull CardView rootView, @NonNull TextView menu,
            @NonNull ImageView profilePhoto, @NonNull TextView time, @NonNull TextView title,
            @NonNull CardView updateCard, @NonNull RelativeLayout userList,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.menu = menu;
        this.profilePhoto = profilePhoto;
        this.time = time;
        this.title = title;
        this.updateCard = updateCard;
        this.userList = userList;
        this.userName = userName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout params are not resolved against a container and
     * nothing is attached.
     */
    @NonNull
    public static UpdateRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params. Attaching is done
        // separately below, because inflating with true would return parent and bind must receive
        // the card's own root.
        View root = inflater.inflate(R.layout.update_recommend_card, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateRecommendCardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, and every failed lookup breaks to the code after the
        // block, where id still holds that view's id. Lookups run menu, profile_photo, time,
        // title, user_list, user_name.
        missingId: {
            id = R.id.menu;
            TextView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.profile_photo;
            ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (profilePhoto == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Taken from the root itself, so updateCard and getRoot() return the same CardView; a
            // root of another type throws ClassCastException here.
            CardView updateCard = (CardView) rootView;

            id = R.id.user_list;
            RelativeLayout userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views.
            return new UpdateRecommendCardBinding((CardView) rootView, menu, profilePhoto, time,
                    title, updateCard, userList, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as com.obrono:id/user_list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
