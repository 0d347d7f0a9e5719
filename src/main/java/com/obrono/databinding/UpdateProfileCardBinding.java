/*
 * Builds typed references to the views of the update_profile_card layout. inflate creates the view
 * tree and hands its root to bind. bind looks up each required child by id, stops at the first one
 * it cannot find and throws, and otherwise passes all found views to the private constructor. The
 * resulting object only holds those references, and getRoot returns the CardView at the top of the
 * tree.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class UpdateProfileCardBinding implements ViewBinding {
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

    /**
     * The same object as rootView, since bind takes it from the cast root rather than from a child
     * lookup.
     */
    @NonNull
    public final CardView updateCard;

    @NonNull
    public final TextView userName;

    private UpdateProfileCardBinding(
        @NonNull CardView rootView,
        @NonNull TextView menu,
        @NonNull ImageView profilePhoto,
        @NonNull TextView time,
        @NonNull TextView title,
        @NonNull CardView updateCard,
        @NonNull TextView userName
    ) {
        this.rootView = rootView;
        this.menu = menu;
        this.profilePhoto = profilePhoto;
        this.time = time;
        this.title = title;
        this.updateCard = updateCard;
        this.userName = userName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static UpdateProfileCardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach stays false because inflating with true would return parent instead of the card;
        // parent is still used to build layout params, and attaching is done below only when
        // asked.
        View root = inflater.inflate(R.layout.update_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so breaking out of this block leaves id naming
        // the first view not found. With both time and title missing, for example, the message
        // names time.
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

            // The cast throws ClassCastException if the root is not a CardView; it runs only after
            // menu, profile_photo, time and title were found.
            CardView updateCard = (CardView) rootView;

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new UpdateProfileCardBinding((CardView) rootView, menu, profilePhoto, time, title,
                    updateCard, userName);
        }
        // For example, a missing menu gives "Missing required view with ID: com.obrono:id/menu".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
