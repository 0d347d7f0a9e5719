/*
 * Holds typed references to the views of the fragment_checkbox_group layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * the bottom button group, the checkbox LinearLayout and the dark toolbar by id, and wraps the two
 * included sections in their own binding classes. If any view is missing, bind throws a
 * NullPointerException naming that id, so an instance exists only when every field has been found.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentCheckboxGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds a binding for the bottom_two_button_group section, not the raw view, so its
   * inner views are reached through it.
   */
  @NonNull
  public final BottomTwoButtonsBinding bottomTwoButtonGroup;

  @NonNull
  public final LinearLayout checkboxGroup;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  private FragmentCheckboxGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTwoButtonsBinding bottomTwoButtonGroup,
      @NonNull LinearLayout checkboxGroup, @NonNull DarkTitleBarBinding darkToolBar) {
    this.rootView = rootView;
    this.bottomTwoButtonGroup = bottomTwoButtonGroup;
    this.checkboxGroup = checkboxGroup;
    this.darkToolBar = darkToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckboxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckboxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_checkbox_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckboxGroupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set to it. For
    // example, if checkbox_group is absent, id stays R.id.checkbox_group and dark_tool_bar is
    // never checked.
    missingId: {
      id = R.id.bottom_two_button_group;
      View bottomTwoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoButtonGroup == null) {
        break missingId;
      }
      BottomTwoButtonsBinding binding_bottomTwoButtonGroup = BottomTwoButtonsBinding.bind(bottomTwoButtonGroup);
      id = R.id.checkbox_group;
      LinearLayout checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCheckboxGroupBinding((RelativeLayout) rootView, binding_bottomTwoButtonGroup,
          checkboxGroup, binding_darkToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
