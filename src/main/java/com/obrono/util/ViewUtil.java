package com.obrono.util;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewUtil {
    /**
     * Same as the four-argument form with no per-frame callback.
     */
    public static void slideView(View view, int startValue, int endValue) {
        ViewUtil.slideView(view, startValue, endValue, null);
    }

    /**
     * Animates the view's layout height in pixels over 200ms. The runnable runs on every frame
     * after the layout request, not once at the end. The view must already have layout params, or
     * the update throws.
     */
    public static void slideView(View view, int startValue, int endValue, Runnable runnable) {
        // Create a ValueAnimator to animate the height from startValue to endValue over 200ms
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue).setDuration(200);

        // Update the height of the view on each animation frame
        animator.addUpdateListener(animation -> {
            // Set the view's height to the animated value
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout(); // Request layout to apply the size change
            if (runnable != null)
                runnable.run();
        });

        // Apply a linear interpolator to the animation for a smooth motion
        AnimatorSet set = new AnimatorSet();
        // Setting the interpolator on the set applies it to the child animator.
        set.setInterpolator(new LinearInterpolator());
        set.play(animator); // Add the animator to the AnimatorSet
        set.start(); // Start the animation
    }
}
