/*
 * Process-wide SDK setup object reached through getInstance. init registers a crash listener and
 * returns the same instance so calls can be chained. Private helpers hold the analytics start-up
 * and a storage permission request whose rationale and denial paths both hand off to
 * AppSdkEtcDialogHelper.
 */
package com.valtafen.etclibrary;

import android.content.Context;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

public class SdkApplication {

    private String APP_ID;

    private SdkApplication() {
    }

    public SdkApplication setAppId(String appId) {
        return this;
    }

    public static SdkApplication getInstance() {
        return SdkApplicationHolder.holder;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialisation makes that creation thread-safe.
     */
    private static class SdkApplicationHolder {
        private static SdkApplication holder = new SdkApplication();

        private SdkApplicationHolder() {
        }
    }

    public SdkApplication init(String appKey_Release) {
        initCrashInfo();
        return this;
    }

    private void initSensorsData(Context context) {
        SAConfigOptions options = new SAConfigOptions("https://analytics.example/sa?project=default");
        options.setAutoTrackEventType(12).enableLog(false);
        options.enableVisualizedAutoTrack(true);
        SensorsDataAPI.startWithConfigOptions(context, options);
    }

    /**
     * The rationale dialog receives the request handle so it can decide whether to ask again. Any
     * denial, permanent or not, leads to the app settings dialog, and a grant does nothing
     * further.
     */
    private void getPhoneStatus(Context context) {
        PermissionUtils.permission(PermissionConstants.getPermissions("STORAGE")).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> list) {
                AppSdkEtcDialogHelper.showOpenAppSettingDialog();
            }
        }).request();
    }

    private void initCrashInfo() {
        // The listener body is empty, so nothing beyond CrashUtils' own handling runs on a crash.
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
            }
        });
    }
}
