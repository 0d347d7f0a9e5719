/*
 * Binds the card-payment layout fragment_payment_creditcard to typed fields. inflate builds the
 * view tree and passes its root to bind, which finds nine child views by id and keeps them in
 * final fields set once by the private constructor. The dark_tool_bar view is wrapped in a
 * DarkTitleBarBinding rather than stored as a view. bind needs every id to be present: if one is
 * missing, no object is made and a NullPointerException names the first absent id. Callers place
 * the tree with getRoot and reach its widgets through the fields.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;
import com.stripe.android.view.CardMultilineWidget;

public final class FragmentPaymentCreditcardBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed only through getRoot. bind casts it to
   * RelativeLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox autoRenew;

  @NonNull
  public final TextView autoRenewDetail;

  @NonNull
  public final CardMultilineWidget cardInputWidget;

  /**
   * Holds a binding built by DarkTitleBarBinding.bind from the dark_tool_bar view, not the view
   * itself.
   */
  @NonNull
  public final DarkTitleBarBinding darkToolBar;

  @NonNull
  public final TextView planAmount;

  @NonNull
  public final TextView planDetail;

  @NonNull
  public final ProgressCircula progressBar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView vipTermTitle;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private FragmentPaymentCreditcardBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox autoRenew, @NonNull TextView autoRenewDetail,
      @NonNull CardMultilineWidget cardInputWidget, @NonNull DarkTitleBarBinding darkToolBar,
      @NonNull TextView planAmount, @NonNull TextView planDetail,
      @NonNull ProgressCircula progressBar, @NonNull Button submitButton,
      @NonNull TextView vipTermTitle) {
    this.rootView = rootView;
    this.autoRenew = autoRenew;
    this.autoRenewDetail = autoRenewDetail;
    this.cardInputWidget = cardInputWidget;
    this.darkToolBar = darkToolBar;
    this.planAmount = planAmount;
    this.planDetail = planDetail;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.vipTermTitle = vipTermTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. Here parent only supplies layout
    // parameters, and the root is added by hand next. This way bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment_creditcard, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException. The
      // one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCreditcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both plan_amount and
    // submit_button are absent, only plan_amount is reported, because id still holds it when the
    // break happens.
    missingId: {
      id = R.id.auto_renew;
      CheckBox autoRenew = ViewBindings.findChildViewById(rootView, id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.auto_renew_detail;
      TextView autoRenewDetail = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewDetail == null) {
        break missingId;
      }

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
      // Runs only after the null check, so DarkTitleBarBinding.bind always gets an existing view.
      // Its result, not the raw view, goes to the constructor.
      DarkTitleBarBinding binding_darkToolBar = DarkTitleBarBinding.bind(darkToolBar);

      id = R.id.plan_amount;
      TextView planAmount = ViewBindings.findChildViewById(rootView, id);
      if (planAmount == null) {
        break missingId;
      }

      id = R.id.plan_detail;
      TextView planDetail = ViewBindings.findChildViewById(rootView, id);
      if (planDetail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.vip_term_title;
      TextView vipTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTermTitle == null) {
        break missingId;
      }

      return new FragmentPaymentCreditcardBinding((RelativeLayout) rootView, autoRenew,
          autoRenewDetail, cardInputWidget, binding_darkToolBar, planAmount, planDetail,
          progressBar, submitButton, vipTermTitle);
    }
    // This gives a name such as "com.obrono:id/auto_renew", so the message shows the layout id
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
