/*
 * Binds one cell from the fragment_edit_search_boolean_cell layout: a LabeledSwitch from a library
 * and a title TextView, both found beneath a RelativeLayout root. bind looks up the two children,
 * throws a NullPointerException naming whichever is missing first, and stores the root under two
 * fields.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.obrono.R;

public final class FragmentEditSearchBooleanCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabeledSwitch booleanSwitch;

  @NonNull
  public final TextView editSearchCellTitle;

  /**
   * Refers to the same object as rootView; this field is public, while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout editSearchValueCell;

  private FragmentEditSearchBooleanCellBinding(@NonNull RelativeLayout rootView,
      @NonNull LabeledSwitch booleanSwitch, @NonNull TextView editSearchCellTitle,
      @NonNull RelativeLayout editSearchValueCell) {
    this.rootView = rootView;
    this.booleanSwitch = booleanSwitch;
    this.editSearchCellTitle = editSearchCellTitle;
    this.editSearchValueCell = editSearchValueCell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchBooleanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchBooleanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching through addView gives the root the parent's
    // LayoutParams while bind still receives the cell itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_search_boolean_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchBooleanCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the missing view's ID; if the switch is absent, the title lookup
    // never runs.
    missingId: {
      id = R.id.boolean_switch;
      LabeledSwitch booleanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (booleanSwitch == null) {
        break missingId;
      }

      id = R.id.edit_search_cell_title;
      TextView editSearchCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so the root is cast
      // directly rather than looked up, and it needs no null check.
      RelativeLayout editSearchValueCell = (RelativeLayout) rootView;

      return new FragmentEditSearchBooleanCellBinding((RelativeLayout) rootView, booleanSwitch,
          editSearchCellTitle, editSearchValueCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
