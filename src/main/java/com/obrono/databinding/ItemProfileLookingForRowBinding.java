/*
 * Gives typed access to the item_profile_looking_for_row layout: a LinearLayout root holding an
 * icon and a text view. inflate creates the layout and passes its root to bind. bind looks up both
 * children by id and throws NullPointerException naming the first one it cannot find.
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

public final class ItemProfileLookingForRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lookingForIcon;

  @NonNull
  public final TextView lookingForText;

  private ItemProfileLookingForRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lookingForIcon, @NonNull TextView lookingForText) {
    this.rootView = rootView;
    this.lookingForIcon = lookingForIcon;
    this.lookingForText = lookingForText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLookingForRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLookingForRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching, so root is the row itself. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_profile_looking_for_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLookingForRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // If looking_for_icon is found but looking_for_text is not, id still holds looking_for_text
    // when the break runs, so that is the name put in the message.
    missingId: {
      id = R.id.looking_for_icon;
      ImageView lookingForIcon = ViewBindings.findChildViewById(rootView, id);
      if (lookingForIcon == null) {
        break missingId;
      }

      id = R.id.looking_for_text;
      TextView lookingForText = ViewBindings.findChildViewById(rootView, id);
      if (lookingForText == null) {
        break missingId;
      }

      // The icon and text are known non-null at this point; the cast requires the root to be a
      // LinearLayout.
      return new ItemProfileLookingForRowBinding((LinearLayout) rootView, lookingForIcon, lookingForText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
