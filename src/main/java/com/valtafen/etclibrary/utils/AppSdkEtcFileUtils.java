package com.valtafen.etclibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * Files the camera screen writes its pictures to, one per name, in the app's private files
 * folder.
 */
public class AppSdkEtcFileUtils {
    private AppSdkEtcFileUtils() {
    }

    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
