/*
 * Gives typed access to the user_profile_card layout. inflate creates the view tree and passes its
 * root to bind. bind resolves ten children by id in a fixed order and, if every one is present,
 * stores them with the root through the private constructor; the first absent child ends the
 * search and triggers a NullPointerException naming its id. listUserProfile is not looked up but
 * is the root CardView itself, and callers read the public final fields, which nothing here
 * changes after construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class UserProfileCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView introduction;

    @NonNull
    public final LinearLayout invisibleContent;

    /**
     * Same view as rootView, since bind assigns it from the cast root.
     */
    @NonNull
    public final CardView listUserProfile;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView matchScore;

    @NonNull
    public final ImageView onlineImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userProfileImage;

    @NonNull
    public final ImageView verified;

    @NonNull
    public final TextView vip;

    @NonNull
    public final LinearLayout visibleContent;

    /**
     * Private, so instances come only from bind, after each view was checked to be non-null.
     */
    private UserProfileCardBinding(@NonNull CardView rootView, @NonNull TextView introduction,
            @NonNull LinearLayout invisibleContent, @NonNull CardView listUserProfile,
            @NonNull TextView location, @NonNull TextView matchScore,
            @NonNull ImageView onlineImage, @NonNull TextView userName,
            @NonNull ImageView userProfileImage, @NonNull ImageView verified, @NonNull TextView vip,
            @NonNull LinearLayout visibleContent) {
        this.rootView = rootView;
        this.introduction = introduction;
        this.invisibleContent = invisibleContent;
        this.listUserProfile = listUserProfile;
        this.location = location;
        this.matchScore = matchScore;
        this.onlineImage = onlineImage;
        this.userName = userName;
        this.userProfileImage = userProfileImage;
        this.verified = verified;
        this.vip = vip;
        this.visibleContent = visibleContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater has no container to build layout params from, and the view is
     * left unattached.
     */
    @NonNull
    public static UserProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because inflating with true would return parent instead of
        // the new root, and bind needs the root; attaching then happens through addView.
        View root = inflater.inflate(R.layout.user_profile_card, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out with id still set to that view's id, so only the
        // first missing view is reported. With location and vip both missing, for example, the
        // message names location.
        missingId: {
            id = R.id.introduction;
            TextView introduction = ViewBindings.findChildViewById(rootView, id);
            if (introduction == null) {
                break missingId;
            }

            id = R.id.invisible_content;
            LinearLayout invisibleContent = ViewBindings.findChildViewById(rootView, id);
            if (invisibleContent == null) {
                break missingId;
            }

            // This cast comes before the location lookup, so a root that is not a CardView throws
            // ClassCastException even if a later child is missing; only introduction and
            // invisible_content are checked before it.
            CardView listUserProfile = (CardView) rootView;

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.match_score;
            TextView matchScore = ViewBindings.findChildViewById(rootView, id);
            if (matchScore == null) {
                break missingId;
            }

            id = R.id.online_image;
            ImageView onlineImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineImage == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_profile_image;
            ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImage == null) {
                break missingId;
            }

            id = R.id.verified;
            ImageView verified = ViewBindings.findChildViewById(rootView, id);
            if (verified == null) {
                break missingId;
            }

            id = R.id.vip;
            TextView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            id = R.id.visible_content;
            LinearLayout visibleContent = ViewBindings.findChildViewById(rootView, id);
            if (visibleContent == null) {
                break missingId;
            }

            // All ten lookups succeeded; the root is cast again for the rootView parameter.
            return new UserProfileCardBinding((CardView) rootView, introduction, invisibleContent,
                    listUserProfile, location, matchScore, onlineImage, userName, userProfileImage,
                    verified, vip, visibleContent);
        }
        // getResourceName gives "package:type/name", for example com.obrono:id/match_score.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
