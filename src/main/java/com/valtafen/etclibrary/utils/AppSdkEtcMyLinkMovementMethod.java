/*
 * One shared movement method maps a touch point to a character offset and sends the tap to the
 * first ClickableSpan found there.
 */
package com.valtafen.etclibrary.utils;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets ClickableSpans in a TextView answer taps without leaving a selection highlight. Touches
 * outside a link are not consumed, so the TextView's own click handling still works.
 */
public class AppSdkEtcMyLinkMovementMethod extends LinkMovementMethod {
    private static AppSdkEtcMyLinkMovementMethod instance;

    public static AppSdkEtcMyLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new AppSdkEtcMyLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels return false at once, so dragging across a link never clicks it.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Padding is taken off and scroll added to move into layout space; for example x=50 with
        // 16px left padding and scrollX 0 maps to 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) {
            return false;
        }
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        // The selection is cleared on every down and up, also over links, which is what keeps the
        // highlight from showing.
        Selection.removeSelection(buffer);
        if (links.length == 0) {
            return false;
        }
        // Both DOWN and UP over a link return true so the gesture stays with this method, but only
        // UP fires, and only links[0].
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
