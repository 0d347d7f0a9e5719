package com.obrono.activity.common;

/**
 * The callback carries no argument saying whether the edit was saved or canceled.
 */
public interface SimpleAdapter {
    // In case the view has multiple editing options and supports both ok/cancel
    // It will call the callback when the editing is done, either done (save) or canceled
    void callback();
}
