/*
 * Manages one GATT connection to an OBU for its subclasses. Callers first call initialize to get
 * the adapter, then connect, which closes any earlier connection and opens a new one. The callback
 * discovers services, looks up the write and notify characteristics, and enables notifications by
 * writing the descriptor. Only then does it broadcast READY. After that, writeCharacteristic sends
 * frames, and each notification value goes into the shared ResultQueue, where the subclass's
 * operations read replies. A disconnect, or a device without the expected service, broadcasts
 * RESET with a message.
 */
package com.valtafen.etclibrary.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.ResultQueue;

import java.util.UUID;

/**
 * OBU 的 GATT 连接：写特征值发指令帧，通知特征值收到的每一帧交给 ResultQueue，
 * 状态通过 com.valtafen.bluetooth.le.* 广播告诉页面（附加数据 DATA 为 String[]）。
 */
public abstract class BluetoothLeService extends Service {

    /**
     * Broadcast actions in connection order: SCAN when scanning starts, CONN when a connect
     * begins, READY once notifications are on, DONE for a finished operation and RESET for a
     * disconnect or failure.
     */
    public static final String ACTION_SCAN = "com.valtafen.bluetooth.le.SCAN";
    public static final String ACTION_CONN = "com.valtafen.bluetooth.le.CONN";
    public static final String ACTION_READY = "com.valtafen.bluetooth.le.READY";
    public static final String ACTION_DONE = "com.valtafen.bluetooth.le.DONE";
    public static final String ACTION_RESET = "com.valtafen.bluetooth.le.RESET";
    /**
     * Extra key for the String[] payload. Actions sent without data carry an empty array, not
     * null.
     */
    public static final String EXTRA_DATA = "com.valtafen.bluetooth.le.DATA";

    // OBU 透传服务：FEC7 写指令，FEC8 通知应答
    public static final UUID UUID_SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client characteristic configuration descriptor, written to turn notifications on.
     */
    public static final UUID UUID_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected BluetoothAdapter mBluetoothAdapter;
    protected BluetoothGatt mBluetoothGatt;
    protected BluetoothGattCharacteristic mWriteCharacteristic;
    protected BluetoothGattCharacteristic mNotifyCharacteristic;

    /**
     * These callbacks arrive on a Bluetooth thread, not the main thread.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts here because the characteristics can only be looked up
                // after it completes.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The status argument is not checked, so every disconnect, requested or not,
                // reaches pages as RESET.
                broadcast(ACTION_RESET, "蓝牙连接已断开");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            if (service == null) {
                broadcast(ACTION_RESET, "未找到ETC设备服务");
                return;
            }
            mWriteCharacteristic = service.getCharacteristic(UUID_WRITE);
            mNotifyCharacteristic = service.getCharacteristic(UUID_NOTIFY);
            // Enabling notification locally is not enough by itself; the descriptor write below
            // tells the device to start sending.
            gatt.setCharacteristicNotification(mNotifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = mNotifyCharacteristic.getDescriptor(UUID_CCC);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // READY marks the point from which frames can be written and replies received.
            broadcast(ACTION_READY);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification is one frame, queued in arrival order for the operation waiting on
            // it.
            ResultQueue.getInstance().add(characteristic.getValue());
        }
    };

    /**
     * Must return true before connect or any scan, because both use mBluetoothAdapter without a
     * null check. Returns false when the device has no Bluetooth manager or adapter.
     */
    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        AppSdkEtcLogTutils.e("etc_onine", "connect " + address);
        broadcast(ACTION_CONN);
        // Closing first means at most one GATT handle is open at a time. The CONN broadcast goes
        // out before the old connection is dropped.
        close();
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        // The value is stored on the characteristic even with no connection; false then means
        // nothing was sent.
        return mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(characteristic);
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    protected void broadcast(String action, String... data) {
        // The varargs array becomes the extra as it is, so DATA[0] is the first string passed
        // here.
        sendBroadcast(new Intent(action).putExtra(EXTRA_DATA, data));
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }
}
