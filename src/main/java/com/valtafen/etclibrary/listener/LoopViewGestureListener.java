/*
 * Passes fling gestures from a GestureDetector on to the wheel view. Only the vertical velocity
 * reaches scrollBy, so horizontal flings are ignored, and returning true marks each fling as
 * handled.
 */
package com.valtafen.etclibrary.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener{

    private final AppSdkEtcWheelView appSdkEtcWheelView;

    public LoopViewGestureListener(AppSdkEtcWheelView appSdkEtcWheelView) {
        this.appSdkEtcWheelView = appSdkEtcWheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        appSdkEtcWheelView.scrollBy(velocityY);
        return true;
    }

}
