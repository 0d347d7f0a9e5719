/*
 * Binds the item_verification_why_benefit layout, whose root is a LinearLayout, to four typed
 * child fields: two TextViews, an ImageView and a FrameLayout. Every inflation goes through bind.
 * bind fills the fields in one pass or throws, so a returned binding never has an unset view.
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

public final class ItemVerificationWhyBenefitBinding implements ViewBinding {
  /**
   * Same object callers get from getRoot; the four public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView verificationWhyBenefitDesc;

  @NonNull
  public final ImageView verificationWhyBenefitIcon;

  @NonNull
  public final FrameLayout verificationWhyBenefitIconContainer;

  @NonNull
  public final TextView verificationWhyBenefitTitle;

  /**
   * The two TextView parameters can be swapped without a compile error, so the argument order in
   * bind's constructor call must stay aligned with this list.
   */
  private ItemVerificationWhyBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView verificationWhyBenefitDesc, @NonNull ImageView verificationWhyBenefitIcon,
      @NonNull FrameLayout verificationWhyBenefitIconContainer,
      @NonNull TextView verificationWhyBenefitTitle) {
    this.rootView = rootView;
    this.verificationWhyBenefitDesc = verificationWhyBenefitDesc;
    this.verificationWhyBenefitIcon = verificationWhyBenefitIcon;
    this.verificationWhyBenefitIconContainer = verificationWhyBenefitIconContainer;
    this.verificationWhyBenefitTitle = verificationWhyBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerificationWhyBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerificationWhyBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is not attached during inflation so that the inflater returns it for bind; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_verification_why_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerificationWhyBenefitBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is named in the exception.
    int id;
    // Lookups run in the order desc, icon, icon container, title, and a break leaves id on the
    // failing one. So if both desc and title are missing, the message names desc.
    missingId: {
      id = R.id.verification_why_benefit_desc;
      TextView verificationWhyBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefitDesc == null) {
        break missingId;
      }

      id = R.id.verification_why_benefit_icon;
      ImageView verificationWhyBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefitIcon == null) {
        break missingId;
      }

      id = R.id.verification_why_benefit_icon_container;
      FrameLayout verificationWhyBenefitIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefitIconContainer == null) {
        break missingId;
      }

      id = R.id.verification_why_benefit_title;
      TextView verificationWhyBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationWhyBenefitTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new ItemVerificationWhyBenefitBinding((LinearLayout) rootView,
          verificationWhyBenefitDesc, verificationWhyBenefitIcon, verificationWhyBenefitIconContainer,
          verificationWhyBenefitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
