/*
 * Drives the real-name step of ETC registration through the app's own screens under Robolectric,
 * for a new user that Flow.user() signs up and logs in. One test goes from the home tile through
 * the ID-type sheet, both ID photos and an SMS code to the confirm alert, then reads back the
 * cached user info. The other test submits the form one bad entry at a time and reads the message
 * shown for each. Both tests rely on Flow.click waiting past the double-tap guard, and on settle()
 * or notice() waiting for requests, which answer asynchronously.
 */
package com.valtafen.etclibrary.jobs.register;

import static com.valtafen.etclibrary.jobs.register.Flow.click;
import static com.valtafen.etclibrary.jobs.register.Flow.text;
import static com.valtafen.etclibrary.jobs.register.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void registerTileAuthenticatesTheUserWithTheChosenIdType() throws Exception {
        // The mobile is kept because the server's last SMS code is looked up by number.
        String mobile = Flow.user();
        // Tile 0 opens registration. home() clears the disk cache first and waits until the grid
        // has a click listener.
        Flow.tile(Flow.home(), 0);
        Activity reg = Flow.next(AppSdkRegisterEtcActivity.class);
        Flow.settle();
        // Opens the ID-type sheet, and then row 1 is tapped; the field takes that row's label.
        click(reg, R.id.tv_id_card_type);
        Flow.sheetRow(1);
        assertEquals("港澳居民来往内地通行证", text(reg, R.id.tv_id_card_type));
        click(reg, R.id.tv_id_card_type);
        AppHost.idle();
        // On reopening, row 1 is drawn in the global colour and row 0 is not, so the choice is
        // remembered between openings.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color);
        int chosen = ContextCompat.getColor(reg, R.color.app_sdk_global_color);
        assertEquals(chosen, ((TextView) types.getChildAt(1).findViewById(R.id.etclibrary_tv_car_color)).getCurrentTextColor());
        assertNotEquals(chosen, ((TextView) types.getChildAt(0).findViewById(R.id.etclibrary_tv_car_color)).getCurrentTextColor());
        Flow.sheetRow(1);
        click(reg, R.id.etclibrary_frame_id_card_front);
        // The front page's OCR text carries the name, which the screen copies into the name field
        // checked below; the back page's carries nothing.
        Flow.photo(reg, "{\"name\":\"张伟\"}");
        click(reg, R.id.etclibrary_frame_id_card_back);
        Flow.photo(reg, "{}");
        assertEquals("张伟", text(reg, R.id.etclibrary_et_user_id_card_name));
        // The code request must finish before lastCode can return the code sent to this mobile.
        click(reg, R.id.btn_get_sms_code);
        Flow.settle();
        type(reg, R.id.et_input_verification_code, AppHost.server().lastCode(mobile));
        click(reg, R.id.etclibrary_btn_next);
        // Confirms the alert that Next raises. The roll-back screen is then requested; it is
        // checked but not built.
        Flow.yes();
        Flow.started(AppSdkEtcRollBackActivity.class);
        // Reads what the screen cached after the real-name request: the flag, the name and the ID
        // type "1" expected for the row-1 choice.
        AppSdkUserInfoFullEntity user = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity();
        assertTrue(user.isRealCheck());
        assertEquals("张伟", user.getName());
        assertEquals("1", user.getIdType());
        assertFalse(SPUtils.getInstance("userKey").getString("licence").isEmpty());
    }

    @Test
    public void identityFormStopsAtTheFirstMissingOrMalformedEntry() throws Exception {
        Flow.user();
        Activity reg = AppHost.start(new Intent(Flow.app(), AppSdkRegisterEtcActivity.class));
        Flow.settle();
        // 17 digits, one short of a full 18-digit ID number; the SMS button checks this first.
        type(reg, R.id.etclibrary_et_user_id_card_number, "11010519900101123");
        click(reg, R.id.btn_get_sms_code);
        assertEquals("身份证号不完整", text(reg, R.id.etclibrary_et_user_id_card_number_error_text));
        // With 18 digits the ID check passes, so the empty name fails next.
        type(reg, R.id.etclibrary_et_user_id_card_number, "110105199001011234");
        click(reg, R.id.btn_get_sms_code);
        assertEquals("姓名格式不正确", text(reg, R.id.etclibrary_et_user_id_card_name_error_text));
        // A 5-digit code. Next checks the code length before the ID number.
        type(reg, R.id.et_input_verification_code, "12345");
        click(reg, R.id.etclibrary_btn_next);
        assertEquals("请输入完整的验证码", text(reg, R.id.et_input_verification_code_error_text));
        type(reg, R.id.et_input_verification_code, "123456");
        // Once the code has six digits, the short ID number fails again, now under Next.
        type(reg, R.id.etclibrary_et_user_id_card_number, "11010519900101123");
        click(reg, R.id.etclibrary_btn_next);
        assertEquals("身份证号不完整", text(reg, R.id.etclibrary_et_user_id_card_number_error_text));
        type(reg, R.id.etclibrary_et_user_id_card_number, "110105199001011234");
        // Latin letters fail the name check.
        type(reg, R.id.etclibrary_et_user_id_card_name, "Zhang Wei");
        click(reg, R.id.etclibrary_btn_next);
        assertEquals("姓名格式不正确", text(reg, R.id.etclibrary_et_user_id_card_name_error_text));
        type(reg, R.id.etclibrary_et_user_id_card_name, "张伟");
        click(reg, R.id.etclibrary_btn_next);
        // With every typed field valid, the photos are checked next, front first.
        assertEquals("请上传身份证头像面", Flow.notice());
        click(reg, R.id.etclibrary_frame_id_card_front);
        Flow.photo(reg, "{}");
        click(reg, R.id.etclibrary_btn_next);
        assertEquals("请上传身份证国徽面", Flow.notice());
        click(reg, R.id.etclibrary_frame_id_card_back);
        Flow.photo(reg, "{}");
        click(reg, R.id.etclibrary_btn_next);
        // The last check is that a code was requested. Both SMS taps above stopped at validation,
        // so none was sent.
        assertEquals("请先获取验证码", Flow.notice());
    }
}
