// Stand-in for Stripe's ApiResultCallback (no payment service here): the answer of an async call.
package com.stripe.android;

public interface ApiResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
