/*
 * Gives typed references to the fragment_edit_search_location_list_group layout. Its
 * RelativeLayout root holds a subtitle, two titled option containers, a custom section, an apply
 * Button and a toolbar. bind looks up eight children by id. The toolbar is found as a plain View
 * and wrapped in a DarkTitleBarBinding, so darkToolBar holds a binding rather than a view. An
 * instance is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditSearchLocationListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentLocationSubtitle;

  @NonNull
  public final LinearLayout customOptions;

  @NonNull
  public final TextView customTitle;

  /**
   * This is a binding over the dark_tool_bar subtree, created by DarkTitleBarBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  @NonNull
  public final LinearLayout recommendedOptions;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final LinearLayout searchLocationCustom;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private FragmentEditSearchLocationListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentLocationSubtitle, @NonNull LinearLayout customOptions,
      @NonNull TextView customTitle, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull Button editApply, @NonNull LinearLayout recommendedOptions,
      @NonNull TextView recommendedTitle, @NonNull LinearLayout searchLocationCustom) {
    this.rootView = rootView;
    this.currentLocationSubtitle = currentLocationSubtitle;
    this.customOptions = customOptions;
    this.customTitle = customTitle;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.recommendedOptions = recommendedOptions;
    this.recommendedTitle = recommendedTitle;
    this.searchLocationCustom = searchLocationCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchLocationListGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchLocationListGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_edit_search_location_list_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchLocationListGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.current_location_subtitle;
      TextView currentLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.custom_options;
      LinearLayout customOptions = ViewBindings.findChildViewById(rootView, id);
      if (customOptions == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      // The toolbar is typed as a plain View because it is handed to DarkTitleBarBinding.bind
      // rather than kept as one widget type.
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // This call runs before edit_apply and the later ids are checked, and nothing here catches
      // what it throws. Any exception from DarkTitleBarBinding.bind therefore leaves this bind
      // before those lookups happen.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.recommended_options;
      LinearLayout recommendedOptions = ViewBindings.findChildViewById(rootView, id);
      if (recommendedOptions == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.search_location_custom;
      LinearLayout searchLocationCustom = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationCustom == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root that is not a RelativeLayout could raise a ClassCastException.
      return new FragmentEditSearchLocationListGroupBinding((RelativeLayout) rootView,
          currentLocationSubtitle, customOptions, customTitle, binding_darkToolBar, editApply,
          recommendedOptions, recommendedTitle, searchLocationCustom);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.obrono:id/edit_apply".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
