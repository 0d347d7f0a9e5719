/*
 * Gives typed access to the item_search_location_option layout: a FrameLayout root with eight
 * required children. These are a highlight view, an icon, inner and outer radio views, a title, a
 * range text, and two LinearLayouts for the range trigger and the row content. inflate creates the
 * layout and passes its root to bind. bind resolves each child by id in a fixed order and either
 * returns a fully filled binding or throws NullPointerException naming the first id it could not
 * find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ItemSearchLocationOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, as are the two radio views; the binding offers only View methods on them.
   */
  @NonNull
  public final View optionHighlight;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final View optionRadioInner;

  @NonNull
  public final View optionRadioOuter;

  @NonNull
  public final TextView optionRange;

  /**
   * A LinearLayout that is separate from optionRange, so it and the range text can be handled as
   * different views.
   */
  @NonNull
  public final LinearLayout optionRangeTrigger;

  @NonNull
  public final LinearLayout optionRowContent;

  @NonNull
  public final TextView optionTitle;

  private ItemSearchLocationOptionBinding(@NonNull FrameLayout rootView,
      @NonNull View optionHighlight, @NonNull ImageView optionIcon, @NonNull View optionRadioInner,
      @NonNull View optionRadioOuter, @NonNull TextView optionRange,
      @NonNull LinearLayout optionRangeTrigger, @NonNull LinearLayout optionRowContent,
      @NonNull TextView optionTitle) {
    this.rootView = rootView;
    this.optionHighlight = optionHighlight;
    this.optionIcon = optionIcon;
    this.optionRadioInner = optionRadioInner;
    this.optionRadioOuter = optionRadioOuter;
    this.optionRange = optionRange;
    this.optionRangeTrigger = optionRangeTrigger;
    this.optionRowContent = optionRowContent;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the option root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_search_location_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Eight lookups run in declaration order, from option_highlight to option_title. For example,
    // if the first four succeed and option_range is missing, id holds option_range at the break,
    // and the last three ids are not searched.
    missingId: {
      id = R.id.option_highlight;
      View optionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (optionHighlight == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_radio_inner;
      View optionRadioInner = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioInner == null) {
        break missingId;
      }

      id = R.id.option_radio_outer;
      View optionRadioOuter = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioOuter == null) {
        break missingId;
      }

      id = R.id.option_range;
      TextView optionRange = ViewBindings.findChildViewById(rootView, id);
      if (optionRange == null) {
        break missingId;
      }

      id = R.id.option_range_trigger;
      // ViewBindings.findChildViewById returns a generic type, so the declared LinearLayout type
      // is where the result is cast.
      LinearLayout optionRangeTrigger = ViewBindings.findChildViewById(rootView, id);
      if (optionRangeTrigger == null) {
        break missingId;
      }

      id = R.id.option_row_content;
      LinearLayout optionRowContent = ViewBindings.findChildViewById(rootView, id);
      if (optionRowContent == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // Runs only after all eight views are found. A root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemSearchLocationOptionBinding((FrameLayout) rootView, optionHighlight,
          optionIcon, optionRadioInner, optionRadioOuter, optionRange, optionRangeTrigger,
          optionRowContent, optionTitle);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
