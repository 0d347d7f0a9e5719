/*
 * Binds the rc_voip_multi_video_calling_bottom_view layout, a FrameLayout root with nine required
 * child views: four RelativeLayouts, four ImageViews and one TextView. Both inflate overloads end
 * in bind, which looks each id up in a fixed order. It returns a fully populated binding, or it
 * throws an exception naming the first id it could not find. The root is not a named field and is
 * reachable only through getRoot.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipMultiVideoCallingBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rcVoipCallHangUp;

  /**
   * The RelativeLayout rcVoipCallMute and the ImageView rcVoipCallMuteBtn are bound under separate
   * ids, and bind requires each one.
   */
  @NonNull
  public final RelativeLayout rcVoipCallMute;

  @NonNull
  public final ImageView rcVoipCallMuteBtn;

  @NonNull
  public final RelativeLayout rcVoipDisableCamera;

  @NonNull
  public final ImageView rcVoipDisableCameraBtn;

  @NonNull
  public final TextView rcVoipDisableCameraText;

  @NonNull
  public final RelativeLayout rcVoipHandfree;

  @NonNull
  public final ImageView rcVoipHandfreeBtn;

  @NonNull
  public final RelativeLayout relativeHangup;

  /**
   * Only bind calls this, once all nine lookups have succeeded, so every field is non-null.
   */
  private RcVoipMultiVideoCallingBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rcVoipCallHangUp, @NonNull RelativeLayout rcVoipCallMute,
      @NonNull ImageView rcVoipCallMuteBtn, @NonNull RelativeLayout rcVoipDisableCamera,
      @NonNull ImageView rcVoipDisableCameraBtn, @NonNull TextView rcVoipDisableCameraText,
      @NonNull RelativeLayout rcVoipHandfree, @NonNull ImageView rcVoipHandfreeBtn,
      @NonNull RelativeLayout relativeHangup) {
    this.rootView = rootView;
    this.rcVoipCallHangUp = rcVoipCallHangUp;
    this.rcVoipCallMute = rcVoipCallMute;
    this.rcVoipCallMuteBtn = rcVoipCallMuteBtn;
    this.rcVoipDisableCamera = rcVoipDisableCamera;
    this.rcVoipDisableCameraBtn = rcVoipDisableCameraBtn;
    this.rcVoipDisableCameraText = rcVoipDisableCameraText;
    this.rcVoipHandfree = rcVoipHandfree;
    this.rcVoipHandfreeBtn = rcVoipHandfreeBtn;
    this.relativeHangup = relativeHangup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipMultiVideoCallingBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root receives layout params only when it is later added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipMultiVideoCallingBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes the root's layout params before
    // addView attaches it explicitly. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.rc_voip_multi_video_calling_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipMultiVideoCallingBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step first records its id in id and then looks the view up, so a break always leaves
      // behind the id of the view that failed.
      id = R.id.rc_voip_call_hang_up;
      // findChildViewById searches only below the root. Its result is cast to ImageView at this
      // assignment, so a different view class under this id throws ClassCastException instead of
      // being reported as missing.
      ImageView rcVoipCallHangUp = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipCallHangUp == null) {
        break missingId;
      }

      id = R.id.rc_voip_call_mute;
      RelativeLayout rcVoipCallMute = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipCallMute == null) {
        break missingId;
      }

      id = R.id.rc_voip_call_mute_btn;
      ImageView rcVoipCallMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipCallMuteBtn == null) {
        break missingId;
      }

      id = R.id.rc_voip_disable_camera;
      RelativeLayout rcVoipDisableCamera = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipDisableCamera == null) {
        break missingId;
      }

      id = R.id.rc_voip_disable_camera_btn;
      ImageView rcVoipDisableCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipDisableCameraBtn == null) {
        break missingId;
      }

      id = R.id.rc_voip_disable_camera_text;
      TextView rcVoipDisableCameraText = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipDisableCameraText == null) {
        break missingId;
      }

      id = R.id.rc_voip_handfree;
      RelativeLayout rcVoipHandfree = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipHandfree == null) {
        break missingId;
      }

      id = R.id.rc_voip_handfree_btn;
      ImageView rcVoipHandfreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipHandfreeBtn == null) {
        break missingId;
      }

      // The id is spelled relativeHangup exactly, in camel case, so renaming it in the layout
      // makes this lookup fail.
      id = R.id.relativeHangup;
      RelativeLayout relativeHangup = ViewBindings.findChildViewById(rootView, id);
      if (relativeHangup == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; any other type throws ClassCastException here.
      return new RcVoipMultiVideoCallingBottomViewBinding((FrameLayout) rootView,
          rcVoipCallHangUp, rcVoipCallMute, rcVoipCallMuteBtn, rcVoipDisableCamera,
          rcVoipDisableCameraBtn, rcVoipDisableCameraText, rcVoipHandfree, rcVoipHandfreeBtn,
          relativeHangup);
    }
    // getResourceName converts the recorded id to its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
