/*
 * Binds R.layout.rc_voip_asr_setting: a FrameLayout root, also exposed as main, with an ImageView,
 * two TextViews and a Switch found by id. bind runs the four lookups in order, casting the root
 * after the first. It either returns the binding or throws a NullPointerException naming the first
 * id it could not find. inflate only creates the views and forwards the root to bind.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipAsrSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout main;

    @NonNull
    public final TextView rcVoipTip;

    @NonNull
    public final Switch switchDisplayModel;

    @NonNull
    public final TextView tvTranslationDest;

    private RcVoipAsrSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
        @NonNull FrameLayout main, @NonNull TextView rcVoipTip,
        @NonNull Switch switchDisplayModel, @NonNull TextView tvTranslationDest) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.main = main;
        this.rcVoipTip = rcVoipTip;
        this.switchDisplayModel = switchDisplayModel;
        this.tvTranslationDest = tvTranslationDest;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipAsrSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipAsrSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout's FrameLayout root, which bind needs, while
        // the parent supplies layout params. attachToParent true needs a non-null parent for
        // addView below.
        View root = inflater.inflate(R.layout.rc_voip_asr_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipAsrSettingBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // If iv_back is missing, nothing else is checked and the message names iv_back, even
            // when later children are missing too.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Cast from the root, not looked up, so id stays at iv_back's value. A root of another
            // type throws ClassCastException here.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.rc_voip_tip;
            TextView rcVoipTip = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipTip == null) {
                break missingId;
            }

            id = R.id.switch_display_model;
            Switch switchDisplayModel = ViewBindings.findChildViewById(rootView, id);
            if (switchDisplayModel == null) {
                break missingId;
            }

            id = R.id.tv_translation_dest;
            TextView tvTranslationDest = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslationDest == null) {
                break missingId;
            }

            // rcVoipTip and tvTranslationDest are both TextViews, so swapping them in this call
            // would compile and bind each field to the other view.
            return new RcVoipAsrSettingBinding((FrameLayout) rootView, ivBack, main, rcVoipTip,
                switchDisplayModel, tvTranslationDest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
