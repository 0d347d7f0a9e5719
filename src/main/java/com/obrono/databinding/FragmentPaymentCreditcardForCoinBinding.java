/*
 * Binds the coin-purchase card layout fragment_payment_creditcard_for_coin to typed fields.
 * inflate builds the tree and hands its root to bind, which finds six child views by id and wraps
 * dark_tool_bar in a DarkTitleBarBinding. bind stores the results in final fields through the
 * private constructor. If any lookup returns null, no object is created and bind throws a
 * NullPointerException with that id's resource name.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;
import com.stripe.android.view.CardMultilineWidget;

public final class FragmentPaymentCreditcardForCoinBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardMultilineWidget cardInputWidget;

  /**
   * A DarkTitleBarBinding built over the dark_tool_bar view, not the view itself.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final TextView purchaseAmount;

  @NonNull
  public final TextView purchaseDetail;

  @NonNull
  public final Button submitButton;

  private FragmentPaymentCreditcardForCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull CardMultilineWidget cardInputWidget, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull ProgressCircula progressBar, @NonNull TextView purchaseAmount,
      @NonNull TextView purchaseDetail, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cardInputWidget = cardInputWidget;
    this.darkToolBar = darkToolBar;
    this.progressBar = progressBar;
    this.purchaseAmount = purchaseAmount;
    this.purchaseDetail = purchaseDetail;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCreditcardForCoinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCreditcardForCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens on the next lines, so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_payment_creditcard_for_coin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCreditcardForCoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is card_input_widget, dark_tool_bar, progressBar, purchase_amount,
    // purchase_detail, submit_button. The first null breaks out with id still set to that view's
    // id, and later views are never searched.
    missingId: {
      id = R.id.card_input_widget;
      CardMultilineWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.dark_tool_bar;
      View darkToolBar = ViewBindings.findChildViewById(rootView, id);
      if (darkToolBar == null) {
        break missingId;
      }
      // Reached only once dark_tool_bar is known to exist, so the nested bind never gets null.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchase_amount;
      TextView purchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmount == null) {
        break missingId;
      }

      id = R.id.purchase_detail;
      TextView purchaseDetail = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetail == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Every local here has passed its null check. The cast throws ClassCastException if the root
      // given to bind is not a RelativeLayout.
      return new FragmentPaymentCreditcardForCoinBinding((RelativeLayout) rootView, cardInputWidget,
          binding_darkToolBar, progressBar, purchaseAmount, purchaseDetail, submitButton);
    }
    // For example, "com.obrono:id/purchase_amount" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
