/*
 * Binds the fragment_connection_pager layout to typed fields: a RelativeLayout root holding an app
 * bar, a ViewPager, a TabLayout and a LinearLayout. inflate creates the view tree and passes its
 * root to bind. bind finds each child by id in a fixed order and gives them to the private
 * constructor. The fields are final, so a binding keeps the same views for its whole life. If any
 * child is absent, bind throws with the name of the first missing id.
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

public final class FragmentConnectionPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager connectionPager;

  @NonNull
  public final TabLayout connectionTabs;

  @NonNull
  public final LinearLayout mainContent;

  private FragmentConnectionPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager connectionPager,
      @NonNull TabLayout connectionTabs, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.connectionPager = connectionPager;
    this.connectionTabs = connectionTabs;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, never inside it, so the inflater returns the layout root
    // and bind can cast it. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connection_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionPagerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // On each break, id holds the first id whose lookup returned null. Appbar is checked before
    // connection_pager, so if both are missing, appbar is the one named.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.connection_pager;
      ViewPager connectionPager = ViewBindings.findChildViewById(rootView, id);
      if (connectionPager == null) {
        break missingId;
      }

      id = R.id.connection_tabs;
      TabLayout connectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (connectionTabs == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException rather than with the missing-id message.
      return new FragmentConnectionPagerBinding((RelativeLayout) rootView, appbar, connectionPager,
          connectionTabs, mainContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example one ending in id/main_content, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
