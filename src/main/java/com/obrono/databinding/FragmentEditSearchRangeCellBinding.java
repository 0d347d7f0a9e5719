/*
 * Gives typed references to the fragment_edit_search_range_cell layout. Its LinearLayout root
 * holds a title, an icon, a clear image, a trailing FrameLayout, and min and max containers, each
 * paired with its own value TextView. bind finds all eight children by id in a fixed order and
 * passes them to the private constructor. The first child that cannot be found ends bind with a
 * NullPointerException. Unlike the filter cell, the root is reachable only through getRoot.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditSearchRangeCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editSearchCellClear;

  @NonNull
  public final ImageView editSearchCellIcon;

  @NonNull
  public final TextView editSearchCellTitle;

  @NonNull
  public final FrameLayout editSearchCellTrailing;

  /**
   * The max container and its value text are separate fields, so the container and the displayed
   * text can be handled independently; the same holds for the min pair.
   */
  @NonNull
  public final LinearLayout editSearchRangeMax;

  @NonNull
  public final TextView editSearchRangeMaxValue;

  @NonNull
  public final LinearLayout editSearchRangeMin;

  @NonNull
  public final TextView editSearchRangeMinValue;

  /**
   * The constructor is private, so every instance comes from bind with all eight views non-null.
   */
  private FragmentEditSearchRangeCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editSearchCellClear, @NonNull ImageView editSearchCellIcon,
      @NonNull TextView editSearchCellTitle, @NonNull FrameLayout editSearchCellTrailing,
      @NonNull LinearLayout editSearchRangeMax, @NonNull TextView editSearchRangeMaxValue,
      @NonNull LinearLayout editSearchRangeMin, @NonNull TextView editSearchRangeMinValue) {
    this.rootView = rootView;
    this.editSearchCellClear = editSearchCellClear;
    this.editSearchCellIcon = editSearchCellIcon;
    this.editSearchCellTitle = editSearchCellTitle;
    this.editSearchCellTrailing = editSearchCellTrailing;
    this.editSearchRangeMax = editSearchRangeMax;
    this.editSearchRangeMaxValue = editSearchRangeMaxValue;
    this.editSearchRangeMin = editSearchRangeMin;
    this.editSearchRangeMinValue = editSearchRangeMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchRangeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchRangeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects, even
    // when the caller asks to attach.
    View root = inflater.inflate(R.layout.fragment_edit_search_range_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchRangeCellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order. For example, if only edit_search_range_min is absent, the first
      // six lookups succeed and the seventh breaks out, so the message names
      // edit_search_range_min.
      id = R.id.edit_search_cell_clear;
      ImageView editSearchCellClear = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellClear == null) {
        break missingId;
      }

      id = R.id.edit_search_cell_icon;
      ImageView editSearchCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellIcon == null) {
        break missingId;
      }

      id = R.id.edit_search_cell_title;
      TextView editSearchCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellTitle == null) {
        break missingId;
      }

      id = R.id.edit_search_cell_trailing;
      FrameLayout editSearchCellTrailing = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellTrailing == null) {
        break missingId;
      }

      id = R.id.edit_search_range_max;
      LinearLayout editSearchRangeMax = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRangeMax == null) {
        break missingId;
      }

      id = R.id.edit_search_range_max_value;
      TextView editSearchRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.edit_search_range_min;
      LinearLayout editSearchRangeMin = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRangeMin == null) {
        break missingId;
      }

      id = R.id.edit_search_range_min_value;
      TextView editSearchRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (editSearchRangeMinValue == null) {
        break missingId;
      }

      // The cast happens after every lookup, so missing children are reported before a root that
      // is not a LinearLayout could raise a ClassCastException.
      return new FragmentEditSearchRangeCellBinding((LinearLayout) rootView, editSearchCellClear,
          editSearchCellIcon, editSearchCellTitle, editSearchCellTrailing, editSearchRangeMax,
          editSearchRangeMaxValue, editSearchRangeMin, editSearchRangeMinValue);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.obrono:id/edit_search_range_max".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; the message
    // is the prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
