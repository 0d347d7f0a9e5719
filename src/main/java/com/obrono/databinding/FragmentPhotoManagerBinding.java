/*
 * Binds the photo manager layout fragment_photo_manager to typed fields. inflate builds the tree
 * and passes its root to bind, which finds five child views by id and wraps dark_tool_bar in a
 * DarkTitleBarBinding. bind keeps the results in final fields beside the root. A missing id stops
 * bind at that view with a NullPointerException naming it, so either every field is set or no
 * object exists.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentPhotoManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the DarkTitleBarBinding built from the dark_tool_bar view, not the view itself.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final TextView hint;

  /**
   * Typed RecyclerView, so the view under photo_list must be a RecyclerView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final TextView statusBar;

  private FragmentPhotoManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull TextView hint,
      @NonNull RecyclerView photoList, @NonNull ProgressCircula progressBar,
      @NonNull TextView statusBar) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.hint = hint;
    this.photoList = photoList;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done on the next lines, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_photo_manager, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run dark_tool_bar, hint, photo_list, progressBar, status_bar. id is set before
    // each one, so the break leaves it naming the first absent view.
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      TextView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // All five lookups have passed. The cast throws ClassCastException if the root given to bind
      // is not a RelativeLayout.
      return new FragmentPhotoManagerBinding((RelativeLayout) rootView, binding_darkToolBar, hint,
          photoList, progressBar, statusBar);
    }
    // For example, "com.obrono:id/photo_list" when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
