/*
 * Binds R.layout.rc_voip_ac_muti_audio, whose root is an io.rong.callkit DragFrameLayout, and
 * exposes a LinearLayout and a RongASRView found by id. bind looks up the two children in order
 * and reuses the root as rcVoipDragLayout between them. It either returns the binding or throws a
 * NullPointerException with the resource name of the first id that was not found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import io.rong.callkit.DragFrameLayout;
import io.rong.callkit.RongASRView;

public final class RcVoipAcMutiAudioBinding implements ViewBinding {
    @NonNull
    private final DragFrameLayout rootView;

    @NonNull
    public final LinearLayout rcVoipContainer;

    @NonNull
    public final DragFrameLayout rcVoipDragLayout;

    @NonNull
    public final RongASRView rcVoipSubtitleView;

    private RcVoipAcMutiAudioBinding(@NonNull DragFrameLayout rootView,
        @NonNull LinearLayout rcVoipContainer, @NonNull DragFrameLayout rcVoipDragLayout,
        @NonNull RongASRView rcVoipSubtitleView) {
        this.rootView = rootView;
        this.rcVoipContainer = rcVoipContainer;
        this.rcVoipDragLayout = rcVoipDragLayout;
        this.rcVoipSubtitleView = rcVoipSubtitleView;
    }

    @Override
    @NonNull
    public DragFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipAcMutiAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipAcMutiAudioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout's own DragFrameLayout root, which bind
        // casts, while the parent supplies layout params. attachToParent true needs a non-null
        // parent for addView below.
        View root = inflater.inflate(R.layout.rc_voip_ac_muti_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipAcMutiAudioBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rc_voip_container;
            LinearLayout rcVoipContainer = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipContainer == null) {
                break missingId;
            }

            // The drag layout is the root, so it is cast rather than looked up and id is left
            // unchanged. The break below can therefore only report rc_voip_container or
            // rc_voip_subtitle_view. A root of another type throws ClassCastException here.
            DragFrameLayout rcVoipDragLayout = (DragFrameLayout) rootView;

            id = R.id.rc_voip_subtitle_view;
            // The result type is inferred as RongASRView. A child with this id of another class
            // throws ClassCastException instead of breaking out.
            RongASRView rcVoipSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (rcVoipSubtitleView == null) {
                break missingId;
            }

            return new RcVoipAcMutiAudioBinding((DragFrameLayout) rootView, rcVoipContainer,
                rcVoipDragLayout, rcVoipSubtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
