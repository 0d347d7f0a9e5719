/*
 * Gives typed references to the fragment_edit_setting_invisible_section_cell layout: a
 * RelativeLayout root with one title TextView. bind casts the root, finds the title by id, and
 * builds an instance, or throws a NullPointerException if the title is absent.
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

import com.obrono.R;

public final class FragmentEditSettingInvisibleSectionCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout editSearchSectionCell;

  @NonNull
  public final TextView editSearchSectionCellTitle;

  private FragmentEditSettingInvisibleSectionCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editSearchSectionCell,
      @NonNull TextView editSearchSectionCellTitle) {
    this.rootView = rootView;
    this.editSearchSectionCell = editSearchSectionCell;
    this.editSearchSectionCellTitle = editSearchSectionCellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSettingInvisibleSectionCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSettingInvisibleSectionCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_edit_setting_invisible_section_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSettingInvisibleSectionCellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before the title lookup runs.
      RelativeLayout editSearchSectionCell = (RelativeLayout) rootView;

      id = R.id.edit_search_section_cell_title;
      TextView editSearchSectionCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCellTitle == null) {
        break missingId;
      }

      return new FragmentEditSettingInvisibleSectionCellBinding((RelativeLayout) rootView,
          editSearchSectionCell, editSearchSectionCellTitle);
    }
    // When this line is reached, id holds edit_search_section_cell_title, because that is the only
    // lookup. The message then reads "Missing required view with ID:
    // com.obrono:id/edit_search_section_cell_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
