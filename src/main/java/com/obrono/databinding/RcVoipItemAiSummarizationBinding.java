/*
 * Gives typed access to the rc_voip_item_ai_summarization layout, a LinearLayout root with one
 * start-time TextView. inflate builds the tree and passes it to bind. bind requires that single
 * child and throws a NullPointerException naming its resource if it is absent.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class RcVoipItemAiSummarizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcVoipAiSumStartTime;

  private RcVoipItemAiSummarizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcVoipAiSumStartTime) {
    this.rootView = rootView;
    this.rcVoipAiSumStartTime = rcVoipAiSumStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipItemAiSummarizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipItemAiSummarizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.rc_voip_item_ai_summarization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipItemAiSummarizationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rc_voip_ai_sum_start_time;
      TextView rcVoipAiSumStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipAiSumStartTime == null) {
        break missingId;
      }

      return new RcVoipItemAiSummarizationBinding((LinearLayout) rootView, rcVoipAiSumStartTime);
    }
    // With only one lookup, id at this point can only be rc_voip_ai_sum_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
