package com.valtafen.etclibrary.jobs.payment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer;

/** Logs a user in against the stand-in server and opens the ETC centre the way the app does after login. */
final class Session {
    private Session() {
    }

    /** One signed POST through the app's own request code; returns the reply's data, or fails with its message. */
    static String post(String url, Map<String, Object> body) {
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

    /** Personal user: password login as the login screen sends it, then the ETC centre with its vehicles loaded. */
    static Activity personal(String mobile, String password) throws Exception {
        StubServer server = AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtils.getInstance().put("userType", "1");
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("password", EncryptUtils.encryptSHA1ToString(password));
        body.put("IMEI", AppSdkConstant.getImei());
        AppSdkConstant.saveToken(new JSONObject(post(ServerInterfaceConstant.appSdkLoginBypassword, body)).getString("token"));
        SPUtils.getInstance().put("mobile", mobile);
        AppSdkEtcCacheDiskDataUtils.getInstance().clearDiskData();
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AppSdkBaseFragmentActivity.class));
        AppHost.waitFor(() -> !AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty());
        AppHost.idle();
        return home;
    }
}
