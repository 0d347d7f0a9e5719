/*
 * Binds the fragment_connection_user_list layout, with a RelativeLayout root and seven required
 * children, to final typed fields. inflate produces the view tree and passes its root to bind.
 * bind looks up each child by id in declaration order and passes the results to the private
 * constructor, which is the only way to create an instance. Unlike bindings that wrap an included
 * title bar, this one holds the toolbar and its title as separate plain views. A missing child
 * ends bind with an exception naming the first id that failed.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentConnectionUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain Toolbar found by id, not an included layout with its own binding class.
   */
  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout unlock;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final RecyclerView userList;

  private FragmentConnectionUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textView1,
      @NonNull RelativeLayout unlock, @NonNull ImageView unlockImage,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.swipeContainer = swipeContainer;
    this.textView1 = textView1;
    this.unlock = unlock;
    this.unlockImage = unlockImage;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_connection_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionUserListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // All seven lookups share this labelled block. A null result breaks out with id left at the
    // failing lookup, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.dark_tool_bar;
      // findChildViewById is generic in its return type, so the result is cast to Toolbar on
      // assignment. A view with this id but a different class fails with ClassCastException, not
      // with the missing-view error.
      Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The id name textView1 is used as it stands. Its resource name is what appears in the error
      // if this view is missing.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.unlock;
      RelativeLayout unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlock_image;
      ImageView unlockImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockImage == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast assumes the layout's
      // top element is a RelativeLayout.
      return new FragmentConnectionUserListBinding((RelativeLayout) rootView, darkToolBar,
          darkToolBarTitle, swipeContainer, textView1, unlock, unlockImage, userList);
    }
    // Converts the failing id into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
