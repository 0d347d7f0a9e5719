/*
 * Binds the fragment_passcode_verification layout to typed references, including a SplitEditText
 * and a ProgressCircula from external libraries. Inflating passes the root to bind, which finds
 * each required child by ID in a fixed order and either builds the binding or throws naming the
 * first missing ID.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.king.view.splitedittext.SplitEditText;
import com.obrono.R;

public final class FragmentPasscodeVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button checkCodeButton;

  @NonNull
  public final TextView darkToolBarTitle;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the ProgressCircula library view, not the platform ProgressBar, so only that class's
   * methods are available without a cast.
   */
  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final SplitEditText splitEditText;

  private FragmentPasscodeVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull Button checkCodeButton,
      @NonNull TextView darkToolBarTitle, @NonNull ImageView icon,
      @NonNull ProgressCircula progressBar, @NonNull SplitEditText splitEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkCodeButton = checkCodeButton;
    this.darkToolBarTitle = darkToolBarTitle;
    this.icon = icon;
    this.progressBar = progressBar;
    this.splitEditText = splitEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when attaching is requested, because attaching is done
    // afterwards by addView on the given parent.
    View root = inflater.inflate(R.layout.fragment_passcode_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.check_code_button;
      Button checkCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (checkCodeButton == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar_title;
      TextView darkToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBarTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // These two IDs are camelCase in the layout, unlike the snake_case IDs above; the R.id name
      // must match the layout exactly.
      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = ViewBindings.findChildViewById(rootView, id);
      if (splitEditText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all child
      // lookups have passed.
      return new FragmentPasscodeVerificationBinding((RelativeLayout) rootView, backButton,
          checkCodeButton, darkToolBarTitle, icon, progressBar, splitEditText);
    }
    // Reached only after a break, so id holds the failing ID. Example: a missing check_code_button
    // gives "Missing required view with ID: <package>:id/check_code_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
