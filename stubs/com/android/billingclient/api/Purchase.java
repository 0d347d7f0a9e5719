// Stand-in for Play Billing's Purchase (billing can't be reached here): what Play reports for a
// bought product. The stand-in BillingClient makes one only when a test has set the next purchase
// paid.
package com.android.billingclient.api;

public final class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    Purchase(String orderId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        /**
         * Only PURCHASED here; Play Billing also has UNSPECIFIED_STATE (0) and PENDING (2).
         */
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }
}
