/*
 * Wraps the bottom_two_buttons layout, a LinearLayout that holds an apply button and a cancel
 * button, in an object that keeps typed references to those views. Callers can use either inflate
 * method, and both end in bind, or they can hand an already inflated view to bind directly. bind
 * finds each button once and stops at the first one that is absent, throwing with that id's
 * resource name.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class BottomTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, because the layout's root is the button group itself.
   */
  @NonNull
  public final LinearLayout bottomTwoButtonGroup;

  @NonNull
  public final Button editApply;

  @NonNull
  public final Button editCancel;

  private BottomTwoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTwoButtonGroup, @NonNull Button editApply,
      @NonNull Button editCancel) {
    this.rootView = rootView;
    this.bottomTwoButtonGroup = bottomTwoButtonGroup;
    this.editApply = editApply;
    this.editCancel = editCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without adding the view. Attaching
    // is done separately below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTwoButtonsBinding bind(@NonNull View rootView) {
    LinearLayout bottomTwoButtonGroup = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.edit_cancel;
      Button editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      return new BottomTwoButtonsBinding((LinearLayout) rootView, bottomTwoButtonGroup, editApply,
          editCancel);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
