/*
 * Callback with no arguments, fired when a time selection changes.
 */
package com.valtafen.etclibrary.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
