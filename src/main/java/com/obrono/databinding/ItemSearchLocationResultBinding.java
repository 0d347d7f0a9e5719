/*
 * Gives typed access to the item_search_location_result layout: a LinearLayout root with an icon
 * and a title text. inflate creates the layout and passes its root to bind. bind looks up both
 * children by id and throws NullPointerException naming the first missing one.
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

public final class ItemSearchLocationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  private ItemSearchLocationResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView resultIcon, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; the row is attached by hand so bind gets the row
    // itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_location_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // The icon is looked up before the title. If result_icon is missing, the break happens at
    // once, result_title is never searched, and the message names result_icon.
    missingId: {
      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ItemSearchLocationResultBinding((LinearLayout) rootView, resultIcon, resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
