// Stand-in for Stripe's PaymentConfiguration (no payment service here): holds no key, so
// getPublishableKey() is empty.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static final PaymentConfiguration INSTANCE = new PaymentConfiguration();

    private PaymentConfiguration() {}

    public static PaymentConfiguration getInstance(Context context) {
        return INSTANCE;
    }

    public String getPublishableKey() {
        return "";
    }
}
