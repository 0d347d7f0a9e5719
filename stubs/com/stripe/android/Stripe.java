// Stand-in for Stripe's client (no payment service here): createCardToken answers onError, so no
// card is charged, unless a test has set nextToken; the next call then succeeds with that token id
// (used once). Callbacks come on the main thread.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class Stripe {
    /** Test hook: the id the next createCardToken call succeeds with, e.g. "tok_visa"; used once. */
    public static String nextToken;

    /**
     * Ignores both arguments, so the empty key from PaymentConfiguration is accepted; the
     * library's constructor rejects a blank publishable key.
     */
    public Stripe(Context context, String publishableKey) {}

    public void createCardToken(CardParams cardParams, String idempotencyKey, String stripeAccountId,
                                ApiResultCallback<Token> callback) {
        String id = nextToken;
        nextToken = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id != null) {
                callback.onSuccess(new Token(id));
            } else {
                callback.onError(new Exception("Card payments are unavailable"));
            }
        });
    }
}
