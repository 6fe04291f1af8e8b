/*
 * Checks that photographing a card fills in the form that asked for it. Each test signs in the
 * kind of user the form needs, opens the form directly and taps its card slot. Screens.photograph
 * then runs the camera screen and hands the result back to the form. The form makes its own
 * recognition request, so each test waits until a target field is non-empty and then checks the
 * field values against patterns instead of exact text.
 */
package com.valtafen.etclibrary.jobs.screens;

import static com.valtafen.etclibrary.jobs.screens.Screens.photograph;
import static com.valtafen.etclibrary.jobs.screens.Screens.settle;
import static com.valtafen.etclibrary.jobs.screens.Screens.tap;
import static com.valtafen.etclibrary.jobs.screens.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A card photographed on the camera screen reaches the form that asked for it, and the form's OCR call fills it in. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Puts the form class on the given intent and starts it, then waits until the loading dialog
     * of its first requests is gone, so taps reach a ready form.
     */
    private static Activity open(Class<? extends Activity> form, Intent intent) throws Exception {
        Activity screen = AppHost.start(intent.setClass(Screens.app(), form));
        settle();
        return screen;
    }

    @Test
    public void idCardFrontFillsTheRealNameForm() throws Exception {
        Screens.personal();
        Activity form = open(AppSdkRegisterEtcActivity.class, new Intent());
        tap(form, R.id.etclibrary_frame_id_card_front);
        Intent picture = photograph(form);
        // The camera result names a file under the bitmap extra; a non-empty file shows the
        // picture was written.
        assertTrue(new File(picture.getStringExtra("bitmap")).length() > 0);
        AppHost.waitFor(() -> !text(form, R.id.etclibrary_et_user_id_card_number).isEmpty());
        // 18 characters in all: 17 digits, then a digit or X.
        assertTrue(text(form, R.id.etclibrary_et_user_id_card_number).matches("\\d{17}[\\dX]"));
        // Two or three CJK characters.
        assertTrue(text(form, R.id.etclibrary_et_user_id_card_name).matches("[\\u4e00-\\u9fa5]{2,3}"));
        assertEquals("重新上传", text(form, R.id.etclibrary_tv_id_card_camera_front));
    }

    @Test
    public void drivingLicenceFrontFillsTheVehicleForm() throws Exception {
        Screens.personal();
        // The vehicle form gets its vin, printId, brandId and obuIdContent extras before it
        // starts.
        Activity form = open(AppSdkImproveVehicleInformationActivity.class, new Intent()
                .putExtra("vin", "LSVAB2BM5KN654321").putExtra("printId", "P1").putExtra("brandId", "0000")
                .putExtra("obuIdContent", "3101230000000999"));
        tap(form, R.id.etclibrary_flyt_vehiclelicense_front);
        photograph(form);
        AppHost.waitFor(() -> !text(form, R.id.etclibrary_edt_vehiclelicense_owner).isEmpty());
        assertTrue(text(form, R.id.etclibrary_edt_vehiclelicense_owner).matches("[\\u4e00-\\u9fa5]{2,3}"));
        assertTrue(text(form, R.id.etclibrary_edt_vehiclelicense_vin).matches("[A-Z0-9]{17}"));
        assertEquals("非营运", text(form, R.id.et_use_character));
    }

    @Test
    public void businessLicenceFillsTheInstitutionForm() throws Exception {
        // An 11-digit mobile, so the institution user is new on every run.
        String phone = "139" + (10000000 + new java.util.Random().nextInt(89999999));
        Screens.enterprise(phone, "A" + phone, "1");
        Activity form = open(AppSdkManagerRegisterActivity.class, new Intent());
        tap(form, R.id.etclibrary_flyt_vehiclelicense_front);
        photograph(form);
        AppHost.waitFor(() -> !text(form, R.id.et_company_name).isEmpty());
        assertTrue(text(form, R.id.et_company_name).endsWith("有限公司"));
        // 91 followed by 16 digits or capital letters, 18 characters in all.
        assertTrue(text(form, R.id.et_company_id_card_number).matches("91[0-9A-Z]{16}"));
        // The next button must be enabled once the recognized fields are filled.
        assertTrue(form.findViewById(R.id.etclibrary_btn_next).isEnabled());
    }
}
