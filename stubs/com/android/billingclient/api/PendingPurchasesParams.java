// Stand-in for Play Billing's PendingPurchasesParams (billing can't be reached here): the app's
// consent to purchases that complete later (e.g. paid in cash), which the stand-in never makes.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Records nothing; Play Billing's builder turns on pending one-time purchases.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
