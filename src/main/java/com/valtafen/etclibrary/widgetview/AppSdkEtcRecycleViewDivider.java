/*
 * getItemOffsets reserves dividerSize pixels below or to the right of each item that gets a line.
 * onDraw then paints a rectangle into that strip for each attached child. Both ask hasLine, so the
 * reserved space and the drawn lines stay in step. Across the list, the line is inset by marginPx
 * at both ends.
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
 * Separator lines for a list laid out in the given orientation (LinearLayoutManager.VERTICAL
 * draws a line under each row, HORIZONTAL one after each column).
 */
public class AppSdkEtcRecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawAfterLast;
    private final int marginPx;
    private final int dividerSize;
    private final Paint paint = new Paint();

    /**
     * @param drawAfterLast whether the last item gets a line too
     * @param marginPx      inset of the line from both list edges
     * @param thin          a 1px line instead of a 1dp one
     */
    public AppSdkEtcRecycleViewDivider(Context context, int orientation, boolean drawAfterLast, int marginPx, boolean thin) {
        this.orientation = orientation;
        this.drawAfterLast = drawAfterLast;
        this.marginPx = marginPx;
        // A thin line is always 1px. Otherwise the density is truncated, with a floor of 1:
        // density 2.75 gives 2px and 0.75 gives 1px.
        this.dividerSize = thin ? 1 : Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    /**
     * A child with no adapter position, such as one being removed, gets neither space nor a line.
     * The last item gets a line only when drawAfterLast is set.
     */
    private boolean hasLine(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (drawAfterLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            // The offsets must be cleared explicitly because the Rect passed in may still hold
            // values from another item.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children currently attached are walked, so lines are drawn just for the rows on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's bottom edge and fills the strip reserved by
                // getItemOffsets.
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft() + marginPx, top, parent.getWidth() - parent.getPaddingRight() - marginPx, top + dividerSize, paint);
            } else {
                // In a horizontal list the line starts at the child's right edge and spans the
                // padded height, less marginPx at both ends.
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop() + marginPx, left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - marginPx, paint);
            }
        }
    }
}
