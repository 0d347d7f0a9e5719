// Stand-in for Amplify's no-argument callback.
package com.amplifyframework.core;

public interface Action {
    void call();
}
