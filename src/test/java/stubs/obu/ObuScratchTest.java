package stubs.obu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcByteUtil;
import com.valtafen.etclibrary.utils.AppSdkEtcOBUOpr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.mac.MacServer;

@RunWith(RobolectricTestRunner.class)
public class ObuScratchTest {
    final List<String> events = new ArrayList<>();

    void waitFor(String action) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (events.stream().noneMatch(e -> e.startsWith(action))) {
            if (System.currentTimeMillis() > end) fail("no " + action + " in " + events);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void flow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                String[] d = i.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                events.add(i.getAction().substring(26) + " " + Arrays.toString(d));
            }
        }, new IntentFilter() {{ addAction("com.valtafen.bluetooth.le.SCAN"); addAction("com.valtafen.bluetooth.le.CONN"); addAction("com.valtafen.bluetooth.le.READY"); addAction("com.valtafen.bluetooth.le.DONE"); addAction("com.valtafen.bluetooth.le.RESET"); }});
        BluetoothLeService_activation service = ObuBle.bindService();
        assertTrue(service.initialize());
        ObuDevice dev = new ObuDevice("OBU-TEST", "AA:BB:CC:DD:EE:01", "1234567890ABCDEF", "1122334455667788");
        ObuBle.add(dev);
        service.scan(false);
        waitFor("READY");
        service.getObuVersion();
        waitFor("DONE");
        System.out.println(events);
        MacServer mac = ObuBle.startMacServer();
        events.clear();
        service.obu_clean();
        waitFor("DONE");
        System.out.println(events);
        System.out.println(AppSdkEtcByteUtil.byteToHex(dev.mfEf01()));
        long t = System.currentTimeMillis();
        events.clear(); service.obu_handShake(true); waitFor("DONE"); System.out.println(events + " " + (System.currentTimeMillis() - t));
        events.clear(); service.obu_check(); waitFor("RESET"); System.out.println(events + " " + (System.currentTimeMillis() - t));
        ObuDevice single = new ObuDevice("OBU-2", "AA:BB:CC:DD:EE:02", "2234567890ABCDEF", null);
        ObuBle.add(single);
        events.clear(); service.connect(single.address); waitFor("READY");
        events.clear(); service.obu_handShake(true); waitFor("RESET"); System.out.println(events + " " + (System.currentTimeMillis() - t));
        events.clear(); service.scan(true); Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle(); System.out.println(service.getBluetoothDevices()); service.stopScan();
    }
}
