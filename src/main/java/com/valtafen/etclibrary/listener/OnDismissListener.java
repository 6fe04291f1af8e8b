/*
 * Callback fired on dismissal; it receives the dismissed object untyped.
 */
package com.valtafen.etclibrary.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
