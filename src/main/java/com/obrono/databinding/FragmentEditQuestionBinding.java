/*
 * Binds the views of the fragment_edit_question layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate overloads end in bind, which finds each of fifteen required children
 * by ID in a fixed order, wraps the included toolbar in its own nested binding, and throws a
 * NullPointerException naming the first ID it cannot find. The bound widgets mix platform Button,
 * Switch, RadioGroup and RadioButton views with a SegmentedGroup from a library.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentEditQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answerButton;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final ScrollView editQuestion;

  @NonNull
  public final RelativeLayout emptyQuestion;

  /**
   * Held alongside the RadioButton fields important, notImportant, somewhatImportant and trivial;
   * this class records no relation between them and this group, which only the layout defines.
   */
  @NonNull
  public final SegmentedGroup importanceSwitch;

  @NonNull
  public final RadioButton important;

  /**
   * The platform android.widget.Switch, so if the layout declares a different switch class the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch makePublic;

  @NonNull
  public final RadioGroup myAnswers;

  @NonNull
  public final RadioButton notImportant;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final Button revisit;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final RadioButton somewhatImportant;

  @NonNull
  public final RadioButton trivial;

  @NonNull
  public final LinearLayout yourAnswers;

  private FragmentEditQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button answerButton,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull ScrollView editQuestion,
      @NonNull RelativeLayout emptyQuestion, @NonNull SegmentedGroup importanceSwitch,
      @NonNull RadioButton important, @NonNull Switch makePublic, @NonNull RadioGroup myAnswers,
      @NonNull RadioButton notImportant, @NonNull TextView questionTitle, @NonNull Button revisit,
      @NonNull Button skipButton, @NonNull RadioButton somewhatImportant,
      @NonNull RadioButton trivial, @NonNull LinearLayout yourAnswers) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.darkToolBar = darkToolBar;
    this.editQuestion = editQuestion;
    this.emptyQuestion = emptyQuestion;
    this.importanceSwitch = importanceSwitch;
    this.important = important;
    this.makePublic = makePublic;
    this.myAnswers = myAnswers;
    this.notImportant = notImportant;
    this.questionTitle = questionTitle;
    this.revisit = revisit;
    this.skipButton = skipButton;
    this.somewhatImportant = somewhatImportant;
    this.trivial = trivial;
    this.yourAnswers = yourAnswers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens through addView so the
    // binding's root is the inflated LinearLayout, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edit_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any break below exits to the throw with id still set to the view not found; if only trivial
    // is absent, every earlier lookup succeeds and the message names trivial.
    missingId: {
      id = R.id.answer_button;
      Button answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Wrapping the toolbar here means a failure inside DarkTitleBarBinding.bind surfaces before
      // edit_question and the later IDs are checked.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.edit_question;
      ScrollView editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.empty_question;
      RelativeLayout emptyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (emptyQuestion == null) {
        break missingId;
      }

      id = R.id.importance_switch;
      SegmentedGroup importanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (importanceSwitch == null) {
        break missingId;
      }

      id = R.id.important;
      RadioButton important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      id = R.id.make_public;
      Switch makePublic = ViewBindings.findChildViewById(rootView, id);
      if (makePublic == null) {
        break missingId;
      }

      id = R.id.my_answers;
      RadioGroup myAnswers = ViewBindings.findChildViewById(rootView, id);
      if (myAnswers == null) {
        break missingId;
      }

      id = R.id.not_important;
      RadioButton notImportant = ViewBindings.findChildViewById(rootView, id);
      if (notImportant == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.revisit;
      Button revisit = ViewBindings.findChildViewById(rootView, id);
      if (revisit == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.somewhat_important;
      RadioButton somewhatImportant = ViewBindings.findChildViewById(rootView, id);
      if (somewhatImportant == null) {
        break missingId;
      }

      id = R.id.trivial;
      RadioButton trivial = ViewBindings.findChildViewById(rootView, id);
      if (trivial == null) {
        break missingId;
      }

      id = R.id.your_answers;
      LinearLayout yourAnswers = ViewBindings.findChildViewById(rootView, id);
      if (yourAnswers == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if the inflated root element is
      // another type, even after all fifteen lookups succeed.
      return new FragmentEditQuestionBinding((LinearLayout) rootView, answerButton,
          binding_darkToolBar, editQuestion, emptyQuestion, importanceSwitch, important, makePublic,
          myAnswers, notImportant, questionTitle, revisit, skipButton, somewhatImportant, trivial,
          yourAnswers);
    }
    // id holds the view whose lookup returned null, converted to its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
