/*
 * Binds the fragment_edit_setting_vip_member_section_cell layout to typed fields. inflate builds
 * the view tree and can attach it to a parent, then hands it to bind. bind looks up the two
 * required TextViews under the root and returns a holder for them, or throws naming the first id
 * it could not find. The root RelativeLayout is kept under two fields, rootView and
 * editSearchSectionCell, and both refer to the same object.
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

public final class FragmentEditSettingVipMemberSectionCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout editSearchSectionCell;

  @NonNull
  public final TextView editSearchSectionCellTitle;

  @NonNull
  public final TextView vipMyPrivilegesButton;

  private FragmentEditSettingVipMemberSectionCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editSearchSectionCell,
      @NonNull TextView editSearchSectionCellTitle, @NonNull TextView vipMyPrivilegesButton) {
    this.rootView = rootView;
    this.editSearchSectionCell = editSearchSectionCell;
    this.editSearchSectionCellTitle = editSearchSectionCellTitle;
    this.vipMyPrivilegesButton = vipMyPrivilegesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSettingVipMemberSectionCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSettingVipMemberSectionCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params and attachment is left to the next step, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_setting_vip_member_section_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSettingVipMemberSectionCellBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casts the root itself, so a root that is not a RelativeLayout throws ClassCastException
      // before any lookup runs.
      RelativeLayout editSearchSectionCell = (RelativeLayout) rootView;

      id = R.id.edit_search_section_cell_title;
      TextView editSearchSectionCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCellTitle == null) {
        break missingId;
      }

      id = R.id.vip_my_privileges_button;
      TextView vipMyPrivilegesButton = ViewBindings.findChildViewById(rootView, id);
      if (vipMyPrivilegesButton == null) {
        break missingId;
      }

      return new FragmentEditSettingVipMemberSectionCellBinding((RelativeLayout) rootView,
          editSearchSectionCell, editSearchSectionCellTitle, vipMyPrivilegesButton);
    }
    // Reached only through a break. For example, if the title is found but
    // vip_my_privileges_button is not, id still holds that button's id, and the message ends with
    // its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
