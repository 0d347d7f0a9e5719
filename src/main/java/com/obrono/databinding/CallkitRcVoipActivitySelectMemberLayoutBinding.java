/*
 * Holds typed references to the views of callkit_rc_voip_activity_select_member_layout: a
 * LinearLayout with a search field, cancel and ok text views, and a member list. It has the same
 * fields as CallkitRcVoipActivitySelectMemberBinding but is tied to a separate layout. The two
 * inflate overloads inflate the layout and call bind, and bind can also wrap a view inflated
 * elsewhere. Lookups run in declaration order and stop at the first missing view.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class CallkitRcVoipActivitySelectMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView rcBtnCancel;

  @NonNull
  public final TextView rcBtnOk;

  @NonNull
  public final ListView rcListviewSelectMember;

  private CallkitRcVoipActivitySelectMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSearch, @NonNull TextView rcBtnCancel, @NonNull TextView rcBtnOk,
      @NonNull ListView rcListviewSelectMember) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.rcBtnCancel = rcBtnCancel;
    this.rcBtnOk = rcBtnOk;
    this.rcListviewSelectMember = rcListviewSelectMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallkitRcVoipActivitySelectMemberLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallkitRcVoipActivitySelectMemberLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on through addView below rather than passed to inflate, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.callkit_rc_voip_activity_select_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallkitRcVoipActivitySelectMemberLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // rc_btn_cancel and rc_btn_ok come from io.rong.imkit.R, while the other ids come from
      // com.obrono.R. The layout must use those exact ids for the buttons to be found.
      id = io.rong.imkit.R.id.rc_btn_cancel;
      TextView rcBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (rcBtnCancel == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.rc_btn_ok;
      TextView rcBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (rcBtnOk == null) {
        break missingId;
      }

      id = R.id.rc_listview_select_member;
      ListView rcListviewSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (rcListviewSelectMember == null) {
        break missingId;
      }

      // The root is cast only now, after all four lookups, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new CallkitRcVoipActivitySelectMemberLayoutBinding((LinearLayout) rootView, editSearch,
          rcBtnCancel, rcBtnOk, rcListviewSelectMember);
    }
    // id holds whichever id was being searched when the block was left, so the message names
    // exactly the first missing view.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
