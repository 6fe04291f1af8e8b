/*
 * Robolectric tests that drive the registration screen from choosing a vehicle brand through a
 * device search. They check three outcomes: the vehicle form receives the OBU number and brand id,
 * a device that fits none of the brand's names is refused, and switching Bluetooth off shows a
 * prompt. Every test starts from the Jobs calls in setUp and ends with Jobs.cleanUp.
 */
package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.obu.ObuBle;
import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * Runs before each test. It pairs with cleanUp in tearDown, so whatever Jobs sets up in one
     * test does not carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
        Jobs.locationOn();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /** 注册ETC (app build): pick a brand whose devices are searched, find the one OBU in reach, hand its number to the vehicle form. */
    @Test
    public void registrationSearchReadsTheObuNumber() throws Exception {
        String obu = Jobs.obuNumber();
        // The device is built from the number read just above, so the intent extra can be checked
        // against that same number later.
        ObuDevice device = Jobs.device(obu);

        AppSdkEtcRollBackActivity register = Jobs.open(AppSdkEtcRollBackActivity.class, new Intent());
        Jobs.tap(register, R.id.et_input_vehicle_type);
        ((AppSdkEtcWheelView) register.findViewById(R.id.options1)).setCurrentItem(1); // 示例汽车二厂 (devices searched)
        Jobs.tap(register, R.id.btnSubmit);
        Jobs.tap(register, R.id.tv_search_etc_devices);
        Jobs.searchFor(1);
        // The input field must show the device's name, while the intent checked below must carry
        // the OBU number, so the screen keeps the two apart.
        AppHost.waitFor(() -> Jobs.text(register, R.id.et_input_etc_devices_number).equals(device.name));
        Jobs.tap(register, R.id.etclibrary_btn_next);

        // Takes the most recent intent the application was asked to start, which should be the one
        // fired by the Next tap just above.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppSdkImproveVehicleInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(obu, next.getStringExtra("obuIdContent"));
        // The brand id "0001" comes from wheel position 1 chosen above. Picking another item
        // should change this value.
        assertEquals("0001", next.getStringExtra("brandId"));
    }

    /** The one device in reach fits no name of the brand: the search is refused, and another brand can still be chosen. */
    @Test
    public void aDeviceOfAnotherBrandLeavesTheBrandToChooseAgain() throws Exception {
        String obu = Jobs.obuNumber();
        // The name is "BLE-" plus the OBU number from index 10 on, so that number must be at least
        // 10 characters long. The last argument swaps a leading "3101" for "3102". If the number
        // has no such prefix, that argument is the number itself.
        ObuBle.add(new ObuDevice("BLE-" + obu.substring(10), "AA:BB:CC:00:00:01", obu, obu.replaceFirst("^3101", "3102")));

        AppSdkEtcRollBackActivity register = Jobs.open(AppSdkEtcRollBackActivity.class, new Intent());
        Jobs.tap(register, R.id.et_input_vehicle_type);
        ((AppSdkEtcWheelView) register.findViewById(R.id.options1)).setCurrentItem(1); // 示例汽车二厂 ("OBU,ETC")
        Jobs.tap(register, R.id.btnSubmit);
        Jobs.tap(register, R.id.tv_search_etc_devices);
        Jobs.searchFor(1);
        assertTrue(Jobs.shows("扫描到多台ETC设备或未扫描到设备，请检查设备，重新扫描"));
        // Dismissing the dialog with the positive answer has to leave the vehicle type field
        // usable, which the steps below rely on.
        Jobs.answerDialog(true);
        Jobs.tap(register, R.id.et_input_vehicle_type);
        ((AppSdkEtcWheelView) register.findViewById(R.id.options1)).setCurrentItem(0);
        Jobs.tap(register, R.id.btnSubmit);

        // Wheel position 0 gives "示例汽车", which shows that choosing a brand still works after the
        // refused search.
        assertEquals("示例汽车", Jobs.text(register, R.id.et_input_vehicle_type));
    }

    /** Bluetooth switched off while the registration screen is open: it asks for Bluetooth to be turned on. */
    @Test
    public void bluetoothOffAsksToTurnItOn() throws Exception {
        AppSdkEtcRollBackActivity register = Jobs.open(AppSdkEtcRollBackActivity.class, new Intent());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Only the shadow adapter is turned off here, so the screen finds out through the
        // broadcast that follows.
        shadowOf(adapter).setEnabled(false);
        // The broadcast carries STATE_OFF in the extra, which is the state a receiver for
        // ACTION_STATE_CHANGED reads. The prompt is checked only after AppHost.idle().
        register.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppHost.idle();

        assertTrue(Jobs.shows("蓝牙未开启，请打开蓝牙"));
    }
}
