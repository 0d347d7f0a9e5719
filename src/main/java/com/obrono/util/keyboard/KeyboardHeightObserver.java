package com.obrono.util.keyboard;

/**
 * Told by KeyboardHeightProvider whenever the soft keyboard's height changes.
 */
public interface KeyboardHeightObserver {
    /**
     * height is in pixels, 0 when the keyboard is closed. orientation is one of
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
