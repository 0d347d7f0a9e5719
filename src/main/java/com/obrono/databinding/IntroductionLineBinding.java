/*
 * Gives typed access to the introduction_line layout: a LinearLayout root with two TextViews and
 * an ImageView. Inflation and direct binding both reach bind. bind finds answer, language and
 * question in that order. It throws on the first one missing, so a returned binding always holds
 * all three.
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

public final class IntroductionLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  /**
   * An ImageView despite its name, so text setters are not available on it.
   */
  @NonNull
  public final ImageView language;

  @NonNull
  public final TextView question;

  private IntroductionLineBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull ImageView language, @NonNull TextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.language = language;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; if attaching was requested, addView is then called on the parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.introduction_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first missing id breaks out with id still holding it; for example, if answer and
    // question are both absent, only answer is named.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.language;
      ImageView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires a LinearLayout root.
      return new IntroductionLineBinding((LinearLayout) rootView, answer, language, question);
    }
    // Converts the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
