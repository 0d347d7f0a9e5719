// Stand-in for Stripe's Token (no payment service here): a one-time card token's id.
package com.stripe.android.model;

public final class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
