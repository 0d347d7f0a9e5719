/*
 * Binds the report-user layout into typed references: a title, an editable content field, and two
 * included sub-layouts wrapped in their own binding objects. Creation always ends in bind, whether
 * through inflate or a direct call. bind checks the ids in order and either returns a fully
 * populated instance or throws naming the first id it could not find.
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

public final class FragmentReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomTwoButtonsBinding bottomTwoButtonGroup;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final EditText reportUserContent;

  @NonNull
  public final TextView reportUserTitle;

  private FragmentReportUserBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomTwoButtonsBinding bottomTwoButtonGroup,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull EditText reportUserContent,
      @NonNull TextView reportUserTitle) {
    this.rootView = rootView;
    this.bottomTwoButtonGroup = bottomTwoButtonGroup;
    this.darkToolBar = darkToolBar;
    this.reportUserContent = reportUserContent;
    this.reportUserTitle = reportUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent shape the root's layout params
    // without adding the root to it twice.
    View root = inflater.inflate(R.layout.fragment_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Breaking out leaves id holding the lookup that failed; for example, if report_user_content
    // is missing, the dark_tool_bar check has already passed and the thrown message names
    // report_user_content.
    missingId: {
      id = R.id.bottom_two_button_group;
      View bottomTwoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoButtonGroup == null) {
        break missingId;
      }
      BottomTwoButtonsBinding bindingBottomTwoButtonGroup = BottomTwoButtonsBinding.bind(bottomTwoButtonGroup);

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The nested bind runs inside the labeled block but is not guarded by it, so an error from
      // DarkTitleBarBinding.bind surfaces directly instead of through the message below.
      DarkTitleBarBinding bindingDarkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.report_user_content;
      EditText reportUserContent = ViewBindings.findChildViewById(rootView, id);
      if (reportUserContent == null) {
        break missingId;
      }

      id = R.id.report_user_title;
      TextView reportUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportUserTitle == null) {
        break missingId;
      }

      return new FragmentReportUserBinding((RelativeLayout) rootView, bindingBottomTwoButtonGroup,
          bindingDarkToolBar, reportUserContent, reportUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
