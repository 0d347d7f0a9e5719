/*
 * Wraps the item_new_login_method_google layout, whose root is a LinearLayout. No child lookup is
 * done, because the single exposed view is the root itself, so bind only checks for null and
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

public final class ItemNewLoginMethodGoogleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout newLoginMethodGoogle;

  private ItemNewLoginMethodGoogleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newLoginMethodGoogle) {
    this.rootView = rootView;
    this.newLoginMethodGoogle = newLoginMethodGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLoginMethodGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLoginMethodGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, so the returned view is always the layout root. A
    // true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_new_login_method_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLoginMethodGoogleBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime. Without this check, the casts below would let a
    // null root through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout newLoginMethodGoogle = (LinearLayout) rootView;

    return new ItemNewLoginMethodGoogleBinding((LinearLayout) rootView, newLoginMethodGoogle);
  }
}
