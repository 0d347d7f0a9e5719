/*
 * Binds the fragment_height_range_picker layout: a RelativeLayout root holding an included title
 * bar, an apply Button and two WheelPicker views. inflate builds the tree, can attach it, and
 * passes it to bind. bind resolves the four ids in a fixed order and wraps the title bar in its
 * own binding. It then returns the holder, or throws naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obrono.R;

public final class FragmentHeightRangePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the dark_tool_bar view, not the view itself.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  /**
   * Bound to R.id.max_height, and this class sets no relation between its value and that of
   * minHeight.
   */
  @NonNull
  public final WheelPicker maxHeight;

  @NonNull
  public final WheelPicker minHeight;

  private FragmentHeightRangePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull Button editApply,
      @NonNull WheelPicker maxHeight, @NonNull WheelPicker minHeight) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.maxHeight = maxHeight;
    this.minHeight = minHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attachment happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_height_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightRangePickerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to DarkTitleBarBinding.bind, so the
      // nested binding is built before the remaining lookups run.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.max_height;
      WheelPicker maxHeight = ViewBindings.findChildViewById(rootView, id);
      if (maxHeight == null) {
        break missingId;
      }

      id = R.id.min_height;
      WheelPicker minHeight = ViewBindings.findChildViewById(rootView, id);
      if (minHeight == null) {
        break missingId;
      }

      return new FragmentHeightRangePickerBinding((RelativeLayout) rootView, binding_darkToolBar,
          editApply, maxHeight, minHeight);
    }
    // id holds whichever lookup failed first. With dark_tool_bar and edit_apply present but
    // max_height absent, min_height is never searched and the message names max_height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
