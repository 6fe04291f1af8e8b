/*
 * Robolectric tests of stopping, restarting and replacing (补办) an ETC, for the personal owner and
 * for enterprise roles. Each test first sets the vehicle's state through direct server calls made
 * with Jobs.post. It then opens or follows the screens and checks the result screen and the
 * server's record. Personal tests go through lossScreen, which caches the vehicle as the home's
 * current one before opening the screen. Enterprise tests log in by role and enter either from the
 * home grid or from a hand-built result intent.
 */
package com.valtafen.etclibrary.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkUncouplingResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpResultActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.obu.ObuDevice;

@RunWith(RobolectricTestRunner.class)
public class LossJobTest {
    @Before
    public void setUp() throws Exception {
        Jobs.personal();
    }

    @After
    public void tearDown() throws Exception {
        Jobs.cleanUp();
    }

    /**
     * Opens the 启用/停用 screen with the obuState the server holds now, so the screen matches the
     * vehicle's present state; home must run first so the screen's current vehicle and cardId
     * point at this vehicle.
     */
    private static AppSdkLossReportActivity lossScreen(String vehicleId) throws Exception {
        Jobs.home(vehicleId);
        return Jobs.open(AppSdkLossReportActivity.class, new Intent()
                .putExtra("obuState", Jobs.vehicle(vehicleId).getString("obuState")).putExtra("vehicleId", vehicleId));
    }

    /** 启用/停用 (no device): stop the ETC with the owner's SMS code, then start it again from the same tile. */
    @Test
    public void disableThenReEnable() throws Exception {
        // Activated by server calls only, so no device has to be in reach.
        String id = Jobs.activeVehicle(Jobs.obuNumber(), "0000");

        AppSdkLossReportActivity loss = lossScreen(id);
        // Asks the screen for an SMS code, then types the code the server recorded for the owner.
        Jobs.smsCode(loss, R.id.etclibrary_tv_report_loss_etc_get_sms_code, R.id.et_input_verification_code);
        Jobs.tap(loss, R.id.etclibrary_btn_next);
        AppSdkLossReportResultSuccessActivity stopped = Jobs.next(AppSdkLossReportResultSuccessActivity.class);
        assertEquals("ETC停用成功", Jobs.text(stopped, R.id.etclibrary_tv_loss_result));
        // The server reports obuState "5" once the stop has gone through.
        assertEquals("5", Jobs.vehicle(id).getString("obuState"));

        AppSdkLossReportActivity enable = lossScreen(id);
        // Opened again with state "5", the same button now reads 启用 and restarts the ETC.
        assertEquals("启用", Jobs.text(enable, R.id.etclibrary_btn_next));
        Jobs.smsCode(enable, R.id.etclibrary_tv_report_loss_etc_get_sms_code, R.id.et_input_verification_code);
        Jobs.tap(enable, R.id.etclibrary_btn_next);
        AppSdkUncouplingResultSuccessActivity started = Jobs.next(AppSdkUncouplingResultSuccessActivity.class);
        assertEquals("ETC启用成功", Jobs.text(started, R.id.etclibrary_tv_loss_result));
        // After the restart the server reports "3".
        assertEquals("3", Jobs.vehicle(id).getString("obuState"));
    }

    /** ETC补办 from the 启用/停用 screen of a stopped ETC: owner check, the new device the back end assigns is issued, result. */
    @Test
    public void makeUpIssuesTheReplacementDevice() throws Exception {
        String oldObu = Jobs.obuNumber();
        String id = Jobs.activeVehicle(oldObu, "0000");
        // Stops the ETC before any screen opens: first an SMS code of type reportLoss, then
        // reportLoss with reportAction "1" and that code.
        Jobs.post(ServerInterfaceConstant.appSdkGetSMSCode, "mobile", Jobs.MOBILE, "vType", "reportLoss");
        Jobs.post(ServerInterfaceConstant.appSdkReportLoss, "vehicleId", id, "mobile", Jobs.MOBILE, "vCode", Jobs.code(),
                "vType", "reportLoss", "reportAction", "1");

        AppSdkLossReportActivity loss = lossScreen(id);
        Jobs.smsCode(loss, R.id.etclibrary_tv_report_loss_etc_get_sms_code, R.id.et_input_verification_code);
        Jobs.tap(loss, R.id.btn_etc_make_up);
        // Peeks without taking the intent, so Jobs.next below still finds and starts the make-up
        // screen.
        Intent makeUp = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(AppSdkEtcMakeUpActivity.class.getName(), makeUp.getComponent().getClassName());
        String newObu = makeUp.getStringExtra("obuNumber");
        // Registered before next builds the make-up screen, so that screen's Bluetooth search can
        // find the device.
        ObuDevice newDevice = Jobs.device(newObu); // the device handed to the owner carries the number assigned

        Jobs.next(AppSdkEtcMakeUpActivity.class);
        // No tap happens between the two next calls: the make-up screen writes the device and
        // starts its result screen by itself.
        AppSdkEtcMakeUpResultActivity result = Jobs.next(AppSdkEtcMakeUpResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        assertNotEquals(oldObu, newObu);
        assertEquals(newObu, Jobs.vehicle(id).getString("obuNo"));
        assertEquals("3", Jobs.vehicle(id).getString("obuState"));
        // The first eight bytes of the device's EF01 are no longer all zero, so the flow wrote the
        // device.
        assertNotEquals(Arrays.toString(new byte[8]), Arrays.toString(Arrays.copyOf(newDevice.mfEf01(), 8)));
    }

    /** The 停用 result screen's own resubmit (enterprise manager, from a vehicle's details) keeps stopping the same vehicle, failed or done. */
    @Test
    public void stopResubmittedFromItsResultScreenKeepsItsVehicle() throws Exception {
        // The agent (manager type "2") creates the company car and stops it (reportAction "1").
        Jobs.enterprise("13700137000", "E70001", "2");
        // The plate ends in the last five digits of a fresh number; companyVehicle reuses those
        // digits in the VIN.
        String plate = "沪E" + Jobs.obuNumber().substring(11);
        String id = Jobs.companyVehicle(plate, Jobs.obuNumber());
        Jobs.post(ServerInterfaceConstant.appSdkEnterpriseReportLoss, "vehicleId", id, "reportAction", "1", "roleType", "2");
        // Then the manager (type "1") logs in; the result screen acts for this role.
        Jobs.enterprise("13900139000", "E90001", "1");
        // Builds the intent a vehicle's details page would send after a failed stop: success "2",
        // the server's message, the vehicle's bean and the loss flag.
        Intent detailsFailure = new Intent().putExtra("success", "2").putExtra("responseMessage", "ETC已是停用状态")
                .putExtra("bigComonCarPlateInfoVosBean", GsonUtils.fromJson("{\"vehicleId\":\"" + id + "\",\"plateNo\":\"" + plate + "\"}",
                        AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean.class))
                .putExtra("vehicleId", id).putExtra("loss", true);

        AppSdkLossReportResultSuccessActivity failed = Jobs.open(AppSdkLossReportResultSuccessActivity.class, detailsFailure);
        Jobs.tap(failed, R.id.btn_resubmit_to_loss); // still stopped: fails again, the screen shows itself anew
        AppSdkLossReportResultSuccessActivity again = Jobs.next(AppSdkLossReportResultSuccessActivity.class);
        // Restarts the ETC with a direct call (reportAction "2"), so the next resubmit can
        // succeed.
        Jobs.post(ServerInterfaceConstant.appSdkEnterpriseReportLoss, "vehicleId", id, "reportAction", "2", "roleType", "0");
        Jobs.tap(again, R.id.btn_resubmit_to_loss); // running again meanwhile: this stop goes through
        AppSdkLossReportResultSuccessActivity done = Jobs.next(AppSdkLossReportResultSuccessActivity.class);

        assertEquals("ETC停用成功", Jobs.text(done, R.id.etclibrary_tv_loss_result));
        assertTrue(Jobs.text(done, R.id.etclibrary_tv_loss_content).contains(plate));
        // The role's vehicle list confirms the stop on the same plate with obuStatus "5".
        assertEquals("5", Jobs.companyCar(plate).getString("obuStatus"));
    }

    /** Enterprise ETC补办 from the home's 启用/停用 tile, activated company car stopped: the new device at hand is issued, the ETC runs again. */
    @Test
    public void enterpriseMakeUpIssuesTheNewDevice() throws Exception {
        String oldObu = Jobs.obuNumber(), plate = "沪E" + oldObu.substring(11);
        // Logs in as the agent, makes and activates the car by server calls, and sets cardId to
        // it.
        String id = Jobs.activeCompanyVehicle(plate, oldObu, null);
        Jobs.post(ServerInterfaceConstant.appSdkEnterpriseReportLoss, "vehicleId", id, "reportAction", "1", "roleType", "2");
        String newObu = Jobs.obuNumber();
        ObuDevice newDevice = Jobs.device(newObu);
        // Grants location permission and switches location on, both of which the Bluetooth search
        // needs.
        Jobs.locationOn();

        // Tile 1 of the enterprise home opens the 启用/停用 screen; enterpriseHome waits until the
        // grid accepts taps.
        Jobs.tile(Jobs.enterpriseHome(), 1);
        AppSdkLossReportActivity loss = Jobs.next(AppSdkLossReportActivity.class);
        Jobs.tap(loss, R.id.btn_etc_make_up);
        Jobs.next(AppSdkEtcMakeUpActivity.class);
        AppSdkEtcMakeUpResultActivity result = Jobs.next(AppSdkEtcMakeUpResultActivity.class);

        assertTrue(result.getIntent().getBooleanExtra("success", false));
        JSONObject car = Jobs.companyCar(plate);
        // The company car now carries the new device's number and runs again.
        assertEquals(newObu, car.getString("obuNumber"));
        assertEquals("3", car.getString("obuStatus"));
        assertNotEquals(Arrays.toString(new byte[8]), Arrays.toString(Arrays.copyOf(newDevice.mfEf01(), 8)));
    }
}
