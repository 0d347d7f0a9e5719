/*
 * Binds the bottom_two_buttons_red layout, whose root LinearLayout holds apply and cancel buttons,
 * and exposes those views as final fields. Both inflate overloads lead into bind, which can also
 * be called on a view inflated elsewhere. The lookups run in a fixed order and stop at the first
 * missing button.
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

public final class BottomTwoButtonsRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTwoButtonGroup;

  @NonNull
  public final Button editApply;

  @NonNull
  public final Button editCancel;

  private BottomTwoButtonsRedBinding(@NonNull LinearLayout rootView,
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
  public static BottomTwoButtonsRedBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent, so the root gets no layout parameters from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTwoButtonsRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_two_buttons_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTwoButtonsRedBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-view error.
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

      return new BottomTwoButtonsRedBinding((LinearLayout) rootView, bottomTwoButtonGroup, editApply,
          editCancel);
    }
    // id still holds the value set just before the failed lookup. For example, if edit_apply is
    // found but edit_cancel is not, the message names edit_cancel.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
