// Stand-in for Tapadoo Alerter (not served): a banner (icon + text on a coloured bar) laid over
// the top of the activity's window; it hides after its duration, on a sideways swipe, or on a tap.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {
    private final Activity activity;
    private final LinearLayout banner;
    private final ImageView icon;
    private final TextView text;
    private long duration = 3000L;
    private boolean swipeToDismiss;
    private View.OnClickListener onClick;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        icon = new ImageView(activity);
        icon.setVisibility(View.GONE);
        banner.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        text = new TextView(activity);
        text.setTextColor(Color.WHITE); // readable on the coloured bar
        text.setPadding(pad, 0, 0, 0);
        banner.addView(text);
    }

    public static Alerter create(Activity activity) {
        // Each create builds a new banner and leaves any banner already showing in place; the
        // library's create first removes the current alert.
        return new Alerter(activity);
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        banner.setBackgroundColor(activity.getResources().getColor(colorRes, activity.getTheme()));
        return this;
    }

    public Alerter setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /** A colour of 0 leaves the icon untinted. */
    public Alerter setIconColorFilter(int color) {
        if (color == 0) icon.clearColorFilter();
        else icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public Alerter setDuration(long millis) {
        duration = millis;
        return this;
    }

    public Alerter setText(CharSequence message) {
        text.setText(message);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        swipeToDismiss = true;
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        onClick = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        banner.setOnClickListener(v -> {
            if (onClick != null) onClick.onClick(v);
            hide();
        });
        if (swipeToDismiss) {
            float[] downX = new float[1];
            banner.setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_DOWN) downX[0] = e.getRawX();
                if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(e.getRawX() - downX[0]) > v.getWidth() / 3f) {
                    hide();
                    return true;
                }
                return false;
            });
        }
        // The banner appears and vanishes at once, with no slide animation; the library animates
        // it in from the top and out again.
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(this::hide, duration);
    }

    private void hide() {
        if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
