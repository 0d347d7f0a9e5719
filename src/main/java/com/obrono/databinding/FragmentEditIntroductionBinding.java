/*
 * Binds the fragment_edit_introduction layout, a LinearLayout root with twenty required
 * descendants. These are an EditText, a FlowLayout, a NestedScrollView, an ImageView, several
 * LinearLayout and FrameLayout containers, and a number of TextViews. Both inflate overloads build
 * the tree and pass it to bind. bind searches for each id in the order of the fields and creates
 * the instance through the private constructor only when every view is found. A missing view stops
 * the search and raises a NullPointerException carrying the first absent resource name, so a bound
 * instance never has a null field.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;
import com.obrono.util.FlowLayout;

public final class FragmentEditIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText adhocAnswer;

  @NonNull
  public final FrameLayout adhocAnswerContainer;

  @NonNull
  public final LinearLayout adhocBottomBar;

  @NonNull
  public final TextView adhocCancel;

  @NonNull
  public final TextView adhocCharCount;

  /**
   * Typed as com.obrono.util.FlowLayout, so the layout element with this id must be of that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final FlowLayout adhocExamples;

  @NonNull
  public final TextView adhocExamplesLabel;

  @NonNull
  public final LinearLayout adhocExamplesSection;

  @NonNull
  public final TextView adhocHintBody;

  @NonNull
  public final LinearLayout adhocHintBox;

  @NonNull
  public final TextView adhocOverLimit;

  @NonNull
  public final TextView adhocSave;

  @NonNull
  public final NestedScrollView adhocScroll;

  @NonNull
  public final LinearLayout adhocScrollContent;

  @NonNull
  public final LinearLayout adhocStatusBanner;

  @NonNull
  public final ImageView adhocStatusIcon;

  @NonNull
  public final TextView adhocStatusSubtitle;

  @NonNull
  public final TextView adhocStatusTitle;

  @NonNull
  public final TextView adhocSubtitle;

  @NonNull
  public final TextView adhocTitle;

  /**
   * Twenty-one parameters in field order, root first; private, so only bind creates instances, and
   * only after each argument is checked for null.
   */
  private FragmentEditIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText adhocAnswer, @NonNull FrameLayout adhocAnswerContainer,
      @NonNull LinearLayout adhocBottomBar, @NonNull TextView adhocCancel,
      @NonNull TextView adhocCharCount, @NonNull FlowLayout adhocExamples,
      @NonNull TextView adhocExamplesLabel, @NonNull LinearLayout adhocExamplesSection,
      @NonNull TextView adhocHintBody, @NonNull LinearLayout adhocHintBox,
      @NonNull TextView adhocOverLimit, @NonNull TextView adhocSave,
      @NonNull NestedScrollView adhocScroll, @NonNull LinearLayout adhocScrollContent,
      @NonNull LinearLayout adhocStatusBanner, @NonNull ImageView adhocStatusIcon,
      @NonNull TextView adhocStatusSubtitle, @NonNull TextView adhocStatusTitle,
      @NonNull TextView adhocSubtitle, @NonNull TextView adhocTitle) {
    this.rootView = rootView;
    this.adhocAnswer = adhocAnswer;
    this.adhocAnswerContainer = adhocAnswerContainer;
    this.adhocBottomBar = adhocBottomBar;
    this.adhocCancel = adhocCancel;
    this.adhocCharCount = adhocCharCount;
    this.adhocExamples = adhocExamples;
    this.adhocExamplesLabel = adhocExamplesLabel;
    this.adhocExamplesSection = adhocExamplesSection;
    this.adhocHintBody = adhocHintBody;
    this.adhocHintBox = adhocHintBox;
    this.adhocOverLimit = adhocOverLimit;
    this.adhocSave = adhocSave;
    this.adhocScroll = adhocScroll;
    this.adhocScrollContent = adhocScrollContent;
    this.adhocStatusBanner = adhocStatusBanner;
    this.adhocStatusIcon = adhocStatusIcon;
    this.adhocStatusSubtitle = adhocStatusSubtitle;
    this.adhocStatusTitle = adhocStatusTitle;
    this.adhocSubtitle = adhocSubtitle;
    this.adhocTitle = adhocTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as a LinearLayout, the root's concrete type, instead of the View the interface
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentEditIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific LayoutParams while
    // still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_introduction, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditIntroductionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the throw below can name it. For example, when every view up
    // to adhoc_hint_box exists and adhoc_over_limit does not, ten lookups succeed, the eleventh
    // breaks out, and the message names adhoc_over_limit.
    int id;
    missingId: {
      id = R.id.adhoc_answer;
      // The view's type comes from this assignment through findChildViewById's generic return, so
      // a view with this id of an unrelated class throws ClassCastException here.
      EditText adhocAnswer = ViewBindings.findChildViewById(rootView, id);
      if (adhocAnswer == null) {
        break missingId;
      }

      id = R.id.adhoc_answer_container;
      FrameLayout adhocAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adhocAnswerContainer == null) {
        break missingId;
      }

      id = R.id.adhoc_bottom_bar;
      LinearLayout adhocBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (adhocBottomBar == null) {
        break missingId;
      }

      id = R.id.adhoc_cancel;
      TextView adhocCancel = ViewBindings.findChildViewById(rootView, id);
      if (adhocCancel == null) {
        break missingId;
      }

      id = R.id.adhoc_char_count;
      TextView adhocCharCount = ViewBindings.findChildViewById(rootView, id);
      if (adhocCharCount == null) {
        break missingId;
      }

      id = R.id.adhoc_examples;
      // A view found under this id that is not a FlowLayout throws ClassCastException at this
      // assignment rather than being treated as missing.
      FlowLayout adhocExamples = ViewBindings.findChildViewById(rootView, id);
      if (adhocExamples == null) {
        break missingId;
      }

      id = R.id.adhoc_examples_label;
      TextView adhocExamplesLabel = ViewBindings.findChildViewById(rootView, id);
      if (adhocExamplesLabel == null) {
        break missingId;
      }

      id = R.id.adhoc_examples_section;
      LinearLayout adhocExamplesSection = ViewBindings.findChildViewById(rootView, id);
      if (adhocExamplesSection == null) {
        break missingId;
      }

      id = R.id.adhoc_hint_body;
      TextView adhocHintBody = ViewBindings.findChildViewById(rootView, id);
      if (adhocHintBody == null) {
        break missingId;
      }

      id = R.id.adhoc_hint_box;
      LinearLayout adhocHintBox = ViewBindings.findChildViewById(rootView, id);
      if (adhocHintBox == null) {
        break missingId;
      }

      id = R.id.adhoc_over_limit;
      TextView adhocOverLimit = ViewBindings.findChildViewById(rootView, id);
      if (adhocOverLimit == null) {
        break missingId;
      }

      id = R.id.adhoc_save;
      TextView adhocSave = ViewBindings.findChildViewById(rootView, id);
      if (adhocSave == null) {
        break missingId;
      }

      id = R.id.adhoc_scroll;
      NestedScrollView adhocScroll = ViewBindings.findChildViewById(rootView, id);
      if (adhocScroll == null) {
        break missingId;
      }

      id = R.id.adhoc_scroll_content;
      LinearLayout adhocScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (adhocScrollContent == null) {
        break missingId;
      }

      id = R.id.adhoc_status_banner;
      LinearLayout adhocStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (adhocStatusBanner == null) {
        break missingId;
      }

      id = R.id.adhoc_status_icon;
      ImageView adhocStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (adhocStatusIcon == null) {
        break missingId;
      }

      id = R.id.adhoc_status_subtitle;
      TextView adhocStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adhocStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.adhoc_status_title;
      TextView adhocStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (adhocStatusTitle == null) {
        break missingId;
      }

      id = R.id.adhoc_subtitle;
      TextView adhocSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adhocSubtitle == null) {
        break missingId;
      }

      id = R.id.adhoc_title;
      TextView adhocTitle = ViewBindings.findChildViewById(rootView, id);
      if (adhocTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the cast then requires the layout
      // root to be a LinearLayout.
      return new FragmentEditIntroductionBinding((LinearLayout) rootView, adhocAnswer,
          adhocAnswerContainer, adhocBottomBar, adhocCancel, adhocCharCount, adhocExamples,
          adhocExamplesLabel, adhocExamplesSection, adhocHintBody, adhocHintBox, adhocOverLimit,
          adhocSave, adhocScroll, adhocScrollContent, adhocStatusBanner, adhocStatusIcon,
          adhocStatusSubtitle, adhocStatusTitle, adhocSubtitle, adhocTitle);
    }
    // Runs only after a break, with id still holding the failed lookup; the lookups after the
    // failing one have not run, so only the first gap in the order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
