/*
 * Wraps the view tree of the rc_voip_contact_container layout, whose root is itself a ScrollView,
 * so callers get a typed handle instead of doing lookups. inflate builds the tree and passes it to
 * bind, which casts the root and builds the holder; getRoot and rcList then return the same
 * object.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class RcVoipContactContainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView rcList;

  private RcVoipContactContainerBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView rcList) {
    this.rootView = rootView;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipContactContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipContactContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it; attachment happens only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.rc_voip_contact_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipContactContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the list itself, so no child lookup is done; a root that is not a
    // ScrollView fails with ClassCastException here.
    ScrollView rcList = (ScrollView) rootView;

    return new RcVoipContactContainerBinding((ScrollView) rootView, rcList);
  }
}
