/*
 * Binds the rc_voip_float_box layout, a LinearLayout holding a time TextView and a media-type
 * ImageView. inflate creates the tree and forwards its root to bind. bind checks both children in
 * order and throws with the missing view's resource name if either is absent.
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

public final class RcVoipFloatBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcTime;

  @NonNull
  public final ImageView rcVoipMediaType;

  private RcVoipFloatBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView rcTime,
      @NonNull ImageView rcVoipMediaType) {
    this.rootView = rootView;
    this.rcTime = rcTime;
    this.rcVoipMediaType = rcVoipMediaType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipFloatBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipFloatBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_voip_float_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipFloatBoxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the io.rong.imkit R class rather than this app's R, so the time view in
      // the layout must use that library's id for the lookup to find it.
      id = io.rong.imkit.R.id.rc_time;
      TextView rcTime = ViewBindings.findChildViewById(rootView, id);
      if (rcTime == null) {
        break missingId;
      }

      id = R.id.rc_voip_media_type;
      ImageView rcVoipMediaType = ViewBindings.findChildViewById(rootView, id);
      if (rcVoipMediaType == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new RcVoipFloatBoxBinding((LinearLayout) rootView, rcTime, rcVoipMediaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
