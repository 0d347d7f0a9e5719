/*
 * Holds the views of the conversation_card layout (a badge button, text fields for name, extract,
 * time and staff sign, the locked-preview row and its icon, and the profile image) in one object
 * with typed, non-null fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind finds each child by ID in a fixed order, casts the root to CardView and constructs the
 * binding. If any child is absent, bind throws a NullPointerException naming the first missing ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ConversationCardBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as conversation, so both fields point at the same
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button badge;

    @NonNull
    public final CardView conversation;

    @NonNull
    public final TextView extract;

    @NonNull
    public final LinearLayout lockedPreview;

    @NonNull
    public final ImageView lockedPreviewIcon;

    @NonNull
    public final TextView nameAge;

    @NonNull
    public final TextView staffSign;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView userProfileImage;

    /**
     * Private so that only bind can create an instance, after every view has been found.
     */
    private ConversationCardBinding(@NonNull CardView rootView, @NonNull Button badge,
            @NonNull CardView conversation, @NonNull TextView extract,
            @NonNull LinearLayout lockedPreview, @NonNull ImageView lockedPreviewIcon,
            @NonNull TextView nameAge, @NonNull TextView staffSign, @NonNull TextView time,
            @NonNull ImageView userProfileImage) {
        this.rootView = rootView;
        this.badge = badge;
        this.conversation = conversation;
        this.extract = extract;
        this.lockedPreview = lockedPreview;
        this.lockedPreviewIcon = lockedPreviewIcon;
        this.nameAge = nameAge;
        this.staffSign = staffSign;
        this.time = time;
        this.userProfileImage = userProfileImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves placement entirely to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here: parent only provides layout params, and
        // addView attaches when asked. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.conversation_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it naming the first missing
        // child. Example: if badge is found but extract is absent, id equals R.id.extract when the
        // block exits, and the exception names that resource.
        missingId: {
            id = R.id.badge;
            Button badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The cast runs between the lookups and throws ClassCastException if the root is not a
            // CardView.
            CardView conversation = (CardView) rootView;

            id = R.id.extract;
            TextView extract = ViewBindings.findChildViewById(rootView, id);
            if (extract == null) {
                break missingId;
            }

            id = R.id.locked_preview;
            LinearLayout lockedPreview = ViewBindings.findChildViewById(rootView, id);
            if (lockedPreview == null) {
                break missingId;
            }

            id = R.id.locked_preview_icon;
            ImageView lockedPreviewIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockedPreviewIcon == null) {
                break missingId;
            }

            id = R.id.name_age;
            TextView nameAge = ViewBindings.findChildViewById(rootView, id);
            if (nameAge == null) {
                break missingId;
            }

            id = R.id.staff_sign;
            TextView staffSign = ViewBindings.findChildViewById(rootView, id);
            if (staffSign == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.user_profile_image;
            ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImage == null) {
                break missingId;
            }

            return new ConversationCardBinding((CardView) rootView, badge, conversation, extract,
                    lockedPreview, lockedPreviewIcon, nameAge, staffSign, time, userProfileImage);
        }
        // Converts the ID recorded at the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
