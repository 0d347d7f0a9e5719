/*
 * Reports the soft keyboard's height to one observer. The constructor builds the popup and
 * attaches a global-layout listener to its view. Once start shows the popup, each of its layout
 * passes runs handleOnGlobalLayout. That method compares the screen height with the bottom of the
 * visible frame and notifies only on a change. close drops the observer and the listener before
 * dismissing, so no report arrives after it.
 */
package com.obrono.util.keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obrono.databinding.PopupwindowForKeyboardCalculationBinding;

/**
 * Measures the soft keyboard with an invisible, zero-width PopupWindow that fills the screen
 * height and resizes with the keyboard: what the keyboard hides of the popup is its height.
 * start() once the activity's views are attached, close() when done.
 */
public class KeyboardHeightProvider extends PopupWindow {
    private final Activity activity;
    private final View popupView;
    private KeyboardHeightObserver observer;
    /**
     * -1 is never a real height, so the first layout pass always reports, even 0 for a closed
     * keyboard.
     */
    private int lastHeight = -1;

    /**
     * Kept in a field so that close can remove the same listener instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::handleOnGlobalLayout;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = PopupwindowForKeyboardCalculationBinding.inflate(activity.getLayoutInflater()).getRoot();
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup's window shrink above the keyboard, and that shrinking is
        // what moves the visible frame.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Ties the popup to the input method, so its window is resized when the keyboard shows.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width means the popup takes up no screen area and covers nothing of the activity.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Shows the measuring popup over the activity's content. Does nothing if the activity's window
     * has no token yet or the popup already shows.
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token, showAtLocation would fail, so start does nothing until the
        // content view is attached and has to be called again later.
        if (!isShowing() && parent != null && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        dismiss();
    }

    /**
     * null stops the reports, e.g. while the screen is paused.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        // Display size in pixels; its height is the reference that the visible frame's bottom is
        // compared with.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // What the keyboard covers of the full-height popup.
        int keyboardHeight = Math.max(0, screenSize.y - rect.bottom);
        // Passes that leave the height unchanged stop here, so the observer only hears about real
        // changes.
        if (keyboardHeight == lastHeight) return;
        // Updated even with no observer, so a height already seen while the observer was null is
        // not reported when one is set later.
        lastHeight = keyboardHeight;
        if (observer != null) {
            observer.onKeyboardHeightChanged(keyboardHeight,
                    activity.getResources().getConfiguration().orientation);
        }
    }
}
