/*
 * Reserves dividerSize pixels under or beside every item except the last, and onDraw paints a
 * rectangle into that strip. Both methods ask isLast, so the space and the line always match. The
 * line spans the list's full padded width or height with no margin, and the last item never gets
 * one.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Separator lines named by the line's own direction: HORIZONTAL (0) draws a horizontal line
 * between the rows of a vertical list, VERTICAL a vertical line between columns.
 */
public class AppSdkEtcRecycleViewDividerCopy extends RecyclerView.ItemDecoration {
    private final int lineOrientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public AppSdkEtcRecycleViewDividerCopy(Context context, int lineOrientation) {
        this.lineOrientation = lineOrientation;
        // Half the density, truncated, with a floor of 1: density 3 gives 1px and density 4 gives
        // 2px.
        this.dividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    /**
     * Also true when there is no adapter or no adapter position, so such children get no space and
     * no line.
     */
    private static boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return parent.getAdapter() == null || position == RecyclerView.NO_POSITION
                || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (lineOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (lineOrientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom();
                // Spans the padded width, from the item's bottom edge down into the reserved
                // strip.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
