/*
 * Binds the fragment_question_list layout, whose root is a FrameLayout holding a RecyclerView and
 * a SwipeRefreshLayout. bind looks up question_list and then swipe_container under the root. If
 * either is absent, it throws a NullPointerException carrying the resource name of the id it was
 * checking; otherwise it casts the root to FrameLayout and builds the binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentQuestionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentQuestionListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView questionList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.questionList = questionList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_list;
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Both lookups have finished before this point, so the cast is the last step that can fail
      // and no half-built binding is returned.
      return new FragmentQuestionListBinding((FrameLayout) rootView, questionList, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
