/*
 * Wraps the emoji_button layout, whose root is itself a Button. A Button cannot hold child views,
 * so the binding keeps only that root and has no id lookups.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class EmojiButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private EmojiButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only gives layout params; addView attaches the button
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.emoji_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null test and the Button cast below are the only
    // checks bind makes. Any other view type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmojiButtonBinding((Button) rootView);
  }
}
