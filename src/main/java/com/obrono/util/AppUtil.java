package com.obrono.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {
    /**
     * Looks up the fixed package name rather than the calling context's own package. If that
     * package is not found, returns the hardcoded fallback string instead of throwing.
     */
    public static String getVersionName(Context context) {
        String versionName; // Initialize variable to hold version name
        final String packageName = "com.obrono";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0); // Get package info which includes version name
            versionName = packageInfo.versionName; // Retrieve version name from packageInfo

        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.6.103"; // If package not found, fall back to a default version
            e.printStackTrace(); // Print stack trace for debugging
        }
        return versionName; // Return the version name (or the default if an exception occurred)
    }
}
