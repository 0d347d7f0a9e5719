/*
 * Base activity that applies the app's locale to each screen and reports a screen view to the
 * application's analytics tracker. attachBaseContext wraps the context through LocaleUtil before
 * onCreate runs. onCreate then sets the language and, once the terms are accepted, sends a hit
 * named by the subclass.
 */
package com.obrono.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrono.ObronoApplication;
import com.obrono.util.LocaleUtil;
import com.obrono.util.UserOperation;

public abstract class ObronoActivity extends AppCompatActivity {

    private final static String GA_SCREEN_PREFIX = "android_";

    protected abstract String getGAScreenName();

    protected void gaTrack() {
        gaTrack(getGAScreenName());
    }

    protected void gaTrack(String screenName) {
        // A null name sends nothing, so a subclass can return null from getGAScreenName to opt out
        // of tracking.
        if (screenName == null) return;
        ObronoApplication application = (ObronoApplication) getApplication();
        Tracker tracker = application.getDefaultTracker();
        if (tracker != null) {
            tracker.setScreenName(GA_SCREEN_PREFIX + screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved view or
        // fragment state when the activity is recreated.
        super.onCreate(null);
        LocaleUtil.setLanguage(this);
        if (UserOperation.getTermAccepted(this)) {
            gaTrack();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtil.wrap(base));
    }

}
