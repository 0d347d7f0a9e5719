// Stand-in for AHBottomNavigation (the served library is pre-AndroidX and fails at run time): a
// row of tabs (icon over title) with a current item, a tab-selected listener and per-tab
// notification badges.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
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
    private final List<FrameLayout> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    /**
     * Starts at -1, so no tab looks selected until setCurrentItem; the library starts at the first
     * tab.
     */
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
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        tab.setOnClickListener(v -> setCurrentItem(position));
        title.setAlpha(position == current ? 1f : 0.5f);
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
            tabs.get(i).getChildAt(0).setAlpha(i == position ? 1f : 0.5f); // the title, not its badge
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
        // A round red badge, its top on the icon's top and its middle on the icon's right edge (the title centres
        // icon and text as one block); a blank mark (the app's " " for new) is a small dot.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (density * (title != null && title.trim().isEmpty() ? 8 : 16));
        TextView label = (TextView) tabs.get(position).getChildAt(0);
        Drawable icon = label.getCompoundDrawables()[1];
        Rect bounds = icon == null ? new Rect() : icon.getBounds();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badge.getLayoutParams();
        params.leftMargin = bounds.width() / 2;
        params.bottomMargin = (bounds.height() + label.getLineHeight() - size) / 2;
        badge.setLayoutParams(params);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(size / 2f);
        badge.setBackground(round);
        badge.setMinWidth(size);
        badge.setHeight(size);
        badge.setPadding(size / 4, 0, size / 4, 0);
    }

    public String getNotification(int position) {
        return badges.get(position).getText().toString();
    }
}
