/*
 * Test glue: puts the stand-in ObuDevice behind Robolectric's Bluetooth shadows (Bluetooth on,
 * found by a BLE scan, GATT service with write and notify characteristics; every written frame
 * goes to the device and its reply frames come back as notifications from another thread, as
 * from a real radio), makes the screens' bindService reach BluetoothLeService_activation, and
 * starts the MAC stand-in with the client keystore SSLClient loads and the setting pointing at it.
 */
package stubs.obu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.valtafen.etclibrary.service.BluetoothLeService;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Security;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.mac.MacServer;

public final class ObuBle {

    private static final ExecutorService RADIO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "obu-radio");
        thread.setDaemon(true);
        return thread;
    });

    private ObuBle() {
    }

    /** A phone with Bluetooth LE, Bluetooth on; bindService(BluetoothLeService_activation) gets the returned service. */
    public static BluetoothLeService_activation bindService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(adapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the adapter outlives a test under Robolectric: no device of an earlier test stays in reach
        ((Set<?>) ReflectionHelpers.getField(shadowOf(adapter().getBluetoothLeScanner()), "scanResults")).clear();
        BluetoothLeService_activation service = Robolectric.buildService(BluetoothLeService_activation.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService_activation.class), service.onBind(null));
        // A local service is bound at once on a device; the screens scan on a timer that counts on it
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        return service;
    }

    /** The device shows up in BLE scans and answers when connected. */
    public static void add(ObuDevice device) {
        BluetoothDevice bluetoothDevice = adapter().getRemoteDevice(device.address);
        shadowOf(bluetoothDevice).setName(device.name);
        shadowOf(bluetoothDevice).setGattConnectionInterceptor(gatt -> attach(device, gatt));
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(bluetoothDevice, null, -50, 0));
    }

    /** Starts the MAC stand-in on a free port, writes the client keystore, points SSLClient at it. */
    public static MacServer startMacServer() throws Exception {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider()); // BKS keystores, as on a device
        }
        File keystore = new File(Environment.getExternalStorageDirectory(), "0B0000000151.bks");
        keystore.getParentFile().mkdirs();
        MacServer server = MacServer.start(0, keystore, "<keystore-password>".toCharArray());
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("mac_server_address", "127.0.0.1:" + server.getPort());
        return server;
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static void attach(ObuDevice device, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeService.UUID_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BluetoothLeService.UUID_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.UUID_CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                for (byte[] frame : device.receive(characteristic.getValue())) {
                    RADIO.execute(() -> {
                        notify.setValue(frame);
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        RADIO.execute(() -> shadow.notifyConnection(device.address));
    }
}
