/*
 * Keeps a mask type and a frame Rect. onSizeChanged derives the frame from the view size,
 * setMaskType stores the type and redraws, and onDraw uses both. getFrameRect returns a copy of
 * the frame for callers that need the card area in view coordinates.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Darkens everything around a card-shaped frame (ID-card proportions, 85.6 x 54) and names the
 * side of the card that belongs in it. MASK_TYPE_NONE draws nothing.
 */
public class AppSdkEtcMaskView extends View {
    public static final int MASK_TYPE_NONE = 0;
    public static final int MASK_TYPE_ID_CARD_FRONT = 1;
    public static final int MASK_TYPE_ID_CARD_BACK = 2;
    public static final int MASK_TYPE_CARD = 3;

    private int maskType = MASK_TYPE_NONE;
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppSdkEtcMaskView(Context context) {
        this(context, null);
    }

    public AppSdkEtcMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(SizeUtils.dp2px(2));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(14));
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    public int getMaskType() {
        return maskType;
    }

    /** The card frame in this view's coordinates; empty until the view has a size. */
    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Takes 90% of the largest card-ratio box that fits; e.g. 1080x1920 gives 972x613 at (54,
        // 653), and 1920x1080 gives 1540x971 at (190, 54).
        int frameWidth = (int) (Math.min(w, h * 85.6f / 54f) * 0.9f);
        int frameHeight = (int) (frameWidth * 54f / 85.6f);
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty frame means the view has not been sized yet.
        if (maskType == MASK_TYPE_NONE || frame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Four bands around the frame that do not overlap, followed by the outline.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
        String hint;
        if (maskType == MASK_TYPE_ID_CARD_FRONT) {
            hint = "请将身份证人像面置于框内";
        } else if (maskType == MASK_TYPE_ID_CARD_BACK) {
            hint = "请将身份证国徽面置于框内";
        } else {
            // MASK_TYPE_CARD and any other nonzero value get the general hint.
            hint = "请将证件置于框内";
        }
        // Centred horizontally, with its baseline 28 dp below the frame.
        canvas.drawText(hint, w / 2f, frame.bottom + SizeUtils.dp2px(28), textPaint);
    }
}
