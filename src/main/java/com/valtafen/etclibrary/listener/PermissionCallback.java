/*
 * Callback that handles a permission request and returns a boolean result.
 */
package com.valtafen.etclibrary.listener;

public interface PermissionCallback {
    boolean onRequestPermission();
}
