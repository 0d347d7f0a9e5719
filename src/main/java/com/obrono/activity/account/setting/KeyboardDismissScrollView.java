/*
 * A ScrollView that lets one registered listener see each touch-down before normal touch dispatch
 * runs.
 */
package com.obrono.activity.account.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class KeyboardDismissScrollView extends ScrollView {

    public interface OnPreDispatchTouchDownListener {

        void onPreDispatchTouchDown(MotionEvent event);
    }

    private OnPreDispatchTouchDownListener preDispatchTouchDownListener;

    public KeyboardDismissScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreDispatchTouchDownListener(OnPreDispatchTouchDownListener listener) {
        preDispatchTouchDownListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is reported, and it is reported before children receive it. Super's
        // result is returned unchanged, so scrolling and child clicks behave as in a plain
        // ScrollView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && preDispatchTouchDownListener != null) {
            preDispatchTouchDownListener.onPreDispatchTouchDown(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
