/*
 * Gives typed, final references to the views of the fragment_edit_search_filter_cell layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up seven children by id in a fixed order and only then calls the private constructor,
 * so an instance exists only when every child was found. The first child that cannot be found ends
 * bind with a NullPointerException naming that id. Instances share no state; each holds views of
 * the one tree it was bound to.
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

public final class FragmentEditSearchFilterCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editSearchCellArrow;

  @NonNull
  public final ImageView editSearchCellClear;

  @NonNull
  public final ImageView editSearchCellIcon;

  @NonNull
  public final ImageView editSearchCellImage;

  @NonNull
  public final TextView editSearchCellTitle;

  @NonNull
  public final FrameLayout editSearchCellTrailing;

  @NonNull
  public final TextView editSearchCellValue;

  /**
   * This is the root view itself, the same object getRoot returns, because bind casts the root
   * into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout editSearchFilerCell;

  /**
   * This constructor is private, so bind is the only way to create an instance, and it runs only
   * after every lookup has returned a non-null view.
   */
  private FragmentEditSearchFilterCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editSearchCellArrow, @NonNull ImageView editSearchCellClear,
      @NonNull ImageView editSearchCellIcon, @NonNull ImageView editSearchCellImage,
      @NonNull TextView editSearchCellTitle, @NonNull FrameLayout editSearchCellTrailing,
      @NonNull TextView editSearchCellValue, @NonNull LinearLayout editSearchFilerCell) {
    this.rootView = rootView;
    this.editSearchCellArrow = editSearchCellArrow;
    this.editSearchCellClear = editSearchCellClear;
    this.editSearchCellIcon = editSearchCellIcon;
    this.editSearchCellImage = editSearchCellImage;
    this.editSearchCellTitle = editSearchCellTitle;
    this.editSearchCellTrailing = editSearchCellTrailing;
    this.editSearchCellValue = editSearchCellValue;
    this.editSearchFilerCell = editSearchFilerCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchFilterCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind needs. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchFilterCellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure decides the message. For example, if the
      // clear and title views are both absent, arrow is found and clear fails next, so the error
      // names edit_search_cell_clear.
      id = R.id.edit_search_cell_arrow;
      ImageView editSearchCellArrow = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellArrow == null) {
        break missingId;
      }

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

      id = R.id.edit_search_cell_image;
      ImageView editSearchCellImage = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellImage == null) {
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

      id = R.id.edit_search_cell_value;
      TextView editSearchCellValue = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCellValue == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A missing child is therefore reported
      // before a root that is not a LinearLayout could raise a ClassCastException.
      LinearLayout editSearchFilerCell = (LinearLayout) rootView;

      return new FragmentEditSearchFilterCellBinding((LinearLayout) rootView, editSearchCellArrow,
          editSearchCellClear, editSearchCellIcon, editSearchCellImage, editSearchCellTitle,
          editSearchCellTrailing, editSearchCellValue, editSearchFilerCell);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.obrono:id/edit_search_cell_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing child even though nothing was dereferenced.
    // Its message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
