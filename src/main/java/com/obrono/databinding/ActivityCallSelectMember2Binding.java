/*
 * Binds a layout made of a ListView and two TextViews under a LinearLayout root, keeping typed
 * references to each. Both inflate overloads funnel into bind, which looks up the three children
 * and fails with the missing view's resource name before any holder is built. The finished holder
 * is immutable, so each field stays tied to the one inflated hierarchy.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ActivityCallSelectMember2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView calkitListViewSelectMember;

  @NonNull
  public final TextView callkitBtnOk;

  @NonNull
  public final TextView callkitConferenceSelectedNumber;

  @NonNull
  public final LinearLayout layoutConferenceCallSelect;

  private ActivityCallSelectMember2Binding(@NonNull LinearLayout rootView,
      @NonNull ListView calkitListViewSelectMember, @NonNull TextView callkitBtnOk,
      @NonNull TextView callkitConferenceSelectedNumber,
      @NonNull LinearLayout layoutConferenceCallSelect) {
    this.rootView = rootView;
    this.calkitListViewSelectMember = calkitListViewSelectMember;
    this.callkitBtnOk = callkitBtnOk;
    this.callkitConferenceSelectedNumber = callkitConferenceSelectedNumber;
    this.layoutConferenceCallSelect = layoutConferenceCallSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSelectMember2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSelectMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the new layout rather than the parent;
    // the parent still supplies layout params, and addView attaches the view afterwards when
    // asked.
    View root = inflater.inflate(R.layout.activity_call_select_member2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSelectMember2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of the block and skips construction; id keeps the value of the
    // failed lookup for the error message.
    missingId: {
      id = R.id.calkit_list_view_select_member;
      ListView calkitListViewSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (calkitListViewSelectMember == null) {
        break missingId;
      }

      id = R.id.callkit_btn_ok;
      TextView callkitBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (callkitBtnOk == null) {
        break missingId;
      }

      id = R.id.callkit_conference_selected_number;
      TextView callkitConferenceSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (callkitConferenceSelectedNumber == null) {
        break missingId;
      }

      // layoutConferenceCallSelect is not looked up: it is the root view itself, so it and
      // rootView hold the same object.
      LinearLayout layoutConferenceCallSelect = (LinearLayout) rootView;

      return new ActivityCallSelectMember2Binding((LinearLayout) rootView,
          calkitListViewSelectMember, callkitBtnOk, callkitConferenceSelectedNumber,
          layoutConferenceCallSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
