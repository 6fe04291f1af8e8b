package com.valtafen.etclibrary.jobs.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.loopj.android.http.RequestParams;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubs.server.StubServer;

/** Steps the registration tests share: a user set up through the app's own requests, taps, pictures, dialogs. */
public final class Flow {
    static final Random RANDOM = new Random();
    /** A 1x1 PNG; the stand-in OCR reads the JSON after "OCR" appended to it. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private Flow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String mobile() {
        return "135" + (10000000 + RANDOM.nextInt(89999999));
    }

    /** 17 characters, never seen by the server before. */
    static String vin() {
        StringBuilder sb = new StringBuilder("LSV");
        while (sb.length() < 17) sb.append("ABCDEFGHJKLMNPRSTUVWXYZ0123456789".charAt(RANDOM.nextInt(33)));
        return sb.toString();
    }

    static String plate() {
        return "沪" + "ABCDE".charAt(RANDOM.nextInt(5)) + (10000 + RANDOM.nextInt(89999));
    }

    /** One signed POST through the app's own request code (a file upload when body holds "file"); the reply's data. */
    public static String post(String url, Map<String, Object> body) throws Exception {
        String[] out = new String[2];
        String id = UUID.randomUUID().toString().replace("-", "");
        ServerRequest request;
        if (body.containsKey("file")) {
            RequestParams params = new RequestParams();
            params.put("file", (File) body.get("file"));
            params.setForceMultipartEntityContentType(true);
            params.put("cardSide", (String) body.get("cardSide"));
            request = new ServerRequest(params, url, null, id, System.currentTimeMillis() / 1000);
        } else {
            request = new ServerRequest(new JSONObject(body), url, null, id, System.currentTimeMillis() / 1000);
        }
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
        if (body.containsKey("file")) request.request4PostFile();
        else request.request4Post();
        AppHost.waitFor(() -> out[1] != null);
        if (out[0] == null) throw new AssertionError(url + ": " + out[1]);
        return out[0];
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A new personal user, signed up and logged in as the login screen leaves it. */
    static String user() throws Exception {
        StubServer server = AppHost.server();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone's screen
        AppSdkConstant.currentPagePosition = 0; // as in a fresh process; the tests share one
        SPUtils.getInstance().put("userType", "1");
        SPUtils.getInstance().put("isChecked", false);
        String mobile = mobile();
        post(ServerInterfaceConstant.appSdkGetSMSCode, map("mobile", mobile, "vType", "login"));
        String reply = post(ServerInterfaceConstant.appSdkUserRegister, map("mobile", mobile, "vCode", server.lastCode(mobile),
                "agreeFlag", 0, "password", EncryptUtils.encryptSHA1ToString("Etc12345")));
        AppSdkConstant.saveToken(new JSONObject(reply).getString("token"));
        SPUtils.getInstance().put("mobile", mobile);
        cache();
        return mobile;
    }

    /** Caches the user's full info, as the home screen does. */
    static void cache() throws Exception {
        AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(post(ServerInterfaceConstant.appSdkGetUserInfoFull, map()));
    }

    /** Real-name data for the user, sent the way the real-name screen sends it. */
    static void realName(String mobile) throws Exception {
        String front = new JSONObject(post(ServerInterfaceConstant.appSdkGetIDCardInfo, map("file", picture("{}"), "cardSide", "FRONT"))).getString("imgId");
        String back = new JSONObject(post(ServerInterfaceConstant.appSdkGetIDCardInfo, map("file", picture("{}"), "cardSide", "BACK"))).getString("imgId");
        String idNum = "11010519900101" + (1000 + RANDOM.nextInt(8999));
        JSONObject who = new JSONObject(post(ServerInterfaceConstant.appSdkGetSMSCodeRealCheck,
                map("userName", "张伟", "userCode", idNum, "userCertType", "1", "phoneNum", mobile, "vType", "realCheck")));
        post(ServerInterfaceConstant.appSdkRealCheck, map("identityType", "1", "idNum", idNum, "userName", "张伟", "mobile", mobile,
                "vcode", AppHost.server().lastCode(mobile), "ownerCertImgFrontid", front, "ownerCertImgBackid", back,
                "etcUserId", who.getString("etcUserId"), "newUser", true, "vType", "realCheck"));
        cache();
    }

    /** The factory OBU of a new VIN: {vin, printId, obuNumber}. */
    static JSONObject obu() throws Exception {
        return new JSONObject(post(ServerInterfaceConstant.appSdkGetCardInfo4VINCode, map("vin", vin(), "brand", "0000")));
    }

    /**
     * A vehicle saved as the licence screen saves it, with licence pictures of {@code licencePlate};
     * the audit asks for a re-upload when {@code plate} differs. Returns its id.
     */
    static String vehicle(String licencePlate, String plate) throws Exception {
        JSONObject obu = obu();
        String page = "{\"plateNo\":\"" + licencePlate + "\",\"vin\":\"" + obu.getString("vin") + "\"}";
        String front = new JSONObject(post(ServerInterfaceConstant.appSdkGetVehicleLicenseInfo, map("file", picture(page), "cardSide", "FRONT"))).getString("imgId");
        String back = new JSONObject(post(ServerInterfaceConstant.appSdkGetVehicleLicenseInfo, map("file", picture(page), "cardSide", "BACK"))).getString("imgId");
        String id = post(ServerInterfaceConstant.appSdkSaveCarInfo, map("vehiclePlateColor", "0", "plateNo", plate, "vin", obu.getString("vin"),
                "userName", "张伟", "vehicleType", "小型轿车", "useCharacter", "非营运", "engineNum", "AB12CD34", "model", "示例牌X7000",
                "address", "上海市徐汇区", "registDate", "2019-05-20", "certifiDate", "2019-05-21", "authoCount", "5人", "curbMass", "1480kg",
                "verandaSize", "4780x1800x1470mm", "vlicImgUrl1Wb", front, "vlicImgUrl2Wb", back, "obuNumber", obu.getString("obuNumber"),
                "printId", obu.getString("printId"), "brandId", "0000"));
        SPUtils.getInstance().put("cardId", id);
        cache();
        return id;
    }

    static JSONObject vehicleInfo(String id) throws Exception {
        return new JSONObject(post(ServerInterfaceConstant.appSdkGetVehicleInfo, map("vehicleId", id)));
    }

    /** The home screen, once its user info is in. */
    static Activity home() throws Exception {
        AppSdkEtcCacheDiskDataUtils.getInstance().clearDiskData();
        Activity home = AppHost.start(new Intent(app(), AppSdkBaseFragmentActivity.class));
        GridView grid = home.findViewById(R.id.grid_view);
        AppHost.waitFor(() -> grid.getOnItemClickListener() != null);
        frames();
        settle();
        return home;
    }

    static void tile(Activity home, int position) {
        GridView grid = home.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Waits for the next screen the app starts and builds it. */
    static Activity next() throws Exception {
        AppHost.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return AppHost.next();
    }

    /** The next screen the app asks for, not built. */
    static Intent started(Class<? extends Activity> expected) {
        AppHost.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Activity next(Class<? extends Activity> expected) throws Exception {
        Activity a = next();
        assertEquals(expected, a.getClass());
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, past the screens' double-tap guard (500 ms of wall-clock time). */
    static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(510);
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets a second of frames pass, so that pagers and lists lay out their rows. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits until no request shows the loading dialog. */
    static void settle() {
        AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView title = d.findViewById(R.id.title_text);
                if (d.isShowing() && title != null && "加载中...".contentEquals(title.getText())) return false;
            }
            return true;
        });
    }

    /** The message of the latest auto-dismissing notice. */
    static String notice() {
        settle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView content = shown.get(i).findViewById(R.id.content_text);
            if (content != null && content.getText().length() > 0) return content.getText().toString();
        }
        return "";
    }

    /** Taps the confirm button of the latest alert. */
    static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.etc_dialog_copy_yes).performClick();
        AppHost.idle();
    }

    /** Taps row {@code row} of the latest bottom sheet list. */
    static void sheetRow(int row) {
        AppHost.idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color);
        list.getChildAt(row).performClick();
        AppHost.idle();
    }

    /** Submits the picker shown over the activity at its first (or current) row. */
    static void pick(Activity a) {
        a.findViewById(R.id.btnSubmit).performClick();
        AppHost.idle();
    }

    /** Answers the camera screen the activity opened with a picture whose stand-in OCR reads {@code ocr}. */
    static void photo(Activity a, String ocr) throws IOException {
        Intent asked = started(CameraActivity.class);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("bitmap", picture(ocr).getPath()));
        settle();
    }

    static File picture(String ocr) throws IOException {
        File file = new File(app().getCacheDir(), "photo" + RANDOM.nextInt(1 << 30) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
            out.write(("OCR" + ocr + " " + RANDOM.nextLong()).getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    static void meta(String key, String value) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }
}
