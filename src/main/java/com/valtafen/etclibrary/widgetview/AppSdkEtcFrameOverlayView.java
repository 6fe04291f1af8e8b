/*
 * Keeps one Rect in view coordinates as its only shape state. onSizeChanged resets it,
 * onTouchEvent changes it by offsetting it or through moveCorner, and onDraw shades the area
 * around it and outlines it. Each gesture is decided on ACTION_DOWN, and that decision, stored in
 * dragCorner and dragging, is used by every later move of the gesture. getFrameRect returns a
 * copy, so callers cannot change the frame.
 */
package com.valtafen.etclibrary.widgetview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A crop frame the user moves with a finger: dragging near a corner moves that corner, dragging
 * inside moves the whole frame. It starts at the middle 80% of the view.
 */
public class AppSdkEtcFrameOverlayView extends View {
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A touch counts as on a corner when it is within this distance of it on both axes.
     */
    private final int touchSlop = SizeUtils.dp2px(24);
    /**
     * The smallest width and height a corner drag can shrink the frame to.
     */
    private final int minSize = SizeUtils.dp2px(48);
    /** -1 moves the frame, 0..3 moves the corner left-top, right-top, right-bottom, left-bottom. */
    private int dragCorner;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public AppSdkEtcFrameOverlayView(Context context) {
        this(context, null);
    }

    public AppSdkEtcFrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(SizeUtils.dp2px(2));
    }

    /** The frame in this view's coordinates; empty until the view has a size. */
    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets the frame and drops earlier drags; e.g. a 1000x600 view gives
        // (100, 60, 900, 540).
        frame.set(w / 10, h / 10, w - w / 10, h - h / 10);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested first, so a touch near a corner resizes the frame even though
                // it also lies inside it.
                dragCorner = cornerAt(x, y);
                dragging = dragCorner >= 0 || frame.contains((int) x, (int) y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame means the view gets no more events
                // for that gesture.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);
                // Only whole pixels moved are consumed, so fractions carry over: moves of 0.6 and
                // then 0.6 give dx 0, then 1.
                lastX += dx;
                lastY += dy;
                if (dragCorner < 0) {
                    // Limits the shift so the frame stays inside the view; e.g. left 100, right
                    // 900, width 1000 and dx 150 give dx 100.
                    dx = Math.max(-frame.left, Math.min(dx, getWidth() - frame.right));
                    dy = Math.max(-frame.top, Math.min(dy, getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else {
                    moveCorner(dragCorner, dx, dy);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                return true;
        }
    }

    private int cornerAt(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(int corner, int dx, int dy) {
        // Corners 0 and 3 own the left edge, 1 and 2 the right; 0 and 1 own the top, 2 and 3 the
        // bottom.
        if (corner == 0 || corner == 3) {
            // Each edge stays at or inside the view and at least minSize from the opposite edge;
            // e.g. with right at 500, left stops at 500 - minSize.
            frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - minSize));
        } else {
            frame.right = Math.min(getWidth(), Math.max(frame.right + dx, frame.left + minSize));
        }
        if (corner == 0 || corner == 1) {
            frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - minSize));
        } else {
            frame.bottom = Math.min(getHeight(), Math.max(frame.bottom + dy, frame.top + minSize));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands take the full width and the side strips fill only the space
        // between them, so no area is shaded twice.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
