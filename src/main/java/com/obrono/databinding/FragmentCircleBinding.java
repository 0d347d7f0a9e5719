/*
 * Binds the fragment_circle layout, which has a RelativeLayout root. The root holds an app bar
 * with a toolbar and title, a camera image, a main content LinearLayout, and a ViewPager paired
 * with a TabLayout and a separator view. inflate builds the tree and defers to bind, which
 * resolves all eight views by id in one pass. bind creates the instance only after every lookup
 * succeeds. Here the toolbar is held as a plain Toolbar widget rather than a nested binding, so
 * its title TextView is looked up directly from the same root.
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

public final class FragmentCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView camera;

  /**
   * This is the Toolbar widget itself, found under the root like the other fields, not a binding
   * object for an included section.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ViewPager updatePager;

  @NonNull
  public final TabLayout updateTabs;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View updateTopSeparator;

  private FragmentCircleBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView camera, @NonNull Toolbar darkToolBar,
      @NonNull TextView darkToolBarTitle, @NonNull LinearLayout mainContent,
      @NonNull ViewPager updatePager, @NonNull TabLayout updateTabs,
      @NonNull View updateTopSeparator) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.camera = camera;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.mainContent = mainContent;
    this.updatePager = updatePager;
    this.updateTabs = updateTabs;
    this.updateTopSeparator = updateTopSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it yet.
    View root = inflater.inflate(R.layout.fragment_circle, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the view that was missing. If appbar
    // is absent, for example, none of the other seven views are searched for.
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic and the type comes from this assignment. A view with this id
      // but of another class throws ClassCastException here instead of breaking out.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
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
      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      id = R.id.update_pager;
      ViewPager updatePager = ViewBindings.findChildViewById(rootView, id);
      if (updatePager == null) {
        break missingId;
      }
      id = R.id.update_tabs;
      TabLayout updateTabs = ViewBindings.findChildViewById(rootView, id);
      if (updateTabs == null) {
        break missingId;
      }
      id = R.id.update_top_separator;
      View updateTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (updateTopSeparator == null) {
        break missingId;
      }
      // The cast needs a RelativeLayout root. Argument order must match the constructor's
      // parameters, because the two View-compatible fields would also accept a swapped view.
      return new FragmentCircleBinding((RelativeLayout) rootView, appbar, camera, darkToolBar,
          darkToolBarTitle, mainContent, updatePager, updateTabs, updateTopSeparator);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
