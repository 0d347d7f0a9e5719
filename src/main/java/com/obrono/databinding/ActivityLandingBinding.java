/*
 * Binds the landing layout: a RelativeLayout root with seven required child views, namely five
 * TextViews, a LinearLayout and a Button. inflate creates the hierarchy and hands its root to
 * bind. bind resolves every child in a fixed order and either returns a fully populated immutable
 * holder or throws naming the first absent view, so no caller ever sees a partially bound object.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chineseSimplified;

  @NonNull
  public final TextView chineseTraditional;

  @NonNull
  public final TextView english;

  @NonNull
  public final LinearLayout languages;

  @NonNull
  public final TextView login;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView title;

  private ActivityLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chineseSimplified, @NonNull TextView chineseTraditional,
      @NonNull TextView english, @NonNull LinearLayout languages, @NonNull TextView login,
      @NonNull Button register, @NonNull TextView title) {
    this.rootView = rootView;
    this.chineseSimplified = chineseSimplified;
    this.chineseTraditional = chineseTraditional;
    this.english = english;
    this.languages = languages;
    this.login = login;
    this.register = register;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView so that bind receives
    // the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order; if both login and title are absent, only login is reported,
    // because the break happens at the first null.
    missingId: {
      id = R.id.chinese_simplified;
      TextView chineseSimplified = ViewBindings.findChildViewById(rootView, id);
      if (chineseSimplified == null) {
        break missingId;
      }

      id = R.id.chinese_traditional;
      TextView chineseTraditional = ViewBindings.findChildViewById(rootView, id);
      if (chineseTraditional == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.languages;
      LinearLayout languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast last, after every child is found; a root that is not a RelativeLayout throws
      // ClassCastException here rather than a missing-view error.
      return new ActivityLandingBinding((RelativeLayout) rootView, chineseSimplified,
          chineseTraditional, english, languages, login, register, title);
    }
    // getResourceName returns the full package:type/entry form of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
