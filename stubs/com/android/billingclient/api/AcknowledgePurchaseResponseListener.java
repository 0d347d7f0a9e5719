// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (billing can't be reached here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
