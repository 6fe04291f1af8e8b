/*
 * Rebuilds a round-joined path with two strokes on every draw, from fixed fractions of the current
 * width and height, and strokes it 4dp wide. The tick therefore scales with whatever size the view
 * is laid out at.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Green tick drawn in the success frame of the dialog.
 */
public class AppSdkEtcSuccessTickView extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on each draw, so drawing does not allocate a new Path.
     */
    private final Path tickPath = new Path();

    public AppSdkEtcSuccessTickView(Context context) {
        this(context, null);
    }

    public AppSdkEtcSuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        tickPaint.setColor(Color.parseColor("#FF4CAF50"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        tickPath.reset();
        // In a 100 by 100 view, the tick runs from (20, 52) down to (42, 74) and then up to (80,
        // 30).
        tickPath.moveTo(w * 0.2f, h * 0.52f);
        tickPath.lineTo(w * 0.42f, h * 0.74f);
        tickPath.lineTo(w * 0.8f, h * 0.3f);
        canvas.drawPath(tickPath, tickPaint);
    }
}
