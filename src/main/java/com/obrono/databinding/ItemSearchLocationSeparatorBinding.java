/*
 * Wraps the item_search_location_separator layout, whose root is a FrameLayout with no bound
 * children. The binding holds only that root, and bind just rejects null and casts.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class ItemSearchLocationSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSearchLocationSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, so root is the separator's own view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_location_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationSeparatorBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, instead of being stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new ItemSearchLocationSeparatorBinding((FrameLayout) rootView);
  }
}
