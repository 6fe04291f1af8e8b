/*
 * Draws adapter items around the middle row, shifting every row by totalScrollY. Touch moves
 * totalScrollY directly. scrollBy and smoothScroll run tasks on a shared timer thread that change
 * it off the main thread and post to the main-thread handler. When the handler gets the selection
 * message, onItemSelected moves initPosition to the centred item and zeroes totalScrollY, so the
 * offset always counts from the last settled item. Each wheel keeps one scheduled task in future,
 * and every new scroll cancels the old one first.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.valtafen.etclibrary.listener.IPickerViewData;
import com.valtafen.etclibrary.listener.LoopViewGestureListener;
import com.valtafen.etclibrary.listener.OnItemSelectedListener;
import com.valtafen.etclibrary.listener.WheelAdapter;
import com.valtafen.etclibrary.utils.SmoothScrollTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One scrolling column of a picker. The scroll position is totalScrollY, in pixels from the item
 * at initPosition; dragging moves it directly, a fling and the final snap run on a timer thread
 * and report back through getHandler(): 1000 redraws, 2000 snaps to the nearest item, 3000 ends
 * the scroll and reports the item in the middle as selected.
 */
public class AppSdkEtcWheelView extends View {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SMOOTH_SCROLL = 2000;
    public static final int MSG_ITEM_SELECTED = 3000;
    /** Gravity code: text kept to the right edge, toward the column beside it (year column). */
    public static final int GRAVITY_TOWARD_RIGHT = 999;
    /** Gravity code: text kept to the left edge, toward the column beside it (month column). */
    public static final int GRAVITY_TOWARD_LEFT = 998;

    /**
     * FILL draws the two divider lines across the whole width; WRAP draws them only around the
     * widest visible text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    /** The wheel is about this many text lines tall; wider row spacing shows fewer rows. */
    private static final float HEIGHT_IN_TEXT_LINES = 11.2f;

    /**
     * Bound to the main looper so timer-thread tasks can request redraws, snaps and selection
     * through messages. getHandler returns it even before the view is attached.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SMOOTH_SCROLL) {
                smoothScroll(0);
            } else if (msg.what == MSG_ITEM_SELECTED) {
                onItemSelected();
            }
        }
    };
    /** One daemon timer thread drives the scrolling of all wheels. */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AppSdkEtcWheelView");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * The running fling or snap task, if any. It is volatile because the fling task itself calls
     * cancelFuture from the timer thread.
     */
    private volatile ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean loop;
    private int gravity = Gravity.CENTER;
    private DividerType dividerType = DividerType.FILL;
    /**
     * Row height is the text height times this value. It also sets how many rows are visible: 7 at
     * the default 1.6.
     */
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    /**
     * Pixels scrolled from initPosition's row; a positive value brings later items to the middle.
     * It is volatile because the timer thread writes it.
     */
    private volatile float totalScrollY;
    /**
     * The item that sits in the middle when totalScrollY is 0.
     */
    private int initPosition;
    /**
     * The last settled item, which getCurrentItem reports.
     */
    private int selectedItem;
    /**
     * Raw screen Y of the last touch event, used to measure each move step.
     */
    private float previousY;
    private long downTime;

    public AppSdkEtcWheelView(Context context) {
        this(context, null);
    }

    public AppSdkEtcWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#FF2A2A2A"));
        paintOuter.setColor(Color.parseColor("#FFA8A8A8"));
        paintDivider.setColor(Color.parseColor("#FFD5D5D5"));
        paintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        // Keeps the previous selection if it still fits the new item count, and otherwise takes
        // the last item. A selection of 11 with 3 items becomes 2, and an empty adapter gives 0.
        initPosition = Math.max(0, Math.min(selectedItem, getItemsCount() - 1));
        selectedItem = initPosition;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        // Stops any running fling or snap, which would otherwise keep moving away from the new
        // item. The index is not range-checked here.
        cancelFuture();
        selectedItem = index;
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    /**
     * Row height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Zero or negative values are ignored and the old spacing stays.
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            // Row height drives the measured height, so the view is laid out again.
            requestLayout();
            invalidate();
        }
    }

    /**
     * Gravity.LEFT/START, Gravity.RIGHT/END, Gravity.CENTER, or GRAVITY_TOWARD_RIGHT (999) /
     * GRAVITY_TOWARD_LEFT (998) for two columns whose texts should sit close to each other.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    // ---- members used by SmoothScrollTimerTask and LoopViewGestureListener ----

    @Override
    public Handler getHandler() {
        return handler;
    }

    public synchronized void cancelFuture() {
        if (future != null) {
            // cancel(false) lets a tick that is already running finish but stops any further ones.
            future.cancel(false);
            future = null;
        }
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // ascent is negative, so descent minus ascent is the line height: ascent -19 and descent 5
        // give 24px, times 1.6 is 38.4px.
        float textHeight = metrics.descent - metrics.ascent;
        // Without font metrics (no text rendering) the text size stands in for the line height.
        return (textHeight > 0 ? textHeight : paintCenter.getTextSize()) * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Starts a fling with the given vertical speed (pixels per second); the wheel slows down and
     * then snaps to the nearest item.
     */
    public void scrollBy(float velocityY) {
        cancelFuture();
        // Speed is capped at 3000 px/s either way and held in an array so the task can change it
        // on each tick.
        final float[] speed = {Math.max(-3000f, Math.min(3000f, velocityY))};
        schedule(new Runnable() {
            @Override
            public void run() {
                // Below 30 px/s the fling stops and the snap to the nearest item takes over on the
                // main thread.
                if (Math.abs(speed[0]) <= 30f) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SMOOTH_SCROLL);
                    return;
                }
                // Each 5 ms tick moves by speed times 5/1000, against the speed's sign: 3000 px/s
                // lowers totalScrollY by 15px, toward earlier items.
                float next = totalScrollY - speed[0] * 5f / 1000f;
                if (!loop) {
                    // These are the offsets that put the first and the last item in the middle.
                    float top = -initPosition * getItemHeight();
                    float bottom = (getItemsCount() - 1 - initPosition) * getItemHeight();
                    if (next < top || next > bottom) {
                        next = Math.max(top, Math.min(bottom, next));
                        // Reaching an end zeroes the speed, so the next tick hands over to the
                        // snap.
                        speed[0] = 0;
                    }
                }
                totalScrollY = next;
                // The speed loses 4% per tick: starting from 3000 it takes about 113 ticks,
                // roughly 0.6 s, to fall to 30.
                speed[0] = speed[0] * 0.96f;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 5);
    }

    // ---- scrolling ----

    /**
     * Moves by extra pixels and then to the nearest item edge, on the timer thread.
     */
    private void smoothScroll(float extra) {
        cancelFuture();
        float itemHeight = getItemHeight();
        float target = totalScrollY + extra;
        if (!loop) {
            // Without looping, the target is kept between the first and the last item.
            target = Math.max(-initPosition * itemHeight, Math.min((getItemsCount() - 1 - initPosition) * itemHeight, target));
        }
        // Distance to the nearest row: with a row height of 40, totalScrollY 55 and extra 0,
        // round(1.375) is 1, giving 40 - 55 = -15px.
        int offset = (int) (Math.round(target / itemHeight) * itemHeight - totalScrollY);
        // SmoothScrollTimerTask is run every 10 ms with this offset.
        schedule(new SmoothScrollTimerTask(this, offset), 10);
    }

    private synchronized void schedule(Runnable task, long periodMillis) {
        // Runs at once and then with a fixed delay between ticks. The future is stored so
        // cancelFuture can stop it.
        future = executor.scheduleWithFixedDelay(task, 0, periodMillis, TimeUnit.MILLISECONDS);
    }

    private int positionAtCenter() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int position = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            // Wraps negative positions too: with 12 items, position -1 becomes 11.
            return ((position % count) + count) % count;
        }
        // Without looping, an overscroll counts as the first or last item.
        return Math.max(0, Math.min(count - 1, position));
    }

    private void onItemSelected() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        selectedItem = positionAtCenter();
        // Restart from the chosen item so later scrolling measures from it.
        initPosition = selectedItem;
        // Together with the line above, this keeps the same row centred while resetting the
        // offset.
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            // Called on the main thread after the state is updated, so the listener can read
            // getCurrentItem or rebuild other wheels.
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. Its result for the final event tells whether a
        // fling took over.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap in progress.
                cancelFuture();
                previousY = event.getRawY();
                downTime = System.currentTimeMillis();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen Y: a finger moving up gives a positive dy, which raises
                // totalScrollY and brings later items up.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                float next = totalScrollY + dy;
                if (!loop) {
                    float itemHeight = getItemHeight();
                    next = Math.max(-initPosition * itemHeight, Math.min((getItemsCount() - 1 - initPosition) * itemHeight, next));
                }
                totalScrollY = next;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // Handles ACTION_UP and ACTION_CANCEL alike.
            default:
                // Without a fling, release snaps to the nearest row. A tap under 150 ms adds the
                // tap's distance from the middle: in a 300px view, a tap at 250 scrolls 100px
                // further.
                if (!fling) {
                    boolean tap = System.currentTimeMillis() - downTime < 150;
                    // A tap moves the tapped row to the middle.
                    smoothScroll(tap ? event.getY() - getHeight() / 2f : 0);
                }
                if (getParent() != null) {
                    // Once the finger lifts, the parent may intercept touches again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Claims every event so the rest of the gesture keeps arriving here.
        return true;
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At a row height of 38.4 and 7 rows, the height is 268px plus padding. resolveSize then
        // fits it to the parent's constraint.
        int height = (int) (getItemHeight() * visibleItems()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** An odd number of rows, at least 3. */
    private int visibleItems() {
        // At 1.6 this gives 7 rows. At 2.0 it gives 6, lowered to 5. At 10 it gives 1, raised to
        // 3.
        int rows = Math.round(HEIGHT_IN_TEXT_LINES / lineSpacingMultiplier);
        return Math.max(3, rows % 2 == 0 ? rows - 1 : rows);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            // Integers get at least two digits, so 5 shows as "05" while 2024 is unchanged.
            // Locale.ROOT keeps the digits ASCII.
            text = String.format(java.util.Locale.ROOT, "%02d", (Integer) item);
        } else {
            text = String.valueOf(item);
        }
        // The label is appended directly, with no space.
        return label == null ? text : text + label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The remainder stays within half a row: with a row height of 40 and totalScrollY 55, one
        // row is scrolled, the remainder is 15, and the centre row is drawn 15px above the middle.
        int scrolledItems = Math.round(totalScrollY / itemHeight);
        float remainder = totalScrollY - scrolledItems * itemHeight;
        int centerIndex = initPosition + scrolledItems;
        float widest = 0;
        int half = visibleItems() / 2;
        // Draws one extra row past each end so rows sliding in at the edges appear while
        // scrolling.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = centerIndex + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - remainder;
            // Only a row within half a row height of the middle gets the centre paint.
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            String text = textOf(index);
            float textWidth = paint.measureText(text);
            widest = Math.max(widest, textWidth);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Subtracting the glyph bounds' centre from the row centre places the text vertically
            // centred on that row.
            canvas.drawText(text, textX(textWidth), rowCenter - textBounds.exactCenterY(), paint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float pad = itemHeight / 4;
            // WRAP spans the widest drawn text plus a quarter row on each side, kept inside the
            // view.
            left = Math.max(0, textX(widest) - pad);
            right = Math.min(getWidth(), textX(widest) + widest + pad);
        }
        // The two lines mark the top and bottom of the middle row.
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paintDivider);
    }

    private float textX(float textWidth) {
        // The margin for the toward-left and toward-right gravities is 10% of the width, so 30px
        // in a 300px column.
        float margin = getWidth() * 0.1f;
        switch (gravity) {
            case Gravity.LEFT:
            case Gravity.START:
                return getPaddingLeft();
            case Gravity.RIGHT:
            case Gravity.END:
                return getWidth() - getPaddingRight() - textWidth;
            case GRAVITY_TOWARD_RIGHT:
                return getWidth() - margin - textWidth;
            case GRAVITY_TOWARD_LEFT:
                return margin;
            default:
                return (getWidth() - textWidth) / 2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running fling or snap so the timer no longer drives a detached view.
        cancelFuture();
    }
}
