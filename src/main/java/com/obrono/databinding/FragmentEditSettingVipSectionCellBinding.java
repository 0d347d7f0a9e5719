/*
 * Binds the fragment_edit_setting_vip_section_cell layout, a RelativeLayout root with one required
 * title TextView, to a typed holder. inflate creates the tree from XML, adds it to parent only
 * when asked, and hands it to bind. bind finds the title or throws with the resource name of the
 * missing id.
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

public final class FragmentEditSettingVipSectionCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final RelativeLayout editSearchSectionCell;

  @NonNull
  public final TextView editSearchSectionCellTitle;

  private FragmentEditSettingVipSectionCellBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentEditSettingVipSectionCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSettingVipSectionCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is requested, so the view is added only once, by addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_setting_vip_section_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSettingVipSectionCellBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a RelativeLayout, and the lookup below
      // searches only the root's descendants.
      RelativeLayout editSearchSectionCell = (RelativeLayout) rootView;

      id = R.id.edit_search_section_cell_title;
      TextView editSearchSectionCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCellTitle == null) {
        break missingId;
      }

      return new FragmentEditSettingVipSectionCellBinding((RelativeLayout) rootView,
          editSearchSectionCell, editSearchSectionCellTitle);
    }
    // Only one lookup comes before this, so when this runs id is always
    // R.id.edit_search_section_cell_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
