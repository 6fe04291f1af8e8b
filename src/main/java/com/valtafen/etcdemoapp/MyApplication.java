/*
 * Initialises the SDK singleton once per process, before any activity is created.
 */
package com.valtafen.etcdemoapp;

import android.app.Application;

import com.valtafen.etclibrary.SdkApplication;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkApplication.getInstance().init("");
    }
}
