// Stand-in for AHBottomNavigation (the served library is pre-AndroidX and fails at run time): a
// row of tabs (icon over title) with a current item, a tab-selected listener and per-tab
// notification badges.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    /** Return false to keep the current tab. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int current = -1;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        int position = items.size();
        items.add(item);
        FrameLayout tab = new FrameLayout(getContext());
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setGravity(Gravity.CENTER);
        if (item.drawableRes != 0) title.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
        tab.addView(title, new FrameLayout.LayoutParams(-1, -1));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        tab.setOnClickListener(v -> setCurrentItem(position));
        tab.setAlpha(position == current ? 1f : 0.5f);
        tabs.add(tab);
        badges.add(badge);
        addView(tab, new LinearLayout.LayoutParams(0, -1, 1f));
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        if (useCallback && listener != null && !listener.onTabSelected(position, position == current)) return;
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** An empty or null title hides the badge. */
    public void setNotification(String title, int position) {
        TextView badge = badges.get(position);
        badge.setText(title);
        badge.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public String getNotification(int position) {
        return badges.get(position).getText().toString();
    }
}
