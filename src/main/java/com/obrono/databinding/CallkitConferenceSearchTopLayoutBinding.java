/*
 * Binds the callkit_conference_search_top_layout layout and exposes three of its views as fields:
 * a back image, a top RelativeLayout and a CallKitSearchBarView, all inside a LinearLayout root.
 * Inflation and direct binding both end in bind, which resolves each child id in turn and stops at
 * the first one that is absent.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import io.rong.callkit.util.CallKitSearchBarView;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class CallkitConferenceSearchTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearchTop;

  @NonNull
  public final CallKitSearchBarView searchBar;

  private CallkitConferenceSearchTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlSearchTop,
      @NonNull CallKitSearchBarView searchBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlSearchTop = rlSearchTop;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallkitConferenceSearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallkitConferenceSearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only shapes the layout parameters. When attaching
    // is requested, it is a separate addView call that assumes parent is not null.
    View root = inflater.inflate(R.layout.callkit_conference_search_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallkitConferenceSearchTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_search_top;
      RelativeLayout rlSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchTop == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // The view found under search_bar is assigned to the CallKitSearchBarView type without a
      // check, so a view of another class there fails with ClassCastException.
      CallKitSearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The unchecked cast means a root other than a LinearLayout fails here, after all three
      // children were found.
      return new CallkitConferenceSearchTopLayoutBinding((LinearLayout) rootView, ivBack,
          rlSearchTop, searchBar);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
