package com.valtafen.etclibrary.jobs.enterprise;

import static com.valtafen.etclibrary.jobs.enterprise.Enterprise.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRealCheckActivity;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Agent and driver jobs: real-name check, ETC for a company car, search and pin a car. */
@RunWith(RobolectricTestRunner.class)
public class AgentDriverJobsTest {
    /**
     * Seventeen characters long. It is the scanner's answer in one test. In another,
     * VIN.substring(1) makes it 16 characters to trigger the length error.
     */
    private static final String VIN = "LSVJ0B51100000017";

    @Test
    public void realNameCheckFromTheHomePrompt() throws Exception {
        // This phone is not in AUTH, so signIn stores "A13500000009" as its authNo.
        Activity role = signIn("13500000009");
        ((CheckBox) dialogView(R.id.etc_dialog_copy_check)).setChecked(true);
        dialog(R.id.etc_dialog_copy_yes);
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        click(role, R.id.tv_driver);
        Activity home = open(() -> click(role, R.id.btn_next));
        // The home screen's prompt dialog is the way into the real-name check here, instead of
        // starting that screen directly.
        Activity check = open(() -> dialog(R.id.etc_dialog_copy_yes));
        assertEquals(AppSdkAgentRealCheckActivity.class, check.getClass());

        click(check, R.id.tv_id_card_type);
        // Row 1 of the ID type list is chosen. The line below expects it to read "港澳居民来往内地通行证".
        click(check, item(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color), 1, R.id.etclibrary_tv_car_color));
        assertEquals("港澳居民来往内地通行证", text(check, R.id.tv_id_card_type));
        click(check, R.id.tv_id_card_type);
        // Reopening the list and reading row 1 again shows that the chosen type is drawn in the
        // app's global colour.
        TextView chosen = (TextView) row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color), 1, R.id.etclibrary_tv_car_color);
        assertEquals(ContextCompat.getColor(app(), R.color.app_sdk_global_color), chosen.getCurrentTextColor());
        click(check, ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));

        // The front photo carries OCR data with a name, and the name field must be filled from it.
        // The back photo carries no fields.
        photo(check, R.id.etclibrary_frame_id_card_front, "{\"name\":\"林小雨\"}");
        assertEquals("林小雨", text(check, R.id.etclibrary_et_user_id_card_name));
        photo(check, R.id.etclibrary_frame_id_card_back, "{}");
        click(check, R.id.etclibrary_btn_next);
        dialog(R.id.etc_dialog_copy_yes);
        AppHost.waitFor(check::isFinishing);
        // Asks the server directly with roleType "3". call fails the test if the request fails, so
        // the check reads what was saved, not what the screen showed.
        JSONObject info = new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseGetInfo, map("roleType", "3")));
        assertTrue(info.getBoolean("realCheck"));
        assertEquals("林小雨", info.getString("name"));
    }

    @Test
    public void realNameCheckRejectsABadIdNumberAndName() throws Exception {
        home(DRIVER, R.id.tv_driver);
        Activity check = AppHost.start(new Intent(app(), AppSdkAgentRealCheckActivity.class));
        // Fourteen digits gives the "incomplete" error. The number is then replaced with 18
        // characters, and only after that is the name error checked.
        type(check, R.id.etclibrary_et_user_id_card_number, "31010419880512");
        type(check, R.id.etclibrary_et_user_id_card_name, "Tom");
        click(check, R.id.etclibrary_btn_next);
        assertEquals("身份证号不完整", text(check, R.id.etclibrary_et_user_id_card_number_error_text));
        type(check, R.id.etclibrary_et_user_id_card_number, "310104198805121230");
        click(check, R.id.etclibrary_btn_next);
        assertEquals("姓名格式不正确", text(check, R.id.etclibrary_et_user_id_card_name_error_text));
    }

    @Test
    public void driverRegistersEtcForACompanyCarWithAScannedVin() throws Exception {
        // realNamedUser stores "A" plus the phone as authNo, the same value signIn falls back to,
        // so home signs in as this real-named user.
        realNamedUser("13500000010", "何师傅");
        Activity register = grid(home("13500000010", R.id.tv_driver), 0);
        assertEquals(AppSdkAgentRegisterActivity.class, register.getClass());
        type(register, R.id.et_input_branch_code, "A1B2C3");
        // Cleared so that the next started intent read below is the scanner the camera button asks
        // for.
        shadowOf(app()).clearNextStartedActivities();
        click(register, R.id.img_open_camera_scan);
        Intent scanner = shadowOf(app()).getNextStartedActivity();
        // The regex strips everything up to the last dot, leaving the bare class name whatever its
        // package.
        assertEquals("AppSdkQRCodeActivity", scanner.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The scanner's result hands back VIN as "qrContent", and the VIN field must fill from it.
        shadowOf(register).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("qrContent", VIN));
        assertEquals(VIN, text(register, R.id.et_input_vin));
        Intent improve = next(() -> click(register, R.id.etclibrary_btn_next));
        assertEquals("AppSdkImproveVehicleInformationActivity", improve.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("A1B2C3", improve.getStringExtra("installCode"));
        assertEquals(VIN, improve.getStringExtra("vin"));
        // No OBU number was entered, yet the form must receive a 16-digit one.
        assertTrue(improve.getStringExtra("obuIdContent").matches("\\d{16}"));
    }

    @Test
    public void registerEtcNeedsA6CharacterInstallCodeAndA17CharacterVin() throws Exception {
        home(DRIVER, R.id.tv_driver);
        Activity register = AppHost.start(new Intent(app(), AppSdkAgentRegisterActivity.class));
        shadowOf(app()).clearNextStartedActivities();
        // A 5-character install code with a valid VIN shows only the branch code error. Next it is
        // a 6-character code with a 16-character VIN.
        type(register, R.id.et_input_branch_code, "A1B2C");
        type(register, R.id.et_input_vin, VIN);
        click(register, R.id.etclibrary_btn_next);
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_input_branch_code_error).getVisibility());
        type(register, R.id.et_input_branch_code, "A1B2C3");
        type(register, R.id.et_input_vin, VIN.substring(1));
        click(register, R.id.etclibrary_btn_next);
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_vin_front_error_tips).getVisibility());
        // Lets any pending work run, so the null check below covers a screen started late as well.
        AppHost.idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void searchACompanyCarAndPinItToTheHomeCard() throws Exception {
        Activity home = home(AGENT, R.id.tv_agent);
        Activity search = open(() -> click(home, R.id.ll_home_search));
        // Searching "沪B" should bring up the seeded driver's car 沪B67890 as the first row.
        type(search, R.id.et_input_vehicle_number, "沪B");
        click(search, R.id.tv_search_vehicle_plate);
        RecyclerView cars = search.findViewById(R.id.rv_vehilce_list_result);
        click(search, item(cars, 0, R.id.tv_search_result_vehicle_plate));
        assertEquals("沪B67890", rowText(cars, 0, R.id.tv_search_result_vehicle_plate));
        // Confirming the dialog after the tap on the row pins the car, and the search screen then
        // finishes.
        dialog(R.id.etc_dialog_copy_yes);
        AppHost.waitFor(search::isFinishing);
    }
}
