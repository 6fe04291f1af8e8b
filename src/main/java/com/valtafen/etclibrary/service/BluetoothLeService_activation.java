/*
 * Bound service that drives OBU work for pages. A page binds to get the service and calls scan to
 * find a device. It then either picks one from getBluetoothDevices or lets the first named device
 * connect, and waits for READY from the base class. Each public operation goes through run, which
 * queues it on one worker thread, drains stale replies and builds an AppSdkEtcOBUOpr over the two
 * characteristics. run then broadcasts DONE with the returned strings or RESET with the error
 * text. Steps that need the server call post, which blocks the worker until the request answers;
 * the user type picks enterprise or personal endpoints.
 */
package com.valtafen.etclibrary.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkApplyOrderEntity;
import com.valtafen.etclibrary.entity.AppSdkDeviceActivationEntity;
import com.valtafen.etclibrary.entity.AppSdkObuCheckEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcByteUtil;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcOBUOpr;
import com.valtafen.etclibrary.utils.ResultQueue;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 页面绑定的 OBU 服务：搜索、连接设备，并在子线程中通过 AppSdkEtcOBUOpr 和服务器完成激活、检测、
 * 更换/补办、清除。结果以 DONE（DATA 为结果）或 RESET（DATA[0] 为错误信息）广播。
 * 车辆取自 SP "cardId"（首页当前车辆），OBU 号取自设备 ESAM 的 MF EF01 合同序列号（16 位十六进制）。
 */
public class BluetoothLeService_activation extends BluetoothLeService {

    // 清除时写入的空白系统信息文件（MF EF01）与车辆信息文件（DF EF01）长度
    private static final int MF_EF01_LENGTH = 27;
    /**
     * Byte lengths of the two files. MF_EF01_LENGTH also sets the expected size of the read reply,
     * 27 + 5 = 32 bytes.
     */
    private static final int DF_EF01_LENGTH = 59;

    private final IBinder mBinder = new LocalBinder();
    /**
     * With one thread, operations never overlap on the device or the reply queue; a second call
     * waits until the first has broadcast its result.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Devices seen during the current scan; each scan call clears it.
     */
    private final ArrayList<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    // true：只收集设备，由页面选择后 connect；false：连接搜到的第一台设备
    private boolean mSearchOnly;

    public class LocalBinder extends Binder {
        public BluetoothLeService_activation getService() {
            return BluetoothLeService_activation.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Devices without a name are skipped. contains relies on BluetoothDevice equality by
            // address, so repeated advertisements add a device only once.
            if (TextUtils.isEmpty(device.getName()) || mBluetoothDevices.contains(device)) {
                return;
            }
            mBluetoothDevices.add(device);
            // In connect-first mode the first named device wins: scanning stops and connect starts
            // on it, with no further filter.
            if (!mSearchOnly) {
                stopScan();
                connect(device.getAddress());
            }
        }
    };

    public void scan(boolean searchOnly) {
        // Stopping any earlier scan first means the shared callback is not registered twice when
        // the mode changes.
        stopScan();
        mSearchOnly = searchOnly;
        mBluetoothDevices.clear();
        broadcast(ACTION_SCAN);
        // mBluetoothAdapter must come from initialize, and getBluetoothLeScanner returns null
        // while Bluetooth is off, so scan needs Bluetooth on.
        mBluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);
    }

    public void stopScan() {
        // Does nothing when there is no adapter or Bluetooth is off, so onDestroy and scan can
        // call it in any state.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mBluetoothAdapter.getBluetoothLeScanner() != null) {
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    /**
     * Returns the same list that the scan callback keeps adding to, not a copy.
     */
    public ArrayList<BluetoothDevice> getBluetoothDevices() {
        return mBluetoothDevices;
    }

    /**
     * DONE 的 DATA：OBU 号（合同序列号）、合同版本
     */
    public void getObuVersion() {
        // Same as a handshake without reading the card.
        obu_handShake(false);
    }

    /**
     * 与 OBU 握手，读取 OBU 号；withCard 时同时读取卡号。DONE 的 DATA：OBU 号、合同版本[、卡号]
     */
    public void obu_handShake(final boolean withCard) {
        run(opr -> {
            byte[] mf = readMfEf01(opr);
            // Bytes 10 to 17 of the file, eight bytes, give the 16-hex-digit OBU number; byte 9
            // alone gives the version.
            String obuNumber = AppSdkEtcByteUtil.byteToHex(Arrays.copyOfRange(mf, 10, 18));
            String version = AppSdkEtcByteUtil.byteToHex(Arrays.copyOfRange(mf, 9, 10));
            return withCard ? new String[]{obuNumber, version, readCardId(opr)} : new String[]{obuNumber, version};
        });
    }

    /**
     * 激活：校验设备 → 申请发行文件 → 写 OBU 和卡片 → 通知服务器；写入失败时回滚服务器的发行信息
     */
    public void obu_active() {
        run(opr -> {
            String vehicleId = SPUtils.getInstance().getString("cardId");
            String obuNumber = readObuNumber(opr);
            Map<String, Object> params = new HashMap<>();
            params.put("vehicleId", vehicleId);
            params.put("obuNumber", obuNumber);
            // The check gates everything else. A null parse or a false status stops the flow
            // before any files are requested or written.
            AppSdkObuCheckEntity check = GsonUtils.fromJson(post(enterprise() ? ServerInterfaceConstant.appSdkEnterpriseCheckObu : ServerInterfaceConstant.appSdkObuCheck, params), AppSdkObuCheckEntity.class);
            if (check == null || !check.isObuStatus()) {
                throw new Exception("该ETC设备不能激活");
            }
            AppSdkDeviceActivationEntity files = GsonUtils.fromJson(post(enterprise() ? ServerInterfaceConstant.appSdkEnterpriseDeviceActivation : ServerInterfaceConstant.appSdkObuActivation, params), AppSdkDeviceActivationEntity.class);
            // produceOrderId goes into the same map, so the rollback and the final sync both send
            // it along with vehicleId and obuNumber.
            params.put("produceOrderId", files.getProduceOrderId());
            try {
                writeFiles(opr, files);
            } catch (Exception e) {
                // Only the personal flow has a rollback call. A failure of the rollback itself is
                // swallowed, so the write error is the one broadcast.
                if (!enterprise()) {
                    try {
                        post(ServerInterfaceConstant.appSdkRollBackObu, params);
                    } catch (Exception ignored) {
                    }
                }
                throw e;
            }
            // The server hears of success only after every file write returned ok.
            post(enterprise() ? ServerInterfaceConstant.appSdkEnterpriseSyncEquState : ServerInterfaceConstant.appSdkSyncEquState, params);
            return new String[]{obuNumber};
        });
    }

    /**
     * 检测已激活的 ETC：设备已发行、卡片可读，且 OBU 号与当前车辆的一致。DONE 的 DATA：OBU 号、卡号
     */
    public void obu_check() {
        run(opr -> {
            byte[] mf = readMfEf01(opr);
            String obuNumber = AppSdkEtcByteUtil.byteToHex(Arrays.copyOfRange(mf, 10, 18));
            // If the first eight bytes of the file are all zero, nothing has been written to the
            // device, so it is reported as not activated.
            if (Arrays.equals(Arrays.copyOf(mf, 8), new byte[8])) {
                throw new Exception("ETC设备未激活");
            }
            String cardNo = readCardId(opr);
            // Enterprise users take the expected number from the cached mechanise user's vehicle
            // info; other users take it from the cached OBU number.
            String vehicleObuNumber = enterprise()
                    ? AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getObuNumber()
                    : AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo();
            // Case is ignored. A null cached number never matches, so that case ends with the
            // mismatch error.
            if (!obuNumber.equalsIgnoreCase(vehicleObuNumber)) {
                throw new Exception("ETC设备与车辆不符");
            }
            return new String[]{obuNumber, cardNo};
        });
    }

    /**
     * 更换（makeUp=false）或补办（makeUp=true）当前车辆的 OBU；obuNumber 为空时不核对设备号
     */
    public void obu_replace(String obuNumber, boolean makeUp) {
        // makeUp true maps to business type 1 and false to 2, the same codes obu_replaces takes.
        reissue(SPUtils.getInstance().getString("cardId"), obuNumber, makeUp ? "1" : "2");
    }

    /**
     * 重新发行指定车辆的 OBU，businessType："1" 补办，"2" 更换
     */
    public void obu_replaces(String vehicleId, String businessType) {
        reissue(vehicleId, null, businessType);
    }

    private void reissue(final String vehicleId, final String expectedObuNumber, final String businessType) {
        run(opr -> {
            String obuNumber = readObuNumber(opr);
            // Checked before any server call, so a mismatched device sends no request.
            if (!TextUtils.isEmpty(expectedObuNumber) && !expectedObuNumber.equalsIgnoreCase(obuNumber)) {
                throw new Exception("ETC设备号与" + expectedObuNumber + "不一致");
            }
            Map<String, Object> params = new HashMap<>();
            params.put("vehicleId", vehicleId);
            params.put("obuNumber", obuNumber);
            params.put("businessType", businessType);
            String reply = post(enterprise() ? ServerInterfaceConstant.appSdkEnterpriseRebuildObu : ServerInterfaceConstant.appSdkRebuildObu, params);
            // One reply is parsed twice: once for the order ids and once for the file contents.
            AppSdkApplyOrderEntity order = GsonUtils.fromJson(reply, AppSdkApplyOrderEntity.class);
            writeFiles(opr, GsonUtils.fromJson(reply, AppSdkDeviceActivationEntity.class));
            params.put("produceOrderId", order.getProduceOrderId());
            params.put("orderId", order.getOrderId());
            // Reached only when writeFiles threw nothing; a failed write reports RESET and skips
            // this call.
            post(enterprise() ? ServerInterfaceConstant.appSdkEnterpriseRebuildObuSuccess : ServerInterfaceConstant.appSdkRebuildObuSuccess, params);
            return new String[]{obuNumber};
        });
    }

    /**
     * 车辆售出：清空 OBU 的系统信息与车辆信息文件（合同序列号保留）
     */
    public void obu_clean() {
        run(opr -> {
            // Writes all-zero data over the full length of both files, starting at offset 0.
            String result = opr.Ble_ObuUpdateMFEF01(zeros(MF_EF01_LENGTH), 0, MF_EF01_LENGTH, zeros(DF_EF01_LENGTH), 0, DF_EF01_LENGTH);
            if (!result.startsWith("ok")) {
                throw new Exception(result);
            }
            // Drops the first three characters of the reply and returns the rest; for example,
            // ok:x becomes x.
            return new String[]{result.substring(3)};
        });
    }

    private interface Operation {
        String[] run(AppSdkEtcOBUOpr opr) throws Exception;
    }

    private void run(final Operation operation) {
        mExecutor.execute(() -> {
            // 丢弃上一次操作遗留的应答
            while (!ResultQueue.getInstance().isNull()) {
                ResultQueue.getInstance().get();
            }
            try {
                // A new AppSdkEtcOBUOpr is built for each operation with the current
                // characteristics and a main-looper Handler; those characteristics are null if
                // services were never discovered.
                broadcast(ACTION_DONE, operation.run(new AppSdkEtcOBUOpr(this, mWriteCharacteristic, mNotifyCharacteristic, new Handler(Looper.getMainLooper()))));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from the device or the server, becomes RESET, and an empty
                // message is replaced with a generic failure text.
                broadcast(ACTION_RESET, TextUtils.isEmpty(e.getMessage()) ? "ETC设备操作失败" : e.getMessage());
            }
        });
    }

    // ESAM 的 MF EF01（27 字节）：发行方、合同类型、合同版本、合同序列号(10..17)、日期、拆卸状态
    private static byte[] readMfEf01(AppSdkEtcOBUOpr opr) throws Exception {
        // The channel commands and the select come before the read. readMfEf01 repeats them on
        // every call, so callers need no earlier setup.
        opr.Ble_obu_channel("A1");
        opr.Ble_obu_channel("A400");
        opr.Ble_EsamAPDU("00A40000023F00");
        byte[] resp = opr.Ble_EsamAPDU("00B081001B");
        // A good reply is exactly 32 bytes and ends with the status bytes 0x90 0x00; anything
        // else, including null, throws.
        if (resp == null || resp.length != MF_EF01_LENGTH + 5 || resp[resp.length - 2] != (byte) 0x90 || resp[resp.length - 1] != 0) {
            throw new Exception("读取ETC设备信息失败");
        }
        // Skips three leading bytes and drops the two status bytes, leaving the 27 file bytes.
        return Arrays.copyOfRange(resp, 3, 3 + MF_EF01_LENGTH);
    }

    private static String readObuNumber(AppSdkEtcOBUOpr opr) throws Exception {
        return AppSdkEtcByteUtil.byteToHex(Arrays.copyOfRange(readMfEf01(opr), 10, 18));
    }

    private static String readCardId(AppSdkEtcOBUOpr opr) throws Exception {
        opr.Ble_obu_channel("A1");
        opr.Ble_obu_channel("A200");
        byte[] resp = opr.ETC_CPU_GetCardid();
        if (resp == null) {
            throw new Exception("读取ETC卡信息失败");
        }
        // Bytes 15 to 22 of the reply, eight bytes, form the 16-hex-digit card number.
        return AppSdkEtcByteUtil.byteToHex(Arrays.copyOfRange(resp, 15, 23));
    }

    // 写入服务器下发的文件；有 0015 文件时为双片式 OBU，一并写卡片的 0015、0016
    private static void writeFiles(AppSdkEtcOBUOpr opr, AppSdkDeviceActivationEntity files) throws Exception {
        AppSdkDeviceActivationEntity.FileContentMFEF01Bean mf = files.getFileContentMFEF01();
        AppSdkDeviceActivationEntity.FileContentDFEF01Bean df = files.getFileContentDFEF01();
        // startIndex and length arrive as strings. A non-numeric value throws
        // NumberFormatException, which run turns into RESET.
        String result = opr.Ble_ObuUpdateMFEF01(mf.getFileContent(), Integer.parseInt(mf.getStartIndex()), Integer.parseInt(mf.getLength()),
                df.getFileContent(), Integer.parseInt(df.getStartIndex()), Integer.parseInt(df.getLength()));
        AppSdkDeviceActivationEntity.FileContent15Bean file15 = files.getFileContent15();
        AppSdkDeviceActivationEntity.FileContent16Bean file16 = files.getFileContent16();
        // Each later write runs only while the result so far starts with ok, so the first failure
        // stops the chain and its text is thrown below. If file15 is absent but file16 is present,
        // 0016 is still written.
        if (result.startsWith("ok") && file15 != null) {
            result = opr.ETC_CPU_UpdateFile0015(file15.getFileContent(), Integer.parseInt(file15.getStartIndex()), Integer.parseInt(file15.getLength()));
        }
        if (result.startsWith("ok") && file16 != null) {
            result = opr.ETC_CPU_UpdateFile0016(file16.getFileContent(), Integer.parseInt(file16.getStartIndex()), Integer.parseInt(file16.getLength()));
        }
        if (!result.startsWith("ok")) {
            throw new Exception(result);
        }
    }

    private static String zeros(int length) {
        // Hex text of a zeroed byte array of the given length, used as blank file contents.
        return AppSdkEtcByteUtil.byteToHex(new byte[length]);
    }

    private static boolean enterprise() {
        // User type 2 selects the enterprise endpoints and the roleType parameter.
        return "2".equals(AppSdkConstant.getUserType());
    }

    /**
     * 在子线程中同步请求服务器，返回 data；失败时抛出服务器的提示信息
     */
    private String post(String url, Map<String, Object> params) throws Exception {
        if (enterprise()) {
            // This adds roleType to the caller's own map, so later posts with the same map carry
            // it too.
            params.put("roleType", AppSdkConstant.getRoleType());
        }
        // Slot 0 holds the data on success and slot 1 the error text; the latch releases the
        // waiting thread once either callback fires.
        final String[] result = new String[2];
        final CountDownLatch latch = new CountDownLatch(1);
        // Each request gets a fresh 32-character id, a UUID without its dashes, and the current
        // time in seconds.
        ServerRequest serverRequest = new ServerRequest(new JSONObject(params), url, this,
                UUID.randomUUID().toString().replace("-", "").trim(), TimeUtils.getNowMills() / 1000);
        serverRequest.setShowDialog(false);
        serverRequest.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                result[0] = data;
                latch.countDown();
            }

            @Override
            public void Fail(int code, String message) {
                result[1] = TextUtils.isEmpty(message) ? "请求服务器失败" : message;
                latch.countDown();
            }
        });
        serverRequest.request4Post();
        // await has no timeout, so the worker thread, and every operation queued behind it, waits
        // until a callback fires.
        latch.await();
        // An error text wins even if data was also set.
        if (result[1] != null) {
            throw new Exception(result[1]);
        }
        return result[0];
    }

    @Override
    public void onDestroy() {
        stopScan();
        // shutdown lets operations already queued finish but accepts no new ones; the base class
        // then closes the GATT connection.
        mExecutor.shutdown();
        super.onDestroy();
    }
}
