/*
 * Lets a scrollable child keep a gesture that an enclosing ViewPager2 scrolling along the same
 * axis would otherwise take. Before the first draw it finds the nearest ViewPager2 ancestor. After
 * that, on every intercept pass, it compares the finger's movement from the down position with the
 * touch slop and toggles the parent's disallow-intercept flag. The host never intercepts anything
 * itself; it only decides, through requestDisallowInterceptTouchEvent, whether the pager may take
 * over.
 */
package com.obrono.activity.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Layout to wrap a scrollable component inside a ViewPager2, for pages of ViewPager2 that have
 * nested scrollable elements scrolling in the same direction as ViewPager2. The scrollable
 * element needs to be the immediate child of this host layout.
 */
public class NestedScrollableHost extends FrameLayout {
    private ViewPager2 parentViewPager;
    /**
     * System touch slop in pixels, read once in init; movements at or below it are not classified.
     */
    private int touchSlop = 0;
    /**
     * Down position, kept from the down event for the later move events of the same gesture.
     */
    private float initialX = 0;
    private float initialY = 0;

    public NestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        NestedScrollableHost currentView = this;

        // The ancestor chain is only complete once the view is attached, so the search waits for
        // the first pre-draw and then removes its listener, which makes it run once. Returning
        // false cancels that one drawing pass.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                View v = currentView;
                // find the first parent that is a ViewPager2 until root
                while (v != null && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                    if (v instanceof ViewPager2) {
                        parentViewPager = (ViewPager2) v;
                        break;
                    }
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        // Only the parent's disallow flag is changed here; FrameLayout's own result still decides
        // interception.
        return super.onInterceptTouchEvent(ev);
    }

    private boolean canChildScroll(int orientation, float delta) {
        // The sign is flipped because a finger moving by +delta scrolls content in the negative
        // direction: delta 1f checks direction -1, toward the start, and delta -1f checks +1.
        // Orientation 0 is horizontal and 1 is vertical, matching ViewPager2's values.
        int direction = (int) -delta;
        View child = getChildAt(0);
        switch (orientation) {
            case 0:
                return child.canScrollHorizontally(direction);
            case 1:
                return child.canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    private void handleInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = this.parentViewPager;
        // Nothing is done until the pre-draw search has found a pager; without one the host
        // behaves like a plain FrameLayout.
        if (parentViewPager == null) return;

        int orientation = parentViewPager.getOrientation();

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Save initial cursor location
            initialX = ev.getX();
            initialY = ev.getY();
            // Claiming the gesture at once keeps the pager from starting a drag before the
            // direction is known; the move handling below may hand it back.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - initialX;
            float dy = ev.getY() - initialY;
            boolean isVpHorizontal = orientation == 0;

            // movement along the pager's axis counts half, so the pager needs twice the slop
            float scaleDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaleDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            // Example with a horizontal pager and slop 8: dx 12 and dy 5 give 6 and 5, both below
            // the slop, so nothing changes yet. dx 20 and dy 5 give 10 and 5, so the gesture
            // counts as parallel and the child is asked whether it can scroll in direction -20.
            if (scaleDx > touchSlop || scaleDy > touchSlop) {
                // Perpendicular means vertical-dominant under a horizontal pager, or
                // horizontal-dominant under a vertical one. Ties count as parallel for a
                // horizontal pager and as perpendicular for a vertical one.
                if (isVpHorizontal == (scaleDy > scaleDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                        // Child can scroll, disallow all parents from intercepting
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }
}
