/*
 * Binds the report-update layout, giving typed access to a text title, an editable content field
 * and two included sub-layouts. The inflate overloads build the tree and pass its root to bind.
 * bind resolves each id in order and wraps the two included layouts in their own binding classes.
 * If any lookup comes back null, it throws with the name of the first missing id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentReportUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomTwoButtonsBinding bottomTwoButtonGroup;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final EditText reportUpdateContent;

  @NonNull
  public final TextView reportUpdateTitle;

  private FragmentReportUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTwoButtonsBinding bottomTwoButtonGroup,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull EditText reportUpdateContent,
      @NonNull TextView reportUpdateTitle) {
    this.rootView = rootView;
    this.bottomTwoButtonGroup = bottomTwoButtonGroup;
    this.darkToolBar = darkToolBar;
    this.reportUpdateContent = reportUpdateContent;
    this.reportUpdateTitle = reportUpdateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is returned; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_report_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_two_button_group;
      View bottomTwoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoButtonGroup == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own binding; anything that
      // call throws propagates as is and skips the missing-id message below, which covers only
      // lookups made in this method.
      BottomTwoButtonsBinding bindingBottomTwoButtonGroup = BottomTwoButtonsBinding.bind(bottomTwoButtonGroup);

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding bindingDarkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.report_update_content;
      EditText reportUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (reportUpdateContent == null) {
        break missingId;
      }

      id = R.id.report_update_title;
      TextView reportUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportUpdateTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new FragmentReportUpdateBinding((RelativeLayout) rootView,
          bindingBottomTwoButtonGroup, bindingDarkToolBar, reportUpdateContent, reportUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
