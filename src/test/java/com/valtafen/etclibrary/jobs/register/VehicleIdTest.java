/*
 * Tests the VIN identification step in two builds. With "is_sdk" set to "true" in the application
 * meta-data, the register tile opens the scan-VIN screen; without it, the tile opens the roll-back
 * screen, where a brand is picked and the VIN typed. Each test starts with a new real-named user
 * and ObuBle.bindService(). A valid VIN makes the screen request the licence screen, whose intent
 * assertHandsOn checks without building it. An invalid VIN shows the VIN error tip and starts
 * nothing.
 */
package com.valtafen.etclibrary.jobs.register;

import static com.valtafen.etclibrary.jobs.register.Flow.click;
import static com.valtafen.etclibrary.jobs.register.Flow.text;
import static com.valtafen.etclibrary.jobs.register.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkQRCodeActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.obu.ObuBle;

/** Step 2 of registering ETC: the vehicle and its factory-fitted OBU, found by VIN. */
@RunWith(RobolectricTestRunner.class)
public class VehicleIdTest {

    /**
     * Runs before every test. Each test gets its own user, since user() also resets
     * currentPagePosition, which the tests share.
     */
    @Before
    public void realNamedUser() throws Exception {
        Flow.realName(Flow.user());
        ObuBle.bindService();
    }

    /** What the licence screen is handed: the VIN, its OBU and print id from the server, the brand. */
    private static void assertHandsOn(String vin) {
        // started() asserts the class and takes the intent off the queue, so a later call sees the
        // one after it.
        Intent improve = Flow.started(AppSdkImproveVehicleInformationActivity.class);
        assertEquals(vin, improve.getStringExtra("vin"));
        assertEquals("0000", improve.getStringExtra("brandId"));
        // obuIdContent must be "3101" plus 12 digits. printId is "P" plus everything after its
        // sixth character: "3101000000000123" gives "P0000000123".
        assertTrue(improve.getStringExtra("obuIdContent").matches("3101\\d{12}"));
        assertEquals("P" + improve.getStringExtra("obuIdContent").substring(6), improve.getStringExtra("printId"));
    }

    @Test
    public void sdkBuildScansTheVinForTheFactoryBrand() throws Exception {
        // meta writes into the package's application info, so it has to precede home(), whose
        // screens read it.
        Flow.meta("is_sdk", "true");
        Flow.tile(Flow.home(), 0);
        Activity scan = Flow.next(AppSdkScanVinActivity.class);
        Flow.settle();
        // The brand field is filled before anything is scanned.
        assertEquals("示例汽车", text(scan, R.id.et_input_vehicle_type));
        click(scan, R.id.img_open_camera_scan);
        Intent qr = Flow.started(AppSdkQRCodeActivity.class);
        String vin = Flow.vin();
        // Answers the QR screen with the VIN as its scan result; the VIN field is never typed.
        shadowOf(scan).receiveResult(qr, Activity.RESULT_OK, new Intent().putExtra("qrContent", vin));
        click(scan, R.id.etclibrary_btn_next);
        assertHandsOn(vin);
    }

    @Test
    public void appBuildTakesTheTypedVinOfThePickedBrand() throws Exception {
        Flow.tile(Flow.home(), 0);
        Activity rollBack = Flow.next(AppSdkEtcRollBackActivity.class);
        Flow.settle();
        // The device-search row stays hidden on this entry.
        assertFalse(rollBack.findViewById(R.id.ll_search_etc_devices).isShown());
        click(rollBack, R.id.et_input_vehicle_type);
        // Submits the brand picker at its first row.
        Flow.pick(rollBack);
        assertEquals("示例汽车", text(rollBack, R.id.et_input_vehicle_type));
        String vin = Flow.vin();
        type(rollBack, R.id.et_input_vin, vin);
        click(rollBack, R.id.etclibrary_btn_next);
        assertHandsOn(vin);
    }

    @Test
    public void mineObuRollBackOpensTheIdentificationScreen() throws Exception {
        // Page 2 of the home pager holds the OBU roll-back entry. frames() lets the pager lay that
        // page out before it is clicked.
        Activity home = Flow.home();
        ((ViewPager2) home.findViewById(R.id.vp)).setCurrentItem(2, false);
        Flow.frames();
        Flow.settle();
        click(home, R.id.ll_obu_roll_back);
        Intent rollBack = Flow.started(AppSdkEtcRollBackActivity.class);
        // This entry passes rollBack=true, which the register tile does not.
        assertTrue(rollBack.getBooleanExtra("rollBack", false));
    }

    @Test
    public void appBuildVinMustBeSeventeenLettersOrDigits() throws Exception {
        Activity rollBack = AppHost.start(new Intent(Flow.app(), AppSdkEtcRollBackActivity.class));
        Flow.settle();
        click(rollBack, R.id.et_input_vehicle_type);
        Flow.pick(rollBack);
        // Dropping the first character leaves 16 characters.
        type(rollBack, R.id.et_input_vin, Flow.vin().substring(1));
        click(rollBack, R.id.etclibrary_btn_next);
        assertEquals(View.VISIBLE, rollBack.findViewById(R.id.tv_vin_front_error_tips).getVisibility());
        // A null next intent shows no screen was requested.
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void sdkBuildVinMustBeSeventeenLettersOrDigits() throws Exception {
        Flow.meta("is_sdk", "true");
        Activity scan = AppHost.start(new Intent(Flow.app(), AppSdkScanVinActivity.class));
        Flow.settle();
        // The length is right at 17 characters, but "-" is neither a letter nor a digit.
        type(scan, R.id.et_input_vin, Flow.vin().substring(0, 16) + "-");
        click(scan, R.id.etclibrary_btn_next);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_vin_front_error_tips).getVisibility());
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }
}
