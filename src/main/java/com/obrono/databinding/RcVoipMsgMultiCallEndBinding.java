/*
 * Binds a layout whose root is itself the only bound view, a TextView, so rcMsg and getRoot return
 * the same object. Both inflate overloads feed into bind, which needs no id lookups because
 * nothing below the root is bound.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrono.R;

public final class RcVoipMsgMultiCallEndBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rcMsg;

  private RcVoipMsgMultiCallEndBinding(@NonNull TextView rootView, @NonNull TextView rcMsg) {
    this.rootView = rootView;
    this.rcMsg = rcMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcVoipMsgMultiCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcVoipMsgMultiCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens through addView, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_voip_msg_multi_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcVoipMsgMultiCallEndBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation because casting null succeeds; without it, bind would
    // return a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView rcMsg = (TextView) rootView;

    return new RcVoipMsgMultiCallEndBinding((TextView) rootView, rcMsg);
  }
}
