/*
 * Keeps one process-wide helper that owns at most one loading dialog and also creates short
 * self-closing message dialogs. showDialog replaces any loading dialog it already holds, and
 * dismissDialog closes it and drops the reference. Message dialogs from
 * showCustomAutoDismissDialog are not stored. Each one closes on a tap on its root view or after
 * 3000 ms, then sends an empty message 0 to the handler given to setHandler. The outside-touch
 * flag and the handler stay set across calls until they are replaced.
 */
package com.valtafen.etclibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialog;

public class RequestServerDialog {
    /** 单例 */
    private static RequestServerDialog requestServerInterfaceDialogUtil;
    /** 加载弹框 */
    private AppSdkEtcCustomAlertDialog requestServerInterfaceDialog;
    /**
     * This handler receives what=0 each time a message dialog closes through a tap or the timer.
     * Being singleton state, it is shared by every later message dialog.
     */
    private Handler handler;
    /** 默认为true，表示弹框点击外部隐藏弹框 ，如果为false 则相反*/
    private boolean isClickToastOutside = true;

    private RequestServerDialog() {

    }

    /**
     * The constructor is private, so this always returns the singleton, which lets calls be
     * chained. The flag is not reset afterwards and affects every later message dialog.
     */
    public RequestServerDialog setClickToastOutside(boolean clickToastOutside) {
        isClickToastOutside = clickToastOutside;
        return getInstance();
    }

    public static synchronized RequestServerDialog getInstance() {
        if (requestServerInterfaceDialogUtil == null)
            requestServerInterfaceDialogUtil = new RequestServerDialog();
        return requestServerInterfaceDialogUtil;
    }

    /**
     * The existing dialog is dismissed first, so calling this twice leaves only the new dialog on
     * screen. Because the dialog is not cancelable, only dismissDialog or another showDialog call
     * closes it.
     */
    public void showDialog(Context context) {
         dismissDialog();
         requestServerInterfaceDialog = new AppSdkEtcCustomAlertDialog(context,5,true);
         requestServerInterfaceDialog.getProgressHelper().setBarColor(Color.LTGRAY);
         requestServerInterfaceDialog.setTitleText("加载中...");
        requestServerInterfaceDialog.setmLoadingRootClickListener(null);
        requestServerInterfaceDialog.setRootBgDrawable(R.drawable.dialog_background_transparent_ios);
         requestServerInterfaceDialog.setCancelable(false);
         requestServerInterfaceDialog.show();
    }

    public RequestServerDialog setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * The field is cleared after dismissing, so repeated calls do nothing and a later showDialog
     * builds a new dialog.
     */
    public void dismissDialog() {
        if (requestServerInterfaceDialog != null) {
            if (requestServerInterfaceDialog.isShowing()) {
                requestServerInterfaceDialog.dismiss();
            }
            requestServerInterfaceDialog = null;
        }
    }

    /**
     * Each call builds a new dialog that is not kept in a field, so dismissDialog cannot close it.
     * Several calls can stack dialogs on top of each other.
     */
    public void showCustomAutoDismissDialog(String msg,Context context) {
        final AppSdkEtcCustomAlertDialog appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialog(context,6,true);
        appSdkEtcCustomAlertDialog.setContentText(msg);
        appSdkEtcCustomAlertDialog.setTitleText("");
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(isClickToastOutside);
        appSdkEtcCustomAlertDialog.setCancelable(isClickToastOutside);
        appSdkEtcCustomAlertDialog.setRootBgDrawable(R.drawable.dialog_background_blue_corner);
        appSdkEtcCustomAlertDialog.setContentTextColor(Color.WHITE);
        appSdkEtcCustomAlertDialog.setmLoadingRootClickListener(new AppSdkEtcCustomAlertDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(AppSdkEtcCustomAlertDialog sweetAlertDialog) {
                // The isShowing check means a tap and the timer together send message 0 only once.
                // A dialog closed by back or an outside touch, which is allowed while
                // isClickToastOutside is true, sends no message at all.
                if (appSdkEtcCustomAlertDialog != null && appSdkEtcCustomAlertDialog.isShowing()) {
                    appSdkEtcCustomAlertDialog.dismiss();
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
        appSdkEtcCustomAlertDialog.setTitlesVisibility(false);
        appSdkEtcCustomAlertDialog.show();

        // new Handler() binds to the calling thread's Looper, so this method has to run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appSdkEtcCustomAlertDialog != null && appSdkEtcCustomAlertDialog.isShowing()) {
                    appSdkEtcCustomAlertDialog.dismiss();
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        },3000);
    }
}
