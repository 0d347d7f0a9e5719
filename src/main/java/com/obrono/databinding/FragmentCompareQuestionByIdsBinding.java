/*
 * Binds the views of the fragment_compare_question_by_ids layout to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up each required child by id and passes
 * them to the private constructor. The root must be a LinearLayout and also serves as mainContent,
 * while the toolbar is an included layout wrapped in its own DarkTitleBarBinding. If a required
 * child is absent, bind throws with that id's name instead of returning a partly filled binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentCompareQuestionByIdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  /**
   * This is the same object as rootView, because bind casts the root rather than searching for a
   * child with this id.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView questionList;

  private FragmentCompareQuestionByIdsBinding(@NonNull LinearLayout rootView,
      @NonNull DarkTitleBarBinding darkToolBar, @NonNull LinearLayout mainContent,
      @NonNull RecyclerView questionList) {
    this.rootView = rootView;
    this.darkToolBar = darkToolBar;
    this.mainContent = mainContent;
    this.questionList = questionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareQuestionByIdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareQuestionByIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so bind always receives the
    // layout's own root rather than the parent; attachToParent set to true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.fragment_compare_question_by_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareQuestionByIdsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the shared error path after the block, with id still holding
    // the id that was not found. Lookups run in a fixed order, so when several children are
    // missing, only the first is reported.
    missingId: {
      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      // ViewBindings.findChildViewById searches only below the view it is given, so the root is
      // cast directly instead of being looked up.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.question_list;
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      return new FragmentCompareQuestionByIdsBinding((LinearLayout) rootView, binding_darkToolBar,
          mainContent, questionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
