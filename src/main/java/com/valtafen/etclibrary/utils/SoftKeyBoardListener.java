/*
 * Each setListener call creates an instance that adds a global-layout listener to the activity's
 * decor view. That listener is never removed, so it lasts as long as the view tree. The first
 * layout only records a baseline height, and each later layout compares the visible frame against
 * it.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, judged from how much the visible height of the
 * window's root view changes.
 */
public class SoftKeyBoardListener {
    /** A smaller change in visible height is taken for a bar, not the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Last height accepted as the baseline; 0 until the first layout.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout sets the baseline and reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Until a listener is set, changes are neither reported nor taken into the
                // baseline.
                if (listener == null || visibleHeight == height) {
                    return;
                }
                // Example: baseline 1800 and new height 1000 report keyBoardShow(800), and 1000
                // becomes the baseline. A 100px change leaves the baseline as it is, so further
                // small steps are measured against the old value.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The caller keeps no reference to the instance; it stays reachable through the layout
        // listener it registered.
        new SoftKeyBoardListener(activity).listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
