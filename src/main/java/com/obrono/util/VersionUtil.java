/*
 * Decides whether to show a reminder for a feature version. It keeps two values in private
 * SharedPreferences: the last feature version handled and the app version code seen at the last
 * check. getCurrentVersionCode falls back to 0 on any failure.
 */
package com.obrono.util;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionUtil {
    private static final String PREF_NAME = "feature_reminder";
    private static final String KEY_LAST_SHOWN_VERSION = "last_shown_version";
    private static final String KEY_LAST_RUN_VERSION = "last_app_version_code";

    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean shouldShowNewFeature(Context context, int featureVersion) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int lastShown = prefs.getInt(KEY_LAST_SHOWN_VERSION, 0);
        int lastRunVersion = prefs.getInt(KEY_LAST_RUN_VERSION, 0);
        int currentVersion = getCurrentVersionCode(context);

        if (lastShown >= featureVersion) {
            prefs.edit().putInt(KEY_LAST_RUN_VERSION, currentVersion).apply();
            return false;
        }

        // Shows the reminder only to users who ran a version below the feature, or who saw an
        // earlier reminder before run versions were stored; with both values 0 it never shows.
        // Example: lastRun 10 and feature 12 give true, then lastShown becomes 12, so later calls
        // return false.
        boolean isUpdatedUser = (lastRunVersion > 0 && lastRunVersion < featureVersion)
                || (lastRunVersion == 0 && lastShown > 0);
        boolean isFirstVersionedRun = lastRunVersion == 0 && lastShown == 0;
        boolean shouldShow = isUpdatedUser && !isFirstVersionedRun;

        prefs.edit()
                .putInt(KEY_LAST_SHOWN_VERSION, featureVersion)
                .putInt(KEY_LAST_RUN_VERSION, currentVersion)
                .apply();

        return shouldShow;
    }
}
