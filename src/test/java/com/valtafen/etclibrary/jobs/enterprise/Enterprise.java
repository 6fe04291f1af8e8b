package com.valtafen.etclibrary.jobs.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Enterprise-edition steps shared by the job tests: the way in through the role screens and the
 * home grid, taps, the camera result, and people set up through the stand-in server with the app's
 * own ServerRequest. Accounts seeded in stubs/resources/stubs/server/data.json: a manager of
 * INS90001, the agent of its branch BR90001 (install code A1B2C3) and a driver with car 沪B67890.
 */
final class Enterprise {
    static final String MANAGER = "13900139000", AGENT = "13700137000", DRIVER = "13600136000";
    static final Map<String, String> AUTH = Map.of(MANAGER, "E90001", AGENT, "E70001", DRIVER, "E60001");
    private static final Map<Object, Long> lastClick = new WeakHashMap<>();

    private Enterprise() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the role screens as phone with the given role tab and waits for getInfo. */
    static Activity home(String phone, int roleId) throws Exception {
        Activity role = signIn(phone);
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        click(role, roleId);
        Activity home = open(() -> click(role, R.id.btn_next));
        GridView grid = home.findViewById(R.id.grid_view);
        AppHost.waitFor(() -> grid.getOnItemClickListener() != null);
        return home;
    }

    /** Role selection → 企业版 → Next: the enterprise role screen, whose authorised login is under way. */
    static Activity signIn(String phone) throws Exception {
        AppHost.server();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSdkConstant.saveUserPhone(phone, AUTH.getOrDefault(phone, "A" + phone));
        AppSdkConstant.clearToken();
        Activity roles = AppHost.start(new Intent(app(), AppSdkRoleSelectionActivity.class));
        click(roles, R.id.rg_role_enterprise_edition);
        return open(() -> click(roles, R.id.btn_next));
    }

    /** Taps item position of the home grid and returns the screen it opens. */
    static Activity grid(Activity home, int position) throws Exception {
        GridView grid = home.findViewById(R.id.grid_view);
        return open(() -> grid.performItemClick(grid.getChildAt(position), position, position));
    }

    /** Runs the action and returns the screen it asked for, started. */
    static Activity open(Runnable action) throws Exception {
        return AppHost.start(next(action));
    }

    /** Runs the action and returns the intent of the screen it asked for. */
    static Intent next(Runnable action) {
        shadowOf(app()).clearNextStartedActivities();
        action.run();
        AppHost.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A tap; the screens drop a second tap within 500 ms, so taps on one screen are spaced. */
    static void click(Activity screen, int id) {
        click(screen, screen.findViewById(id));
    }

    static void click(Object screen, View view) {
        long wait = lastClick.getOrDefault(screen, 0L) + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick.put(screen, System.currentTimeMillis());
        assertTrue(view.performClick());
        AppHost.idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        AppHost.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a button of the latest AppSdkEtcCustomAlertDialogCopy still showing. */
    static void dialog(int buttonId) {
        View button = dialogView(buttonId);
        click(shownDialog(), button);
    }

    static View dialogView(int id) {
        AppHost.waitFor(() -> shownDialog() != null);
        return shownDialog().findViewById(id);
    }

    private static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AppSdkEtcCustomAlertDialogCopy && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The view id of the row at position, scrolled into view once the list holds that row. */
    static View row(RecyclerView list, int position, int id) {
        AppHost.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null || holder.itemView.findViewById(id) == null) {
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The whole row at position, for a tap. */
    static View item(RecyclerView list, int position, int id) {
        row(list, position, id);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** Waits until the request whose loading dialog was shown last has been answered. */
    static void settle() {
        Dialog loading = ShadowDialog.getLatestDialog();
        if (loading != null) AppHost.waitFor(() -> !loading.isShowing());
    }

    /** Taps the view that opens the camera and delivers its result: "bitmap", a picture carrying the OCR fields given. */
    static void photo(Activity screen, int id, String ocrJson) throws IOException {
        shadowOf(app()).clearNextStartedActivities();
        click(screen, id);
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals("CameraActivity", camera.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        File file = picture(ocrJson);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("bitmap", file.getPath()));
        AppHost.idle();
        settle();
    }

    // ------------------------------------------------------------ set-up through the stand-in server

    /** A newly granted, real-named enterprise user (name given); answers the user's id. Leaves its token stored. */
    static String realNamedUser(String phone, String name) throws Exception {
        AppHost.server();
        AppSdkConstant.saveUserPhone(phone, "A" + phone);
        AppSdkConstant.saveToken(call(ServerInterfaceConstant.appSdkEnterpriseUserGrantRegister,
                Map.of("phoneNum", phone, "authNo", "A" + phone, "IMEI", "0", "agreeFlag", 0)));
        JSONObject front = new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseAuthorGetIDCardInfo,
                card("FRONT", "{\"name\":\"" + name + "\"}")));
        JSONObject back = new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseAuthorGetIDCardInfo, card("BACK", "{}")));
        JSONObject ocr = front.getJSONObject("idCardOCRResp");
        call(ServerInterfaceConstant.appSdkEnterpriseRealNameAuthentication, map("userType", "0", "identityType", "0",
                "idNum", ocr.getString("idNum"), "userName", name, "sex", ocr.getString("sex"), "nation", ocr.getString("nation"),
                "phoneNum", phone, "birthDayDate", ocr.getString("birth"), "address", ocr.getString("address"),
                "idCardPicPositve", front.getString("imgId"), "idCardPicOther", back.getString("imgId")));
        return new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseGetInfo, Map.of("roleType", "0"))).getString("id");
    }

    /** A request body from key, value, key, value, ... */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A small PNG followed by the OCR fields the stand-in server reads from it, unique per call. */
    static File picture(String ocrJson) throws IOException {
        File file = new File(app().getCacheDir(), UUID.randomUUID() + ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(("OCR" + ocrJson + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    static RequestParams card(String side, String ocr) throws IOException {
        RequestParams params = new RequestParams();
        params.put("file", picture(ocr));
        params.put("cardSide", side);
        params.setForceMultipartEntityContentType(true);
        return params;
    }

    /** One signed call through the app's ServerRequest with the stored token; answers data or fails the test. */
    static String call(String url, Object body) {
        String[] out = new String[2];
        RequestServerCallBack callBack = new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                out[0] = data;
            }

            @Override
            public void Fail(int code, String message) {
                out[1] = code + " " + message;
            }
        };
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long time = System.currentTimeMillis() / 1000;
        if (body instanceof RequestParams) {
            ServerRequest request = new ServerRequest((RequestParams) body, url, null, nonce, time);
            request.setInterfaceCode(callBack);
            request.request4PostFile();
        } else {
            ServerRequest request = new ServerRequest(new JSONObject((Map<?, ?>) body), url, null, nonce, time);
            request.setInterfaceCode(callBack);
            request.request4Post();
        }
        AppHost.waitFor(() -> out[0] != null || out[1] != null);
        assertEquals(url, null, out[1]);
        return out[0];
    }
}
