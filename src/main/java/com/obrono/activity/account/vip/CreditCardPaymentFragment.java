/*
 * Runs the card screen for one plan. doCreateView shows the plan's name and price and wires the
 * toolbar and the submit button. pay gets a card token through createCardToken, and subscribe
 * sends that token with the auto-renew choice to the server. Both steps are asynchronous, so the
 * progress bar and the disabled submit button span them, and every failure path turns them off
 * again. Subclasses can override getTitle, onSubscribed and getUpgradeScreen to change the title,
 * how the subscription is stored and which back-stack entry is popped.
 */
package com.obrono.activity.account.vip;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.VIPPlan;
import com.obrono.server.message.UpgradeVIPResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays a VIP plan by card. Stripe turns the card into a one-time token, and the server subscribes
 * the account to the plan with it (subscribeByStripe), charging the card; the plan is granted only
 * by the server's answer. On success the upgrade screen below is closed as well.
 */
public class CreditCardPaymentFragment extends ObronoFragment {
    /**
     * Set only by newInstance. doCreateView and subscribe read planName, currencySymbol, amount
     * and planID from it.
     */
    protected VIPPlan plan;
    /**
     * Optional. It is run after a successful subscription, before the back stack is popped; null
     * skips it.
     */
    protected SimpleAdapter onUpgradeCallback;
    View progressBar;
    CardMultilineWidget cardInputWidget;
    CheckBox autoRenew;
    Button submitButton;

    /**
     * The plan and callback are assigned to fields directly rather than passed through fragment
     * arguments.
     */
    public static CreditCardPaymentFragment newInstance(VIPPlan plan, SimpleAdapter onUpgradeCallback) {
        CreditCardPaymentFragment fragment = new CreditCardPaymentFragment();
        fragment.plan = plan;
        fragment.onUpgradeCallback = onUpgradeCallback;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_payment_creditcard;
    }

    /**
     * The toolbar title.
     */
    protected int getTitle() {
        return R.string.upgrade_vip;
    }

    /**
     * Stores the new subscription with the account.
     */
    protected void onSubscribed(Subscription subscription) {
        UserOperation.onUpgradeToVIP(subscription, getContext());
    }

    /**
     * Back-stack name of the upgrade screen that opened this one.
     */
    protected String getUpgradeScreen() {
        return VIPUpgradeFragment.class.getName();
    }

    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView title = toolbar.findViewById(R.id.dark_tool_bar_title);
        title.setText(getTitle());
        Dashboard.showNavBar(false);

        progressBar = root.findViewById(R.id.progressBar);
        cardInputWidget = root.findViewById(R.id.card_input_widget);
        autoRenew = root.findViewById(R.id.auto_renew);
        submitButton = root.findViewById(R.id.submit_button);

        TextView planDetail = root.findViewById(R.id.plan_detail);
        TextView planAmount = root.findViewById(R.id.plan_amount);
        planDetail.setText(plan.planName);
        // The amount is formatted to two decimals in the default locale, passed through
        // StringUtil.removeTrailingZeros, and then prefixed with the currency symbol.
        planAmount.setText(plan.currencySymbol + StringUtil.removeTrailingZeros(String.format("%.2f", plan.amount)));
        // Auto-renew starts checked. Its state is read only when subscribe builds the request.
        autoRenew.setChecked(true);
        submitButton.setOnClickListener(view -> pay());
    }

    private void pay() {
        // showProgress(true) also disables the submit button, so a second tap cannot start a
        // second token request while one is running.
        showProgress(true);
        boolean started = createCardToken(this, cardInputWidget, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                subscribe(token.getId());
            }

            @Override
            public void onError(Exception e) {
                // Stripe could not create a token, so the server is never called.
                showProgress(false);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
            }
        });
        // When createCardToken returns false its callback is never run, so the progress bar must
        // be hidden here; otherwise the button would stay disabled.
        if (!started) {
            showProgress(false);
        }
    }

    private void subscribe(String token) {
        LVServer.subscribeByStripe(plan.planID, token, autoRenew.isChecked()).enqueue(new Callback<UpgradeVIPResponse>() {
            @Override
            public void onResponse(Call<UpgradeVIPResponse> call, Response<UpgradeVIPResponse> response) {
                showProgress(false);
                UpgradeVIPResponse body = response.body();
                // A missing body, success set to false, or a missing subscription all go to
                // PostResponseHandler, which is handed the body even when it is null.
                if (body == null || !body.success || body.subscription == null) {
                    PostResponseHandler.handle(body, CreditCardPaymentFragment.this);
                    return;
                }
                // The subscription is stored and the purchase is logged before the isAdded check,
                // so the account is updated even if the user has left the screen.
                onSubscribed(body.subscription);
                FirebaseAnalytics.getInstance(ObronoApplication.getContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                if (!isAdded()) {
                    return;
                }
                gaTrack("upgrade_success");
                if (onUpgradeCallback != null) {
                    onUpgradeCallback.callback();
                }
                FragmentManager fragmentManager = getFragmentManager();
                // Popping the back stack after the state is saved would throw
                // IllegalStateException, so in that case both screens are left open.
                if (!fragmentManager.isStateSaved()) {
                    // Closes this screen and the upgrade screen under it.
                    fragmentManager.popBackStack(getUpgradeScreen(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            @Override
            public void onFailure(Call<UpgradeVIPResponse> call, Throwable t) {
                showProgress(false);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.payment_failure));
            }
        });
    }

    private void showProgress(boolean show) {
        // progressBar is null until doCreateView runs. submitButton is assigned there too, so the
        // two are non-null together.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            submitButton.setEnabled(!show);
        }
    }

    /**
     * Checks the card typed into the widget and asks Stripe for a one-time token for it, which the
     * caller's callback receives. A missing or invalid card is told to the user instead, and false
     * is returned.
     */
    public static boolean createCardToken(Fragment fragment, CardMultilineWidget card, ApiResultCallback<Token> callback) {
        // A detached fragment has no context, and the method then returns false without showing
        // any message.
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        // The empty number is checked first so the user sees its specific message instead of the
        // generic invalid-card one.
        if (StringUtil.isEmpty(card.getCardNumber())) {
            DialogUtil.showDialog(context, context.getString(R.string.card_number_empty));
            return false;
        }
        if (!card.validateAllFields()) {
            DialogUtil.showDialog(context, context.getString(R.string.card_invalid));
            return false;
        }
        CardParams cardParams = new CardParams(card.getCardNumber(), card.getExpiryMonth(), card.getExpiryYear(), card.getCvc());
        // The publishable key comes from PaymentConfiguration, which must already have been
        // initialised.
        new Stripe(context, PaymentConfiguration.getInstance(context).getPublishableKey())
                .createCardToken(cardParams, null, null, callback);
        // True only means the request was sent; the token or the error reaches the callback later.
        return true;
    }

    @Override
    protected String getGAScreenName() {
        return "pay_credit_card";
    }
}
