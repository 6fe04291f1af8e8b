/*
 * Tests the vehicle-licence step, which follows VIN identification. The improve screen is started
 * directly with the extras that step hands on; the tests photograph both licence pages and fill
 * the pickers, and the vehicle is saved. A second test walks the form's validation order one entry
 * at a time, and two more cover re-uploading a licence after a rejected audit. Setup gives each
 * test a new real-named user, a fresh factory OBU from obu() and a random plate. Saved results are
 * read back from the server with vehicleInfo, using the cardId held in SPUtils.
 */
package com.valtafen.etclibrary.jobs.register;

import static com.valtafen.etclibrary.jobs.register.Flow.click;
import static com.valtafen.etclibrary.jobs.register.Flow.notice;
import static com.valtafen.etclibrary.jobs.register.Flow.text;
import static com.valtafen.etclibrary.jobs.register.Flow.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etcdemoapp.MainActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.mine.AppSdkMineProgressActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkUpdateVehicleInformationActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Step 3 of registering ETC: the vehicle licence, entered and, after a rejected audit, re-uploaded. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLicenceTest {
    /**
     * JSON holding the OBU's vin, printId and obuNumber, which the screens receive as extras.
     */
    private JSONObject obu;
    /**
     * A province character, a letter and five digits, for example "沪B23456".
     */
    private String plate;

    @Before
    public void realNamedUserWithAnObu() throws Exception {
        Flow.realName(Flow.user());
        obu = Flow.obu();
        plate = Flow.plate();
    }

    /** The licence screen as the identification step leaves it, with both pages photographed. */
    private Activity licenceScreen() throws Exception {
        // Same extras as assertHandsOn checks, with obuNumber passed as obuIdContent.
        Activity improve = AppHost.start(new Intent(Flow.app(), AppSdkImproveVehicleInformationActivity.class)
                .putExtra("vin", obu.getString("vin")).putExtra("printId", obu.getString("printId"))
                .putExtra("brandId", "0000").putExtra("obuIdContent", obu.getString("obuNumber")));
        Flow.settle();
        return improve;
    }

    private void photograph(Activity improve) throws Exception {
        // Both pages read the same JSON, so plate, VIN and owner agree between them.
        String page = "{\"plateNo\":\"" + plate + "\",\"vin\":\"" + obu.getString("vin") + "\",\"owner\":\"张伟\"}";
        click(improve, R.id.etclibrary_flyt_vehiclelicense_front);
        Flow.photo(improve, page);
        click(improve, R.id.etclibrary_flyt_vehiclelicense_back);
        Flow.photo(improve, page);
    }

    /**
     * Opens the plate-colour sheet and taps a row. Row 0 shows the label asserted below, and the
     * tests also use row 4, under which the plate-length rule differs.
     */
    private static void colour(Activity screen, int row) throws Exception {
        click(screen, R.id.etclibrary_tv_register_etc_select_card_color);
        Flow.sheetRow(row);
    }

    @Test
    public void licencePhotosAndPickersSaveTheVehicleAndOpenBankChoice() throws Exception {
        Activity improve = licenceScreen();
        photograph(improve);
        assertEquals("张伟", text(improve, R.id.etclibrary_edt_vehiclelicense_owner));
        // The field shows the plate without its province character, with a space after the letter:
        // "沪B23456" shows as "B 23456".
        assertEquals(plate.substring(1, 2) + " " + plate.substring(2), text(improve, R.id.etclibrary_edt_vehiclelicense_plate));
        colour(improve, 0);
        assertEquals("蓝色", text(improve, R.id.etclibrary_tv_register_etc_select_card_color));
        click(improve, R.id.et_register_date);
        // Submitting the date picker at its current row gives today's date.
        Flow.pick(improve);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(improve, R.id.et_register_date));
        click(improve, R.id.etclibrary_btn_next);
        Flow.yes();
        Flow.started(AppSdkRegisterSelectBankActivity.class);
        JSONObject saved = Flow.vehicleInfo(SPUtils.getInstance().getString("cardId"));
        assertEquals(plate, saved.getString("plateNo"));
        assertEquals("0", saved.getString("vehiclePlateColor"));
        assertEquals(today, saved.getString("registDate"));
        assertEquals(obu.getString("obuNumber"), saved.getString("obuNumber"));
        // The server records the saved vehicle at step "1".
        assertEquals("1", saved.getString("step"));
    }

    @Test
    public void licenceFormStopsAtTheFirstUnfitEntryUnlessTheDemoSwitchSkipsTheMatch() throws Exception {
        Activity improve = licenceScreen();
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("请上传行驶证主页", notice());
        click(improve, R.id.etclibrary_flyt_vehiclelicense_front);
        Flow.photo(improve, "{\"plateNo\":\"" + plate + "\",\"vin\":\"" + obu.getString("vin") + "\",\"owner\":\"张伟\"}");
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("请上传行驶证副页", notice());
        click(improve, R.id.etclibrary_flyt_vehiclelicense_back);
        Flow.photo(improve, "{\"plateNo\":\"" + plate + "\"}");
        // Each row lists a field id name, a bad value, its error-text id and the expected message.
        // The loop types the bad value, taps Next and checks the message, using the field name as
        // the assertion label. It then restores the OCR-filled value, so each row fails only on
        // its own field.
        String[][] fields = {{"et_register_date", "2019/05/20", "et_register_date_error_text", "注册日期不正确"},
                {"et_issue_date", "", "et_issue_date_error_text", "发证日期不正确"},
                {"et_engine_no", "AB-12", "et_engine_no_error_text", "车辆信息不完整"},
                {"etclibrary_edt_vehiclelicense_vin", "LSV123", "etclibrary_edt_vehiclelicense_vin_error_text", "车辆信息不完整"},
                {"etclibrary_edt_vehiclelicense_owner", "Li", "etclibrary_edt_vehiclelicense_owner_error_text", "车辆信息不完整"},
                {"etclibrary_edt_vehiclelicense_vehicletype", "SUV", "etclibrary_edt_vehiclelicense_vehicletype_error_text", "车辆信息不完整"},
                {"et_use_character", "private", "et_use_character_error_text", "车辆信息不完整"}};
        for (String[] f : fields) {
            int field = improve.getResources().getIdentifier(f[0], "id", improve.getPackageName());
            String good = text(improve, field);
            type(improve, field, f[1]);
            click(improve, R.id.etclibrary_btn_next);
            assertEquals(f[0], f[3], text(improve, improve.getResources().getIdentifier(f[2], "id", improve.getPackageName())));
            type(improve, field, good);
        }
        // All typed fields now pass, and no plate colour has been chosen yet.
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("请选择车牌颜色", notice());
        colour(improve, 0);
        // Under row 0, a letter plus six digits is rejected as incomplete. Under row 4, a letter
        // plus five digits is rejected.
        type(improve, R.id.etclibrary_edt_vehiclelicense_plate, "A 123456");
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("号牌号码信息不完整", text(improve, R.id.etclibrary_edt_vehiclelicense_plate_error_text));
        colour(improve, 4);
        type(improve, R.id.etclibrary_edt_vehiclelicense_plate, "A 12345");
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("号牌号码信息不完整", text(improve, R.id.etclibrary_edt_vehiclelicense_plate_error_text));
        // Six digits passes the row-4 length check, but the plate differs from the back page's, so
        // the mismatch notice appears.
        type(improve, R.id.etclibrary_edt_vehiclelicense_plate, "D 123456");
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("主副页车牌号码不一致", notice());
        colour(improve, 0);
        // Plate and colour agree again, and a new random VIN differs from the OCR'd one, giving
        // the VIN mismatch error.
        type(improve, R.id.etclibrary_edt_vehiclelicense_plate, plate.substring(1));
        type(improve, R.id.etclibrary_edt_vehiclelicense_vin, Flow.vin());
        click(improve, R.id.etclibrary_btn_next);
        assertEquals("车辆识别代码前后不一致", text(improve, R.id.etclibrary_edt_vehiclelicense_vin_error_text));

        // Checking switch1 on the demo MainActivity skips the plate match. With the real VIN
        // restored, "E 54321" is saved even though it differs from the pictures.
        Activity demo = AppHost.start(new Intent(Flow.app(), MainActivity.class));
        ((CompoundButton) demo.findViewById(R.id.switch1)).setChecked(true);
        type(improve, R.id.etclibrary_edt_vehiclelicense_vin, obu.getString("vin"));
        type(improve, R.id.etclibrary_edt_vehiclelicense_plate, "E 54321");
        click(improve, R.id.etclibrary_btn_next);
        Flow.yes();
        Flow.started(AppSdkRegisterSelectBankActivity.class);
        JSONObject saved = Flow.vehicleInfo(SPUtils.getInstance().getString("cardId"));
        // The province character comes from the OCR'd plate: "E 54321" under "沪" is saved as
        // "沪E54321".
        assertEquals(plate.charAt(0) + "E54321", saved.getString("plateNo"));
    }

    @Test
    public void progressListReUploadsARejectedLicence() throws Exception {
        // The pictures read `plate` but a different plate is saved, so the audit asks for a
        // re-upload.
        String id = Flow.vehicle(plate, Flow.plate());
        Activity progress = AppHost.start(new Intent(Flow.app(), AppSdkMineProgressActivity.class));
        Flow.settle();
        // The progress row's button requests the update screen with this vehicle's id as
        // vehicleNo.
        click(progress, R.id.button);
        Intent asked = Flow.started(AppSdkUpdateVehicleInformationActivity.class);
        assertEquals(id, asked.getStringExtra("vehicleNo"));
        Activity update = AppHost.start(asked);
        Flow.settle();
        colour(update, 0);
        type(update, R.id.etclibrary_edt_vehiclelicense_plate, plate.substring(1));
        // Unlike the improve screen, this save needs no confirm alert before bank choice is
        // requested.
        click(update, R.id.etclibrary_btn_next);
        Flow.started(AppSdkRegisterSelectBankActivity.class);
        JSONObject saved = Flow.vehicleInfo(id);
        assertEquals(plate, saved.getString("plateNo"));
        // Re-caching pulls the server's state, where editFlag is "0" after the re-upload.
        Flow.cache();
        assertEquals("0", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4VehicleId(id).getEditFlag());
    }

    @Test
    public void reUploadFormChecksColourPlateLengthAndVin() throws Exception {
        String id = Flow.vehicle(plate, Flow.plate());
        Activity update = AppHost.start(new Intent(Flow.app(), AppSdkUpdateVehicleInformationActivity.class)
                .putExtra("vehicleNo", id).putExtra("obuIdContent", obu.getString("obuNumber")));
        Flow.settle();
        click(update, R.id.etclibrary_btn_next);
        assertEquals("请选择车牌颜色", notice());
        colour(update, 0);
        type(update, R.id.etclibrary_edt_vehiclelicense_plate, "A 123456");
        click(update, R.id.etclibrary_btn_next);
        assertEquals("号牌号码信息不完整", notice());
        colour(update, 4);
        type(update, R.id.etclibrary_edt_vehiclelicense_plate, "A 12345");
        click(update, R.id.etclibrary_btn_next);
        assertEquals("号牌号码信息不完整", notice());
        colour(update, 0);
        // A new random VIN differs from the one saved with the vehicle.
        type(update, R.id.etclibrary_edt_vehiclelicense_vin, Flow.vin());
        click(update, R.id.etclibrary_btn_next);
        assertEquals("车辆识别代码前后不一致", notice());
    }
}
