/*
 * Runs before any screen, keeps itself in a static field so code without a Context can reach
 * resources through getContext(), and starts the app-wide helpers. The ForegroundTracker it
 * registers counts started screens to see the app enter and leave the foreground. On entering, and
 * on every resume, it runs the matching *WithTerm step, but only once the terms are accepted. When
 * the last screen stops, it hands the stop time to UserOperation.
 */
package com.obrono;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obrono.activity.account.verification.AWSLivenessAmplify;
import com.obrono.server.APIClient;
import com.obrono.util.LVNotificationBanner;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.rongcloud.LVIMManager;

/**
 * Sets up what the whole app shares. Outside services (analytics, liveness, IM) start only once
 * the user has accepted the terms: the *WithTerm steps run then, either here or replayed by
 * UserOperation.setTermAccepted at the moment of acceptance.
 */
public class ObronoApplication extends Application {
    /**
     * Set in onCreate, so getContext() returns null if it is called before Application.onCreate
     * has run.
     */
    private static ObronoApplication context;

    /**
     * Created lazily by getDefaultTracker; that method is synchronized, so two threads cannot both
     * create one.
     */
    private Tracker tracker;
    /**
     * Activities between onStart and onStop. 0 means the app is in the background.
     */
    private int startedActivities;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other set-up, so getContext() is already non-null for the calls that
        // follow.
        context = this;
        UserOperation.registerApplication(this);
        LVNotificationBanner.install(this);
        APIClient.initImageDownloadClient(this);
        // Registered here, before any activity exists, so the count starts at zero and the first
        // start is seen as the app entering the foreground.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        if (UserOperation.getTermAccepted(this)) {
            onCreateWithTerm();
        }
    }

    /**
     * Null until the terms are accepted, so no screen view is sent before.
     */
    public synchronized Tracker getDefaultTracker() {
        // Once created, the same tracker is returned every time. Before acceptance this returns
        // null and tries again on the next call.
        if (tracker == null && UserOperation.getTermAccepted(this)) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * Called here only for its side effect of creating the tracker; the return value is not
     * needed.
     */
    public void onCreateWithTerm() {
        getDefaultTracker();
        AWSLivenessAmplify.configureIfNeeded(this);
    }

    /**
     * The app came to the foreground: a session left for long enough is validated again.
     */
    public void onStartWithTerm() {
        UserOperation.refreshLogin();
    }

    /**
     * A screen came to the front: the IM connection of a signed-in user is made if it is not.
     */
    public void onResumeWithTerm() {
        if (!StringUtil.isEmpty(UserOperation.getSessionToken(this))) {
            LVIMManager.instance.start(this);
        }
    }

    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // The post-increment compares the count from before this start, so only the step from
            // 0 to 1 fires. For example, screen A starts (0 to 1, fires) and then B starts (1 to
            // 2, nothing). Android starts the next screen before it stops the previous one, so
            // moving between screens never passes through 0.
            if (startedActivities++ == 0 && UserOperation.getTermAccepted(activity)) {
                onStartWithTerm();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Runs on every resume, not only when the app enters the foreground, so
            // LVIMManager.start is called again each time a signed-in user returns to a screen.
            if (UserOperation.getTermAccepted(activity)) {
                onResumeWithTerm();
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // The last screen left: the time in the background counts from now.
            if (--startedActivities == 0) {
                UserOperation.setLastStopTimeInSeconds();
            }
        }

        /**
         * Texts read through getContext() follow the screens' language. From API 33 the system applies the
         * per-app language to the whole process; a host that applies it only to the screens leaves this to us.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            // A copy, so only the locale changes and the application's live Configuration object
            // is not edited before updateConfiguration applies it.
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.setLocales(activity.getResources().getConfiguration().getLocales());
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }

        /**
         * The remaining callbacks are required by the interface and have nothing to do.
         */
        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
