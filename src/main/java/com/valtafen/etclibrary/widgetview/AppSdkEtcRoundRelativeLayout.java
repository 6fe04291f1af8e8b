/*
 * Sets an outline provider that describes a rounded rectangle over the view's whole bounds and
 * turns on clipping to it, so the view and its children are cut at the corners.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose content, such as a photo preview, is clipped to rounded corners.
 */
public class AppSdkEtcRoundRelativeLayout extends RelativeLayout {
    private static final float RADIUS_DP = 8f;

    public AppSdkEtcRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AppSdkEtcRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels: at density 2 the corners get a 16px radius.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the width and height each time an outline is requested, so the outline
                // uses the size the view has at that moment.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
