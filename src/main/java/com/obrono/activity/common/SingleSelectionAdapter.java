package com.obrono.activity.common;

/**
 * This interface is used to make the call back when user selected a value in a dialog
 */
public interface SingleSelectionAdapter {
    /**
     * In SingleValueDialog, value is an index into the caller's own options. When clear is true,
     * value is 0 and means the hide entry was chosen.
     */
    void applyValue(int value, boolean clear);
}
