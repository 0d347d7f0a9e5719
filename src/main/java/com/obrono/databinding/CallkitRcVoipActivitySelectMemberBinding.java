/*
 * Binds the callkit_rc_voip_activity_select_member layout: a LinearLayout root with a search
 * field, cancel and ok text views, and a member list. Callers either inflate the layout or pass an
 * existing view to bind. bind resolves the four child views in a fixed order and throws on the
 * first one missing. The binding then holds only those views and the root and adds no behavior of
 * its own.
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

public final class CallkitRcVoipActivitySelectMemberBinding implements ViewBinding {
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

  /**
   * Takes views already resolved by bind; nothing here checks them again.
   */
  private CallkitRcVoipActivitySelectMemberBinding(@NonNull LinearLayout rootView,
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
  public static CallkitRcVoipActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallkitRcVoipActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent supplies layout parameters only. When
    // attachToParent is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.callkit_rc_voip_activity_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallkitRcVoipActivitySelectMemberBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still names the failing view.
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // The cancel and ok lookups use ids from io.rong.imkit.R, not com.obrono.R. The layout's
      // buttons must carry those ids, or the lookup returns null and bind throws.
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

      return new CallkitRcVoipActivitySelectMemberBinding((LinearLayout) rootView, editSearch,
          rcBtnCancel, rcBtnOk, rcListviewSelectMember);
    }
    // For example, if edit_search and both buttons are found but the list view is not, id holds
    // R.id.rc_listview_select_member and the exception message carries its resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
