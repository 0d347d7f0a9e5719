/*
 * Wraps the dialog_unlock_chat layout, whose root is a LinearLayout, and keeps direct references
 * to its two LinearLayout rows and two TextViews so callers skip repeated lookups. Both inflate
 * overloads end in bind, which finds every child by id and then either builds the object or
 * throws. The fields are final and set once in the private constructor, so each binding stays tied
 * to the view tree it was built from.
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

public final class DialogUnlockChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout unlockChatCoin;

  @NonNull
  public final TextView unlockChatCoinTitle;

  @NonNull
  public final TextView unlockChatDescription;

  @NonNull
  public final LinearLayout unlockChatVip;

  private DialogUnlockChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unlockChatCoin, @NonNull TextView unlockChatCoinTitle,
      @NonNull TextView unlockChatDescription, @NonNull LinearLayout unlockChatVip) {
    this.rootView = rootView;
    this.unlockChatCoin = unlockChatCoin;
    this.unlockChatCoinTitle = unlockChatCoinTitle;
    this.unlockChatDescription = unlockChatDescription;
    this.unlockChatVip = unlockChatVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params during inflation; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unlock_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // The ids are checked in field order. For example, if unlock_chat_coin_title is absent, id
    // still holds that value when the break lands below, so the message names it and no later id.
    missingId: {
      id = R.id.unlock_chat_coin;
      LinearLayout unlockChatCoin = ViewBindings.findChildViewById(rootView, id);
      if (unlockChatCoin == null) {
        break missingId;
      }

      id = R.id.unlock_chat_coin_title;
      TextView unlockChatCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockChatCoinTitle == null) {
        break missingId;
      }

      id = R.id.unlock_chat_description;
      TextView unlockChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (unlockChatDescription == null) {
        break missingId;
      }

      id = R.id.unlock_chat_vip;
      LinearLayout unlockChatVip = ViewBindings.findChildViewById(rootView, id);
      if (unlockChatVip == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, not the missing-view exception.
      return new DialogUnlockChatBinding((LinearLayout) rootView, unlockChatCoin, unlockChatCoinTitle,
          unlockChatDescription, unlockChatVip);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
