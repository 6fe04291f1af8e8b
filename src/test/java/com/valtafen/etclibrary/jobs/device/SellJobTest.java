/*
 * Robolectric tests of selling and unbinding a vehicle. An owner check by SMS on the verify screen
 * forks on the "obuStep" extra. An activated vehicle ("3") goes on to clearing the device. A
 * vehicle never activated ("2") is sold at once. The enterprise sale starts from the company
 * vehicle details instead. The clearing paths then read the device's files to check they were
 * zeroed.
 */
package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellEtcCleanActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellEtcCleanResultActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellVerifyActivity;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class SellJobTest {
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
        Jobs.locationOn();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /**
     * Shared owner check: opens the verify screen with the given step, fills in the SMS code
     * through Jobs.smsCode using the get-code button and the input field, then taps Next. The
     * screen that follows depends on obuStep.
     */
    private static void verifyOwner(String obuStep) throws Exception {
        AppSdkVehicleSellVerifyActivity verify = Jobs.open(AppSdkVehicleSellVerifyActivity.class, new Intent().putExtra("obuStep", obuStep));
        Jobs.smsCode(verify, R.id.etclibrary_tv_verify_owner_etc_get_sms_code, R.id.etclibrary_etd_vin);
        Jobs.tap(verify, R.id.etclibrary_btn_next);
    }

    /** ETC解绑 of an activated vehicle: owner check, the sale, then the device at hand is cleared. */
    @Test
    public void unbindSoldVehicleClearsItsDevice() throws Exception {
        ObuDevice device = Jobs.device(Jobs.obuNumber());
        String id = Jobs.activeVehicle(device, "0000");
        // Read before the sale so the assertion at the end can show that clearing leaves the OBU
        // number as it was.
        String obu = Jobs.obuNumberOf(device);

        verifyOwner("3");
        Jobs.next(AppSdkVehicleSellEtcCleanActivity.class);
        Jobs.answerDialog(true); // "ETC设备在身边，点击确定"
        // Waits for the clearing request to finish before the result screen is looked for.
        Jobs.settle();
        AppSdkVehicleSellEtcCleanResultActivity result = Jobs.next(AppSdkVehicleSellEtcCleanResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        assertNull(Jobs.vehicle(id));
        // new byte[8] is eight zero bytes, so only the first 8 bytes of the MF EF01 file must be
        // cleared. The rest is not checked.
        assertArrayEquals(new byte[8], Arrays.copyOf(device.mfEf01(), 8));
        // Unlike the line above, the whole DF EF01 is compared, so it must be exactly 59 bytes
        // long and every byte must be zero.
        assertArrayEquals(new byte[59], device.dfEf01());
        assertEquals(obu, Jobs.obuNumberOf(device));
    }

    /** ETC解绑 of a vehicle never activated: the owner check sells it at once, no device involved. */
    @Test
    public void unbindBeforeActivationSellsWithoutTheDevice() throws Exception {
        String id = Jobs.vehicleToActivate(Jobs.obuNumber(), "0000");
        // Puts this vehicle on the home screen before the verify screen opens.
        Jobs.home(id);

        verifyOwner("2");
        AppSdkVehicleSellSuccessActivity result = Jobs.next(AppSdkVehicleSellSuccessActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("isSuccess", false));
        assertNull(Jobs.vehicle(id));
    }

    /** A code typed before the SMS request has answered: that answer does not pass for the owner check, nothing is sold. */
    @Test
    public void codeTypedBeforeTheSmsAnswerSellsNothing() throws Exception {
        String id = Jobs.vehicleToActivate(Jobs.obuNumber(), "0000");
        Jobs.home(id);

        AppSdkVehicleSellVerifyActivity verify = Jobs.open(AppSdkVehicleSellVerifyActivity.class, new Intent().putExtra("obuStep", "2"));
        // The click is made directly and the code is typed right after, with no settle, so the SMS
        // request is still unanswered when Next is tapped.
        verify.findViewById(R.id.etclibrary_tv_verify_owner_etc_get_sms_code).performClick();
        ((EditText) verify.findViewById(R.id.etclibrary_etd_vin)).setText("000000");
        Jobs.tap(verify, R.id.etclibrary_btn_next);

        // Passes only if the vehicle still exists, meaning the sale was not sent.
        assertNotNull(Jobs.vehicle(id));
    }

    /** Enterprise sale of an activated company car (manager, its details from the company vehicle list): sold, then the device at hand is cleared. */
    @Test
    public void enterpriseSaleClearsTheDevice() throws Exception {
        ObuDevice device = Jobs.device(Jobs.obuNumber());
        // The plate is "沪E" plus the OBU number from index 11 on. This keeps it unique per number
        // and ties it to the company car created next.
        String obu = Jobs.obuNumberOf(device), plate = "沪E" + obu.substring(11);
        String id = Jobs.activeCompanyVehicle(plate, obu, device);
        // The phone and code match MANAGER and its AUTH entry in Enterprise, so this signs in as
        // the seeded manager.
        Jobs.enterprise("13900139000", "E90001", "1");
        // The "vehicle" extra is built by running the company car's JSON from Jobs.companyCar
        // through Gson into the list bean, the form the details screen is given.
        AppSdkMineVehicleInfoDetailActivity details = Jobs.open(AppSdkMineVehicleInfoDetailActivity.class, new Intent().putExtra("vehicleId", id)
                .putExtra("vehicle", GsonUtils.fromJson(Jobs.companyCar(plate).toString(), AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean.class)));

        Jobs.tap(details, R.id.btn_etc_sell);
        Jobs.next(AppSdkVehicleSellEtcCleanActivity.class);
        Jobs.answerDialog(true); // "ETC设备在身边，点击确定"
        Jobs.settle();
        AppSdkVehicleSellEtcCleanResultActivity result = Jobs.next(AppSdkVehicleSellEtcCleanResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        // Passes once the car is gone from the company list as well, not only from the device.
        assertNull(Jobs.companyCar(plate));
        assertArrayEquals(new byte[8], Arrays.copyOf(device.mfEf01(), 8));
        assertArrayEquals(new byte[59], device.dfEf01());
    }
}
