package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationResultActivity;
import com.valtafen.etclibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.obu.ObuBle;
import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /** 注册ETC step "2": the home grid opens the activation screen, which issues the vehicle's device. */
    @Test
    public void activationIssuesTheDeviceAndTheVehicle() throws Exception {
        String obu = Jobs.obuNumber();
        ObuDevice device = Jobs.device(obu);
        String id = Jobs.vehicleToActivate(obu, "0000");
        Jobs.home(id);

        Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent());
        AppSdkRegisterEtcActivationResultActivity result = Jobs.next(AppSdkRegisterEtcActivationResultActivity.class);

        assertEquals("恭喜您！ETC激活成功", Jobs.text(result, R.id.etclibrary_tv_activation_etc_result));
        assertEquals("3", Jobs.vehicle(id).getString("step"));
        assertEquals(obu, Jobs.obuNumberOf(device));
        assertFalse(Arrays.equals(new byte[8], Arrays.copyOf(device.mfEf01(), 8)));
    }

    /** With no device in reach the screen gives up after its 16 s search and offers to try again. */
    @Test
    public void noDeviceFoundEndsInATimeout() throws Exception {
        String id = Jobs.vehicleToActivate(Jobs.obuNumber(), "0000");
        Jobs.home(id);

        Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent());
        Thread.sleep(1500); // the screen scans from a thread 1 s after it opens
        Jobs.later(16);
        AppSdkRegisterEtcActivationResultActivity result = Jobs.next(AppSdkRegisterEtcActivationResultActivity.class);

        assertEquals("抱歉！ETC激活失败", Jobs.text(result, R.id.etclibrary_tv_activation_etc_result));
        assertTrue(Jobs.text(result, R.id.tv_go_see_more).startsWith("连接超时，请重试"));
        assertEquals("2", Jobs.vehicle(id).getString("step"));
    }

    /** A device whose card does not answer: the write fails, the issue is rolled back and the failure shows the device's error. */
    @Test
    public void deviceErrorRollsBackAndShowsTheFailure() throws Exception {
        String obu = Jobs.obuNumber();
        ObuBle.add(new ObuDevice("ETC-" + obu.substring(10), "AA:BB:CC:00:00:01", obu, null));
        String id = Jobs.vehicleToActivate(obu, "0000");
        Jobs.home(id);

        Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent());
        AppSdkRegisterEtcActivationResultActivity result = Jobs.next(AppSdkRegisterEtcActivationResultActivity.class);

        assertEquals("抱歉！ETC激活失败", Jobs.text(result, R.id.etclibrary_tv_activation_etc_result));
        assertTrue(Jobs.text(result, R.id.tv_go_see_more).startsWith("【0015】A2执行失败"));
        assertEquals("2", Jobs.vehicle(id).getString("step"));
    }
}
