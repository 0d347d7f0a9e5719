/*
 * Attaches a touch listener to an overlay view that dismisses a StfalconImageViewer on a downward
 * swipe or on a single tap. A second tap within 250 ms cancels the pending dismiss, so a double
 * tap leaves the viewer open. Touch positions are divided by the screen density, so the movement
 * thresholds are in density-independent units. The listener and the outer object share state:
 * canConsumeActionUp pairs each ACTION_UP with an ACTION_DOWN, and isRunnablePosted marks a tap
 * whose delayed dismiss is waiting on the Handler. onDismiss removes the listener before closing
 * the viewer.
 */
package com.obrono.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.stfalcon.imageviewer.StfalconImageViewer;

public class OverlayTouchEventHandler{
    private static final long DOUBLE_CLICK_TIME_DELTA = 250;//milliseconds
    View view;
    StfalconImageViewer imageViewer;
    /**
     * Both limits are in density-independent units. A tap needs movement under 10 on each axis,
     * and a swipe needs a downward movement over 40.
     */
    final int CLICK_THRESHOLD = 10;
    final int CLICK_THRESHOLD_Y = 40;
    /**
     * This default is kept whenever the constructor is given a density of zero or less.
     */
    float screenDensity = 2.0f;
    private Handler handler = new Handler();
    private Runnable singleClickRunnable;
    private boolean isRunnablePosted = false;

    private boolean canConsumeActionUp = false;

    public OverlayTouchEventHandler(View view, StfalconImageViewer imageViewer, float screenDensity) {
        // If the view or the viewer is null, no listener is attached and both fields stay null.
        if(view == null || imageViewer == null)
            return;
        this.imageViewer = imageViewer;
        this.view = view;
        if(screenDensity > 0)
            this.screenDensity = screenDensity;

        view.setOnTouchListener(new View.OnTouchListener() {
            float startX = 0;
            float startY = 0;
            boolean singleFinger = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX() / OverlayTouchEventHandler.this.screenDensity;
                        startY = event.getY() / OverlayTouchEventHandler.this.screenDensity;
                        singleFinger = true;
                        canConsumeActionUp = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once a second pointer appears during the gesture, the following
                        // ACTION_UP is treated as neither a tap nor a swipe.
                        if (event.getPointerCount() > 1) {
                            singleFinger = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // An ACTION_UP with no new ACTION_DOWN before it is ignored. Clearing the
                        // flag makes each gesture count once.
                        if (!canConsumeActionUp)
                            break;
                        canConsumeActionUp = false;
                        if (!singleFinger)
                            return false;
                        // This is a second tap while the first tap's dismiss is still pending. The
                        // pending dismiss is cancelled, so a double tap keeps the viewer open. The
                        // second tap is not checked against the thresholds.
                        if (isRunnablePosted) {
                            //double click
                            handler.removeCallbacks(singleClickRunnable);
                            isRunnablePosted = false;
                            return false;
                        }
                        //single click
                        float endX = event.getX() / OverlayTouchEventHandler.this.screenDensity;
                        float endY = event.getY() / OverlayTouchEventHandler.this.screenDensity;

                        float xDiff = Math.abs(endX - startX);
                        float yDiff = Math.abs(endY - startY);
                        //need to distinguish swipe down from horizontal swipes and taps
                        if (yDiff > CLICK_THRESHOLD_Y && endY > startY && yDiff > xDiff) {
                            //user swipe down, close it
                            onDismiss();
                            return true;
                        }
                        // if value is less than click threshold, then it's a click
                        if (xDiff < CLICK_THRESHOLD && yDiff < CLICK_THRESHOLD) {
                            //It was a click
                            singleClickRunnable = () -> onDismiss();
                            handler.postDelayed(singleClickRunnable, DOUBLE_CLICK_TIME_DELTA);
                            isRunnablePosted = true;
                        }
                        // Taps and uncounted gestures return false, so the event is not consumed
                        // here.
                        return false;
                }
                return false;
            }
        });
    }

    private void onDismiss() {
        view.setOnTouchListener(null);
        imageViewer.dismiss();
        isRunnablePosted = false;
    }
}
