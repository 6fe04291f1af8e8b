/*
 * Holds one bitmap and a matrix that maps it into the view. fit rebuilds the matrix whenever the
 * bitmap or the view size changes, onDraw draws through it, and crop runs it backwards to turn a
 * view-space frame into bitmap pixels. rotate replaces the bitmap with a turned copy and lets
 * setBitmap refit it.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a picture fitted and centred in the view, turns it in quarter turns, and cuts out the part
 * of it that lies under a frame given in this view's coordinates.
 */
public class AppSdkEtcCropView extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AppSdkEtcCropView(Context context) {
        super(context);
    }

    public AppSdkEtcCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void rotate(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        // A quarter turn swaps width and height, so the copy is refitted rather than drawn with
        // the old matrix.
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
    }

    /**
     * The part of the picture under frame. With no frame yet (view not laid out) the whole
     * picture is returned.
     */
    public Bitmap crop(Rect frame) {
        if (bitmap == null || frame == null || frame.isEmpty() || getWidth() == 0) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = new RectF(frame);
        // Example: a 1000x500 view and a 2000x2000 bitmap give scale 0.25 and offset (250, 0), so
        // the frame (250, 0, 750, 500) maps back to (0, 0, 2000, 2000).
        inverse.mapRect(area);
        Rect cut = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
        // Parts of the frame outside the picture are trimmed. A frame lying wholly outside it
        // returns the whole picture.
        if (!cut.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || cut.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Reset first, so a null bitmap or an unsized view leaves the identity matrix.
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // The smaller ratio makes the whole picture fit, leaving empty bands along the other
            // axis.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
