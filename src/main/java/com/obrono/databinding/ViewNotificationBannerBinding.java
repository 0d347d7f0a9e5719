/*
 * Gives typed access to the view_notification_banner layout, a LinearLayout whose root is also
 * exposed as notificationBannerCard. inflate builds the tree and passes its root to bind. bind
 * looks up eight required children by id and either stores them through the private constructor or
 * throws NullPointerException naming the first one not found. The fields are final and set once,
 * so a returned binding always has every reference filled.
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

public final class ViewNotificationBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout notificationBannerAction;

    @NonNull
    public final ImageView notificationBannerActionChevron;

    @NonNull
    public final TextView notificationBannerActionTitle;

    /**
     * Not looked up by id: bind assigns the cast root, so it is the same object as getRoot().
     */
    @NonNull
    public final LinearLayout notificationBannerCard;

    @NonNull
    public final ImageView notificationBannerClose;

    @NonNull
    public final ImageView notificationBannerIcon;

    @NonNull
    public final TextView notificationBannerMessage;

    @NonNull
    public final LinearLayout notificationBannerText;

    @NonNull
    public final TextView notificationBannerTitle;

    /**
     * Private; instances come only from bind, after each lookup returned non-null.
     */
    private ViewNotificationBannerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout notificationBannerAction, @NonNull ImageView notificationBannerActionChevron,
            @NonNull TextView notificationBannerActionTitle,
            @NonNull LinearLayout notificationBannerCard,
            @NonNull ImageView notificationBannerClose, @NonNull ImageView notificationBannerIcon,
            @NonNull TextView notificationBannerMessage, @NonNull LinearLayout notificationBannerText,
            @NonNull TextView notificationBannerTitle) {
        this.rootView = rootView;
        this.notificationBannerAction = notificationBannerAction;
        this.notificationBannerActionChevron = notificationBannerActionChevron;
        this.notificationBannerActionTitle = notificationBannerActionTitle;
        this.notificationBannerCard = notificationBannerCard;
        this.notificationBannerClose = notificationBannerClose;
        this.notificationBannerIcon = notificationBannerIcon;
        this.notificationBannerMessage = notificationBannerMessage;
        this.notificationBannerText = notificationBannerText;
        this.notificationBannerTitle = notificationBannerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout params are not built against any container, and the
     * banner is not attached.
     */
    @NonNull
    public static ViewNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the return value as the banner root rather than parent, which
        // bind requires; parent still serves for layout params.
        View root = inflater.inflate(R.layout.view_notification_banner, parent, false);
        // When attachToParent is true, parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationBannerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id naming that
        // view. The lookups stop at the first gap: with icon and title both missing, for example,
        // only notification_banner_icon is reported.
        missingId: {
            id = R.id.notification_banner_action;
            LinearLayout notificationBannerAction = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerAction == null) {
                break missingId;
            }

            id = R.id.notification_banner_action_chevron;
            // The declared type is enforced at this assignment: a child with this id that is not
            // an ImageView fails with ClassCastException, not with the missing-view error.
            ImageView notificationBannerActionChevron = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerActionChevron == null) {
                break missingId;
            }

            id = R.id.notification_banner_action_title;
            TextView notificationBannerActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerActionTitle == null) {
                break missingId;
            }

            // This cast comes after the three action lookups, so a root that is not a LinearLayout
            // passes those checks and then throws ClassCastException here, before close, icon,
            // message, text and title are searched.
            LinearLayout notificationBannerCard = (LinearLayout) rootView;

            id = R.id.notification_banner_close;
            ImageView notificationBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerClose == null) {
                break missingId;
            }

            id = R.id.notification_banner_icon;
            ImageView notificationBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerIcon == null) {
                break missingId;
            }

            id = R.id.notification_banner_message;
            TextView notificationBannerMessage = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerMessage == null) {
                break missingId;
            }

            id = R.id.notification_banner_text;
            LinearLayout notificationBannerText = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerText == null) {
                break missingId;
            }

            id = R.id.notification_banner_title;
            TextView notificationBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups found views; the root is cast again for the
            // rootView argument.
            return new ViewNotificationBannerBinding((LinearLayout) rootView,
                    notificationBannerAction, notificationBannerActionChevron,
                    notificationBannerActionTitle, notificationBannerCard, notificationBannerClose,
                    notificationBannerIcon, notificationBannerMessage, notificationBannerText,
                    notificationBannerTitle);
        }
        // For example, "Missing required view with ID: com.obrono:id/notification_banner_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
