/*
 * Binds the fragment_compare_question layout, whose root is a LinearLayout. Six category rows
 * follow the same pattern: a RelativeLayout container, an image and a text for each of career,
 * dating, ethics, lifestyle, other and sex. The layout also has a question RecyclerView, a
 * breakdown LinearLayout and the dark toolbar as a nested binding. inflate builds the tree and
 * calls bind, which performs twenty-one id lookups in order. mainContent is not looked up at all:
 * it is the root itself.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentCompareQuestionBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the RelativeLayout roots of the other bindings, so
   * getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout career;

  @NonNull
  public final ImageView careerImage;

  @NonNull
  public final TextView careerText;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final RelativeLayout dating;

  @NonNull
  public final ImageView datingImage;

  @NonNull
  public final TextView datingText;

  @NonNull
  public final RelativeLayout ethics;

  @NonNull
  public final ImageView ethicsImage;

  @NonNull
  public final TextView ethicsText;

  @NonNull
  public final RelativeLayout lifestyle;

  @NonNull
  public final ImageView lifestyleImage;

  @NonNull
  public final TextView lifestyleText;

  /**
   * mainContent is the same object as rootView, not a child view. Anything done to one shows on
   * the other.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final ImageView otherImage;

  @NonNull
  public final TextView otherText;

  /**
   * The list is only found here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final RelativeLayout sex;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final TextView sexText;

  /**
   * This is found by id like the category rows, so it must exist under the root or binding fails.
   */
  @NonNull
  public final LinearLayout userProfileMatchScoreBreakdown;

  /**
   * The six RelativeLayout, six ImageView and six TextView parameters share types pairwise.
   * Argument order is the only thing tying each view to its field, and a swap would compile
   * silently.
   */
  private FragmentCompareQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout career, @NonNull ImageView careerImage,
      @NonNull TextView careerText, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull RelativeLayout dating, @NonNull ImageView datingImage,
      @NonNull TextView datingText, @NonNull RelativeLayout ethics,
      @NonNull ImageView ethicsImage, @NonNull TextView ethicsText,
      @NonNull RelativeLayout lifestyle, @NonNull ImageView lifestyleImage,
      @NonNull TextView lifestyleText, @NonNull LinearLayout mainContent,
      @NonNull RelativeLayout other, @NonNull ImageView otherImage,
      @NonNull TextView otherText, @NonNull RecyclerView questionList,
      @NonNull RelativeLayout sex, @NonNull ImageView sexImage, @NonNull TextView sexText,
      @NonNull LinearLayout userProfileMatchScoreBreakdown) {
    // Fields are assigned one to one from the parameters with no checks; non-null values come from
    // bind's lookups.
    this.rootView = rootView;
    this.career = career;
    this.careerImage = careerImage;
    this.careerText = careerText;
    this.darkToolBar = darkToolBar;
    this.dating = dating;
    this.datingImage = datingImage;
    this.datingText = datingText;
    this.ethics = ethics;
    this.ethicsImage = ethicsImage;
    this.ethicsText = ethicsText;
    this.lifestyle = lifestyle;
    this.lifestyleImage = lifestyleImage;
    this.lifestyleText = lifestyleText;
    this.mainContent = mainContent;
    this.other = other;
    this.otherImage = otherImage;
    this.otherText = otherText;
    this.questionList = questionList;
    this.sex = sex;
    this.sexImage = sexImage;
    this.sexText = sexText;
    this.userProfileMatchScoreBreakdown = userProfileMatchScoreBreakdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that is also exposed as mainContent.
    return rootView;
  }

  @NonNull
  public static FragmentCompareQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding it is handled below.
    View root = inflater.inflate(R.layout.fragment_compare_question, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareQuestionBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each category is resolved as container, then image, then text, in the order career, toolbar,
    // dating, ethics, lifestyle, other, question_list, sex, then the breakdown. For example, if
    // dating_image is missing, id ends as R.id.dating_image, and the career views and toolbar
    // binding already resolved are dropped.
    missingId: {
      id = R.id.career;
      RelativeLayout career = ViewBindings.findChildViewById(rootView, id);
      if (career == null) {
        break missingId;
      }
      id = R.id.career_image;
      ImageView careerImage = ViewBindings.findChildViewById(rootView, id);
      if (careerImage == null) {
        break missingId;
      }
      id = R.id.career_text;
      TextView careerText = ViewBindings.findChildViewById(rootView, id);
      if (careerText == null) {
        break missingId;
      }
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // The toolbar's own binding is built right after its view is found, before any dating
      // lookup.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);
      id = R.id.dating;
      RelativeLayout dating = ViewBindings.findChildViewById(rootView, id);
      if (dating == null) {
        break missingId;
      }
      id = R.id.dating_image;
      ImageView datingImage = ViewBindings.findChildViewById(rootView, id);
      if (datingImage == null) {
        break missingId;
      }
      id = R.id.dating_text;
      TextView datingText = ViewBindings.findChildViewById(rootView, id);
      if (datingText == null) {
        break missingId;
      }
      id = R.id.ethics;
      RelativeLayout ethics = ViewBindings.findChildViewById(rootView, id);
      if (ethics == null) {
        break missingId;
      }
      id = R.id.ethics_image;
      ImageView ethicsImage = ViewBindings.findChildViewById(rootView, id);
      if (ethicsImage == null) {
        break missingId;
      }
      id = R.id.ethics_text;
      TextView ethicsText = ViewBindings.findChildViewById(rootView, id);
      if (ethicsText == null) {
        break missingId;
      }
      id = R.id.lifestyle;
      RelativeLayout lifestyle = ViewBindings.findChildViewById(rootView, id);
      if (lifestyle == null) {
        break missingId;
      }
      id = R.id.lifestyle_image;
      ImageView lifestyleImage = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleImage == null) {
        break missingId;
      }
      id = R.id.lifestyle_text;
      TextView lifestyleText = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleText == null) {
        break missingId;
      }
      // mainContent comes from casting the root, with no lookup, so it can never be the missing
      // id. The cast needs a LinearLayout root, or ClassCastException is thrown here.
      LinearLayout mainContent = (LinearLayout) rootView;

      // Lookups resume after mainContent with id still tracking each step, so a failure from here
      // on still names the right view.
      id = R.id.other;
      RelativeLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }
      id = R.id.other_image;
      ImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }
      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }
      id = R.id.question_list;
      // The RecyclerView type is enforced on assignment, so a view of another class with this id
      // throws ClassCastException rather than breaking out.
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }
      id = R.id.sex;
      RelativeLayout sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }
      id = R.id.sex_image;
      ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
      if (sexImage == null) {
        break missingId;
      }
      id = R.id.sex_text;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }
      id = R.id.user_profile_match_score_breakdown;
      // This is the last lookup; once it succeeds, all twenty-one found views plus the
      // root-derived mainContent are ready.
      LinearLayout userProfileMatchScoreBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (userProfileMatchScoreBreakdown == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once through mainContent, so both
      // fields refer to one LinearLayout.
      return new FragmentCompareQuestionBinding((LinearLayout) rootView, career, careerImage,
          careerText, binding_darkToolBar, dating, datingImage, datingText, ethics, ethicsImage,
          ethicsText, lifestyle, lifestyleImage, lifestyleText, mainContent, other, otherImage,
          otherText, questionList, sex, sexImage, sexText, userProfileMatchScoreBreakdown);
    }
    // getResourceName gives the full name, such as com.obrono:id/sex_text, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
