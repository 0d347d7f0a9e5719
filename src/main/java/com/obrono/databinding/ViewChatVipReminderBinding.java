/*
 * Binds the view_chat_vip_reminder layout. inflate creates its LinearLayout tree, and bind looks
 * up three required children in order: unlock_reminder_action, unlock_reminder_card and
 * unlock_reminder_close. The first one not found ends bind with a NullPointerException naming its
 * id; when all are present, the private constructor stores them with the root. No public field is
 * the root itself; each comes from a lookup below it.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ViewChatVipReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout unlockReminderAction;

    @NonNull
    public final LinearLayout unlockReminderCard;

    @NonNull
    public final ImageView unlockReminderClose;

    private ViewChatVipReminderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout unlockReminderAction,
            @NonNull LinearLayout unlockReminderCard,
            @NonNull ImageView unlockReminderClose) {
        this.rootView = rootView;
        this.unlockReminderAction = unlockReminderAction;
        this.unlockReminderCard = unlockReminderCard;
        this.unlockReminderClose = unlockReminderClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatVipReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatVipReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the LinearLayout root comes back rather than parent;
        // attaching, when asked, goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_vip_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatVipReminderBinding bind(@NonNull View rootView) {
        int id;
        // id holds the lookup in progress, so breaking out leaves it naming the missing view. If
        // card and close are both missing, for example, only unlock_reminder_card is reported.
        missingId: {
            id = R.id.unlock_reminder_action;
            LinearLayout unlockReminderAction = ViewBindings.findChildViewById(rootView, id);
            if (unlockReminderAction == null) {
                break missingId;
            }

            id = R.id.unlock_reminder_card;
            LinearLayout unlockReminderCard = ViewBindings.findChildViewById(rootView, id);
            if (unlockReminderCard == null) {
                break missingId;
            }

            id = R.id.unlock_reminder_close;
            ImageView unlockReminderClose = ViewBindings.findChildViewById(rootView, id);
            if (unlockReminderClose == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout; it is reached
            // only after all three lookups succeed.
            return new ViewChatVipReminderBinding((LinearLayout) rootView, unlockReminderAction,
                    unlockReminderCard, unlockReminderClose);
        }
        // Produces a name such as com.obrono:id/unlock_reminder_close for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
