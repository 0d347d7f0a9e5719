/*
 * Binds the photo_card layout: a ConstraintLayout root with a CardView, an ImageView and a
 * TextView found under it by id. inflate creates the tree without attaching it, adds it to the
 * parent if asked and calls bind. bind returns a complete binding or throws naming the first
 * missing view.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class PhotoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants; unlike the root of my_message_card, this CardView is
   * a child, not the root.
   */
  @NonNull
  public final CardView listUserProfile;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoStatus;

  private PhotoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView listUserProfile, @NonNull ImageView photoImage,
      @NonNull TextView photoStatus) {
    this.rootView = rootView;
    this.listUserProfile = listUserProfile;
    this.photoImage = photoImage;
    this.photoStatus = photoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning the parent, so bind gets the card's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    // If listUserProfile and photoImage are found but photoStatus is not, the break leaves id at
    // R.id.photo_status and that name goes into the message.
    missingId: {
      id = R.id.list_user_profile;
      CardView listUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (listUserProfile == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_status;
      TextView photoStatus = ViewBindings.findChildViewById(rootView, id);
      if (photoStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups, so a missing child is
      // reported before a wrong root type raises ClassCastException.
      return new PhotoCardBinding((ConstraintLayout) rootView, listUserProfile, photoImage,
          photoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
