/*
 * Stand-in for the AndroidAutoSize library's AutoSizeUtils (not served here): only the member the
 * bill screens call, converting dp to pixels with the display's density.
 */
package me.jessyan.autosize.utils;

import android.content.Context;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
