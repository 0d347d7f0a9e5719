/*
 * Binds the fragment_coin layout, whose root is a RelativeLayout. It gives access to an app bar, a
 * ViewPager with its TabLayout, the dark toolbar as a nested binding, and a main content
 * LinearLayout. inflate produces the tree and passes it to bind. bind finds the five views by id
 * in a fixed order and constructs the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrono.R;

public final class FragmentCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * coinPager and coinTabs are separate fields; this binding only finds them and does not link the
   * tabs to the pager.
   */
  @NonNull
  public final ViewPager coinPager;

  @NonNull
  public final TabLayout coinTabs;

  /**
   * This field holds a binding for the included toolbar section, not the raw toolbar view.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final LinearLayout mainContent;

  private FragmentCoinBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager coinPager, @NonNull TabLayout coinTabs,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coinPager = coinPager;
    this.coinTabs = coinTabs;
    this.darkToolBar = darkToolBar;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding the root to the parent is left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_coin, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go appbar, coin_pager, coin_tabs, dark_tool_bar, then main_content. For example, if
    // coin_tabs is missing, the break leaves id as R.id.coin_tabs.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.coin_pager;
      ViewPager coinPager = ViewBindings.findChildViewById(rootView, id);
      if (coinPager == null) {
        break missingId;
      }
      id = R.id.coin_tabs;
      TabLayout coinTabs = ViewBindings.findChildViewById(rootView, id);
      if (coinTabs == null) {
        break missingId;
      }
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its view is found, before main_content is
      // checked.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentCoinBinding((RelativeLayout) rootView, appbar, coinPager, coinTabs,
          binding_darkToolBar, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
