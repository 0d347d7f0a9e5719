// Stand-in for Play Billing's PurchasesUpdatedListener (billing can't be reached here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
