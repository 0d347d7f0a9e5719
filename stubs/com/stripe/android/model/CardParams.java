// Stand-in for Stripe's CardParams (no payment service here): the card details a token is asked
// for. No token is made from them here, so they are not kept.
package com.stripe.android.model;

public final class CardParams {
    public CardParams(String number, int expMonth, int expYear, String cvc) {}
}
