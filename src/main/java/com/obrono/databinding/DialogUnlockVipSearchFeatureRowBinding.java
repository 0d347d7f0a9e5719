/*
 * Binds one feature row: a LinearLayout root that holds an icon ImageView plus title and subtitle
 * TextViews. The VIP search dialog calls bind on each of its five included row views, so the
 * lookups here are scoped to that single row. The inflate overloads build a standalone row from
 * dialog_unlock_vip_search_feature_row and then go through the same bind.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class DialogUnlockVipSearchFeatureRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipSearchFeatureIcon;

  @NonNull
  public final TextView vipSearchFeatureSubtitle;

  @NonNull
  public final TextView vipSearchFeatureTitle;

  private DialogUnlockVipSearchFeatureRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipSearchFeatureIcon, @NonNull TextView vipSearchFeatureSubtitle,
      @NonNull TextView vipSearchFeatureTitle) {
    this.rootView = rootView;
    this.vipSearchFeatureIcon = vipSearchFeatureIcon;
    this.vipSearchFeatureSubtitle = vipSearchFeatureSubtitle;
    this.vipSearchFeatureTitle = vipSearchFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockVipSearchFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockVipSearchFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the addView below attaches
    // the row, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unlock_vip_search_feature_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockVipSearchFeatureRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Checks icon, then subtitle, then title. If only the title is absent, the first two lookups
    // pass and the message names vip_search_feature_title.
    missingId: {
      id = R.id.vip_search_feature_icon;
      ImageView vipSearchFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureIcon == null) {
        break missingId;
      }

      id = R.id.vip_search_feature_subtitle;
      TextView vipSearchFeatureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureSubtitle == null) {
        break missingId;
      }

      id = R.id.vip_search_feature_title;
      TextView vipSearchFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipSearchFeatureTitle == null) {
        break missingId;
      }

      // The row view passed in, whether it comes from inflate or from the dialog's include, must
      // itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUnlockVipSearchFeatureRowBinding((LinearLayout) rootView, vipSearchFeatureIcon,
          vipSearchFeatureSubtitle, vipSearchFeatureTitle);
    }
    // Turns the id left in place by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
