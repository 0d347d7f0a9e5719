// Stand-in for Amplify's one-value callback.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
