/*
 * Gives typed access to the item_profile_match_analysis_card layout: a LinearLayout root with an
 * icon, a name, a score text and two plain views for a progress track and its fill. inflate
 * creates the layout and passes its root to bind. bind resolves all five children in a fixed order
 * and either returns a complete binding or throws, so no field is ever null.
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

public final class ItemProfileMatchAnalysisCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matchAnalysisIcon;

  @NonNull
  public final TextView matchAnalysisName;

  /**
   * Typed as plain View, so only View methods are available through the binding without a cast;
   * the same holds for the track below.
   */
  @NonNull
  public final View matchAnalysisProgressFill;

  @NonNull
  public final View matchAnalysisProgressTrack;

  @NonNull
  public final TextView matchAnalysisScore;

  private ItemProfileMatchAnalysisCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView matchAnalysisIcon, @NonNull TextView matchAnalysisName,
      @NonNull View matchAnalysisProgressFill, @NonNull View matchAnalysisProgressTrack,
      @NonNull TextView matchAnalysisScore) {
    this.rootView = rootView;
    this.matchAnalysisIcon = matchAnalysisIcon;
    this.matchAnalysisName = matchAnalysisName;
    this.matchAnalysisProgressFill = matchAnalysisProgressFill;
    this.matchAnalysisProgressTrack = matchAnalysisProgressTrack;
    this.matchAnalysisScore = matchAnalysisScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMatchAnalysisCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMatchAnalysisCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params, so the returned view is the card root. attachToParent
    // set to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_profile_match_analysis_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMatchAnalysisCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Lookups run in the order icon, name, fill, track, score. If the first three are found but
    // the track is not, id holds match_analysis_progress_track at the break, and the score is
    // never looked up.
    missingId: {
      id = R.id.match_analysis_icon;
      ImageView matchAnalysisIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchAnalysisIcon == null) {
        break missingId;
      }

      id = R.id.match_analysis_name;
      TextView matchAnalysisName = ViewBindings.findChildViewById(rootView, id);
      if (matchAnalysisName == null) {
        break missingId;
      }

      id = R.id.match_analysis_progress_fill;
      View matchAnalysisProgressFill = ViewBindings.findChildViewById(rootView, id);
      if (matchAnalysisProgressFill == null) {
        break missingId;
      }

      id = R.id.match_analysis_progress_track;
      View matchAnalysisProgressTrack = ViewBindings.findChildViewById(rootView, id);
      if (matchAnalysisProgressTrack == null) {
        break missingId;
      }

      id = R.id.match_analysis_score;
      TextView matchAnalysisScore = ViewBindings.findChildViewById(rootView, id);
      if (matchAnalysisScore == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemProfileMatchAnalysisCardBinding((LinearLayout) rootView, matchAnalysisIcon,
          matchAnalysisName, matchAnalysisProgressFill, matchAnalysisProgressTrack,
          matchAnalysisScore);
    }
    // The numeric id is converted to its package:type/entry resource name so the message names the
    // view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
