/*
 * Wraps the views of the fragment_photo_verification layout in one object, so callers reach the
 * toolbar, its title, the circular progress view and the selfie button through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each required
 * id under the root, stops at the first one it cannot find and reports that id in a
 * NullPointerException. The constructor is private, so an instance exists only after bind has
 * found all four views and cast the root to RelativeLayout.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentPhotoVerificationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar darkToolBar;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final Button startSelfie;

  private FragmentPhotoVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar darkToolBar, @NonNull TextView darkToolBarTitle,
      @NonNull ProgressCircula progressBar, @NonNull Button startSelfie) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.darkToolBarTitle = darkToolBarTitle;
    this.progressBar = progressBar;
    this.startSelfie = startSelfie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attaching stays off
    // because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView still gives the root layout params from
    // the parent, while the attach happens only on request. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_photo_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_selfie;
      Button startSelfie = ViewBindings.findChildViewById(rootView, id);
      if (startSelfie == null) {
        break missingId;
      }

      return new FragmentPhotoVerificationBinding((RelativeLayout) rootView, darkToolBar,
          darkToolBarTitle, progressBar, startSelfie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
