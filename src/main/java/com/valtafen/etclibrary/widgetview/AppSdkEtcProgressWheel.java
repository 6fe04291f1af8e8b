/*
 * Draws a 270-degree arc with round caps, whose start angle comes from the uptime clock. After
 * each draw it asks for another frame while visible, so the arc keeps turning without a separate
 * animator. setBarColor repaints straight away.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner of the loading dialog: an arc that turns once a second in the bar
 * colour.
 */
public class AppSdkEtcProgressWheel extends View {
    private static final float SWEEP = 270f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public AppSdkEtcProgressWheel(Context context) {
        this(context, null);
    }

    public AppSdkEtcProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        barPaint.setColor(Color.LTGRAY);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public int getBarColor() {
        return barPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the round caps inside the view.
        float inset = barPaint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The milliseconds within the current second map to degrees: 250 ms gives 90 degrees, so
        // the arc makes one turn per second.
        float start = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f;
        canvas.drawArc(bounds, start, SWEEP, false, barPaint);
        // Only a visible wheel schedules its next frame. A hidden one stops redrawing itself until
        // something else invalidates it.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
