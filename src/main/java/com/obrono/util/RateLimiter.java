/*
 * Allows a callback to run no more than once per fixed interval derived from a daily limit. The
 * last run time is kept per limiter name in a cache held by UserOperation.
 */
package com.obrono.util;

import com.obrono.activity.common.SimpleAdapter;

import java.util.Date;

public class RateLimiter {
    public static RateLimiter RATELIMITER_ACCOUNT_VERIFICATION_REMINDER = new RateLimiter("account_verification_reminder", 1);

    String name;
    int dailyLimit;

    private RateLimiter(String name, int dailyLimit) {
        this.name = name;
        this.dailyLimit = dailyLimit;
    }

    public void execute(SimpleAdapter callbackAdapter) {
        if (this.canExecute()) {
            callbackAdapter.callback();
        }
    }

    private boolean canExecute() {
        // dailyLimit must be positive; zero throws ArithmeticException. A limit of 1 gives
        // 86,400,000 ms, so a run at 09:00 blocks until just after 09:00 the next day.
        long interval = 86400000 / this.dailyLimit;
        Long lastExecutionTime = UserOperation.getRateLimiterFromCache(this.name);
        // With no stored time the difference is the full epoch time, so the first call runs.
        lastExecutionTime = lastExecutionTime == null ? 0L : lastExecutionTime;
        long currentTime = new Date().getTime();
        long timeDifference = currentTime - lastExecutionTime;
        if (timeDifference > interval) {
            // The time is stored only when a run is allowed, so refused calls do not push back the
            // next allowed run.
            UserOperation.setRateLimiterToCache(this.name, new Date().getTime());
            return true;
        }
        return false;
    }
}
