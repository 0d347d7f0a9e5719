// Stand-in for Google Analytics v4 (play-services-analytics), which is not served: hands out Trackers that only record.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The tracker configured by an XML resource; the stand-in reads nothing from it. */
    public Tracker newTracker(int configResId) {
        return new Tracker("res:" + configResId);
    }
}
