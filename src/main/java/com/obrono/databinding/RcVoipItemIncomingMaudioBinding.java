/*
 * Holds the views of the rc_voip_item_incoming_maudio layout: a RelativeLayout root containing a
 * user name, a portrait, a title row, a control area, an invite text and a CallUserGridView for
 * members. inflate produces the tree and passes its root to bind. bind resolves six ids in order
 * and builds the holder only when every one is found. A missing view stops bind with a
 * NullPointerException carrying that view's resource name.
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

import io.rong.callkit.CallUserGridView;

public final class RcVoipItemIncomingMaudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rcUserName;

  @NonNull
  public final FrameLayout rcVoipControlLayout;

  /**
   * The lookup result is assigned to this io.rong.callkit type, so the view under this id must be
   * a CallUserGridView or bind fails with ClassCastException.
   */
  @NonNull
  public final CallUserGridView rcVoipMembersContainerGridView;

  @NonNull
  public final LinearLayout rcVoipTitle;

  @NonNull
  public final ImageView rcVoipUserPortrait;

  @NonNull
  public final TextView tvInviteIncomingAudio;

  private RcVoipItemIncomingMaudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rcUserName, @NonNull FrameLayout rcVoipControlLayout,
      @NonNull CallUserGridView rcVoipMembersContainerGridView, @NonNull LinearLayout rcVoipTitle,
      @NonNull ImageView rcVoipUserPortrait, @NonNull TextView tvInviteIncomingAudio) {
    this.rootView = rootView;
    this.rcUserName = rcUserName;
    this.rcVoipControlLayout = rcVoipControlLayout;
    this.rcVoipMembersContainerGridView = rcVoipMembersContainerGridView;
    this.rcVoipTitle = rcVoipTitle;
    this.rcVoipUserPortrait = rcVoipUserPortrait;
    this.tvInviteIncomingAudio = tvInviteIncomingAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipItemIncomingMaudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipItemIncomingMaudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView does any attaching, so bind receives the layout
    // root in both cases, never the parent.
    View root = inflater.inflate(R.layout.rc_voip_item_incoming_maudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipItemIncomingMaudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rc_user_name;
      TextView rcUserName = ViewBindings.findChildViewById(rootView, id);
      if (rcUserName == null) {
        break missingId;
      }

      id = R.id.rc_voip_control_layout;
      FrameLayout rcVoipControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipControlLayout == null) {
        break missingId;
      }

      // This id is mixed-case (gridView), so the constant must match the layout's id exactly; if
      // it does not, the lookup returns null and the throw names it.
      id = R.id.rc_voip_members_container_gridView;
      CallUserGridView rcVoipMembersContainerGridView = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMembersContainerGridView == null) {
        break missingId;
      }

      id = R.id.rc_voip_title;
      LinearLayout rcVoipTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipTitle == null) {
        break missingId;
      }

      id = R.id.rc_voip_user_portrait;
      ImageView rcVoipUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipUserPortrait == null) {
        break missingId;
      }

      id = R.id.tv_invite_incoming_audio;
      TextView tvInviteIncomingAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteIncomingAudio == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the root is cast to RelativeLayout.
      return new RcVoipItemIncomingMaudioBinding((RelativeLayout) rootView, rcUserName,
          rcVoipControlLayout, rcVoipMembersContainerGridView, rcVoipTitle, rcVoipUserPortrait,
          tvInviteIncomingAudio);
    }
    // id still holds the failed lookup's value; for example, it is rc_voip_title when the first
    // three views were found but the title row was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
