/*
 * Binds dialog_upload_profile_photo: an avatar ImageView and two TextViews, one for dismissing and
 * one for uploading, under a LinearLayout root. The inflate overloads create the tree and then
 * delegate to bind. bind resolves each child by id and builds the object through the private
 * constructor, or throws, naming the first id it could not find.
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

public final class DialogUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uploadProfilePhotoAvatar;

  @NonNull
  public final TextView uploadProfilePhotoDismiss;

  @NonNull
  public final TextView uploadProfilePhotoUpload;

  private DialogUploadProfilePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadProfilePhotoAvatar, @NonNull TextView uploadProfilePhotoDismiss,
      @NonNull TextView uploadProfilePhotoUpload) {
    this.rootView = rootView;
    this.uploadProfilePhotoAvatar = uploadProfilePhotoAvatar;
    this.uploadProfilePhotoDismiss = uploadProfilePhotoDismiss;
    this.uploadProfilePhotoUpload = uploadProfilePhotoUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only gives layout params; addView below does
    // the attaching, and for that parent must not be null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_upload_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadProfilePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Looks up avatar, dismiss, then upload. For example, with the avatar present but the dismiss
    // view gone, id holds upload_profile_photo_dismiss at the break.
    missingId: {
      id = R.id.upload_profile_photo_avatar;
      ImageView uploadProfilePhotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProfilePhotoAvatar == null) {
        break missingId;
      }

      id = R.id.upload_profile_photo_dismiss;
      TextView uploadProfilePhotoDismiss = ViewBindings.findChildViewById(rootView, id);
      if (uploadProfilePhotoDismiss == null) {
        break missingId;
      }

      id = R.id.upload_profile_photo_upload;
      TextView uploadProfilePhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (uploadProfilePhotoUpload == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new DialogUploadProfilePhotoBinding((LinearLayout) rootView, uploadProfilePhotoAvatar,
          uploadProfilePhotoDismiss, uploadProfilePhotoUpload);
    }
    // Maps the numeric id to its package:id/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
