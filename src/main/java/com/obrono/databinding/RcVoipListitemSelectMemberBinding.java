/*
 * Wraps one row layout holding a checkbox image, a name text and a portrait image, and gives
 * typed, final references to those three views. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up
 * each child by id and fails fast with the name of the first one that is absent, so a caller never
 * gets a partly filled binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipListitemSelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rcCheckbox;

  @NonNull
  public final TextView rcUserName;

  @NonNull
  public final ImageView rcUserPortrait;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so all four fields stay
   * non-null for the object's lifetime.
   */
  private RcVoipListitemSelectMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rcCheckbox, @NonNull TextView rcUserName,
      @NonNull ImageView rcUserPortrait) {
    this.rootView = rootView;
    this.rcCheckbox = rcCheckbox;
    this.rcUserName = rcUserName;
    this.rcUserPortrait = rcUserPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipListitemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipListitemSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies the root's layout
    // params and the addView below does the attaching. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rc_voip_listitem_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipListitemSelectMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This id is read from io.rong.imkit.R rather than the app's R class, so the row layout must
      // give the checkbox that library's rc_checkbox id.
      id = io.rong.imkit.R.id.rc_checkbox;
      ImageView rcCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rcCheckbox == null) {
        break missingId;
      }

      id = R.id.rc_user_name;
      TextView rcUserName = ViewBindings.findChildViewById(rootView, id);
      if (rcUserName == null) {
        break missingId;
      }

      id = R.id.rc_user_portrait;
      ImageView rcUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcUserPortrait == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RcVoipListitemSelectMemberBinding((LinearLayout) rootView, rcCheckbox, rcUserName,
          rcUserPortrait);
    }
    // getResourceName turns the numeric id into package:type/name text, so the exception message
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
