// Stand-in for Firebase Analytics: an event logger that sends and keeps nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static final class Event {
        public static final String SIGN_UP = "sign_up";
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String PURCHASE = "purchase";
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Drops every event; Firebase Analytics queues and uploads it.
     */
    public void logEvent(String name, Bundle params) {
    }
}
