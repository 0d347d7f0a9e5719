/*
 * Names the payment gateways a purchase can go through, each tied to a fixed lowercase string that
 * is read back through getValue.
 */
package com.obrono.activity.account.vip;

/**
 * Where a purchase was paid. getValue is the name the server uses for it, both when a purchase is
 * reported and in Subscription.gateway.
 */
public enum PaymentGateway {
    GOOGLEPLAY("googleplay"),
    APPLE("apple"),
    STRIPE("stripe"),
    ALIPAY("alipay"),
    WECHAT("wechat");

    private final String value;

    PaymentGateway(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
