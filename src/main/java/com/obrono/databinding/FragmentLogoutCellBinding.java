/*
 * Binds the fragment_logout_cell layout, a LinearLayout root holding one logout TextView. inflate
 * builds the tree and can attach it. bind keeps the root under two fields and throws if the logout
 * view is absent.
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

public final class FragmentLogoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout editSearchFilerCell;

  @NonNull
  public final TextView logout;

  private FragmentLogoutCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editSearchFilerCell, @NonNull TextView logout) {
    this.rootView = rootView;
    this.editSearchFilerCell = editSearchFilerCell;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachment is requested, addView below does it rather than the inflater, so a non-null
    // parent is then required.
    View root = inflater.inflate(R.layout.fragment_logout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutCellBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is another layout type, and this cast comes before
      // the single lookup.
      LinearLayout editSearchFilerCell = (LinearLayout) rootView;

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      return new FragmentLogoutCellBinding((LinearLayout) rootView, editSearchFilerCell, logout);
    }
    // There is only one lookup, so when this runs id can only be R.id.logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
