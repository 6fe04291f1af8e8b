/*
 * Both methods build an AppSdkEtcCustomAlertDialogCopy on the activity that ActivityUtils reports
 * on top, and neither back nor an outside tap can cancel it. The rationale dialog passes the
 * user's choice back through the ShouldRequest that PermissionUtils hands in. The settings dialog
 * only opens the app's details page and reports nothing back.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/**
 * Permission dialogs shown on the screen in front: why a permission is asked again, and where to
 * grant one that was denied for good.
 */
public class AppSdkEtcDialogHelper {
    private AppSdkEtcDialogHelper() {
    }

    /**
     * Explains the request; "确定" asks again, "取消" gives up the request.
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no activity to show the dialog on, the request is repeated at once, so the pending
        // permission flow still gets its answer from again().
        if (topActivity == null) {
            shouldRequest.again(true);
            return;
        }
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(topActivity);
        dialog.setTitle("权限申请");
        dialog.setMessage("您已拒绝我们申请的授权，请同意授权，否则功能无法正常使用！");
        // With both off, again() is reached through one of the two buttons, not through a silent
        // dismissal.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                shouldRequest.again(true);
            }
        });
        dialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                // false tells PermissionUtils to stop asking, so the request ends as denied.
                shouldRequest.again(false);
            }
        });
        dialog.show();
    }

    /**
     * Offers to open this app's settings page after a permission was denied.
     */
    public static void showOpenAppSettingDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Without a top activity nothing is shown and the user is not sent to settings.
        if (topActivity == null) {
            return;
        }
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(topActivity);
        dialog.setTitle("提示");
        dialog.setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setYesOnclickListener("去设置", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // Whatever the user changes on the settings page is not reported back here.
                PermissionUtils.launchAppDetailsSettings();
            }
        });
        dialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
