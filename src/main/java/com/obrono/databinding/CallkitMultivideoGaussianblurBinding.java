/*
 * Binds the callkit_multivideo_gaussianblur layout, a RelativeLayout root with one image view for
 * a large preview, and exposes that image. bind performs the single lookup and either builds the
 * binding or throws a NullPointerException that names the missing id.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class CallkitMultivideoGaussianblurBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLargePreviewMutilvideo;

  /**
   * Private so that only bind, after its lookup succeeds, can create instances.
   */
  private CallkitMultivideoGaussianblurBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLargePreviewMutilvideo) {
    this.rootView = rootView;
    this.ivLargePreviewMutilvideo = ivLargePreviewMutilvideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallkitMultivideoGaussianblurBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attachment. The caller must add getRoot to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallkitMultivideoGaussianblurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.callkit_multivideo_gaussianblur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallkitMultivideoGaussianblurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id must match the one declared in the layout. The lookup searches only views below the
      // root, not the root itself.
      id = R.id.iv_large_preview_mutilvideo;
      ImageView ivLargePreviewMutilvideo = ViewBindings.findChildViewById(rootView, id);
      if (ivLargePreviewMutilvideo == null) {
        break missingId;
      }

      return new CallkitMultivideoGaussianblurBinding((RelativeLayout) rootView,
          ivLargePreviewMutilvideo);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
