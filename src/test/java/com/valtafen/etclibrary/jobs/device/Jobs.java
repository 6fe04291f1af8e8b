package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubs.mac.MacServer;
import stubs.obu.ObuBle;
import stubs.obu.ObuDevice;
import stubs.server.StubServer;

/**
 * Test helper for the device jobs: the seeded personal owner logged in as the login screen does,
 * a vehicle of their own made through the stand-in server's own calls, the home page's cache of
 * it, stand-in devices behind Bluetooth, and the screens the app opens followed (paused, stopped
 * and destroyed as on a device) while the radio and both servers answer from other threads.
 */
final class Jobs {
    static final String MOBILE = "13800138000";
    private static final Random RANDOM = new Random();
    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();
    static StubServer server;
    static BluetoothLeService_activation service;
    private static MacServer mac;

    private Jobs() {
    }

    /** Logged in as the seeded owner; the OBU service bound; the MAC stand-in up. */
    static void personal() throws Exception {
        server = AppHost.server();
        service = ObuBle.bindService();
        service.initialize();
        mac = ObuBle.startMacServer();
        SPUtils.getInstance().put("userType", "1");
        String data = post(ServerInterfaceConstant.appSdkLoginBypassword, "mobile", MOBILE,
                "password", EncryptUtils.encryptSHA1ToString("Etc12345"), "IMEI", AppSdkConstant.getImei());
        AppSdkConstant.saveToken(JsonUtils.getString(data, "token"));
        SPUtils.getInstance().put("mobile", MOBILE);
    }

    /** Logged in as a seeded enterprise user in the given role (manager type "1" manager, "2" agent), as the host's login does. */
    static void enterprise(String phone, String authNo, String managerType) {
        SPUtils.getInstance().put("userType", "2");
        SPUtils.getInstance().put("manager", managerType);
        AppSdkConstant.saveUserPhone(phone, authNo);
        AppSdkConstant.saveToken(post(ServerInterfaceConstant.appSdkEnterpriseUserGrantRegister, "phoneNum", phone, "authNo", authNo,
                "IMEI", AppSdkConstant.getImei(), "agreeFlag", 0));
    }

    /** A company vehicle the agent registers with the branch's install code (activation due). */
    static String companyVehicle(String plateNo, String obuNumber) {
        String digits = plateNo.substring(plateNo.length() - 5);
        String id = post(ServerInterfaceConstant.appSdkEnterpriseSaveVehicleFirstStep, "installCode", "A1B2C3", "plateNo", plateNo,
                "vin", "LJOBS800000" + digits + "E", "obuNumber", obuNumber, "vehiclePlateColor", "1", "userName", "上海示例物流有限公司",
                "roleType", AppSdkConstant.getRoleType());
        return id;
    }

    /**
     * The agent's company car, the one its home shows, activated: through the OBU service when the device is at hand,
     * else (device lost or broken) by the server's own calls.
     */
    static String activeCompanyVehicle(String plateNo, String obuNumber, ObuDevice device) {
        enterprise("13700137000", "E70001", "2");
        String id = companyVehicle(plateNo, obuNumber);
        SPUtils.getInstance().put("cardId", id);
        if (device != null) {
            activate(device);
        } else {
            String order = JsonUtils.getString(post(ServerInterfaceConstant.appSdkEnterpriseDeviceActivation, "vehicleId", id,
                    "obuNumber", obuNumber, "roleType", "2"), "produceOrderId");
            post(ServerInterfaceConstant.appSdkEnterpriseSyncEquState, "vehicleId", id, "obuNumber", obuNumber, "produceOrderId", order, "roleType", "2");
        }
        return id;
    }

    /** The home of the enterprise role logged in, its account (getInfo) loaded and its first card shown. */
    static Activity enterpriseHome() throws Exception {
        AppSdkConstant.MechanisePagePosition = 0;
        Activity home = open(AppSdkBaseFragmentActivity.class, new Intent());
        GridView grid = home.findViewById(R.id.grid_view);
        AppHost.waitFor(() -> grid.getOnItemClickListener() != null);
        return home;
    }

    /** Taps a tile of the home's grid. */
    static void tile(Activity home, int position) {
        GridView grid = home.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    /** The company car with this plate as the role's vehicle list has it, null when it is gone. */
    static JSONObject companyCar(String plateNo) throws Exception {
        JSONArray groups = new JSONArray(post(ServerInterfaceConstant.appSdkEnterpriseGetInstitutionAndVehicleInfo,
                "roleType", AppSdkConstant.getRoleType(), "plateNo", plateNo, "pageIndex", 1, "pageSize", 10));
        return groups.length() == 0 ? null : groups.getJSONObject(0).getJSONArray("bigComonCarPlateInfoVos").getJSONObject(0);
    }

    /** Stops the MAC stand-in (the server starts each test from its data file again: AppHost.server()). */
    static void cleanUp() throws Exception {
        SHOWN.clear();
        if (mac != null) {
            mac.close();
        }
    }

    /** A new device number: 16 hex digits. */
    static String obuNumber() {
        return String.format("3101%012d", (long) (RANDOM.nextDouble() * 1e12));
    }

    /** A stand-in OBU with a card, found by scans from now on. */
    static ObuDevice device(String obuNumber) {
        ObuDevice device = new ObuDevice("ETC-" + obuNumber.substring(10), String.format("AA:BB:CC:%02X:%02X:%02X",
                RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256)), obuNumber, obuNumber.replaceFirst("^3101", "3102"));
        ObuBle.add(device);
        return device;
    }

    /** A vehicle of the owner that waits for activation (step 2): saved, its bank account signed and bound. */
    static String vehicleToActivate(String obuNumber, String brandId) throws Exception {
        String digits = String.format("%05d", RANDOM.nextInt(100000));
        String id = post(ServerInterfaceConstant.appSdkSaveCarInfo, "plateNo", "沪D" + digits, "vin", "LJOBS800000" + digits + "X",
                "obuNumber", obuNumber, "brandId", brandId, "vehiclePlateColor", "0", "userName", "王小明", "model", "示例牌SVW7180",
                "verandaSize", "4780x1800x1470mm");
        String signUrl = JsonUtils.getString(post(ServerInterfaceConstant.appSdkSignInit, "vehicleNo", id, "payChannelId", "ICBC"), "signUrl");
        try (InputStream in = new URL(signUrl + "&confirm=1").openStream()) {
            in.readAllBytes();
        }
        String channel = new JSONArray(post(ServerInterfaceConstant.appSdkGetPaymentList, "vehicleId", id)).getJSONObject(0).getString("channelId");
        post(ServerInterfaceConstant.appSdkBankBind, "vehicleId", id, "signNo", channel);
        return id;
    }

    /** An activated vehicle (step 3) whose device is issued through the OBU service. */
    static String activeVehicle(ObuDevice device, String brandId) throws Exception {
        String id = vehicleToActivate(obuNumberOf(device), brandId);
        home(id);
        activate(device);
        home(id);
        return id;
    }

    /** Activates the device in reach through the OBU service, for the vehicle the app has chosen. */
    private static void activate(ObuDevice device) {
        List<String> seen = listen();
        service.connect(device.address);
        await(seen, "READY");
        service.obu_active();
        await(seen, "DONE");
    }

    /** An activated vehicle (step 3) whose device is not in reach (lost or broken): activated by the server's own calls. */
    static String activeVehicle(String obuNumber, String brandId) throws Exception {
        String id = vehicleToActivate(obuNumber, brandId);
        post(ServerInterfaceConstant.appSdkObuCheck, "vehicleId", id, "obuNumber", obuNumber);
        String order = JsonUtils.getString(post(ServerInterfaceConstant.appSdkObuActivation, "vehicleId", id, "obuNumber", obuNumber), "produceOrderId");
        post(ServerInterfaceConstant.appSdkSyncEquState, "vehicleId", id, "obuNumber", obuNumber, "produceOrderId", order);
        home(id);
        return id;
    }

    /** Records the OBU service's broadcasts ("READY", "DONE ...", "RESET <message>"). */
    static List<String> listen() {
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"SCAN", "CONN", "READY", "DONE", "RESET"}) {
            filter.addAction("com.valtafen.bluetooth.le." + action);
        }
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String[] data = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                seen.add(intent.getAction().substring(26) + (data == null ? "" : " " + String.join(",", data)));
            }
        }, filter);
        return seen;
    }

    static void await(List<String> seen, String action) {
        AppHost.waitFor(() -> seen.stream().anyMatch(e -> e.startsWith(action) || e.startsWith("RESET")));
        assertTrue(seen.toString(), seen.stream().anyMatch(e -> e.startsWith(action)));
    }

    static String obuNumberOf(ObuDevice device) {
        StringBuilder sb = new StringBuilder();
        for (int i = 10; i < 18; i++) {
            sb.append(String.format("%02X", device.mfEf01()[i]));
        }
        return sb.toString();
    }

    /** What the home page keeps when this vehicle is the current page: the user's info, the position and "cardId". */
    static void home(String vehicleId) throws Exception {
        String info = post(ServerInterfaceConstant.appSdkGetUserInfoFull);
        AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(info);
        JSONArray vehicles = new JSONObject(info).getJSONArray("vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            if (vehicles.getJSONObject(i).getString("vehicleId").equals(vehicleId)) {
                AppSdkConstant.currentPagePosition = i;
            }
        }
        SPUtils.getInstance().put("cardId", vehicleId);
    }

    /** The owner's vehicle as the server now has it (getInfoFull row), null when it is gone. */
    static JSONObject vehicle(String vehicleId) throws Exception {
        JSONArray vehicles = new JSONObject(post(ServerInterfaceConstant.appSdkGetUserInfoFull)).getJSONArray("vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            if (vehicles.getJSONObject(i).getString("vehicleId").equals(vehicleId)) {
                return vehicles.getJSONObject(i);
            }
        }
        return null;
    }

    /** One call through the app's own request class, answered on the main looper; fails the test on an error reply. */
    static String post(String url, Object... keyValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        String[] reply = new String[2];
        ServerRequest request = new ServerRequest(new JSONObject(body), url, null,
                UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() / 1000);
        request.setShowDialog(false);
        request.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                reply[0] = String.valueOf(data);
            }

            @Override
            public void Fail(int code, String message) {
                reply[1] = code + " " + message;
            }
        });
        request.request4Post();
        AppHost.waitFor(() -> reply[0] != null || reply[1] != null);
        if (reply[1] != null) {
            throw new AssertionError(url + ": " + reply[1]);
        }
        return reply[0];
    }

    /** Builds the screen the app's intent names, as the app would start it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return show(type, intent);
    }

    /** Waits (the radio and the servers answer from other threads) until the app starts a screen; starts it and checks its type. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    /** As on a device, the screen in front pauses and stops (and is destroyed once finished) when another comes up. */
    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        for (ActivityController<?> shown : SHOWN) {
            shown.pause().stop();
            if (shown.get().isFinishing()) {
                shown.destroy();
            }
        }
        SHOWN.clear();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SHOWN.add(controller);
        AppHost.idle();
        settle();
        return controller.get();
    }

    /** The user leaves the screen in front for a moment (home button, a call) and comes back. */
    static void awayAndBack() {
        SHOWN.get(0).pause().stop().restart().resume();
        settle();
    }

    /** Lets the screen's timers run on for the given seconds. */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the yes / no button of the dialog on top (AppSdkEtcCustomAlertDialogCopy). */
    static void answerDialog(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = dialog.findViewById(yes ? R.id.etc_dialog_copy_yes : R.id.etc_dialog_copy_no);
        button.performClick();
        AppHost.idle();
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view (the screens ignore a second tap within 500 ms) and waits for the request it sends to be answered. */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        settle();
    }

    /** Waits until no request of a screen is pending (its "加载中..." dialog is gone). */
    static void settle() {
        AppHost.waitFor(() -> !shows("加载中..."));
    }

    /** The SMS code the server last "sent" to the owner. */
    static String code() {
        return server.lastCode(MOBILE);
    }

    /** Asks the screen for an SMS code (its button) and types the code the server "sent". */
    static void smsCode(Activity activity, int button, int field) throws InterruptedException {
        tap(activity, button);
        ((android.widget.EditText) activity.findViewById(field)).setText(code());
    }

    /** Whether a shown dialog holds this text (the screens' toast-like RequestServerDialog). */
    static boolean shows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Location permission granted and location on, as the Bluetooth search asks. */
    static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** A search screen's 10 s Bluetooth search: waits until the scan has found the devices in reach, then lets the timer end. */
    static void searchFor(int devices) {
        AppHost.waitFor(() -> service.getBluetoothDevices().size() >= devices);
        later(10);
    }
}
