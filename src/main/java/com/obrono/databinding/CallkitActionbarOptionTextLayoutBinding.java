/*
 * Holds typed references to the views of the callkit_actionbar_option_text_layout layout. Its
 * RelativeLayout root contains back and option image buttons, a title container, and option, title
 * and subtitle text views. The inflate overloads inflate the layout and pass the result to bind.
 * bind looks up six child ids in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Once built, the binding only hands out the views it found and keeps no other
 * state.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class CallkitActionbarOptionTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgbtnCustomNavBack;

  @NonNull
  public final ImageButton imgbtnCustomNavOption;

  @NonNull
  public final LinearLayout llCustomNavTitle;

  /**
   * Refers to the root view itself, so getRoot and this field return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final TextView tvCustomNavOption;

  @NonNull
  public final TextView tvCustomNavSubTitle;

  @NonNull
  public final TextView tvCustomNavTitle;

  private CallkitActionbarOptionTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgbtnCustomNavBack, @NonNull ImageButton imgbtnCustomNavOption,
      @NonNull LinearLayout llCustomNavTitle, @NonNull RelativeLayout rlActionbar,
      @NonNull TextView tvCustomNavOption, @NonNull TextView tvCustomNavSubTitle,
      @NonNull TextView tvCustomNavTitle) {
    this.rootView = rootView;
    this.imgbtnCustomNavBack = imgbtnCustomNavBack;
    this.imgbtnCustomNavOption = imgbtnCustomNavOption;
    this.llCustomNavTitle = llCustomNavTitle;
    this.rlActionbar = rlActionbar;
    this.tvCustomNavOption = tvCustomNavOption;
    this.tvCustomNavSubTitle = tvCustomNavSubTitle;
    this.tvCustomNavTitle = tvCustomNavTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallkitActionbarOptionTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallkitActionbarOptionTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. The view is added to it below
    // only if attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.callkit_actionbar_option_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallkitActionbarOptionTextLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.imgbtn_custom_nav_back;
      ImageButton imgbtnCustomNavBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnCustomNavBack == null) {
        break missingId;
      }

      id = R.id.imgbtn_custom_nav_option;
      ImageButton imgbtnCustomNavOption = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnCustomNavOption == null) {
        break missingId;
      }

      id = R.id.ll_custom_nav_title;
      LinearLayout llCustomNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCustomNavTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root of another type throws ClassCastException only
      // after the first three ids have been found, and a missing earlier id is reported first.
      RelativeLayout rlActionbar = (RelativeLayout) rootView;

      id = R.id.tv_custom_nav_option;
      TextView tvCustomNavOption = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNavOption == null) {
        break missingId;
      }

      id = R.id.tv_custom_nav_sub_title;
      TextView tvCustomNavSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNavSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_nav_title;
      TextView tvCustomNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNavTitle == null) {
        break missingId;
      }

      return new CallkitActionbarOptionTextLayoutBinding((RelativeLayout) rootView,
          imgbtnCustomNavBack, imgbtnCustomNavOption, llCustomNavTitle, rlActionbar, tvCustomNavOption,
          tvCustomNavSubTitle, tvCustomNavTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing title text view is reported by its tv_custom_nav_title resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
