/*
 * Maps the user_profile_card_v2 layout to typed view fields. inflate builds the tree and passes
 * the root to bind. bind finds fifteen children by id in a fixed order, casts the root to CardView
 * for both rootView and listUserProfile, and hands everything to the private constructor. If any
 * child is absent, bind stops at the first gap and throws NullPointerException naming that id, so
 * a returned binding always has every field set. The fields are final and assigned once, so the
 * binding only mirrors the tree it was built from.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class UserProfileCardV2Binding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView introduction;

    /**
     * Not a separate child: bind assigns the cast root here, so it is the same object as
     * getRoot().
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
    public final ConstraintLayout summary;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userProfileLeftImage;

    @NonNull
    public final ImageView userProfileLowerRightImage;

    @NonNull
    public final FrameLayout userProfileLowerRightImageFrame;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View userProfileLowerRightOverlay;

    @NonNull
    public final TextView userProfileLowerRightText;

    @NonNull
    public final ImageView userProfileSingleImage;

    @NonNull
    public final ImageView userProfileUpperRightImage;

    @NonNull
    public final ImageView verified;

    @NonNull
    public final TextView vip;

    /**
     * Private; only bind calls it, and only after every argument was found non-null.
     */
    private UserProfileCardV2Binding(@NonNull CardView rootView, @NonNull TextView introduction,
            @NonNull CardView listUserProfile, @NonNull TextView location,
            @NonNull TextView matchScore, @NonNull ImageView onlineImage,
            @NonNull ConstraintLayout summary, @NonNull TextView userName,
            @NonNull ImageView userProfileLeftImage,
            @NonNull ImageView userProfileLowerRightImage,
            @NonNull FrameLayout userProfileLowerRightImageFrame,
            @NonNull View userProfileLowerRightOverlay,
            @NonNull TextView userProfileLowerRightText,
            @NonNull ImageView userProfileSingleImage,
            @NonNull ImageView userProfileUpperRightImage, @NonNull ImageView verified,
            @NonNull TextView vip) {
        this.rootView = rootView;
        this.introduction = introduction;
        this.listUserProfile = listUserProfile;
        this.location = location;
        this.matchScore = matchScore;
        this.onlineImage = onlineImage;
        this.summary = summary;
        this.userName = userName;
        this.userProfileLeftImage = userProfileLeftImage;
        this.userProfileLowerRightImage = userProfileLowerRightImage;
        this.userProfileLowerRightImageFrame = userProfileLowerRightImageFrame;
        this.userProfileLowerRightOverlay = userProfileLowerRightOverlay;
        this.userProfileLowerRightText = userProfileLowerRightText;
        this.userProfileSingleImage = userProfileSingleImage;
        this.userProfileUpperRightImage = userProfileUpperRightImage;
        this.verified = verified;
        this.vip = vip;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent and false means there are no layout params from a container and no
     * attaching; the caller adds the root itself if needed.
     */
    @NonNull
    public static UserProfileCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileCardV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach true would return parent rather than the card, so attach is always
        // false and bind gets the card's own root.
        View root = inflater.inflate(R.layout.user_profile_card_v2, parent, false);
        // If attachToParent is true, parent has to be non-null, since addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree inflated elsewhere as well; it only searches under rootView and never
     * inflates.
     */
    @NonNull
    public static UserProfileCardV2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each sets id before searching, so a null result breaks
        // out with id naming that view. With summary and vip both absent, for example, only
        // summary is reported, because the search stops at the first gap.
        missingId: {
            id = R.id.introduction;
            TextView introduction = ViewBindings.findChildViewById(rootView, id);
            if (introduction == null) {
                break missingId;
            }

            // Cast ahead of the remaining lookups, so a root that is not a CardView throws
            // ClassCastException before location through vip are checked; only introduction is
            // verified before it.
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

            id = R.id.summary;
            ConstraintLayout summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_profile_left_image;
            ImageView userProfileLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLeftImage == null) {
                break missingId;
            }

            id = R.id.user_profile_lower_right_image;
            ImageView userProfileLowerRightImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLowerRightImage == null) {
                break missingId;
            }

            id = R.id.user_profile_lower_right_image_frame;
            FrameLayout userProfileLowerRightImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLowerRightImageFrame == null) {
                break missingId;
            }

            id = R.id.user_profile_lower_right_overlay;
            // For the typed lookups, a child with the right id but the wrong class fails with
            // ClassCastException at the assignment; here any View with this id is accepted.
            View userProfileLowerRightOverlay = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLowerRightOverlay == null) {
                break missingId;
            }

            id = R.id.user_profile_lower_right_text;
            TextView userProfileLowerRightText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLowerRightText == null) {
                break missingId;
            }

            id = R.id.user_profile_single_image;
            ImageView userProfileSingleImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileSingleImage == null) {
                break missingId;
            }

            id = R.id.user_profile_upper_right_image;
            ImageView userProfileUpperRightImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileUpperRightImage == null) {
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

            // Reached only after all fifteen lookups succeeded.
            return new UserProfileCardV2Binding((CardView) rootView, introduction, listUserProfile,
                    location, matchScore, onlineImage, summary, userName, userProfileLeftImage,
                    userProfileLowerRightImage, userProfileLowerRightImageFrame,
                    userProfileLowerRightOverlay, userProfileLowerRightText,
                    userProfileSingleImage, userProfileUpperRightImage, verified, vip);
        }
        // The message uses the full resource name, for example
        // com.obrono:id/user_profile_left_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
