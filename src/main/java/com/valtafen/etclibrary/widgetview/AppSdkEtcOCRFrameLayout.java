package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the crop stage's picture, its movable frame and its card mask stacked on one another, so
 * that the frames are measured in the picture view's coordinates.
 */
public class AppSdkEtcOCRFrameLayout extends FrameLayout {

    public AppSdkEtcOCRFrameLayout(Context context) {
        super(context);
    }

    public AppSdkEtcOCRFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
