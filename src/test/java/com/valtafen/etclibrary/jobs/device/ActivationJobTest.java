package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

        Object a = Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent());
        System.out.println("SVC " + org.robolectric.util.ReflectionHelpers.getField(a, "mBluetoothLeService"));
        AppSdkRegisterEtcActivationResultActivity result = Jobs.next(AppSdkRegisterEtcActivationResultActivity.class);

        assertEquals("恭喜您！ETC激活成功", Jobs.text(result, R.id.etclibrary_tv_activation_etc_result));
        assertEquals("3", Jobs.vehicle(id).getString("step"));
        assertEquals(obu, Jobs.obuNumberOf(device));
        assertFalse(Arrays.equals(new byte[8], Arrays.copyOf(device.mfEf01(), 8)));
    }
}
