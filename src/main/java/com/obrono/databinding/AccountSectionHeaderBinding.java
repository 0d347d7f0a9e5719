/*
 * Wraps the inflated account section header layout, holding typed references to its root
 * LinearLayout and five named child views. Callers either inflate the layout through one of the
 * inflate overloads, which delegate to bind, or hand an already inflated view to bind directly.
 * bind checks that every required child exists before building the immutable holder, so a layout
 * missing any of them fails at bind time rather than on later use.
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

public final class AccountSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionAction;

  @NonNull
  public final ImageView sectionActionChevron;

  @NonNull
  public final TextView sectionActionText;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  private AccountSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionAction, @NonNull ImageView sectionActionChevron,
      @NonNull TextView sectionActionText, @NonNull ImageView sectionIcon,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionAction = sectionAction;
    this.sectionActionChevron = sectionActionChevron;
    this.sectionActionText = sectionActionText;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is done
    // separately with addView; inflating with attach true would return the parent instead of the
    // new view, and bind needs the new view.
    View root = inflater.inflate(R.layout.account_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call; id is
    // assigned before every lookup so that after the break it still holds the child that was
    // absent.
    missingId: {
      id = R.id.section_action;
      LinearLayout sectionAction = ViewBindings.findChildViewById(rootView, id);
      if (sectionAction == null) {
        break missingId;
      }

      id = R.id.section_action_chevron;
      ImageView sectionActionChevron = ViewBindings.findChildViewById(rootView, id);
      if (sectionActionChevron == null) {
        break missingId;
      }

      id = R.id.section_action_text;
      TextView sectionActionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionActionText == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AccountSectionHeaderBinding((LinearLayout) rootView, sectionAction,
          sectionActionChevron, sectionActionText, sectionIcon, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
