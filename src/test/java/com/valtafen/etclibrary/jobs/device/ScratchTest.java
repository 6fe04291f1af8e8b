package com.valtafen.etclibrary.jobs.device;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.obu.ObuBle;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() throws Exception {
        ObuBle.bindService();
        AppSdkRegisterEtcActivationActivity a = Jobs.open(AppSdkRegisterEtcActivationActivity.class, new Intent());
        System.out.println("SVC " + ReflectionHelpers.getField(a, "mBluetoothLeService"));
        System.out.println("BOUND " + shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
        System.out.println("NEXTSVC " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        AppHost.idle();
        System.out.println("SVC2 " + ReflectionHelpers.getField(a, "mBluetoothLeService"));
    }
}
