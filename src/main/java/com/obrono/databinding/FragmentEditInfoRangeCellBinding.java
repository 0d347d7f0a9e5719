/*
 * Binds the fragment_edit_info_range_cell layout, a LinearLayout root holding a title TextView
 * plus a min and a max group. Each group is a LinearLayout paired with a separate value TextView.
 * inflate builds the tree and calls bind. bind looks up the five children in a fixed order (max,
 * max value, min, min value, title) and returns an instance only when all are present. The first
 * absent id stops the search and is reported in a NullPointerException.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditInfoRangeCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each end of the range is held as two fields, this LinearLayout and its value TextView; bind
   * requires both.
   */
  @NonNull
  public final LinearLayout editInfoRangeMax;

  @NonNull
  public final TextView editInfoRangeMaxValue;

  @NonNull
  public final LinearLayout editInfoRangeMin;

  @NonNull
  public final TextView editInfoRangeMinValue;

  @NonNull
  public final TextView editInfoRangeTitle;

  /**
   * Parameters follow the field order with the root first; private, so instances come only from
   * bind after every argument is checked.
   */
  private FragmentEditInfoRangeCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editInfoRangeMax, @NonNull TextView editInfoRangeMaxValue,
      @NonNull LinearLayout editInfoRangeMin, @NonNull TextView editInfoRangeMinValue,
      @NonNull TextView editInfoRangeTitle) {
    this.rootView = rootView;
    this.editInfoRangeMax = editInfoRangeMax;
    this.editInfoRangeMaxValue = editInfoRangeMaxValue;
    this.editInfoRangeMin = editInfoRangeMin;
    this.editInfoRangeMinValue = editInfoRangeMinValue;
    this.editInfoRangeTitle = editInfoRangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditInfoRangeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditInfoRangeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so inflate returns the layout root; the
    // separate addView call does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_info_range_cell, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditInfoRangeCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run max, max value, min, min value, title. For example, with only
    // edit_info_range_min absent, the first two succeed, id is left at R.id.edit_info_range_min,
    // and the last two are never searched.
    missingId: {
      id = R.id.edit_info_range_max;
      LinearLayout editInfoRangeMax = ViewBindings.findChildViewById(rootView, id);
      if (editInfoRangeMax == null) {
        break missingId;
      }

      id = R.id.edit_info_range_max_value;
      TextView editInfoRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (editInfoRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.edit_info_range_min;
      LinearLayout editInfoRangeMin = ViewBindings.findChildViewById(rootView, id);
      if (editInfoRangeMin == null) {
        break missingId;
      }

      id = R.id.edit_info_range_min_value;
      TextView editInfoRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (editInfoRangeMinValue == null) {
        break missingId;
      }

      id = R.id.edit_info_range_title;
      TextView editInfoRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (editInfoRangeTitle == null) {
        break missingId;
      }

      // Runs only after all five children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEditInfoRangeCellBinding((LinearLayout) rootView, editInfoRangeMax,
          editInfoRangeMaxValue, editInfoRangeMin, editInfoRangeMinValue, editInfoRangeTitle);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
