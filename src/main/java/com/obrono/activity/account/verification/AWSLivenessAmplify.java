/*
 * Registers the Cognito auth plugin and configures Amplify with the application context on the
 * first call that passes a non-null context. A static flag checked under a class-wide lock makes
 * every later or concurrent call do nothing.
 */
package com.obrono.activity.account.verification;

import android.content.Context;
import android.util.Log;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;

/**
 * Lazily configures Amplify with the Cognito auth plugin, once per process.
 */
public final class AWSLivenessAmplify {

    private static final String TAG = "AWSLiveness";
    private static boolean didConfigure = false;

    private AWSLivenessAmplify() {
    }

    public static synchronized void configureIfNeeded(Context context) {
        if (didConfigure || context == null) {
            return;
        }
        try {
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.configure(context.getApplicationContext());
            // The flag is set only after both steps succeed, so after an exception a later call
            // repeats both steps.
            didConfigure = true;
        } catch (Exception e) {
            Log.e(TAG, "Amplify configure failed", e);
        }
    }
}
