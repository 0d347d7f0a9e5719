/*
 * Takes one String; with a single method, lambdas can implement it.
 */
package com.obrono.activity.common;

/**
 * Callback that hands an edited text value, such as a new email address, back to the caller.
 */
public interface EditStringValueAdapter {
    void applyValue(String value);
}
