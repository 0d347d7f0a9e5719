/*
 * newInstance stores the pack and an optional callback, and doCreateView builds the toolbar and
 * the coin summary and wires the submit button to pay. A payment runs pay, then
 * CreditCardPaymentFragment.createCardToken, then addCoin, then the server's answer. On success
 * the cached balance is raised, a dialog and the callback follow, analytics are logged and the
 * screen closes. A token or network failure ends in onPurchaseFailure, and a refusal from the
 * server goes to PostResponseHandler. Every end path hides the progress bar again.
 */
package com.obrono.activity.account.coin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.vip.CreditCardPaymentFragment;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.UserOperation;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays a coin pack by card: Stripe makes a one-time token of the card, and the server charges it
 * and adds the pack's coins (addCoinByStripe). coinTransactionType names the pack, as on the coin
 * tiles.
 */
public class CreditCardPaymentForCoinFragment extends ObronoFragment {
    /**
     * The pack is sent to the server as is, and GooglePlayBilling.getCoinAmount turns it into the
     * number of coins shown and credited.
     */
    private int coinTransactionType;
    /**
     * May be null; it is run only after a successful purchase.
     */
    SimpleAdapter buyCoinCallback = null;
    View progressBar;
    CardMultilineWidget cardInputWidget;
    Button submitButton;

    public static CreditCardPaymentForCoinFragment newInstance(int coinTransactionType, SimpleAdapter buyCoinCallback) {
        CreditCardPaymentForCoinFragment fragment = new CreditCardPaymentForCoinFragment();
        fragment.coinTransactionType = coinTransactionType;
        fragment.buyCoinCallback = buyCoinCallback;
        return fragment;
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_payment_creditcard_for_coin;
    }

    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow closes the screen through onCancel, the same way a successful purchase
        // does.
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView title = toolbar.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.buy_coin);
        Dashboard.showNavBar(false);

        progressBar = root.findViewById(R.id.progressBar);
        cardInputWidget = root.findViewById(R.id.card_input_widget);
        submitButton = root.findViewById(R.id.submit_button);
        TextView purchaseAmount = root.findViewById(R.id.purchase_amount);
        TextView purchaseDetail = root.findViewById(R.id.purchase_detail);
        // Shows the pack's coin count, not a price.
        purchaseAmount.setText(Integer.toString(GooglePlayBilling.getCoinAmount(coinTransactionType)));
        purchaseDetail.setText(R.string.coin);
        submitButton.setOnClickListener(view -> pay());
    }

    private void pay() {
        showProgress(true);
        // The returned flag tells whether a token request was started. When it is false the
        // progress is hidden again at once. When it is true, the progress stays until addCoin's
        // answer or onPurchaseFailure hides it.
        boolean started = CreditCardPaymentFragment.createCardToken(this, cardInputWidget, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                // Only the token's id is passed on to the server.
                addCoin(token.getId());
            }

            @Override
            public void onError(Exception e) {
                onPurchaseFailure();
            }
        });
        if (!started) {
            showProgress(false);
        }
    }

    private void addCoin(String token) {
        LVServer.addCoinByStripe(coinTransactionType, token).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // Hidden first so that every answer, good or bad, re-enables the submit button.
                showProgress(false);
                PostResponse body = response.body();
                // Retrofit gives a null body for an error HTTP status, so that case is handled by
                // PostResponseHandler too, which receives the null.
                if (body == null || !body.success) {
                    // The server's reason, e.g. a declined card.
                    PostResponseHandler.handle(body, CreditCardPaymentForCoinFragment.this);
                    return;
                }
                // Raises the cached balance by the pack's coin count so screens show it without
                // waiting for an account refresh.
                UserOperation.onCoinPurchase(GooglePlayBilling.getCoinAmount(coinTransactionType), ObronoApplication.getContext());
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.coin_purchase_succeed));
                // The dialog, the callback and the analytics event run even if the user has
                // already left the screen.
                if (buyCoinCallback != null) {
                    buyCoinCallback.callback();
                }
                FirebaseAnalytics.getInstance(ObronoApplication.getContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                // The answer may come after the fragment is detached; tracking and closing need it
                // attached, so they are skipped then.
                if (isAdded()) {
                    gaTrack("purchase_coin_success");
                    onCancel();
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                onPurchaseFailure();
            }
        });
    }

    /**
     * Shared by a failed card token and a failed network call; both hide the progress and show the
     * same message.
     */
    private void onPurchaseFailure() {
        showProgress(false);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.coin_purchase_fail));
    }

    /**
     * progressBar is null before doCreateView. submitButton is set in the same place, so one check
     * covers both. Disabling submit while a request runs stops a second tap from starting a second
     * payment.
     */
    private void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            submitButton.setEnabled(!show);
        }
    }

    @Override
    protected String getGAScreenName() {
        return "pay_coin_credit_card";
    }
}
