package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of each camera-screen stage (take picture, crop, confirm): the content fills it and the
 * button bar is laid over it by its layout gravity.
 */
public class AppSdkEtcOCRCameraLayout extends FrameLayout {

    public AppSdkEtcOCRCameraLayout(Context context) {
        super(context);
    }

    public AppSdkEtcOCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
