/*
 * Holds direct references to the views of the fragment_boolean_cell layout, so callers reach them
 * without repeated id lookups. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each required child by id, stops at the first one missing and throws a
 * NullPointerException naming it, and otherwise builds the holder, whose fields never change.
 * getRoot returns the top view.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentBooleanCellBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; booleanCell below points to this same object,
   * because bind passes the root in for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout booleanCell;

  @NonNull
  public final ImageView booleanCellIcon;

  @NonNull
  public final Switch booleanSwitch;

  @NonNull
  public final TextView title;

  private FragmentBooleanCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout booleanCell, @NonNull ImageView booleanCellIcon,
      @NonNull Switch booleanSwitch, @NonNull TextView title) {
    this.rootView = rootView;
    this.booleanCell = booleanCell;
    this.booleanCellIcon = booleanCellIcon;
    this.booleanSwitch = booleanSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooleanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooleanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it; false
    // stops the inflater from attaching, so attaching happens once, below, and only on request.
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_boolean_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooleanCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root itself is the cell, so this cast runs before any lookup, and a root of another
      // type fails here with a ClassCastException, not with the missing-view error.
      RelativeLayout booleanCell = (RelativeLayout) rootView;

      id = R.id.boolean_cell_icon;
      ImageView booleanCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (booleanCellIcon == null) {
        break missingId;
      }

      id = R.id.boolean_switch;
      Switch booleanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (booleanSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentBooleanCellBinding((RelativeLayout) rootView, booleanCell, booleanCellIcon,
          booleanSwitch, title);
    }
    // Reached only through a break, with id still holding the last id tried: if the switch is
    // absent, id is R.id.boolean_switch and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
