// Stand-in for Amplify's entry point (AWS can't be reached here): keeps the added plugins and
// whether configure ran; configuring twice fails, as with Amplify.
package com.amplifyframework.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Amplify {
    private static final List<Object> plugins = new ArrayList<>();
    private static boolean configured;

    public static synchronized void addPlugin(Object plugin) {
        if (configured) throw new IllegalStateException("Amplify is already configured");
        plugins.add(plugin);
    }

    /**
     * Reads no configuration and throws IllegalStateException, where Amplify throws the checked
     * AmplifyException.
     */
    public static synchronized void configure(Context context) {
        if (configured) throw new IllegalStateException("Amplify is already configured");
        configured = true;
    }
}
