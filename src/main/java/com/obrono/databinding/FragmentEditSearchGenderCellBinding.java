/*
 * Gives typed references to the fragment_edit_search_gender_cell layout: a RelativeLayout root
 * holding an icon, a title, a RadioGroup and two RadioButtons. Both inflate overloads pass the
 * inflated root to bind, which finds each child by id and hands them all to the private
 * constructor. The first child that cannot be found stops bind with a NullPointerException
 * carrying its resource name. Nothing here links the buttons to the group or sets a selection.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditSearchGenderCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editSearchCellIcon;

  @NonNull
  public final TextView editSearchCellTitle;

  @NonNull
  public final RadioGroup editSearchGenderSwitch;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout editSearchValueCell;

  @NonNull
  public final RadioButton femaleButton;

  @NonNull
  public final RadioButton maleButton;

  private FragmentEditSearchGenderCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editSearchCellIcon, @NonNull TextView editSearchCellTitle,
      @NonNull RadioGroup editSearchGenderSwitch, @NonNull RelativeLayout editSearchValueCell,
      @NonNull RadioButton femaleButton, @NonNull RadioButton maleButton) {
    this.rootView = rootView;
    this.editSearchCellIcon = editSearchCellIcon;
    this.editSearchCellTitle = editSearchCellTitle;
    this.editSearchGenderSwitch = editSearchGenderSwitch;
    this.editSearchValueCell = editSearchValueCell;
    this.femaleButton = femaleButton;
    this.maleButton = maleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchGenderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchGenderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root, which bind
    // expects. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_edit_search_gender_cell, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchGenderCellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.edit_search_gender_switch;
      RadioGroup editSearchGenderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSearchGenderSwitch == null) {
        break missingId;
      }

      // The root is cast here, between the group lookup and the button lookups. A root that is not
      // a RelativeLayout therefore throws ClassCastException before a missing female or male
      // button could be reported.
      RelativeLayout editSearchValueCell = (RelativeLayout) rootView;

      // Both buttons are looked up from the root rather than from editSearchGenderSwitch, so the
      // lookup does not depend on where they sit in the tree.
      id = R.id.female_button;
      RadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.male_button;
      RadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      return new FragmentEditSearchGenderCellBinding((RelativeLayout) rootView, editSearchCellIcon,
          editSearchCellTitle, editSearchGenderSwitch, editSearchValueCell, femaleButton,
          maleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the male button is absent, the message reads "Missing required view
    // with ID: com.obrono:id/male_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
