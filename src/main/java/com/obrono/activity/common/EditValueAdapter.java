/*
 * With a single abstract method, callers can pass a lambda taking the long.
 */
package com.obrono.activity.common;

/**
 * Callback from MultiValueDialog when the user confirms; the checked options come as bits of one
 * long value.
 */
public interface EditValueAdapter {
    void applyValue(long value);
}
