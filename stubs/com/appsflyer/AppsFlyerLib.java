// Stand-in for the AppsFlyer SDK: an event logger that sends and keeps nothing.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the event, where AppsFlyer sends it.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
