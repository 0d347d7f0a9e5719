/*
 * Binds the rc_voip_item_asr layout, whose views are placed straight into a caller-supplied
 * parent, so that parent serves as the root. inflate attaches the layout's content to the parent
 * and then runs bind on the parent. bind looks up the content text, user name, portrait and
 * translation text in that order and throws, naming the first one that is missing.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipItemAsrBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rcAsrContent;

  @NonNull
  public final TextView rcSubtitleUserName;

  @NonNull
  public final ImageView rcSubtitleUserPortrait;

  @NonNull
  public final TextView rcTranslationContent;

  private RcVoipItemAsrBinding(@NonNull View rootView, @NonNull TextView rcAsrContent,
      @NonNull TextView rcSubtitleUserName, @NonNull ImageView rcSubtitleUserPortrait,
      @NonNull TextView rcTranslationContent) {
    this.rootView = rootView;
    this.rcAsrContent = rcAsrContent;
    this.rcSubtitleUserName = rcSubtitleUserName;
    this.rcSubtitleUserPortrait = rcSubtitleUserPortrait;
    this.rcTranslationContent = rcTranslationContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipItemAsrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, because it becomes both the container for the inflated views and the
    // root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so no addView follows and the
    // returned view is not kept.
    inflater.inflate(R.layout.rc_voip_item_asr, parent);
    return bind(parent);
  }

  @NonNull
  public static RcVoipItemAsrBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rc_asr_content;
      TextView rcAsrContent = ViewBindings.findChildViewById(rootView, id);
      if (rcAsrContent == null) {
        break missingId;
      }

      id = R.id.rc_subtitle_user_name;
      TextView rcSubtitleUserName = ViewBindings.findChildViewById(rootView, id);
      if (rcSubtitleUserName == null) {
        break missingId;
      }

      id = R.id.rc_subtitle_user_portrait;
      ImageView rcSubtitleUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcSubtitleUserPortrait == null) {
        break missingId;
      }

      id = R.id.rc_translation_content;
      TextView rcTranslationContent = ViewBindings.findChildViewById(rootView, id);
      if (rcTranslationContent == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is not cast, since any View may act as the root here.
      return new RcVoipItemAsrBinding(rootView, rcAsrContent, rcSubtitleUserName,
          rcSubtitleUserPortrait, rcTranslationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
