/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so the binding holds
 * only the root. inflate builds the layout and passes the root to bind, which rejects null and
 * casts.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class ItemNewLoginMethodWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNewLoginMethodWechatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLoginMethodWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLoginMethodWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attaching happens by hand, so bind receives the
    // inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_login_method_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLoginMethodWechatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemNewLoginMethodWechatBinding((LinearLayout) rootView);
  }
}
