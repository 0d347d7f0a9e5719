/*
 * Exposes the thirteen child views of the rc_voip_item_outgoing_maudio layout, which has a
 * RelativeLayout root, through final fields. They include title containers, time and reminder
 * texts, several image buttons, a LinearLayout row with two text views, a control FrameLayout and
 * a CallVerticalScrollView for members. inflate creates the tree and forwards its root to bind.
 * bind resolves the ids one after another in a fixed order and builds the holder only if every
 * lookup succeeds. The first failure ends the search and raises a NullPointerException naming that
 * id.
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

import io.rong.callkit.util.CallVerticalScrollView;

/**
 * Every field is final and non-null once built, so holders can be passed around without checking
 * views again; the private constructor means only bind creates them.
 */
public final class RcVoipItemOutgoingMaudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiBtnViews;

  @NonNull
  public final LinearLayout linearScrollviewTag;

  @NonNull
  public final ImageView rcVoipAddBtn;

  @NonNull
  public final TextView rcVoipAiSummary;

  @NonNull
  public final FrameLayout rcVoipControlLayout;

  @NonNull
  public final TextView rcVoipEnableSubtitle;

  /**
   * Typed as io.rong.callkit's CallVerticalScrollView, so the view under rc_voip_members_container
   * must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CallVerticalScrollView rcVoipMembersContainer;

  @NonNull
  public final ImageView rcVoipMinimize;

  /**
   * A second ImageView, separate from rcVoipMinimize; both ids must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView rcVoipMinimizeOutgoing;

  @NonNull
  public final TextView rcVoipRemind;

  @NonNull
  public final TextView rcVoipTime;

  @NonNull
  public final RelativeLayout rcVoipTitle;

  @NonNull
  public final RelativeLayout reltiveVoipOutgoingAudioTitle;

  private RcVoipItemOutgoingMaudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiBtnViews, @NonNull LinearLayout linearScrollviewTag,
      @NonNull ImageView rcVoipAddBtn, @NonNull TextView rcVoipAiSummary,
      @NonNull FrameLayout rcVoipControlLayout, @NonNull TextView rcVoipEnableSubtitle,
      @NonNull CallVerticalScrollView rcVoipMembersContainer, @NonNull ImageView rcVoipMinimize,
      @NonNull ImageView rcVoipMinimizeOutgoing, @NonNull TextView rcVoipRemind,
      @NonNull TextView rcVoipTime, @NonNull RelativeLayout rcVoipTitle,
      @NonNull RelativeLayout reltiveVoipOutgoingAudioTitle) {
    this.rootView = rootView;
    this.aiBtnViews = aiBtnViews;
    this.linearScrollviewTag = linearScrollviewTag;
    this.rcVoipAddBtn = rcVoipAddBtn;
    this.rcVoipAiSummary = rcVoipAiSummary;
    this.rcVoipControlLayout = rcVoipControlLayout;
    this.rcVoipEnableSubtitle = rcVoipEnableSubtitle;
    this.rcVoipMembersContainer = rcVoipMembersContainer;
    this.rcVoipMinimize = rcVoipMinimize;
    this.rcVoipMinimizeOutgoing = rcVoipMinimizeOutgoing;
    this.rcVoipRemind = rcVoipRemind;
    this.rcVoipTime = rcVoipTime;
    this.rcVoipTitle = rcVoipTitle;
    this.reltiveVoipOutgoingAudioTitle = reltiveVoipOutgoingAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipItemOutgoingMaudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipItemOutgoingMaudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView, so bind always gets the
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.rc_voip_item_outgoing_maudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipItemOutgoingMaudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and if several views are missing only the first in this
      // sequence is reported; for example, with both rc_voip_time and rc_voip_title absent, the
      // message names rc_voip_time.
      id = R.id.ai_btn_views;
      LinearLayout aiBtnViews = ViewBindings.findChildViewById(rootView, id);
      if (aiBtnViews == null) {
        break missingId;
      }

      id = R.id.linear_scrollviewTag;
      LinearLayout linearScrollviewTag = ViewBindings.findChildViewById(rootView, id);
      if (linearScrollviewTag == null) {
        break missingId;
      }

      id = R.id.rc_voip_add_btn;
      ImageView rcVoipAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipAddBtn == null) {
        break missingId;
      }

      id = R.id.rc_voip_ai_summary;
      TextView rcVoipAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipAiSummary == null) {
        break missingId;
      }

      id = R.id.rc_voip_control_layout;
      FrameLayout rcVoipControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipControlLayout == null) {
        break missingId;
      }

      id = R.id.rc_voip_enable_subtitle;
      TextView rcVoipEnableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipEnableSubtitle == null) {
        break missingId;
      }

      // The generic lookup's result is cast to the declared local type on assignment, so a view of
      // another class under this id fails here rather than later at use.
      id = R.id.rc_voip_members_container;
      CallVerticalScrollView rcVoipMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMembersContainer == null) {
        break missingId;
      }

      id = R.id.rc_voip_minimize;
      ImageView rcVoipMinimize = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMinimize == null) {
        break missingId;
      }

      id = R.id.rc_voip_minimize_outgoing;
      ImageView rcVoipMinimizeOutgoing = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMinimizeOutgoing == null) {
        break missingId;
      }

      id = R.id.rc_voip_remind;
      TextView rcVoipRemind = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipRemind == null) {
        break missingId;
      }

      id = R.id.rc_voip_time;
      TextView rcVoipTime = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipTime == null) {
        break missingId;
      }

      id = R.id.rc_voip_title;
      RelativeLayout rcVoipTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipTitle == null) {
        break missingId;
      }

      id = R.id.reltive_voip_outgoing_audio_title;
      RelativeLayout reltiveVoipOutgoingAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (reltiveVoipOutgoingAudioTitle == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast requires the layout root to be a RelativeLayout.
      return new RcVoipItemOutgoingMaudioBinding((RelativeLayout) rootView, aiBtnViews,
          linearScrollviewTag, rcVoipAddBtn, rcVoipAiSummary, rcVoipControlLayout,
          rcVoipEnableSubtitle, rcVoipMembersContainer, rcVoipMinimize, rcVoipMinimizeOutgoing,
          rcVoipRemind, rcVoipTime, rcVoipTitle, reltiveVoipOutgoingAudioTitle);
    }
    // getResourceName gives the full package:id/name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a holder with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
