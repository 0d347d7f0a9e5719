/*
 * Organization coin store paid through Google Play. Three bundles show store-formatted prices from
 * the supplied ProductDetails list and start a one-time purchase through the GooglePlayBilling
 * singleton. The fragment registers itself as the billing adapter, so purchase start, success and
 * failure come back here to toggle the progress bar, show result dialogs, run the caller's
 * callback and log analytics. List indices 0, 1 and 2 are bound to the 500, 2000 and 8000 bundles
 * for both the price label and the purchase.
 */
package com.obrono.activity.account.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.vip.GooglePlayBilling;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.util.DialogUtil;

import java.util.List;

public class BuyCoinOrganizationGooglePlayFragment
        extends ObronoFragment
        implements GooglePlayBilling.BuyCoinGooglePlayAdapter {
    View progressBar;

    /**
     * Same values as in BuyCoinOrganizationCreditCardFragment, so a bundle carries the same code
     * whichever payment path is used.
     */
    private static final int TRANSACTION_TYPE_500_COINS = 31;
    private static final int TRANSACTION_TYPE_2000_COINS = 32;
    private static final int TRANSACTION_TYPE_8000_COINS = 33;
    LinearLayout buy500Coin;
    LinearLayout buy2000Coin;
    LinearLayout buy8000Coin;
    TextView buy500CoinPrice;
    TextView buy2000CoinPrice;
    TextView buy8000CoinPrice;
    private int coinTransactionType;
    SimpleAdapter buyCoinCallback = null;
    /**
     * Read by index 0 to 2 in doCreateView and in each click listener, so it needs at least three
     * products in bundle order.
     */
    List<ProductDetails> coinProducts;

    private BuyCoinOrganizationGooglePlayFragment() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static BuyCoinOrganizationGooglePlayFragment newInstance(SimpleAdapter buyCoinCallback, List<ProductDetails> coinProducts) {
        BuyCoinOrganizationGooglePlayFragment fragment = new BuyCoinOrganizationGooglePlayFragment();
        fragment.buyCoinCallback = buyCoinCallback;
        fragment.coinProducts = coinProducts;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getRootResource() {
        return R.layout.fragment_buy_coin_organization;
    }

    @Override
    public void doCreateView() {
        progressBar = root.findViewById(R.id.progressBar);
        Dashboard.showNavBar(false);

        buy500Coin = root.findViewById(R.id.buy_500_coin);
        buy2000Coin = root.findViewById(R.id.buy_2000_coin);
        buy8000Coin = root.findViewById(R.id.buy_8000_coin);

        buy500CoinPrice = root.findViewById(R.id.buy_500_coin_price);
        buy2000CoinPrice = root.findViewById(R.id.buy_2000_coin_price);
        buy8000CoinPrice = root.findViewById(R.id.buy_8000_coin_price);

        // Prices are read with no prior check of billing state, so coinProducts must already hold
        // three products with one-time offers when the view is created. A null list, a short list
        // or a product without offer details throws here.
        buy500CoinPrice.setText(coinProducts.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());
        buy2000CoinPrice.setText(coinProducts.get(1).getOneTimePurchaseOfferDetails().getFormattedPrice());
        buy8000CoinPrice.setText(coinProducts.get(2).getOneTimePurchaseOfferDetails().getFormattedPrice());

        // Listeners are attached only after the price labels are filled.
        initActions();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
    }

    /**
     * Valid only after doCreateView, which assigns progressBar.
     */
    @Override
    public void showProgressBar(boolean bShow) {
        progressBar.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPurchaseCoinStart() {
        showProgressBar(true);
    }

    /**
     * On success, hides the progress bar and shows the success dialog. It runs the caller's
     * callback if non-null, then logs the Firebase purchase event and the purchase_coin_success
     * event.
     */
    @Override
    public void onPurchaseCoinSuccess() {
        showProgressBar(false);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.coin_purchase_succeed));
        if (buyCoinCallback != null) {
            buyCoinCallback.callback();
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ObronoApplication.getContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, null);
        gaTrack("purchase_coin_success");
    }

    /**
     * On failure, only hides the progress bar and shows the failure dialog; no callback or
     * analytics run.
     */
    @Override
    public void onPurchaseCoinFailure() {
        showProgressBar(false);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.coin_purchase_fail));
    }


    /**
     * The 500, 2000 and 8000 buttons pair codes 31, 32 and 33 with products 0, 1 and 2. For
     * example, the 2000 button buys coinProducts.get(1) with code 32.
     */
    private void initActions() {
        this.buy500Coin.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_500_COINS;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType,
                    coinProducts.get(0), this
            );
        });

        this.buy2000Coin.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_2000_COINS;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType,
                    coinProducts.get(1), this
            );
        });

        this.buy8000Coin.setOnClickListener(view -> {
            this.coinTransactionType = TRANSACTION_TYPE_8000_COINS;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType,
                    coinProducts.get(2), this
            );


        });
    }
}
