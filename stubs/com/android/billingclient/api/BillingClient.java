// Stand-in for Play Billing's BillingClient (Google Play can't be reached here). It connects at
// once, knows every product it is asked about (one price for all) and ends every purchase flow as
// cancelled, so nothing is bought, unless a test has called setNextPurchasePaid(): the next flow
// then ends with one purchased Purchase. setAvailable(false) makes billing unavailable instead
// (connected clients are told the service disconnected).
// Listeners are called on the main thread, as Play does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private static final String PRICE = "$9.99";
    private static final long PRICE_MICROS = 9_990_000L;
    private static final String CURRENCY = "USD";

    private static boolean available = true;
    private static boolean nextPurchasePaid;
    private static int orderCount;
    private static final List<BillingClient> clients = new ArrayList<>();

    /** Test hook: whether Google Play billing can be reached (default true); false drops connected clients. */
    public static void setAvailable(boolean value) {
        available = value;
        if (!value) {
            for (BillingClient client : clients) {
                if (client.ready) {
                    client.ready = false;
                    client.handler.post(client.stateListener::onBillingServiceDisconnected);
                }
            }
        }
    }

    /** Test hook: the next purchase flow ends paid instead of cancelled. */
    public static void setNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private BillingClientStateListener stateListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        this.stateListener = stateListener;
        if (!clients.contains(this)) {
            clients.add(this);
        }
        boolean ok = available;
        handler.post(() -> {
            ready = ok;
            stateListener.onBillingSetupFinished(result(ok ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (ProductType.SUBS.equals(product.productType)) {
                ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(PRICE, PRICE_MICROS, CURRENCY);
                ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                        product.productId + ":base",
                        new ProductDetails.PricingPhases(Collections.singletonList(phase)));
                details.add(new ProductDetails(product.productId, null, Collections.singletonList(offer)));
            } else {
                details.add(new ProductDetails(product.productId,
                        new ProductDetails.OneTimePurchaseOfferDetails(PRICE), null));
            }
        }
        // While not ready this answers BILLING_UNAVAILABLE with an empty list, where Play answers
        // SERVICE_DISCONNECTED.
        handler.post(() -> responseListener.onProductDetailsResponse(
                result(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE),
                ready ? details : Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Activity and params are ignored, and a client that is not ready gets BILLING_UNAVAILABLE
        // where Play gives SERVICE_DISCONNECTED.
        if (!ready) {
            return result(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        handler.post(() -> {
            if (paid) {
                // Order ids count up from GPA.0000-1, the token is a random UUID, and the purchase
                // starts unacknowledged.
                Purchase purchase = new Purchase("GPA.0000-" + (++orderCount), UUID.randomUUID().toString(),
                        Purchase.PurchaseState.PURCHASED, false);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Always answers OK whatever the token, where Play answers an error for a token it did not
        // issue.
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds without a listener or enabled pending purchases, both of which Play's build()
         * requires and otherwise throws for.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
