/*
 * Binds the rc_voip_item_translation_language layout, a RelativeLayout root with an ImageView, a
 * plain View and a TextView. inflate builds the tree and hands the root to bind. bind looks up the
 * three ids in order and returns a holder only when all of them exist; otherwise it throws, naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipItemTranslationLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Held as a bare View, so any view class under R.id.line satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvLanguage;

  private RcVoipItemTranslationLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull View line, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.line = line;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipItemTranslationLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipItemTranslationLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; the addView below attaches the root only when requested, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.rc_voip_item_translation_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipItemTranslationLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RcVoipItemTranslationLanguageBinding((RelativeLayout) rootView, ivCheck, line,
          tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
