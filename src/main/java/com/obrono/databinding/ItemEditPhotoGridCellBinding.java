/*
 * Gives typed access to the views of the item_edit_photo_grid_cell layout, whose root is a
 * FrameLayout. Either inflate overload creates the layout and hands the new root to bind. bind
 * resolves five required child views by id and builds the holder, and it can also be called on a
 * view tree inflated elsewhere. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ItemEditPhotoGridCellBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editPhotoCellBadge;

  @NonNull
  public final FrameLayout editPhotoCellContainer;

  @NonNull
  public final ImageView editPhotoCellImage;

  @NonNull
  public final ImageView editPhotoUploadIcon;

  @NonNull
  public final FrameLayout editPhotoUploadPlaceholder;

  private ItemEditPhotoGridCellBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotoCellBadge, @NonNull FrameLayout editPhotoCellContainer,
      @NonNull ImageView editPhotoCellImage, @NonNull ImageView editPhotoUploadIcon,
      @NonNull FrameLayout editPhotoUploadPlaceholder) {
    this.rootView = rootView;
    this.editPhotoCellBadge = editPhotoCellBadge;
    this.editPhotoCellContainer = editPhotoCellContainer;
    this.editPhotoCellImage = editPhotoCellImage;
    this.editPhotoUploadIcon = editPhotoUploadIcon;
    this.editPhotoUploadPlaceholder = editPhotoUploadPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPhotoGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditPhotoGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while still returning the layout's own root. Attaching by hand below means bind
    // never receives parent in its place.
    View root = inflater.inflate(R.layout.item_edit_photo_grid_cell, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPhotoGridCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so control
    // skips the return and reaches the throw. For example, if the badge is found but the container
    // is not, id equals edit_photo_cell_container when the break runs.
    missingId: {
      id = R.id.edit_photo_cell_badge;
      TextView editPhotoCellBadge = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCellBadge == null) {
        break missingId;
      }

      id = R.id.edit_photo_cell_container;
      FrameLayout editPhotoCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCellContainer == null) {
        break missingId;
      }

      id = R.id.edit_photo_cell_image;
      ImageView editPhotoCellImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoCellImage == null) {
        break missingId;
      }

      id = R.id.edit_photo_upload_icon;
      ImageView editPhotoUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoUploadIcon == null) {
        break missingId;
      }

      id = R.id.edit_photo_upload_placeholder;
      FrameLayout editPhotoUploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoUploadPlaceholder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemEditPhotoGridCellBinding((FrameLayout) rootView, editPhotoCellBadge,
          editPhotoCellContainer, editPhotoCellImage, editPhotoUploadIcon,
          editPhotoUploadPlaceholder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id, for example one ending in id/edit_photo_cell_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
