/*
 * Google Play version of the coin store. It shows three bundles priced from the supplied
 * ProductDetails list and starts a one-time purchase through the GooglePlayBilling singleton on
 * tap. The fragment passes itself as the BuyCoinGooglePlayAdapter, so billing reports back through
 * onPurchaseCoinStart, onPurchaseCoinSuccess and onPurchaseCoinFailure. Those methods drive the
 * progress bar, the result dialogs, the caller's callback and analytics. Indices 0, 1 and 2 of
 * coinProducts are tied to the 250, 550 and 1250 buttons for both the shown price and the
 * purchase, so the list order must match the layout.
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
import com.obrono.constant.BinaryName;
import com.obrono.util.DialogUtil;

import java.util.List;

public class BuyCoinGooglePlayFragment
        extends ObronoFragment
        implements GooglePlayBilling.BuyCoinGooglePlayAdapter {
    View progressBar;

    LinearLayout buy250Coin;
    LinearLayout buy550Coin;
    LinearLayout buy1250Coin;
    TextView buy250CoinPrice;
    TextView buy550CoinPrice;
    TextView buy1250CoinPrice;
    private int coinTransactionType;
    SimpleAdapter buyCoinCallback = null;
    /**
     * Must hold at least three products by the time doCreateView gets past the billing check, or
     * get(0..2) throws.
     */
    List<ProductDetails> coinProducts;

    private BuyCoinGooglePlayFragment() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static BuyCoinGooglePlayFragment newInstance(SimpleAdapter buyCoinCallback, List<ProductDetails> coinProducts) {
        BuyCoinGooglePlayFragment fragment = new BuyCoinGooglePlayFragment();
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
        return R.layout.fragment_buy_coin;
    }

    @Override
    public void doCreateView() {
        progressBar = root.findViewById(R.id.progressBar);
        Dashboard.showNavBar(false);

        buy250Coin = root.findViewById(R.id.buy_250_coin);
        buy550Coin = root.findViewById(R.id.buy_550_coin);
        buy1250Coin = root.findViewById(R.id.buy_1250_coin);

        buy250CoinPrice = root.findViewById(R.id.buy_250_coin_price);
        buy550CoinPrice = root.findViewById(R.id.buy_550_coin_price);
        buy1250CoinPrice = root.findViewById(R.id.buy_1250_coin_price);


        // On the Google Play build, if coin products are not yet initialised, this shows a
        // confirmation dialog whose action cancels the screen. It then returns before prices are
        // read or listeners attached, so the bundle buttons stay inactive.
        if (BinaryName.current() == BinaryName.GooglePlay && !GooglePlayBilling.isCoinProductInit()) {
            DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.upgrade_vip_need_googleplay), () -> {
                onCancel();
            });
            return;
        }
        // getOneTimePurchaseOfferDetails returns null for a product without a one-time offer,
        // which would make this chain throw.
        buy250CoinPrice.setText(coinProducts.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());
        buy550CoinPrice.setText(coinProducts.get(1).getOneTimePurchaseOfferDetails().getFormattedPrice());
        buy1250CoinPrice.setText(coinProducts.get(2).getOneTimePurchaseOfferDetails().getFormattedPrice());

        // Reached only after all three prices are set; the early return above skips listener setup
        // entirely.
        initActions();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null);
    }

    /**
     * progressBar is assigned in doCreateView, so this must not be called before the view is
     * created.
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
     * Hides the progress bar and shows the success dialog. It then runs the caller's callback if
     * one was given, and finally logs a Firebase purchase event and the purchase_coin_success
     * gaTrack event.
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
     * Only hides the progress bar and shows the failure dialog; the caller's callback and
     * analytics are not run.
     */
    @Override
    public void onPurchaseCoinFailure() {
        showProgressBar(false);
        DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.coin_purchase_fail));
    }

    private void initActions() {
        this.buy250Coin.setOnClickListener(view -> {
            // Codes 15, 10 and 11 are paired with product indices 0, 1 and 2. For example, the 550
            // button buys coinProducts.get(1) with code 10.
            this.coinTransactionType = 15;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType, coinProducts.get(0), this);

        });

        this.buy550Coin.setOnClickListener(view -> {
            this.coinTransactionType = 10;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType, coinProducts.get(1), this);

        });

        this.buy1250Coin.setOnClickListener(view -> {
            this.coinTransactionType = 11;
            GooglePlayBilling.getInstance().buyCoin(
                    this.coinTransactionType, coinProducts.get(2), this);

        });
    }
}
