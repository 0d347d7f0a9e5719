/*
 * Wraps a single BillingClient. A successful connection loads product details into one map, and
 * the static isCoinProductInit, isVIPProductInit and isInvisibleProductInit checks tell screens
 * when coin and plan prices are ready. A purchase runs from buyCoin, subscribe or
 * subscribeToInvisible, through launchBillingFlow, to onPurchasesUpdated, then reportPurchase and
 * the server call, and finally to consuming or acknowledging the purchase before the adapter or
 * fragment callbacks run. Only one purchase is tracked at a time: each start overwrites the coin
 * or plan fields, and which of coinAdapter and plan is set decides how a result is routed.
 */
package com.obrono.activity.account.vip;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.invisible.InvisibleUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Subscription;
import com.obrono.server.data.VIPPlan;
import com.obrono.server.message.GetAvailablePlanResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google Play Billing for coin packs (one-time products) and for the VIP and Invisible plans
 * (subscriptions whose product id is the plan's planID, so their products are looked up once the
 * plans have come from the server). Play only takes the money: coins or a plan are granted when the
 * purchase is reported to the server (addCoin, upgradeToVIP), and only then is a coin purchase
 * consumed or a subscription acknowledged. One instance serves the whole process.
 */
public class GooglePlayBilling implements PurchasesUpdatedListener {

    /**
     * A coin page buying through Google Play. getActivity is the page fragment's own, and hosts
     * the Play purchase screen.
     */
    public interface BuyCoinGooglePlayAdapter {
        Activity getActivity();

        void showProgressBar(boolean bShow);

        void onPurchaseCoinStart();

        void onPurchaseCoinSuccess();

        void onPurchaseCoinFailure();
    }

    /**
     * Coin transaction type and the coins it buys. The first three are the regular packs, the last
     * three the organization packs, each in tile order; the product id is "coin_" plus the coins.
     */
    private static final int[][] COIN_PACKS = {{15, 250}, {10, 550}, {11, 1250}, {31, 500}, {32, 2000}, {33, 8000}};

    /**
     * Set once by createInstance and never cleared. getInstance returns null until then.
     */
    private static GooglePlayBilling instance;

    private final BillingClient billingClient;
    /**
     * Product details keyed by product id. Coin ids ("coin_" plus the coins) and plan ids share
     * this map. queryProducts only adds or replaces entries and never removes them.
     */
    private final Map<String, ProductDetails> products = new HashMap<>();
    /**
     * Follows the latest connection result and drops to false on disconnect. launchBillingFlow
     * refuses to start while it is false.
     */
    private boolean available;
    /**
     * Set to true only once every VIP plan from the server has its product. invisibleProductInit
     * follows the same rule for the Invisible plans.
     */
    private boolean vipProductInit;
    private boolean invisibleProductInit;

    // The purchase in progress: either a coin pack bought from coinAdapter, or plan bought from
    // planFragment (VIP or Invisible).
    private BuyCoinGooglePlayAdapter coinAdapter;
    /**
     * Sent to the server with addCoin, and used by getCoinAmount to credit coins locally.
     */
    private int coinTransactionType;
    private VIPPlan plan;
    private ObronoFragment planFragment;
    /**
     * Shows or hides the plan screen's progress.
     */
    private Consumer<Boolean> planProgress;
    /**
     * Run after a successful plan purchase, only if the screen is still added.
     */
    private Runnable planComplete;

    /**
     * Registering this object as the listener sends every purchase result to onPurchasesUpdated.
     * Pending purchases are enabled for one-time products only, which means coins. The connection
     * starts at once.
     */
    private GooglePlayBilling(Application application) {
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        connect();
    }

    private void connect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response code other than OK leaves billing unavailable. Nothing retries
                // here; a later createInstance calls connect again.
                available = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (available) {
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Products already loaded stay in the map; only the flag drops.
                available = false;
            }
        });
    }

    /**
     * Connects to Google Play on the first call. Later calls return the same instance and fetch
     * whatever products are still missing, e.g. the plan products when the first call came before
     * login, or connect again if the billing service was lost.
     */
    public static GooglePlayBilling createInstance(Application application) {
        if (instance == null) {
            instance = new GooglePlayBilling(application);
        } else if (instance.available) {
            instance.loadProducts();
        } else {
            instance.connect();
        }
        return instance;
    }

    public static GooglePlayBilling getInstance() {
        return instance;
    }

    /**
     * True once the billing service has connected; before createInstance, or on a device without
     * Google Play, it is false and payment falls back to the other gateways.
     */
    public static boolean isGooglePlayServiceAvailable() {
        return instance != null && instance.available;
    }

    public static boolean isCoinProductInit() {
        // Counts only the three regular packs, so the organization packs may still be missing when
        // this returns true.
        return instance != null && instance.getCoinProducts().size() == 3;
    }

    public static boolean isVIPProductInit() {
        return instance != null && instance.vipProductInit;
    }

    public static boolean isInvisibleProductInit() {
        return instance != null && instance.invisibleProductInit;
    }

    /**
     * Coins bought by a transaction type, 0 for an unknown type.
     */
    public static int getCoinAmount(int transactionType) {
        // A linear scan of the pack table. For example, type 10 returns 550 and type 99 returns 0.
        for (int[] pack : COIN_PACKS) {
            if (pack[0] == transactionType) {
                return pack[1];
            }
        }
        return 0;
    }

    /**
     * The 250, 550 and 1250 coin products, in that order; empty until they are loaded.
     */
    public List<ProductDetails> getCoinProducts() {
        return coinProducts(0);
    }

    /**
     * The 500, 2000 and 8000 coin products for organization accounts, in that order.
     */
    public List<ProductDetails> getCoinOrganizationProducts() {
        return coinProducts(3);
    }

    /**
     * first is 0 for the regular rows and 3 for the organization rows. Packs not yet loaded are
     * skipped, so the list can be shorter than three and later packs move up.
     */
    private List<ProductDetails> coinProducts(int first) {
        List<ProductDetails> list = new ArrayList<>();
        for (int i = first; i < first + 3; i++) {
            ProductDetails product = products.get("coin_" + COIN_PACKS[i][1]);
            if (product != null) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Both VIP and Invisible plans are looked up the same way, by planID in the shared map.
     */
    public ProductDetails.SubscriptionOfferDetails getGPOfferFromVIPPlan(VIPPlan plan) {
        return offerOf(plan);
    }

    public ProductDetails.SubscriptionOfferDetails getGPOfferFromInvisiblePlan(VIPPlan plan) {
        return offerOf(plan);
    }

    /**
     * The plan's base offer, the first Play lists; null when the plan has no product.
     */
    private ProductDetails.SubscriptionOfferDetails offerOf(VIPPlan plan) {
        ProductDetails product = plan == null ? null : products.get(plan.planID);
        if (product == null || product.getSubscriptionOfferDetails() == null
                || product.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        return product.getSubscriptionOfferDetails().get(0);
    }

    /**
     * Only coin ids that are still missing are requested, so repeated calls fetch what is left.
     * The coin request runs before the login check and does not depend on it.
     */
    private void loadProducts() {
        List<String> coinIds = new ArrayList<>();
        for (int[] pack : COIN_PACKS) {
            if (!products.containsKey("coin_" + pack[1])) {
                coinIds.add("coin_" + pack[1]);
            }
        }
        if (!coinIds.isEmpty()) {
            queryProducts(BillingClient.ProductType.INAPP, coinIds, null);
        }
        // The plans come from the server, which answers only a logged-in account.
        if (StringUtil.isEmpty(UserOperation.getSessionToken(ObronoApplication.getContext()))) {
            return;
        }
        // The VIP and Invisible lookups are checked separately, and both can be in flight at once.
        if (!vipProductInit) {
            loadPlanProducts(false);
        }
        if (!invisibleProductInit) {
            loadPlanProducts(true);
        }
    }

    private void loadPlanProducts(boolean invisible) {
        Call<GetAvailablePlanResponse> call = invisible ? LVServer.getAvailableInvisiblePlan() : LVServer.getAvailableVIPPlan();
        call.enqueue(new Callback<GetAvailablePlanResponse>() {
            @Override
            public void onResponse(Call<GetAvailablePlanResponse> call, Response<GetAvailablePlanResponse> response) {
                // An empty or failed answer leaves the flag false, so the next createInstance asks
                // again.
                if (response.body() == null || response.body().plans == null || response.body().plans.isEmpty()) {
                    return;
                }
                List<String> planIds = new ArrayList<>();
                for (VIPPlan plan : response.body().plans) {
                    planIds.add(plan.planID);
                }
                queryProducts(BillingClient.ProductType.SUBS, planIds, () -> {
                    // Every plan needs its product, since the upgrade screens price all of them.
                    if (products.keySet().containsAll(planIds)) {
                        if (invisible) {
                            invisibleProductInit = true;
                        } else {
                            vipProductInit = true;
                        }
                    }
                });
            }

            // Ignored; a later createInstance retries while the flag is still false.
            @Override
            public void onFailure(Call<GetAvailablePlanResponse> call, Throwable t) {

            }
        });
    }

    private void queryProducts(String productType, List<String> productIds, Runnable onLoaded) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                (billingResult, productDetailsList) -> {
                    // On failure nothing is stored and onLoaded is skipped, so init flags set
                    // there stay false.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList == null) {
                        return;
                    }
                    for (ProductDetails productDetails : productDetailsList) {
                        products.put(productDetails.getProductId(), productDetails);
                    }
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                });
    }

    /**
     * Opens Play's purchase screen for a coin pack. The adapter hears of the start now and of
     * success or failure once the server has answered the report of the purchase.
     */
    public void buyCoin(int coinTransactionType, ProductDetails product, BuyCoinGooglePlayAdapter adapter) {
        // Clearing plan and planFragment makes onPurchasesUpdated and reportPurchase take the coin
        // path and makes onPlanFailure do nothing.
        this.coinAdapter = adapter;
        this.coinTransactionType = coinTransactionType;
        this.plan = null;
        this.planFragment = null;
        adapter.onPurchaseCoinStart();
        // False means the Play screen never opened, so failure is reported at once.
        if (!launchBillingFlow(adapter.getActivity(), product, null)) {
            adapter.onPurchaseCoinFailure();
        }
    }

    public void subscribe(VIPPlan plan, VIPUpgradeFragment fragment) {
        startSubscription(plan, fragment, fragment::showProgressBar, fragment::onVIPUpgradeComplete);
    }

    public void subscribeToInvisible(VIPPlan plan, InvisibleUpgradeFragment fragment) {
        startSubscription(plan, fragment, fragment::showProgressBar, fragment::onUpgradeComplete);
    }

    private void startSubscription(VIPPlan plan, ObronoFragment fragment, Consumer<Boolean> progress, Runnable complete) {
        // With coinAdapter null, reportPurchase takes the plan branch.
        this.coinAdapter = null;
        this.plan = plan;
        this.planFragment = fragment;
        this.planProgress = progress;
        this.planComplete = complete;
        progress.accept(true);
        ProductDetails.SubscriptionOfferDetails offer = offerOf(plan);
        // A plan with no loaded product or offer fails before Play is asked. The offer token tells
        // Play which subscription offer to sell.
        if (offer == null || !launchBillingFlow(fragment.getActivity(), products.get(plan.planID), offer.getOfferToken())) {
            onPlanFailure(R.string.payment_failure);
        }
    }

    private boolean launchBillingFlow(Activity activity, ProductDetails product, String offerToken) {
        if (activity == null || product == null || !available) {
            return false;
        }
        BillingFlowParams.ProductDetailsParams.Builder productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        // Subscriptions need an offer token; coin packs pass null.
        if (offerToken != null) {
            productParams.setOfferToken(offerToken);
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build()))
                .build();
        // OK only means the purchase screen was shown. The real outcome arrives in
        // onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, params).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // OK with a null list falls to the failure branches below.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // A pending purchase (paid later, e.g. in cash) is reported when Play reports it
                // again as purchased.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    reportPurchase(purchase);
                }
            }
        } else if (coinAdapter != null) {
            coinAdapter.onPurchaseCoinFailure();
        } else if (planFragment != null) {
            onPlanFailure(responseCode == BillingClient.BillingResponseCode.USER_CANCELED ?
                    R.string.payment_cancelled : R.string.payment_failure);
        }
    }

    /**
     * Hands the purchase to the server, which checks it with Google Play before granting it. The
     * order id is the transaction and the purchase token the receipt.
     */
    private void reportPurchase(Purchase purchase) {
        if (coinAdapter != null) {
            // The adapter and type are copied now, so the server's answer reaches this purchase's
            // page even if another purchase starts meanwhile.
            BuyCoinGooglePlayAdapter adapter = coinAdapter;
            int transactionType = coinTransactionType;
            LVServer.addCoin(transactionType, purchase.getOrderId(), PaymentGateway.GOOGLEPLAY, purchase.getPurchaseToken())
                    .enqueue(new Callback<PostResponse>() {
                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                            // Only an accepted report consumes the pack and credits coins locally.
                            // On refusal or a network error neither happens.
                            if (response.body() != null && response.body().success) {
                                // Consumed, so the same pack can be bought again.
                                billingClient.consumeAsync(
                                        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                                        (billingResult, purchaseToken) -> {});
                                // The captured type sets the credit; for example, type 11 adds
                                // 1250 coins.
                                UserOperation.onCoinPurchase(getCoinAmount(transactionType), ObronoApplication.getContext());
                                adapter.onPurchaseCoinSuccess();
                            } else {
                                adapter.onPurchaseCoinFailure();
                            }
                        }

                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                            adapter.onPurchaseCoinFailure();
                        }
                    });
        } else if (plan != null) {
            ObronoFragment fragment = planFragment;
            Consumer<Boolean> progress = planProgress;
            Runnable complete = planComplete;
            LVServer.upgradeToVIP(plan, purchase.getOrderId(), PaymentGateway.GOOGLEPLAY, purchase.getPurchaseToken())
                    .enqueue(new Callback<Subscription>() {
                        @Override
                        public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                            // An HTTP error or an empty body counts as failure, and the purchase
                            // is then left unacknowledged.
                            if (!response.isSuccessful() || response.body() == null) {
                                onPlanFailure(R.string.payment_failure);
                                return;
                            }
                            // Play may already have the purchase acknowledged, and asking again is
                            // skipped in that case.
                            if (!purchase.isAcknowledged()) {
                                billingClient.acknowledgePurchase(
                                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                                        billingResult -> {});
                            }
                            // The type of the screen that started the purchase decides whether the
                            // Invisible or the VIP record is updated.
                            if (fragment instanceof InvisibleUpgradeFragment) {
                                UserOperation.onUpgradeToInvisible(response.body(), ObronoApplication.getContext());
                            } else {
                                UserOperation.onUpgradeToVIP(response.body(), ObronoApplication.getContext());
                            }
                            FirebaseAnalytics.getInstance(ObronoApplication.getContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, null);
                            // The screen may have been left while the purchase was checked.
                            if (fragment.isAdded()) {
                                progress.accept(false);
                                fragment.gaTrack("upgrade_success");
                                complete.run();
                            }
                        }

                        @Override
                        public void onFailure(Call<Subscription> call, Throwable t) {
                            // onPlanFailure reads the current planFragment and planProgress
                            // fields, not the copies taken in reportPurchase.
                            onPlanFailure(R.string.payment_failure);
                        }
                    });
        }
    }

    private void onPlanFailure(int messageId) {
        // Does nothing when a coin purchase is current or the plan screen is no longer added.
        if (planFragment == null || !planFragment.isAdded()) {
            return;
        }
        planProgress.accept(false);
        DialogUtil.showDialog(planFragment.getContext(), ObronoApplication.getContext().getString(messageId));
    }
}
