/*
 * Binds the rc_voip_multi_video_call layout, whose root is a DragFrameLayout, to sixteen typed
 * public fields plus the private root. Fifteen of those fields come from id lookups among the
 * root's descendants, and the sixteenth is the root itself under another name. Both inflate
 * overloads end in bind, and bind either fills every field or throws an exception naming the first
 * missing id. A caller therefore never sees a partly populated binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import io.rong.callkit.ContainerLayout;
import io.rong.callkit.DragFrameLayout;
import io.rong.callkit.RongASRView;

public final class RcVoipMultiVideoCallBinding implements ViewBinding {
  /**
   * This holds the same object as rcVoipDragLayout, because bind stores the cast root in both
   * places.
   */
  @NonNull
  private final DragFrameLayout rootView;

  @NonNull
  public final ImageView ivLargePreviewMask;

  @NonNull
  public final ImageView ivLargePreviewMutilvideo;

  @NonNull
  public final LinearLayout rcBottomButtonContainer;

  /**
   * ContainerLayout comes from io.rong.callkit. bind only requires that the view found under this
   * id can be cast to that type.
   */
  @NonNull
  public final ContainerLayout rcLocalUserView;

  @NonNull
  public final LinearLayout rcParticipantPortaitContainer;

  @NonNull
  public final LinearLayout rcParticipantPortaitContainer1;

  @NonNull
  public final LinearLayout rcRemoteUserContainer;

  /**
   * rcRemoteUserContainer, rcRemoteUserContainer1 and rcRemoteUserContainer2 use three distinct
   * ids, and bind requires all of them.
   */
  @NonNull
  public final LinearLayout rcRemoteUserContainer1;

  @NonNull
  public final LinearLayout rcRemoteUserContainer2;

  @NonNull
  public final HorizontalScrollView rcRemoteuserHorizontalScrollView;

  @NonNull
  public final LinearLayout rcTopContainer;

  /**
   * This field is not looked up by id. It is the root view cast to DragFrameLayout, so it always
   * equals getRoot().
   */
  @NonNull
  public final DragFrameLayout rcVoipDragLayout;

  @NonNull
  public final ImageView rcVoipMultiVideoCallMinimize;

  /**
   * RongASRView is a type from io.rong.callkit that is resolved by id like the other children; a
   * view of a different class under this id fails the cast in bind.
   */
  @NonNull
  public final RongASRView rcVoipSubtitleView;

  @NonNull
  public final LinearLayout rcWaitingContainer;

  @NonNull
  public final RelativeLayout rcWhiteboard;

  /**
   * Only bind calls this, after all fifteen lookups have found a view, so no field is ever null.
   */
  private RcVoipMultiVideoCallBinding(@NonNull DragFrameLayout rootView,
      @NonNull ImageView ivLargePreviewMask, @NonNull ImageView ivLargePreviewMutilvideo,
      @NonNull LinearLayout rcBottomButtonContainer, @NonNull ContainerLayout rcLocalUserView,
      @NonNull LinearLayout rcParticipantPortaitContainer,
      @NonNull LinearLayout rcParticipantPortaitContainer1,
      @NonNull LinearLayout rcRemoteUserContainer, @NonNull LinearLayout rcRemoteUserContainer1,
      @NonNull LinearLayout rcRemoteUserContainer2,
      @NonNull HorizontalScrollView rcRemoteuserHorizontalScrollView,
      @NonNull LinearLayout rcTopContainer, @NonNull DragFrameLayout rcVoipDragLayout,
      @NonNull ImageView rcVoipMultiVideoCallMinimize, @NonNull RongASRView rcVoipSubtitleView,
      @NonNull LinearLayout rcWaitingContainer, @NonNull RelativeLayout rcWhiteboard) {
    this.rootView = rootView;
    this.ivLargePreviewMask = ivLargePreviewMask;
    this.ivLargePreviewMutilvideo = ivLargePreviewMutilvideo;
    this.rcBottomButtonContainer = rcBottomButtonContainer;
    this.rcLocalUserView = rcLocalUserView;
    this.rcParticipantPortaitContainer = rcParticipantPortaitContainer;
    this.rcParticipantPortaitContainer1 = rcParticipantPortaitContainer1;
    this.rcRemoteUserContainer = rcRemoteUserContainer;
    this.rcRemoteUserContainer1 = rcRemoteUserContainer1;
    this.rcRemoteUserContainer2 = rcRemoteUserContainer2;
    this.rcRemoteuserHorizontalScrollView = rcRemoteuserHorizontalScrollView;
    this.rcTopContainer = rcTopContainer;
    this.rcVoipDragLayout = rcVoipDragLayout;
    this.rcVoipMultiVideoCallMinimize = rcVoipMultiVideoCallMinimize;
    this.rcVoipSubtitleView = rcVoipSubtitleView;
    this.rcWaitingContainer = rcWaitingContainer;
    this.rcWhiteboard = rcWhiteboard;
  }

  @Override
  @NonNull
  public DragFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipMultiVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipMultiVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params while
    // keeping attachment explicit. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rc_voip_multi_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipMultiVideoCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and only the first missing id is reported. If, for
      // example, both rc_top_container and rc_whiteboard are absent, the message names
      // rc_top_container, and rc_whiteboard surfaces only once that one exists.
      id = R.id.iv_large_preview_Mask;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. Its generic result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out of the block.
      ImageView ivLargePreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (ivLargePreviewMask == null) {
        break missingId;
      }

      id = R.id.iv_large_preview_mutilvideo;
      ImageView ivLargePreviewMutilvideo = ViewBindings.findChildViewById(rootView, id);
      if (ivLargePreviewMutilvideo == null) {
        break missingId;
      }

      id = R.id.rc_bottom_button_container;
      LinearLayout rcBottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcBottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.rc_local_user_view;
      ContainerLayout rcLocalUserView = ViewBindings.findChildViewById(rootView, id);
      if (rcLocalUserView == null) {
        break missingId;
      }

      id = R.id.rc_participant_portait_container;
      LinearLayout rcParticipantPortaitContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcParticipantPortaitContainer == null) {
        break missingId;
      }

      id = R.id.rc_participant_portait_container_1;
      LinearLayout rcParticipantPortaitContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rcParticipantPortaitContainer1 == null) {
        break missingId;
      }

      id = R.id.rc_remote_user_container;
      LinearLayout rcRemoteUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcRemoteUserContainer == null) {
        break missingId;
      }

      id = R.id.rc_remote_user_container_1;
      LinearLayout rcRemoteUserContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rcRemoteUserContainer1 == null) {
        break missingId;
      }

      id = R.id.rc_remote_user_container_2;
      LinearLayout rcRemoteUserContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rcRemoteUserContainer2 == null) {
        break missingId;
      }

      id = R.id.rc_remoteuser_horizontalScrollView;
      HorizontalScrollView rcRemoteuserHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rcRemoteuserHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.rc_top_container;
      LinearLayout rcTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcTopContainer == null) {
        break missingId;
      }

      // The drag layout is the root, which findChildViewById would never return, so it is cast
      // directly. No id is set for this step, and a root of another type throws
      // ClassCastException.
      DragFrameLayout rcVoipDragLayout = (DragFrameLayout) rootView;

      id = R.id.rc_voip_multiVideoCall_minimize;
      ImageView rcVoipMultiVideoCallMinimize = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMultiVideoCallMinimize == null) {
        break missingId;
      }

      id = R.id.rc_voip_subtitle_view;
      RongASRView rcVoipSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipSubtitleView == null) {
        break missingId;
      }

      id = R.id.rc_waiting_container;
      LinearLayout rcWaitingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcWaitingContainer == null) {
        break missingId;
      }

      id = R.id.rc_whiteboard;
      RelativeLayout rcWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (rcWhiteboard == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. The root cast here matches the object
      // stored as rcVoipDragLayout.
      return new RcVoipMultiVideoCallBinding((DragFrameLayout) rootView, ivLargePreviewMask,
          ivLargePreviewMutilvideo, rcBottomButtonContainer, rcLocalUserView,
          rcParticipantPortaitContainer, rcParticipantPortaitContainer1, rcRemoteUserContainer,
          rcRemoteUserContainer1, rcRemoteUserContainer2, rcRemoteuserHorizontalScrollView,
          rcTopContainer, rcVoipDragLayout, rcVoipMultiVideoCallMinimize, rcVoipSubtitleView,
          rcWaitingContainer, rcWhiteboard);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
