/*
 * Wraps the item_search_location_section_header layout, whose root is itself a TextView. No child
 * lookup is needed: sectionTitle and the root are the same view, so bind only checks for null and
 * casts.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class ItemSearchLocationSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, exposed under the layout's id name.
   */
  @NonNull
  public final TextView sectionTitle;

  private ItemSearchLocationSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header TextView is returned as root because attaching is done by hand. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_location_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationSectionHeaderBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime; this check stops a null root from reaching the
    // casts below, which would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView sectionTitle = (TextView) rootView;

    return new ItemSearchLocationSectionHeaderBinding((TextView) rootView, sectionTitle);
  }
}
