/*
 * Robolectric tests of replacing an ETC device (更换), for the personal owner and for enterprise
 * roles. The personal tests open the verify screen with a brand code that decides whether it shows
 * a Bluetooth device search, then enter the owner's SMS code. The enterprise tests enter from tile
 * 2 of the enterprise home. Depending on the vehicle's state, the app either writes a new device
 * through the replace screen or rebinds on the server and goes straight to the result screen. Each
 * test checks the server's record and the device's EF01.
 */
package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceResultActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceVerifyActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class ReplaceJobTest {
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /** ETC更换, activated vehicle of a brand whose devices are searched: search the new device, owner check, write it, result. */
    @Test
    public void replaceSearchesChecksTheOwnerAndIssuesTheNewDevice() throws Exception {
        // For brand "0001" the verify screen shows the device search, as the wait below checks.
        String id = Jobs.activeVehicle(Jobs.obuNumber(), "0001");
        String newObu = Jobs.obuNumber();
        // The new device must be in the scan list before the search starts.
        ObuDevice newDevice = Jobs.device(newObu);
        Jobs.locationOn();

        AppSdkEtcReplaceVerifyActivity verify = Jobs.open(AppSdkEtcReplaceVerifyActivity.class, new Intent().putExtra("vendorInfo", "0001"));
        AppHost.waitFor(() -> verify.findViewById(R.id.ll_search_etc_devices).getVisibility() == View.VISIBLE);
        Jobs.tap(verify, R.id.tv_search_etc_devices);
        // Waits until the scan holds one device, then runs the screen's 10 s search timer to its
        // end.
        Jobs.searchFor(1);
        // The found device's name, ETC- followed by the last six digits of its number, fills the
        // number field.
        AppHost.waitFor(() -> Jobs.text(verify, R.id.et_input_etc_devices_number).equals(newDevice.name));
        Jobs.smsCode(verify, R.id.tv_register_etc_get_sms_code, R.id.etclibrary_edt_vin);
        Jobs.tap(verify, R.id.etclibrary_btn_next);

        AppSdkEtcReplaceActivity replace = Jobs.next(AppSdkEtcReplaceActivity.class);
        // The replace screen receives the searched device's number and writes it to the device
        // without any further tap.
        assertEquals(newObu, replace.getIntent().getStringExtra("obuNumber"));
        AppSdkEtcReplaceResultActivity result = Jobs.next(AppSdkEtcReplaceResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        assertEquals(newObu, Jobs.vehicle(id).getString("obuNo"));
        assertNotEquals(Arrays.toString(new byte[8]), Arrays.toString(Arrays.copyOf(newDevice.mfEf01(), 8)));
    }

    /** ETC更换 of a vehicle not yet activated (requestCore "0"): no device is written, the owner check re-binds the number the server gives. */
    @Test
    public void replaceBeforeActivationRebindsWithoutTheDevice() throws Exception {
        String oldObu = Jobs.obuNumber();
        // Saved and bank-bound but not yet activated; home makes it the current vehicle.
        String id = Jobs.vehicleToActivate(oldObu, "0000");
        Jobs.home(id);

        AppSdkEtcReplaceVerifyActivity verify = Jobs.open(AppSdkEtcReplaceVerifyActivity.class, new Intent().putExtra("vendorInfo", "0000"));
        // With brand "0000" the search section stays hidden, so no device is searched.
        AppHost.waitFor(() -> verify.findViewById(R.id.ll_search_etc_devices).getVisibility() == View.GONE);
        Jobs.smsCode(verify, R.id.tv_register_etc_get_sms_code, R.id.etclibrary_edt_vin);
        Jobs.tap(verify, R.id.etclibrary_btn_next);
        // The next screen started is the result screen, so the replace screen and its device write
        // are skipped.
        AppSdkEtcReplaceResultActivity result = Jobs.next(AppSdkEtcReplaceResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        // The server has bound a number other than the old one.
        assertNotEquals(oldObu, Jobs.vehicle(id).getString("obuNo"));
    }

    /** Enterprise ETC更换 from the home's tile, activated company car (device lost or broken): the new device at hand is issued by Bluetooth. */
    @Test
    public void enterpriseReplaceFromTheHomeIssuesTheNewDevice() throws Exception {
        String oldObu = Jobs.obuNumber(), plate = "沪E" + oldObu.substring(11);
        // Activated by server calls with no device, so the old device is out of reach.
        Jobs.activeCompanyVehicle(plate, oldObu, null);
        String newObu = Jobs.obuNumber();
        ObuDevice newDevice = Jobs.device(newObu);
        Jobs.locationOn();

        Jobs.tile(Jobs.enterpriseHome(), 2);
        Jobs.next(AppSdkEtcReplaceActivity.class);
        AppSdkEtcReplaceResultActivity result = Jobs.next(AppSdkEtcReplaceResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        assertEquals(newObu, Jobs.companyCar(plate).getString("obuNumber"));
        // obuNumberOf reads bytes 10 to 17 of the device's EF01 as hex, so this checks the number
        // written onto the device.
        assertEquals(newObu, Jobs.obuNumberOf(newDevice));
        assertNotEquals(Arrays.toString(new byte[8]), Arrays.toString(Arrays.copyOf(newDevice.mfEf01(), 8)));
    }

    /** The user leaves the ETC更换 screen while it searches and comes back: the search starts again and finds the device switched on meanwhile. */
    @Test
    public void searchStartsAgainWhenTheUserComesBack() throws Exception {
        String oldObu = Jobs.obuNumber(), plate = "沪E" + oldObu.substring(11);
        Jobs.activeCompanyVehicle(plate, oldObu, null);
        Jobs.locationOn();

        Jobs.tile(Jobs.enterpriseHome(), 2);
        Jobs.next(AppSdkEtcReplaceActivity.class);
        Thread.sleep(1500); // the search has begun and finds nothing
        // The device appears only after the first search has come up empty.
        Jobs.device(Jobs.obuNumber());
        // Pauses, stops, restarts and resumes the replace screen, which must search again to find
        // the device.
        Jobs.awayAndBack();

        assertTrue(Jobs.next(AppSdkEtcReplaceResultActivity.class).getIntent().getBooleanExtra("success", false));
    }

    /** Enterprise ETC更换 from the home's tile, company car stopped: its device on record is bound again, no device written, the ETC runs. */
    @Test
    public void enterpriseReplaceOfAStoppedCarRebindsItsDevice() throws Exception {
        ObuDevice device = Jobs.device(Jobs.obuNumber());
        // The number is read back from the device, and the plate reuses its last five digits.
        String obu = Jobs.obuNumberOf(device), plate = "沪E" + obu.substring(11);
        // Passing the device issues it through the OBU service, so its EF01 holds the written
        // data.
        String id = Jobs.activeCompanyVehicle(plate, obu, device);
        byte[] issued = device.mfEf01();
        // Stops the car (reportAction "1"), so the replace flow takes the rebind path.
        Jobs.post(ServerInterfaceConstant.appSdkEnterpriseReportLoss, "vehicleId", id, "reportAction", "1", "roleType", "2");

        Jobs.tile(Jobs.enterpriseHome(), 2);
        // The result screen is the next one started, so there is no replace screen and no
        // Bluetooth write.
        AppSdkEtcReplaceResultActivity result = Jobs.next(AppSdkEtcReplaceResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        JSONObject car = Jobs.companyCar(plate);
        assertEquals(obu, car.getString("obuNumber"));
        assertEquals("3", car.getString("obuStatus"));
        // EF01 is expected to hold the same bytes that were read right after activation.
        assertArrayEquals(issued, device.mfEf01());
    }
}
