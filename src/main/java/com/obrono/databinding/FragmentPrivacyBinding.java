/*
 * Holds the views of the fragment_privacy layout: a WebView and an included title bar, which is
 * exposed as its own DarkTitleBarBinding rather than as a raw view. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind
 * resolves every required id or throws, naming the first missing one.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by DarkTitleBarBinding.bind from the view found under dark_tool_bar, so callers reach
   * the title bar through that nested binding.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final WebView webContent;

  private FragmentPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The nested bind runs before web_content is looked up, so any exception it raises surfaces
      // even when the WebView is also absent.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new FragmentPrivacyBinding((RelativeLayout) rootView, binding_darkToolBar, webContent
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
