/*
 * Maps the refer-for-bonus layout onto typed, final references to its views so callers reach them
 * without repeated lookups. An instance comes from either inflate overload, which builds the tree
 * and passes its root to bind, or from bind called on a tree the caller already holds. bind
 * resolves each required id in a fixed order, stops at the first one that is absent and throws
 * with that view's resource name; otherwise it hands every view to the private constructor. The
 * object keeps no other state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentReferForBonusBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout only in its final return, so a root of
   * another type throws ClassCastException after every child lookup has already passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and set once, and the constructor is reached only after every
   * lookup returned a view, so no field here is ever null.
   */
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final FrameLayout qrContainer;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView saveQRImageButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final LinearLayout step3;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalBonusCoin;

  @NonNull
  public final TextView totalReferral;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentReferForBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyButton, @NonNull Toolbar darkToolBar,
      @NonNull TextView darkToolBarTitle, @NonNull TextView hintText, @NonNull LinearLayout left,
      @NonNull TextView linkText, @NonNull TextView linkTitle, @NonNull FrameLayout qrContainer,
      @NonNull ImageView qrImage, @NonNull LinearLayout right,
      @NonNull TextView saveQRImageButton, @NonNull TextView shareButton,
      @NonNull LinearLayout step1, @NonNull ImageView step1Icon, @NonNull LinearLayout step2,
      @NonNull LinearLayout step3, @NonNull TextView termsButton, @NonNull TextView title,
      @NonNull TextView totalBonusCoin, @NonNull TextView totalReferral) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.hintText = hintText;
    this.left = left;
    this.linkText = linkText;
    this.linkTitle = linkTitle;
    this.qrContainer = qrContainer;
    this.qrImage = qrImage;
    this.right = right;
    this.saveQRImageButton = saveQRImageButton;
    this.shareButton = shareButton;
    this.step1 = step1;
    this.step1Icon = step1Icon;
    this.step2 = step2;
    this.step3 = step3;
    this.termsButton = termsButton;
    this.title = title;
    this.totalBonusCoin = totalBonusCoin;
    this.totalReferral = totalReferral;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to resolve the root's layout_ attributes
   * against and the result is left detached.
   */
  @NonNull
  public static FragmentReferForBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferForBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is requested, so the inflater returns the layout root
    // rather than the parent, while a given parent still shapes the root's layout params; addView
    // then does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refer_for_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null in declaration order wins: if both qrImage and shareButton are absent, the
   * qrImage check runs first and breaks out, so the message names only qrImage.
   */
  @NonNull
  public static FragmentReferForBonusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, and
    // at that point id still holds the id that failed.
    missingId: {
      id = R.id.copyButton;
      // findChildViewById returns null instead of throwing when no view below rootView carries the
      // id, and each null check relies on that.
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      FrameLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.saveQRImageButton;
      TextView saveQRImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQRImageButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.step1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step1Icon;
      ImageView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.step2;
      LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      LinearLayout step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.terms_button;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_bonus_coin;
      TextView totalBonusCoin = ViewBindings.findChildViewById(rootView, id);
      if (totalBonusCoin == null) {
        break missingId;
      }

      id = R.id.total_referral;
      TextView totalReferral = ViewBindings.findChildViewById(rootView, id);
      if (totalReferral == null) {
        break missingId;
      }

      // Argument order must match the constructor's, since many neighbouring arguments share the
      // TextView type and a swap would still compile but bind the wrong view.
      return new FragmentReferForBonusBinding((RelativeLayout) rootView, copyButton, darkToolBar,
          darkToolBarTitle, hintText, left, linkText, linkTitle, qrContainer, qrImage, right,
          saveQRImageButton, shareButton, step1, step1Icon, step2, step3, termsButton, title,
          totalBonusCoin, totalReferral);
    }
    // Turns the numeric id into its package:type/entry name, such as "com.obrono:id/qrImage", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it and
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
