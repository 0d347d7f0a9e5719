/*
 * Wraps a click listener and drops clicks that come less than 1000 ms after the last accepted one.
 * For example, clicks at 0, 500 and 1200 ms pass, are dropped, and pass.
 */
package com.obrono.activity.common;

import android.view.View;

public class SingleClickListener implements View.OnClickListener {
    // Avoid multiple clicks on the button in a short interval
    private static final long CLICK_TIME_INTERVAL = 1000;
    private long lastClickTime = 0;
    private View.OnClickListener clickListener;
    public SingleClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
            // Too fast
            return;
        }
        // Only accepted clicks move the timestamp, so a burst of rapid taps cannot push the window
        // forward.
        lastClickTime = currentTime;
        clickListener.onClick(v);

    }
}
