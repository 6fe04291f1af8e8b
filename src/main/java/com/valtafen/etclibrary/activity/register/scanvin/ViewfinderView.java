/*
 * Draws a scan overlay on top of whatever lies below it in the layout. onSizeChanged computes the
 * scan window rectangle on each size change and resets the sweep line to its top. onDraw darkens
 * the four regions around the window, draws L-shaped marks at its corners, moves the sweep line
 * down 2 dp and draws the hint text under the window. It then schedules the next redraw of the
 * window area after 20 ms, so each draw sets up the next one.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.R;

/**
 * Draws the scan window over the camera preview: the surroundings darkened, corner marks, a line
 * sweeping down the window, and a hint under it.
 */
public class ViewfinderView extends View {
    /**
     * Delay in milliseconds between redraws, which sets the sweep speed: 2 dp every 20 ms, about
     * 100 dp per second.
     */
    private static final long ANIMATION_DELAY = 20L;

    /**
     * Scan window in view coordinates. It stays empty until onSizeChanged first runs, and onDraw
     * draws nothing while it is empty.
     */
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength = SizeUtils.dp2px(18);
    private final int cornerWidth = SizeUtils.dp2px(4);
    /**
     * Top y of the sweep line; onDraw moves it, and every size change resets it to frame.top.
     */
    private int laserTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.app_sdk_global_color));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(14));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked example for a 1080 x 1920 view: frameWidth 864, frameHeight min(518, 1152) = 518,
        // left 108, top (1920 - 518) / 3 = 467, so the window spans (108, 467) to (972, 985).
        // Dividing the free height by 3 puts the window above centre. The min keeps the height
        // within three fifths of the view on short views.
        int frameWidth = w * 4 / 5;
        int frameHeight = Math.min(frameWidth * 3 / 5, h * 3 / 5);
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 3;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        laserTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The four mask rectangles cover the strips above and below the window and the two side
        // pieces between them, leaving the window itself undimmed.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        // Each row is a corner point followed by x and y directions that point into the window.
        // For the top-right corner, -1 and 1 make the marks run left and down.
        int[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (int[] c : corners) {
            // Horizontal arm, cornerLength long and cornerWidth thick. The min and max turn the
            // signed offset into a rect ordered left to right and top to bottom. The next call
            // swaps the two sizes to draw the vertical arm.
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * cornerLength), Math.min(c[1], c[1] + c[3] * cornerWidth),
                    Math.max(c[0], c[0] + c[2] * cornerLength), Math.max(c[1], c[1] + c[3] * cornerWidth), cornerPaint);
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * cornerWidth), Math.min(c[1], c[1] + c[3] * cornerLength),
                    Math.max(c[0], c[0] + c[2] * cornerWidth), Math.max(c[1], c[1] + c[3] * cornerLength), cornerPaint);
        }
        // The line moves down 2 dp per frame. It jumps back to frame.top once the next step would
        // pass frame.bottom minus the corner thickness.
        laserTop = laserTop + SizeUtils.dp2px(2) > frame.bottom - cornerWidth ? frame.top : laserTop + SizeUtils.dp2px(2);
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + SizeUtils.dp2px(2), cornerPaint);
        canvas.drawText("将车架号（VIN）条码放入框内，即可自动扫描", w / 2f, frame.bottom + SizeUtils.dp2px(30), textPaint);
        // Only the window rect is invalidated, which covers the sweep line; the mask and the hint
        // lie outside it.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
