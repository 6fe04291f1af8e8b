package com.valtafen.etclibrary.utils;

import android.util.Log;

/**
 * Error-level logging under a caller-given tag.
 */
public class AppSdkEtcLogTutils {
    private AppSdkEtcLogTutils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
