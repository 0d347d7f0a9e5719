// Stand-in for the ProgressCircula spinner (not served): a View that draws an arc whose progress
// advances while it is shown.
package com.hmomeni.progresscircula;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircula extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;

    public ProgressCircula(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = Math.min(getWidth(), getHeight()) / 10f + 1;
        paint.setStrokeWidth(w);
        box.set(w, w, getWidth() - w, getHeight() - w);
        canvas.drawArc(box, progress * 3.6f, 90, false, paint);
        progress = (progress + 2) % 100;
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
