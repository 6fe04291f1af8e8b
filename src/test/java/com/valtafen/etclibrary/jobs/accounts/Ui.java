package com.valtafen.etclibrary.jobs.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppSdkConstant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Drives the app's own screens in the account and home tests: settings, typing, taps and what they show. */
final class Ui {
    private static long lastTap;

    private Ui() {
    }

    /** A fresh process: stored login, role, keys and page positions reset (they outlive a test), server up. */
    static void fresh() {
        for (String file : new String[]{"", "userLogin", "userKey"}) {
            (file.isEmpty() ? SPUtils.getInstance() : SPUtils.getInstance(file)).clear();
        }
        CacheDiskUtils.getInstance().clear();
        AppSdkConstant.currentPagePosition = 0;
        AppSdkConstant.MechanisePagePosition = 0;
        AppHost.server();
        meta("is_sdk", "false");
        meta("is_car_factory", "false");
    }

    /** Sets an application meta-data value, as the build's manifest would. */
    static void meta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The view with this id under a screen (an Activity) or a view. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(Object root, int id) {
        V view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        return view;
    }

    static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    /** Taps a view as a user would: apart from the last tap by more than the screens' double-tap guard. */
    static void tap(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("cannot tap " + view + ": hidden or disabled");
        }
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        lastTap = System.currentTimeMillis();
        AppHost.idle();
    }

    static void tap(Object root, int id) {
        tap(find(root, id));
    }

    /** The text of the message the app shows last (its auto-dismiss toast or its alert dialog). */
    static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.content_text);
        if (text == null) {
            text = dialog.findViewById(R.id.etc_dialog_copy_message);
        }
        return text.getText().toString();
    }

    /** Waits for the server's reply to show a message, and returns it. */
    static String awaitShown() {
        AppHost.waitFor(() -> shown() != null && !shown().isEmpty());
        return shown();
    }

    /** Waits until the app asks for a screen, and returns that intent without starting it. */
    static Intent awaitStarted() {
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app asks for a screen, and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T awaitNext(Class<T> type) throws Exception {
        Intent intent = awaitStarted();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent.getComponent());
        }
        return (T) AppHost.start(intent);
    }
}
