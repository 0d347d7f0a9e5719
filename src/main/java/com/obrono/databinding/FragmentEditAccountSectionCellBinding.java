/*
 * Binds the fragment_edit_account_section_cell layout, whose LinearLayout root holds a TextView
 * and an ImageView. Unlike the other bindings here, one field is the root itself, taken by a
 * direct cast. The two children are looked up, and both must exist or bind throws a
 * NullPointerException naming the missing id.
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

public final class FragmentEditAccountSectionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by searching for
   * the id.
   */
  @NonNull
  public final LinearLayout editSearchSectionCell;

  @NonNull
  public final TextView editSearchSectionCellTitle;

  @NonNull
  public final ImageView sectionCellImage;

  /**
   * Receives the root twice, once as rootView and once as editSearchSectionCell, so getRoot and
   * this field return the same view.
   */
  private FragmentEditAccountSectionCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editSearchSectionCell,
      @NonNull TextView editSearchSectionCellTitle, @NonNull ImageView sectionCellImage) {
    this.rootView = rootView;
    this.editSearchSectionCell = editSearchSectionCell;
    this.editSearchSectionCellTitle = editSearchSectionCellTitle;
    this.sectionCellImage = sectionCellImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountSectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountSectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done separately, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_account_section_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountSectionCellBinding bind(@NonNull View rootView) {
    // A cast, not a lookup, because findChildViewById searches among the root's children rather
    // than the root itself. A root that is not a LinearLayout throws ClassCastException here,
    // before any child is checked.
    LinearLayout editSearchSectionCell = (LinearLayout) rootView;

    int id;
    // Example: if section_cell_image is absent, the block is left with id equal to
    // R.id.section_cell_image, and the message carries that resource's name.
    missingId: {
      id = R.id.edit_search_section_cell_title;
      TextView editSearchSectionCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCellTitle == null) {
        break missingId;
      }

      id = R.id.section_cell_image;
      ImageView sectionCellImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionCellImage == null) {
        break missingId;
      }

      return new FragmentEditAccountSectionCellBinding((LinearLayout) rootView,
          editSearchSectionCell, editSearchSectionCellTitle, sectionCellImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
