/*
 * Binds the fragment_radio_group layout: a RadioGroup plus two included sections, a bottom pair of
 * buttons and a title bar, each exposed through its own nested binding class. bind resolves the
 * ids in the order bottom_two_button_group, dark_tool_bar, radio_group, and wraps each included
 * root as soon as it is found. Any missing id ends the lookup and is reported by name.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentRadioGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the included section's views are reached through
   * that object, not through fields of this class.
   */
  @NonNull
  public final BottomTwoButtonsBinding bottomTwoButtonGroup;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentRadioGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTwoButtonsBinding bottomTwoButtonGroup,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.bottomTwoButtonGroup = bottomTwoButtonGroup;
    this.darkToolBar = darkToolBar;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_two_button_group;
      View bottomTwoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoButtonGroup == null) {
        break missingId;
      }
      // Wrapped immediately, so a failure inside BottomTwoButtonsBinding.bind propagates before
      // dark_tool_bar or radio_group is checked.
      BottomTwoButtonsBinding binding_bottomTwoButtonGroup = BottomTwoButtonsBinding.bind(bottomTwoButtonGroup);

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new FragmentRadioGroupBinding((RelativeLayout) rootView, binding_bottomTwoButtonGroup,
          binding_darkToolBar, radioGroup);
    }
    // getResourceName turns the int id into its full name, such as <package>:id/radio_group, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
