// Stand-in for PageIndicatorView (not served): a View that keeps a page count and the selected
// page and draws one dot per page.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    /**
     * Reads none of the library's piv_ layout attributes: count and selection come only from the
     * setters, and the colours stay fixed grays.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** Wraps to a row of 16dp cells, one a dot. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(count, 1) * cell, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float step = getWidth() / (float) count, r = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }
}
