/*
 * Binds the fragment_message layout: a RelativeLayout root with a Toolbar and its title, a filter
 * button in a container with a badge and subtitle, a SwipeRecyclerView, a SwipeRefreshLayout, an
 * empty-state block, a separator and a view-all TextView. inflate builds the tree and can attach
 * it. bind resolves the eleven ids in a fixed order and returns the holder, throwing at the first
 * absent one. The toolbar is bound directly as a Toolbar view, not wrapped in a nested binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the Toolbar view itself, so darkToolBarTitle comes from its own lookup rather than
   * through a nested binding.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final FrameLayout filterButtonContainer;

  /**
   * Bound as a plain LinearLayout, and this class never shows or hides it against messageList.
   */
  @NonNull
  public final LinearLayout messageEmptyState;

  @NonNull
  public final TextView messageFilterBadge;

  @NonNull
  public final TextView messageFilterSubtitle;

  @NonNull
  public final SwipeRecyclerView messageList;

  /**
   * Typed as a plain View, so any view type with the message_top_separator id satisfies bind.
   */
  @NonNull
  public final View messageTopSeparator;

  @NonNull
  public final TextView messageViewAllButton;

  /**
   * swipeContainer and messageList are each looked up from the root on their own, and bind does
   * not check how they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which passes every field non-null.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar darkToolBar,
      @NonNull TextView darkToolBarTitle, @NonNull ImageView filterButton,
      @NonNull FrameLayout filterButtonContainer, @NonNull LinearLayout messageEmptyState,
      @NonNull TextView messageFilterBadge, @NonNull TextView messageFilterSubtitle,
      @NonNull SwipeRecyclerView messageList, @NonNull View messageTopSeparator,
      @NonNull TextView messageViewAllButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.filterButton = filterButton;
    this.filterButtonContainer = filterButtonContainer;
    this.messageEmptyState = messageEmptyState;
    this.messageFilterBadge = messageFilterBadge;
    this.messageFilterSubtitle = messageFilterSubtitle;
    this.messageList = messageList;
    this.messageTopSeparator = messageTopSeparator;
    this.messageViewAllButton = messageViewAllButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      // The Toolbar is looked up first, so a layout missing both the toolbar and the list reports
      // dark_tool_bar.
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      FrameLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.message_empty_state;
      LinearLayout messageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (messageEmptyState == null) {
        break missingId;
      }

      id = R.id.message_filter_badge;
      TextView messageFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageFilterBadge == null) {
        break missingId;
      }

      id = R.id.message_filter_subtitle;
      TextView messageFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messageFilterSubtitle == null) {
        break missingId;
      }

      id = R.id.message_list;
      SwipeRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_top_separator;
      View messageTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (messageTopSeparator == null) {
        break missingId;
      }

      id = R.id.message_view_all_button;
      TextView messageViewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (messageViewAllButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eleven lookups, and a different
      // root type throws ClassCastException.
      return new FragmentMessageBinding((RelativeLayout) rootView, darkToolBar, darkToolBarTitle,
          filterButton, filterButtonContainer, messageEmptyState, messageFilterBadge,
          messageFilterSubtitle, messageList, messageTopSeparator, messageViewAllButton,
          swipeContainer);
    }
    // Example: with every view present up to message_list but message_top_separator absent, id is
    // R.id.message_top_separator and the last two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
