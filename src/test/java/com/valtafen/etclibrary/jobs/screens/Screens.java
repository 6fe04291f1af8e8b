package com.valtafen.etclibrary.jobs.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCameraView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.IntBinaryOperator;

/**
 * Steps the screen tests share: a signed-in user set up through the stand-in server with the
 * app's own ServerRequest, spaced taps, waiting for the screen the app asks for, and the camera
 * and scanner screens driven with preview frames as a device would hand them over.
 */
public final class Screens {
    static final int W = 640, H = 480;
    private static final Random RANDOM = new Random();
    private static long lastTap;

    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void begin() {
        AppHost.server();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app()).clearNextStartedActivities();
    }

    /** A newly registered personal user, logged in; answers the mobile. */
    public static String personal() {
        begin();
        SPUtils.getInstance().put("userType", "1");
        String mobile = "135" + (10000000 + RANDOM.nextInt(89999999));
        call(ServerInterfaceConstant.appSdkGetSMSCode, map("mobile", mobile, "vType", "login"));
        String reply = call(ServerInterfaceConstant.appSdkUserRegister, map("mobile", mobile, "vCode",
                AppHost.server().lastCode(mobile), "agreeFlag", 0, "password", EncryptUtils.encryptSHA1ToString("Etc12345")));
        AppSdkConstant.saveToken(json(reply).optString("token"));
        AppSdkConstant.saveUserPhone(mobile, "");
        // The screens read the user as the home screen caches it.
        AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(call(ServerInterfaceConstant.appSdkGetUserInfoFull, map()));
        return mobile;
    }

    /** An enterprise user (authNo given) logged in with a role: manager "1" institution, "2" agent, "3" driver. */
    public static void enterprise(String phone, String authNo, String manager) {
        begin();
        SPUtils.getInstance().put("userType", "2");
        SPUtils.getInstance().put("manager", manager);
        AppSdkConstant.saveUserPhone(phone, authNo);
        AppSdkConstant.clearToken();
        AppSdkConstant.saveToken(call(ServerInterfaceConstant.appSdkEnterpriseUserGrantRegister,
                map("phoneNum", phone, "authNo", authNo, "IMEI", "0", "agreeFlag", 0)));
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new AssertionError(text, e);
        }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One signed call through the app's ServerRequest with the stored token; answers data or fails the test. */
    public static String call(String url, Map<String, Object> body) {
        String[] out = new String[2];
        ServerRequest request = new ServerRequest(new JSONObject(body), url, null,
                UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() / 1000);
        request.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                out[0] = data;
            }

            @Override
            public void Fail(int code, String message) {
                out[1] = code + " " + message;
            }
        });
        request.request4Post();
        AppHost.waitFor(() -> out[0] != null || out[1] != null);
        assertEquals(url, null, out[1]);
        return out[0];
    }

    /** A tap as a user makes it: apart from the last one by more than the screens' double-tap guard. */
    public static void tap(View view) {
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        AppHost.idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the app asks for a screen; answers its intent, not started. */
    public static Intent started() {
        AppHost.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app asks for a screen of this class and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) AppHost.start(intent);
    }

    /** Waits until no request shows the loading dialog. */
    public static void settle() {
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView title = d.findViewById(R.id.title_text);
                if (d.isShowing() && title != null && "加载中...".contentEquals(title.getText())) return false;
            }
            return true;
        });
    }

    private static void surfaceReady(SurfaceView view) {
        ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, W, H);
    }

    /** An NV21 preview frame whose luminance at (x, y) is given. */
    static byte[] frame(IntBinaryOperator luma) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) nv21[y * W + x] = (byte) luma.applyAsInt(x, y);
        return nv21;
    }

    /**
     * Opens the camera screen the form asked for, takes a picture of a card-like frame, keeps the
     * crop and confirms it, then hands its result back to the form; answers the result.
     */
    public static Intent photograph(Activity form) throws Exception {
        Intent asked = started();
        Activity camera = AppHost.start(asked);
        AppSdkEtcCameraView view = camera.findViewById(R.id.camera_view);
        surfaceReady((SurfaceView) view.getChildAt(0));
        assertNotNull(view.getCamera());
        tap(camera, R.id.take_photo_button);
        shadowOf(view.getCamera()).invokePreviewCallback(frame((x, y) -> 40 + (x * 7 + y * 3) % 180));
        AppHost.idle();
        tap(camera.findViewById(R.id.crop_container).findViewById(R.id.confirm_button));
        tap(camera.findViewById(R.id.confirm_result_container).findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, result);
        AppHost.idle();
        return result;
    }

    /** Opens the scanner the form asked for, shows it a frame with this QR code and hands its result back. */
    public static void scan(Activity form, String text) throws Exception {
        Intent asked = started();
        Activity scanner = AppHost.start(asked);
        surfaceReady(scanner.findViewById(R.id.preview_view));
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        shadowOf(camera).invokePreviewCallback(frame((x, y) -> {
            int cx = x - 120, cy = y - 40;
            return cx >= 0 && cy >= 0 && cx < 400 && cy < 400 && code.get(cx, cy) ? 0 : 255;
        }));
        AppHost.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        AppHost.idle();
    }
}
