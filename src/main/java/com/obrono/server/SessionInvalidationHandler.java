/*
 * Turns 401 responses into at most one logout, run on the main thread, until reset() clears the
 * flag.
 */
package com.obrono.server;

import android.os.Handler;
import android.os.Looper;

import com.obrono.activity.Dashboard;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionInvalidationHandler {

    private static final AtomicBoolean handling = new AtomicBoolean(false);

    private SessionInvalidationHandler() {
    }

    public static void notifyUnauthorized() {
        // compareAndSet lets one caller through across threads. If no Dashboard instance exists,
        // the flag stays set and no logout runs.
        if (!handling.compareAndSet(false, true)) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            Dashboard dashboard = Dashboard.getInstance();
            if (dashboard != null) {
                dashboard.onLogout();
            }
        });
    }

    public static void reset() {
        handling.set(false);
    }
}
