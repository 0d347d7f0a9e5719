/*
 * Binds the fragment_job_title_picker layout: an included dark title bar, an apply Button and an
 * AutoCompleteTextView for text entry, under a RelativeLayout root. inflate builds the tree and
 * can add it to a parent. bind finds the three ids in order, wraps the title bar in its own
 * binding and returns the holder, or throws naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentJobTitlePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final Button editApply;

  /**
   * This binding only exposes the view and sets no adapter or suggestions on it.
   */
  @NonNull
  public final AutoCompleteTextView jobTitleInput;

  private FragmentJobTitlePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull Button editApply,
      @NonNull AutoCompleteTextView jobTitleInput) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.editApply = editApply;
    this.jobTitleInput = jobTitleInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobTitlePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobTitlePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, and the view joins parent through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_job_title_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobTitlePickerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The include is found as a View and turned into a DarkTitleBarBinding before the button and
      // input lookups.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_apply;
      Button editApply = ViewBindings.findChildViewById(rootView, id);
      if (editApply == null) {
        break missingId;
      }

      id = R.id.job_title_input;
      AutoCompleteTextView jobTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleInput == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout is unchecked and runs only after every lookup
      // succeeds.
      return new FragmentJobTitlePickerBinding((RelativeLayout) rootView, binding_darkToolBar,
          editApply, jobTitleInput);
    }
    // If the bar and button exist but job_title_input does not, id is R.id.job_title_input and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
