/*
 * Binds the fragment_question layout, whose app bar, toolbar, title, information icon, content
 * container, ViewPager and TabLayout are all required. Callers inflate through either overload or
 * call bind on an existing root. bind checks the seven ids in a fixed order, and the first one
 * that is not found ends the lookup. Only a fully populated instance is ever created, since the
 * private constructor is reached only after every lookup succeeds.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrono.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final ImageView information;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * questionPager and questionTabs are separate fields: bind only finds them and does not connect
   * the tabs to the pager.
   */
  @NonNull
  public final ViewPager questionPager;

  @NonNull
  public final TabLayout questionTabs;

  private FragmentQuestionBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
      @NonNull ImageView information, @NonNull LinearLayout mainContent,
      @NonNull ViewPager questionPager, @NonNull TabLayout questionTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.information = information;
    this.mainContent = mainContent;
    this.questionPager = questionPager;
    this.questionTabs = questionTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root from the parent's
    // layout params without adding it. The addView below performs the attach, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read whichever id was
    // being looked up when the block was left.
    int id;
    // Each failed lookup breaks out of this block, so reaching the return at its end means all
    // seven views were found. Example: if information is absent, id still holds R.id.information,
    // and the exception names that id even if main_content is also missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.question_pager;
      ViewPager questionPager = ViewBindings.findChildViewById(rootView, id);
      if (questionPager == null) {
        break missingId;
      }

      id = R.id.question_tabs;
      TabLayout questionTabs = ViewBindings.findChildViewById(rootView, id);
      if (questionTabs == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((RelativeLayout) rootView, appbar, darkToolBar,
          darkToolBarTitle, information, mainContent, questionPager, questionTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
