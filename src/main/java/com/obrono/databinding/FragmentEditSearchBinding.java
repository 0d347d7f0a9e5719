/*
 * Binds the six required children of the fragment_edit_search layout, including an AppCompat
 * Toolbar and a ListView, to typed fields on a RelativeLayout root. Either inflate overload ends
 * in bind, which checks each child in a fixed order and throws a NullPointerException naming the
 * first missing ID instead of returning a partial binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentEditSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView editSearch;

  @NonNull
  public final LinearLayout editSearchBottomBar;

  /**
   * Typed as the AppCompat Toolbar rather than the platform one, so the layout must declare that
   * class for the assignment in bind to pass.
   */
  @NonNull
  public final Toolbar editSearchToolbar;

  @NonNull
  public final TextView editSearchToolbarTitle;

  /**
   * A LinearLayout container rather than a Button, with searchApplyButtonIcon bound as a separate
   * field.
   */
  @NonNull
  public final LinearLayout searchApplyButton;

  @NonNull
  public final ImageView searchApplyButtonIcon;

  private FragmentEditSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView editSearch, @NonNull LinearLayout editSearchBottomBar,
      @NonNull Toolbar editSearchToolbar, @NonNull TextView editSearchToolbarTitle,
      @NonNull LinearLayout searchApplyButton, @NonNull ImageView searchApplyButtonIcon) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.editSearchBottomBar = editSearchBottomBar;
    this.editSearchToolbar = editSearchToolbar;
    this.editSearchToolbarTitle = editSearchToolbarTitle;
    this.searchApplyButton = searchApplyButton;
    this.searchApplyButtonIcon = searchApplyButtonIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by addView, so bind receives the
    // inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break from any null lookup skips the return and reaches the throw with id naming that
    // view, e.g. a missing toolbar title reports edit_search_toolbar_title.
    missingId: {
      id = R.id.edit_search;
      ListView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.edit_search_bottom_bar;
      LinearLayout editSearchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editSearchBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_search_toolbar;
      Toolbar editSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editSearchToolbar == null) {
        break missingId;
      }

      id = R.id.edit_search_toolbar_title;
      TextView editSearchToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSearchToolbarTitle == null) {
        break missingId;
      }

      id = R.id.search_apply_button;
      LinearLayout searchApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (searchApplyButton == null) {
        break missingId;
      }

      id = R.id.search_apply_button_icon;
      ImageView searchApplyButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchApplyButtonIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here after all six lookups pass.
      return new FragmentEditSearchBinding((RelativeLayout) rootView, editSearch,
          editSearchBottomBar, editSearchToolbar, editSearchToolbarTitle, searchApplyButton,
          searchApplyButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
