/*
 * VIP upgrade response returning the resulting Subscription.
 */
package com.obrono.server.message;

import com.obrono.server.data.Subscription;

public class UpgradeVIPResponse extends PostResponse {
    public Subscription subscription;
}
