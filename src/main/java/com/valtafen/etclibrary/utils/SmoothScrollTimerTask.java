/*
 * A TimerTask that eases the wheel view toward a target offset, moving its scroll position by a
 * tenth of the remaining distance on each run. Each step posts MSG_INVALIDATE to the view's
 * handler so it redraws. When one pixel or less remains, or the next step would pass the first or
 * last item in non-loop mode, it calls cancelFuture and posts MSG_ITEM_SELECTED. The task keeps
 * the remaining distance itself, so each instance serves only one scroll.
 */
package com.valtafen.etclibrary.utils;

import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现
 */

public final class SmoothScrollTimerTask extends TimerTask {
    /**
     * Pixels moved in the current run; the sign gives the direction.
     */
    private int realOffset;
    private int offset;
    /**
     * Distance still to scroll; it shrinks by realOffset after every step.
     */
    private int realTotalOffset;
    private final AppSdkEtcWheelView appSdkEtcWheelView;

    /**
     * Instantiates a new Smooth scroll timer task.
     *
     * @param appSdkEtcWheelView the AppSdkEtcWheelView
     * @param offset             the offset
     */
    public SmoothScrollTimerTask(AppSdkEtcWheelView appSdkEtcWheelView, int offset) {
        this.appSdkEtcWheelView = appSdkEtcWheelView;
        this.offset = offset;
        // Integer.MAX_VALUE acts as a not-yet-started marker, so the first run copies offset into
        // the remaining distance.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        //把要滚动的范围细分成10小份,每次滚动一小份
        realOffset = (int) (realTotalOffset * 0.1F);

        // The int cast truncates toward zero, so any remaining distance under 10 gives 0; forcing
        // a step of ±1 keeps the scroll moving. For example, 25 becomes steps of 2 and 2, then
        // single pixels once fewer than 10 remain.
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        // Within one pixel of the target, stop the task and post MSG_ITEM_SELECTED instead of moving.
        if (Math.abs(realTotalOffset) <= 1) {
            appSdkEtcWheelView.cancelFuture();
            appSdkEtcWheelView.getHandler().sendEmptyMessage(AppSdkEtcWheelView.MSG_ITEM_SELECTED);
        } else {
            appSdkEtcWheelView.setTotalScrollY(appSdkEtcWheelView.getTotalScrollY() + realOffset);
            //非循环模式下,超出上下边界则回退本次滚动并结束
            if (!appSdkEtcWheelView.isLoop()) {
                float itemHeight = appSdkEtcWheelView.getItemHeight();
                // Bounds are in pixels relative to the initial item: with initPosition 2, item
                // height 40 and 5 items, top is -80 and bottom is 80.
                float top = -appSdkEtcWheelView.getInitPosition() * itemHeight;
                float bottom = (appSdkEtcWheelView.getItemsCount() - 1 - appSdkEtcWheelView.getInitPosition()) * itemHeight;
                if (appSdkEtcWheelView.getTotalScrollY() <= top || appSdkEtcWheelView.getTotalScrollY() >= bottom) {
                    // Undo the step just applied so the position stays inside the bounds.
                    appSdkEtcWheelView.setTotalScrollY(appSdkEtcWheelView.getTotalScrollY() - realOffset);
                    appSdkEtcWheelView.cancelFuture();
                    appSdkEtcWheelView.getHandler().sendEmptyMessage(AppSdkEtcWheelView.MSG_ITEM_SELECTED);
                    return;
                }
            }
            appSdkEtcWheelView.getHandler().sendEmptyMessage(AppSdkEtcWheelView.MSG_INVALIDATE);
            realTotalOffset -= realOffset;
        }
    }
}
