/*
 * Gives typed references to the fragment_edit_search_section_cell layout: a LinearLayout root with
 * a title, a count, an icon, and an upgrade text with its arrow image. Both inflate overloads pass
 * the inflated root to bind. bind looks up the five children by id and calls the private
 * constructor only when all five exist. The first child that cannot be found ends bind with a
 * NullPointerException naming its resource.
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

public final class FragmentEditSearchSectionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editSearchSectionCellTitle;

  @NonNull
  public final TextView editSearchSectionCount;

  @NonNull
  public final ImageView editSearchSectionIcon;

  @NonNull
  public final TextView editSearchSectionUpgrade;

  @NonNull
  public final ImageView editSearchSectionUpgradeArrow;

  /**
   * The constructor is private, so instances exist only after bind has found all five children.
   */
  private FragmentEditSearchSectionCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editSearchSectionCellTitle, @NonNull TextView editSearchSectionCount,
      @NonNull ImageView editSearchSectionIcon, @NonNull TextView editSearchSectionUpgrade,
      @NonNull ImageView editSearchSectionUpgradeArrow) {
    this.rootView = rootView;
    this.editSearchSectionCellTitle = editSearchSectionCellTitle;
    this.editSearchSectionCount = editSearchSectionCount;
    this.editSearchSectionIcon = editSearchSectionIcon;
    this.editSearchSectionUpgrade = editSearchSectionUpgrade;
    this.editSearchSectionUpgradeArrow = editSearchSectionUpgradeArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchSectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchSectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_search_section_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchSectionCellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. For example, if both upgrade views are
      // absent, edit_search_section_upgrade is named, because it is checked before the arrow.
      id = R.id.edit_search_section_cell_title;
      TextView editSearchSectionCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCellTitle == null) {
        break missingId;
      }

      id = R.id.edit_search_section_count;
      TextView editSearchSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionCount == null) {
        break missingId;
      }

      id = R.id.edit_search_section_icon;
      ImageView editSearchSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionIcon == null) {
        break missingId;
      }

      id = R.id.edit_search_section_upgrade;
      TextView editSearchSectionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionUpgrade == null) {
        break missingId;
      }

      id = R.id.edit_search_section_upgrade_arrow;
      ImageView editSearchSectionUpgradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (editSearchSectionUpgradeArrow == null) {
        break missingId;
      }

      // The cast follows all lookups, so a missing child is reported before a root that is not a
      // LinearLayout could raise a ClassCastException.
      return new FragmentEditSearchSectionCellBinding((LinearLayout) rootView,
          editSearchSectionCellTitle, editSearchSectionCount, editSearchSectionIcon,
          editSearchSectionUpgrade, editSearchSectionUpgradeArrow);
    }
    // For example, the message could read "Missing required view with ID:
    // com.obrono:id/edit_search_section_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
