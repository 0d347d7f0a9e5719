// Stand-in for Play Billing's ConsumeResponseListener (billing can't be reached here).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
