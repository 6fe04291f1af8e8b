/*
 * Robolectric tests that drive the ETC check screen and the back arrow of four Bluetooth device
 * screens through the Jobs helper. Each test logs in as the seeded personal owner with the OBU
 * service bound. It builds its vehicle through server calls and caches it as the home page would,
 * then opens screens and follows the ones the app starts.
 */
package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckResultActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class CheckJobTest {
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /** ETC检测 (etcConn opens the screen): after "installed correctly?" the activated device is read and matched to the vehicle. */
    @Test
    public void checkFindsTheVehiclesDeviceWorking() throws Exception {
        // Registers the device for scans; activeVehicle then issues it through the OBU service and
        // caches the vehicle as the current one, which the check screen reads.
        ObuDevice device = Jobs.device(Jobs.obuNumber());
        Jobs.activeVehicle(device, "0000");

        Jobs.open(AppSdkEtcCheckActivity.class, new Intent());
        Jobs.answerDialog(true);
        AppSdkEtcCheckResultActivity result = Jobs.next(AppSdkEtcCheckResultActivity.class);

        assertEquals("检测完成", Jobs.text(result, R.id.tv_check_etc_result));
        // Every owner plate made by vehicleToActivate starts with 沪D.
        assertTrue(Jobs.text(result, R.id.tv_check_etc_result_subtitle).contains("沪D"));
    }

    /** The top bar's back arrow leaves each Bluetooth screen (检测, 激活, 更换, 补办) while it searches. */
    @Test
    public void backArrowLeavesTheDeviceScreens() throws Exception {
        Jobs.home(Jobs.vehicleToActivate(Jobs.obuNumber(), "0000"));
        // Each screen gets its own copy because open sets the component class on the intent it is
        // given.
        Intent withNumber = new Intent().putExtra("obuNumber", Jobs.obuNumber());
        // All four screens are built before the first tap, each one pausing and stopping the
        // screen before it.
        for (Activity screen : new Activity[]{Jobs.open(AppSdkEtcCheckActivity.class, new Intent()),
                Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent()),
                Jobs.open(AppSdkEtcReplaceActivity.class, new Intent(withNumber)),
                Jobs.open(AppSdkEtcMakeUpActivity.class, new Intent(withNumber))}) {
            // tap first sleeps 600 ms, past the screens' 500 ms guard against a second tap.
            Jobs.tap(screen, R.id.leftButton);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
