package com.valtafen.etclibrary.jobs.payment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Logs a user in against the stand-in server the way the app does, opens the ETC centre that the login leads to,
 * and drives its grid, tabs and dialogs.
 */
final class Session {
    static final String MOBILE = "13800138000";

    private Session() {
    }

    /** One signed POST through the app's own request code; returns the reply's data, or fails with its message. */
    static String post(String url, Object... kv) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        String[] out = new String[2];
        ServerRequest request = new ServerRequest(new JSONObject(body), url, null, UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis() / 1000);
        request.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                out[0] = data;
                out[1] = "";
            }

            @Override
            public void Fail(int code, String message) {
                out[1] = code + " " + message;
            }
        });
        request.request4Post();
        AppHost.waitFor(() -> out[1] != null);
        if (out[0] == null) throw new AssertionError(url + ": " + out[1]);
        return out[0];
    }

    private static void grant() {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** Logs the seeded personal user in with the request the password login sends, and keeps its token as the login does. */
    static void login() throws Exception {
        grant();
        SPUtils.getInstance().put("userType", "1");
        String reply = post(ServerInterfaceConstant.appSdkLoginBypassword, "mobile", MOBILE,
                "password", EncryptUtils.encryptSHA1ToString("Etc12345"), "IMEI", AppSdkConstant.getImei());
        AppSdkConstant.saveToken(new JSONObject(reply).getString("token"));
        SPUtils.getInstance().put("mobile", MOBILE);
    }

    /** The ETC centre the login leads to, once it has loaded the user's vehicles. */
    static Activity home() throws Exception {
        AppSdkConstant.currentPagePosition = 0;
        SPUtils.getInstance().remove("cardId");
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AppSdkBaseFragmentActivity.class));
        AppHost.waitFor(() -> !AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty() && !SPUtils.getInstance().getString("cardId").isEmpty());
        return home;
    }

    static Activity personal() throws Exception {
        login();
        return home();
    }

    /**
     * Enterprise user signed in by its host (phone and authorisation number), through the role screen: role "1"
     * manager, "2" agent, "3" driver. Returns the ETC centre once it holds the user's institution info.
     */
    static Activity enterprise(String phone, String authNo, String role) throws Exception {
        grant();
        SPUtils.getInstance().put("userType", "2");
        AppSdkConstant.clearToken();
        AppSdkConstant.saveUserPhone(phone, authNo);
        Activity roles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AppSdkEnterpriseEditionRoleActivity.class));
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        tap(roles.findViewById(role.equals("1") ? R.id.tv_institutional_manager : role.equals("2") ? R.id.tv_agent : R.id.tv_driver));
        Activity home = open(roles.findViewById(R.id.btn_next));
        AppHost.waitFor(() -> AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo() != null
                && (role.equals("1") || !SPUtils.getInstance().getString("cardId").isEmpty()));
        return home;
    }

    /** Taps a cell of the home grid and returns the screen it opens. */
    static Activity grid(Activity home, int position) throws Exception {
        GridView grid = home.findViewById(R.id.grid_view);
        AppHost.idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
        return next();
    }

    /** Switches the ETC centre to a bottom tab (R.id.navigation_dot, R.id.navigation_more). */
    static void tab(Activity home, int item) {
        home.findViewById(item).performClick();
        AppHost.idle();
    }

    /** Taps a view; screens ignore a second tap within 500 ms of real time, so taps are spaced. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        AppHost.idle();
    }

    /** Taps a view and returns the screen it opens. */
    static Activity open(View view) throws Exception {
        tap(view);
        return next();
    }

    /** The intent of the next screen the app asks for, not started: where a job hands over to another area. */
    static Intent nextIntent() {
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app asks for, once a server reply has made it ask. */
    static Activity next() throws Exception {
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.next();
    }

    /** Waits for the dialog with this message, then taps its "yes" (true) or "no" button. */
    static void answer(String message, boolean yes) {
        Dialog[] shown = new Dialog[1];
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(R.id.etc_dialog_copy_message);
                if (d.isShowing() && text != null && message.equals(text.getText().toString())) shown[0] = d;
            }
            return shown[0] != null;
        });
        shown[0].findViewById(yes ? R.id.etc_dialog_copy_yes : R.id.etc_dialog_copy_no).performClick();
        AppHost.idle();
    }

    /** The row view at an adapter position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        AppHost.idle();
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a server reply to reach the screen. */
    static void until(java.util.function.BooleanSupplier condition) {
        AppHost.waitFor(condition);
    }
}
