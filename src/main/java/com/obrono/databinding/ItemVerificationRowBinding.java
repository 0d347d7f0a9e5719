/*
 * Gives typed access to the views of the item_verification_row layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up seven required children by id,
 * casts the root to RelativeLayout and passes everything to the private constructor. If a child is
 * absent or the root has another type, bind throws instead of returning a partly filled binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ItemVerificationRowBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView verificationRowIcon;

  @NonNull
  public final FrameLayout verificationRowIconContainer;

  @NonNull
  public final ImageView verificationRowStatusCheck;

  @NonNull
  public final LinearLayout verificationRowStatusRow;

  @NonNull
  public final TextView verificationRowStatusText;

  @NonNull
  public final TextView verificationRowSubtitle;

  @NonNull
  public final TextView verificationRowTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field stays
   * non-null for the life of the object.
   */
  private ItemVerificationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView verificationRowIcon, @NonNull FrameLayout verificationRowIconContainer,
      @NonNull ImageView verificationRowStatusCheck, @NonNull LinearLayout verificationRowStatusRow,
      @NonNull TextView verificationRowStatusText, @NonNull TextView verificationRowSubtitle,
      @NonNull TextView verificationRowTitle) {
    this.rootView = rootView;
    this.verificationRowIcon = verificationRowIcon;
    this.verificationRowIconContainer = verificationRowIconContainer;
    this.verificationRowStatusCheck = verificationRowStatusCheck;
    this.verificationRowStatusRow = verificationRowStatusRow;
    this.verificationRowStatusText = verificationRowStatusText;
    this.verificationRowSubtitle = verificationRowSubtitle;
    this.verificationRowTitle = verificationRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent.
    // When a parent is given it still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_verification_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationRowBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    // Each break jumps to the throw after the block with id still holding the id that just failed.
    // Example: if the icon is found but the icon container is not, id is left at
    // verification_row_icon_container and the remaining five ids are never looked up.
    missingId: {
      id = R.id.verification_row_icon;
      // findChildViewById searches below rootView, never rootView itself, and returns null when no
      // descendant has the id.
      ImageView verificationRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowIcon == null) {
        break missingId;
      }

      id = R.id.verification_row_icon_container;
      FrameLayout verificationRowIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowIconContainer == null) {
        break missingId;
      }

      id = R.id.verification_row_status_check;
      ImageView verificationRowStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowStatusCheck == null) {
        break missingId;
      }

      id = R.id.verification_row_status_row;
      LinearLayout verificationRowStatusRow = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowStatusRow == null) {
        break missingId;
      }

      id = R.id.verification_row_status_text;
      TextView verificationRowStatusText = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowStatusText == null) {
        break missingId;
      }

      id = R.id.verification_row_subtitle;
      TextView verificationRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowSubtitle == null) {
        break missingId;
      }

      id = R.id.verification_row_title;
      TextView verificationRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationRowTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven children were found, so a missing child
      // is reported before a wrong root type raises ClassCastException.
      return new ItemVerificationRowBinding((RelativeLayout) rootView, verificationRowIcon,
          verificationRowIconContainer, verificationRowStatusCheck, verificationRowStatusRow,
          verificationRowStatusText, verificationRowSubtitle, verificationRowTitle);
    }
    // getResourceName gives the full package:type/name form, so the message names the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
