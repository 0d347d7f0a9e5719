/*
 * Holds typed references to the views of the fragment_earn_coin layout, whose root is a
 * RelativeLayout, so callers reach them without repeated findViewById calls. Both inflate
 * overloads create the view tree and pass it to bind. bind looks up each of the sixteen required
 * children by id in a fixed order, and calls the private constructor only when every one is found.
 * If any lookup fails, bind throws a NullPointerException naming the first missing id, so a
 * returned instance never holds a null field. The fields are final and set once, so the object
 * keeps pointing at the tree it was bound to.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Implements ViewBinding so code written against that interface can call getRoot on it; every view
 * field is public, final and non-null once an instance exists.
 */
public final class FragmentEarnCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView earnActive;

  @NonNull
  public final ImageView earnActiveImage;

  @NonNull
  public final ImageView earnByAccountVerification;

  @NonNull
  public final ImageView earnByAccountVerificationImage;

  @NonNull
  public final ImageView earnByCompleteProfile;

  @NonNull
  public final ImageView earnByCompleteProfileImage;

  @NonNull
  public final ImageView earnByContactOther;

  @NonNull
  public final ImageView earnByContactOtherImage;

  @NonNull
  public final ImageView earnByFollow;

  @NonNull
  public final ImageView earnByFollowImage;

  @NonNull
  public final ImageView earnByMoment;

  @NonNull
  public final ImageView earnByMomentImage;

  @NonNull
  public final ImageView earnByTruth;

  @NonNull
  public final ImageView earnByTruthImage;

  @NonNull
  public final ImageView referBonusImage;

  @NonNull
  public final RelativeLayout referBonusTab;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked each
   * argument for null before calling it.
   */
  private FragmentEarnCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView earnActive,
      @NonNull ImageView earnActiveImage, @NonNull ImageView earnByAccountVerification,
      @NonNull ImageView earnByAccountVerificationImage, @NonNull ImageView earnByCompleteProfile,
      @NonNull ImageView earnByCompleteProfileImage, @NonNull ImageView earnByContactOther,
      @NonNull ImageView earnByContactOtherImage, @NonNull ImageView earnByFollow,
      @NonNull ImageView earnByFollowImage, @NonNull ImageView earnByMoment,
      @NonNull ImageView earnByMomentImage, @NonNull ImageView earnByTruth,
      @NonNull ImageView earnByTruthImage, @NonNull ImageView referBonusImage,
      @NonNull RelativeLayout referBonusTab) {
    this.rootView = rootView;
    this.earnActive = earnActive;
    this.earnActiveImage = earnActiveImage;
    this.earnByAccountVerification = earnByAccountVerification;
    this.earnByAccountVerificationImage = earnByAccountVerificationImage;
    this.earnByCompleteProfile = earnByCompleteProfile;
    this.earnByCompleteProfileImage = earnByCompleteProfileImage;
    this.earnByContactOther = earnByContactOther;
    this.earnByContactOtherImage = earnByContactOtherImage;
    this.earnByFollow = earnByFollow;
    this.earnByFollowImage = earnByFollowImage;
    this.earnByMoment = earnByMoment;
    this.earnByMomentImage = earnByMomentImage;
    this.earnByTruth = earnByTruth;
    this.earnByTruthImage = earnByTruthImage;
    this.referBonusImage = referBonusImage;
    this.referBonusTab = referBonusTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still turns the root's layout_ attributes
    // into LayoutParams for that parent. Attaching in a separate step keeps the returned view the
    // layout root; inflate would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.fragment_earn_coin, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnCoinBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break out of the block it still holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks to the code after this block; reaching the return inside it means
    // all sixteen views were found.
    missingId: {
      id = R.id.earn_active;
      // findChildViewById is generic, so the TextView type comes from this assignment. A view with
      // this id but of another class throws ClassCastException here rather than yielding null.
      TextView earnActive = ViewBindings.findChildViewById(rootView, id);
      if (earnActive == null) {
        break missingId;
      }

      id = R.id.earn_active_image;
      ImageView earnActiveImage = ViewBindings.findChildViewById(rootView, id);
      if (earnActiveImage == null) {
        break missingId;
      }

      id = R.id.earn_by_account_verification;
      ImageView earnByAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (earnByAccountVerification == null) {
        break missingId;
      }

      id = R.id.earn_by_account_verification_image;
      ImageView earnByAccountVerificationImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByAccountVerificationImage == null) {
        break missingId;
      }

      id = R.id.earn_by_complete_profile;
      ImageView earnByCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (earnByCompleteProfile == null) {
        break missingId;
      }

      id = R.id.earn_by_complete_profile_image;
      ImageView earnByCompleteProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByCompleteProfileImage == null) {
        break missingId;
      }

      id = R.id.earn_by_contact_other;
      ImageView earnByContactOther = ViewBindings.findChildViewById(rootView, id);
      if (earnByContactOther == null) {
        break missingId;
      }

      id = R.id.earn_by_contact_other_image;
      ImageView earnByContactOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByContactOtherImage == null) {
        break missingId;
      }

      id = R.id.earn_by_follow;
      ImageView earnByFollow = ViewBindings.findChildViewById(rootView, id);
      if (earnByFollow == null) {
        break missingId;
      }

      id = R.id.earn_by_follow_image;
      ImageView earnByFollowImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByFollowImage == null) {
        break missingId;
      }

      id = R.id.earn_by_moment;
      ImageView earnByMoment = ViewBindings.findChildViewById(rootView, id);
      if (earnByMoment == null) {
        break missingId;
      }

      id = R.id.earn_by_moment_image;
      ImageView earnByMomentImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByMomentImage == null) {
        break missingId;
      }

      id = R.id.earn_by_truth;
      ImageView earnByTruth = ViewBindings.findChildViewById(rootView, id);
      if (earnByTruth == null) {
        break missingId;
      }

      id = R.id.earn_by_truth_image;
      ImageView earnByTruthImage = ViewBindings.findChildViewById(rootView, id);
      if (earnByTruthImage == null) {
        break missingId;
      }

      id = R.id.refer_bonus_image;
      ImageView referBonusImage = ViewBindings.findChildViewById(rootView, id);
      if (referBonusImage == null) {
        break missingId;
      }

      id = R.id.refer_bonus_tab;
      // The only child bound as a RelativeLayout and the last one searched, so it is reported
      // missing only when all fifteen earlier views exist.
      RelativeLayout referBonusTab = ViewBindings.findChildViewById(rootView, id);
      if (referBonusTab == null) {
        break missingId;
      }

      // This cast runs only after every child is found; a layout root of any other class throws
      // ClassCastException here.
      return new FragmentEarnCoinBinding((RelativeLayout) rootView, earnActive, earnActiveImage,
          earnByAccountVerification, earnByAccountVerificationImage, earnByCompleteProfile,
          earnByCompleteProfileImage, earnByContactOther, earnByContactOtherImage, earnByFollow,
          earnByFollowImage, earnByMoment, earnByMomentImage, earnByTruth, earnByTruthImage,
          referBonusImage, referBonusTab);
    }
    // Example: if earn_active and earn_active_image exist but earn_by_account_verification does
    // not, the block exits with id equal to R.id.earn_by_account_verification. The message then
    // ends with that resource's full name, package:id/earn_by_account_verification. Views later in
    // the order are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
