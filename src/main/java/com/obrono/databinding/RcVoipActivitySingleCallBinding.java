/*
 * Binds R.layout.rc_voip_activity_single_call to typed fields: a DragFrameLayout root and ten
 * public view fields. Nine of them are found by id under the root, and the tenth,
 * rcVoipDragLayout, is the root itself. inflate creates the hierarchy and hands its root to bind.
 * bind runs the nine lookups in a fixed order and either builds the binding or throws with the
 * resource name of the first id it could not find. Every field is final, so a binding stays tied
 * to the views it was built from.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import io.rong.callkit.DragFrameLayout;
import io.rong.callkit.RongASRView;

public final class RcVoipActivitySingleCallBinding implements ViewBinding {
    /**
     * Same object as rcVoipDragLayout; getRoot returns it.
     */
    @NonNull
    private final DragFrameLayout rootView;

    @NonNull
    public final TextView rcTvConnectionState;

    @NonNull
    public final RelativeLayout rcVoipAudioChat;

    @NonNull
    public final ImageView rcVoipAudioChatBtn;

    @NonNull
    public final FrameLayout rcVoipBtn;

    @NonNull
    public final RelativeLayout rcVoipCallInformation;

    @NonNull
    public final RelativeLayout rcVoipCallLargePreview;

    @NonNull
    public final FrameLayout rcVoipCallSmallPreview;

    @NonNull
    public final DragFrameLayout rcVoipDragLayout;

    @NonNull
    public final RongASRView rcVoipSubtitleView;

    @NonNull
    public final LinearLayout rcVoipUserInfo;

    private RcVoipActivitySingleCallBinding(@NonNull DragFrameLayout rootView,
        @NonNull TextView rcTvConnectionState, @NonNull RelativeLayout rcVoipAudioChat,
        @NonNull ImageView rcVoipAudioChatBtn, @NonNull FrameLayout rcVoipBtn,
        @NonNull RelativeLayout rcVoipCallInformation, @NonNull RelativeLayout rcVoipCallLargePreview,
        @NonNull FrameLayout rcVoipCallSmallPreview, @NonNull DragFrameLayout rcVoipDragLayout,
        @NonNull RongASRView rcVoipSubtitleView, @NonNull LinearLayout rcVoipUserInfo) {
        this.rootView = rootView;
        this.rcTvConnectionState = rcTvConnectionState;
        this.rcVoipAudioChat = rcVoipAudioChat;
        this.rcVoipAudioChatBtn = rcVoipAudioChatBtn;
        this.rcVoipBtn = rcVoipBtn;
        this.rcVoipCallInformation = rcVoipCallInformation;
        this.rcVoipCallLargePreview = rcVoipCallLargePreview;
        this.rcVoipCallSmallPreview = rcVoipCallSmallPreview;
        this.rcVoipDragLayout = rcVoipDragLayout;
        this.rcVoipSubtitleView = rcVoipSubtitleView;
        this.rcVoipUserInfo = rcVoipUserInfo;
    }

    @Override
    @NonNull
    public DragFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater neither applies the root's layout_ attributes
        // nor attaches anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the DragFrameLayout root, which bind casts, while the
        // parent supplies layout params. With true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.rc_voip_activity_single_call, parent, false);
        // addView is called by hand, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipActivitySingleCallBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups follow this order. For example, if rc_voip_btn and rc_voip_user_info are
            // both absent, bind stops at rc_voip_btn, the fourth lookup, and that id is reported.
            id = R.id.rc_tv_connection_state;
            // findChildViewById searches below rootView and returns null when no child has the id.
            // The assignment fixes the type, so a child of another class throws ClassCastException
            // rather than breaking out.
            TextView rcTvConnectionState = ViewBindings.findChildViewById(rootView, id);
            if (rcTvConnectionState == null) {
                break missingId;
            }

            id = R.id.rc_voip_audio_chat;
            RelativeLayout rcVoipAudioChat = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipAudioChat == null) {
                break missingId;
            }

            id = R.id.rc_voip_audio_chat_btn;
            ImageView rcVoipAudioChatBtn = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipAudioChatBtn == null) {
                break missingId;
            }

            id = R.id.rc_voip_btn;
            FrameLayout rcVoipBtn = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipBtn == null) {
                break missingId;
            }

            id = R.id.rc_voip_call_information;
            RelativeLayout rcVoipCallInformation = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipCallInformation == null) {
                break missingId;
            }

            id = R.id.rc_voip_call_large_preview;
            RelativeLayout rcVoipCallLargePreview = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipCallLargePreview == null) {
                break missingId;
            }

            id = R.id.rc_voip_call_small_preview;
            FrameLayout rcVoipCallSmallPreview = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipCallSmallPreview == null) {
                break missingId;
            }

            // Cast rather than looked up, and id is left unchanged. A root of another type throws
            // ClassCastException here even after the seven preceding lookups succeeded.
            DragFrameLayout rcVoipDragLayout = (DragFrameLayout) rootView;

            id = R.id.rc_voip_subtitle_view;
            RongASRView rcVoipSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipSubtitleView == null) {
                break missingId;
            }

            id = R.id.rc_voip_user_info;
            LinearLayout rcVoipUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipUserInfo == null) {
                break missingId;
            }

            // The arguments must follow the parameter order exactly. Three are RelativeLayouts and
            // two are FrameLayouts, so a swap among them would still compile and bind the wrong
            // views.
            return new RcVoipActivitySingleCallBinding((DragFrameLayout) rootView,
                rcTvConnectionState, rcVoipAudioChat, rcVoipAudioChatBtn, rcVoipBtn,
                rcVoipCallInformation, rcVoipCallLargePreview, rcVoipCallSmallPreview,
                rcVoipDragLayout, rcVoipSubtitleView, rcVoipUserInfo);
        }
        // id holds the failed lookup's id. getResourceName gives its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
