/*
 * Checks rules of shared classes by driving the screens and the OBU channel that rely on them.
 * Screens are started directly with hand-built intents instead of being reached by taps, so
 * several registration screens can be open at once and a picker can be tested on any form. The OBU
 * test first empties the singleton ResultQueue. It then uses a BluetoothLeService subclass in
 * place of the device, so every frame written comes straight back into that queue.
 */
package com.valtafen.etclibrary.rules;

import static com.valtafen.etclibrary.jobs.screens.Screens.tap;
import static com.valtafen.etclibrary.jobs.screens.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterPayTypeActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterResultActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerSelectBankListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.jobs.register.Flow;
import com.valtafen.etclibrary.jobs.screens.Screens;
import com.valtafen.etclibrary.service.BluetoothLeService;
import com.valtafen.etclibrary.utils.AppSdkEtcByteUtil;
import com.valtafen.etclibrary.utils.AppSdkEtcOBUOpr;
import com.valtafen.etclibrary.utils.ResultQueue;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.obu.ObuBle;

/** The rules of the shared classes that the screens rest on, through the screens and the OBU channel that use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * Sets the class on the intent and starts the screen without waiting for its requests.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
        return AppHost.start(intent.setClass(Screens.app(), type));
    }

    @Test
    public void failedInstitutionRegistrationRefillClosesOnlyTheLaterScreens() throws Exception {
        // A fresh 11-digit mobile, so each run registers a new institution user.
        String phone = "139" + (10000000 + new java.util.Random().nextInt(89999999));
        Screens.enterprise(phone, "A" + phone, "1");
        Activity form = start(AppSdkManagerRegisterActivity.class, new Intent());
        // The four screens that follow the form, all open on top of it; the last is a failed
        // result carrying an error message.
        Activity[] later = {
                start(AppSdkManagerRegisterPayTypeActivity.class, new Intent()),
                start(AppSdkManagerSelectBankListActivity.class, new Intent()),
                start(AppSdkManagerBranchRegisterActivity.class, new Intent().putExtra("bankid", "ETC_ICBC")),
                start(AppSdkManagerRegisterResultActivity.class, new Intent().putExtra("success", false)
                        .putExtra("addNewBranch", false).putExtra("errorMessage", "机构名称与证件不符"))};
        Activity result = later[3];
        assertEquals("重新填写", text(result, R.id.btn_continue));
        tap(result, R.id.btn_continue);
        // Each later screen must be finishing, and its simple name labels the failure if one stays
        // open.
        for (Activity screen : later) assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        // The first form must stay open so the details can be entered again.
        assertFalse(form.isFinishing());
    }

    /** Turns a wheel of the picker shown over the screen to item, and confirms. */
    private static void pick(Activity screen, int wheel, int item) {
        // Views are looked up from the decor view so that a picker drawn over the screen is found
        // as well as the content.
        View root = screen.getWindow().getDecorView();
        ((AppSdkEtcWheelView) root.findViewById(wheel)).setCurrentItem(item);
        tap(root.findViewById(R.id.btnSubmit));
    }

    @Test
    public void pickersHandTheChosenItemToTheForm() throws Exception {
        ObuBle.bindService();
        Screens.personal();
        Activity rollBack = start(AppSdkEtcRollBackActivity.class, new Intent().putExtra("rollBack", true));
        // Waits out the screen's loading requests before the field is tapped.
        Screens.settle();
        tap(rollBack, R.id.et_input_vehicle_type);
        // Item 1 is the second entry. Picking it fills the field and shows the device search
        // section in place of the VIN row.
        pick(rollBack, R.id.options1, 1);
        assertEquals("示例汽车二厂", text(rollBack, R.id.et_input_vehicle_type));
        assertEquals(View.VISIBLE, rollBack.findViewById(R.id.ll_search_etc_devices).getVisibility());
        assertEquals(View.GONE, rollBack.findViewById(R.id.ll_vehicle_vin).getVisibility());

        Activity vehicle = start(AppSdkImproveVehicleInformationActivity.class, new Intent().putExtra("vin", "LSVAB2BM5KN654321")
                .putExtra("brandId", "0000").putExtra("obuIdContent", "3101230000000999"));
        Screens.settle();
        tap(vehicle, R.id.et_register_date);
        // Year item 0 gives 2000, so the date starts with 2000- whatever the month and day wheels
        // show.
        pick(vehicle, R.id.year, 0);
        String date = text(vehicle, R.id.et_register_date);
        assertTrue(date, date.matches("2000-\\d{2}-\\d{2}"));
    }

    @Test
    public void phoneFieldKeepsTheGroupsWhileTypingAndDeleting() throws Exception {
        Activity login = start(AppSdkLoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.et_phone);
        // Digits go in one at a time at the cursor, as typing does. The 11 digits end up grouped
        // 3-4-4 with spaces, 13 characters, with the cursor at the end.
        for (char digit : "13800138000".toCharArray()) {
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(digit));
        }
        assertEquals("138 0013 8000", phone.getText().toString());
        assertEquals(13, phone.getSelectionEnd());
        // Backspace right after the first separator takes the digit before it.
        phone.setSelection(4);
        // Deleting the space at index 3 also removes the 8 before it. The 10 digits 1300138000
        // regroup as 130 0138 000, and the cursor lands at 2.
        phone.getText().delete(3, 4);
        assertEquals("130 0138 000", phone.getText().toString());
        assertEquals(2, phone.getSelectionEnd());
    }

    @Test
    public void aReplyThatIsNoJsonObjectFailsTheRequest() {
        // A path on AppHost's server whose reply is not a JSON object.
        String page = "http://127.0.0.1:" + AppHost.server().port() + "/stub-bank/sign";
        AssertionError failed = assertThrows(AssertionError.class, () -> Flow.post(page, Map.of()));
        // The failure must name the URL, the 200 status and the app's request-failed message, so a
        // 200 reply alone does not count as success.
        assertEquals(page + ": 200 请求服务器失败", failed.getMessage());
    }

    @Test
    public void framesTheAppWritesPassTheQueuesCrcAndATamperedOneDoesNot() {
        while (!ResultQueue.getInstance().isNull()) ResultQueue.getInstance().get();
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BluetoothLeService.UUID_WRITE, 0, 0);
        // The OBU side of a loop-back: every frame written arrives back as a notification.
        BluetoothLeService loopBack = new BluetoothLeService() {
            @Override
            public boolean writeCharacteristic(BluetoothGattCharacteristic c, byte[] value) {
                // Queues a copy, so later changes to the caller's buffer cannot alter the queued
                // frame.
                ResultQueue.getInstance().add(value.clone());
                return true;
            }

            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }
        };
        String command = "80F4000000112233445566778899AABBCCDDEEFF00112233445566778899AABBCCDDEEFF0102030405060708";
        // The same characteristic is passed as both the write and the read characteristic of the
        // channel.
        byte[] reply = new AppSdkEtcOBUOpr(loopBack, characteristic, characteristic, null).Ble_obu_channel(command);
        // Looped back, the reply must equal the command, so every frame the channel writes has to
        // pass the queue's CRC check and the frames must reassemble in order.
        assertEquals(command, AppSdkEtcByteUtil.byteToHex(reply));

        byte[] frame = {0x33, 0x00, (byte) 0x80, 0x02, (byte) 0x90, 0x00, 0};
        // The last byte is the CRC of the first six; flipping its lowest bit makes that CRC wrong.
        frame[6] = AppSdkEtcByteUtil.cal_crc(frame, 6);
        frame[6] ^= 1;
        ResultQueue.getInstance().add(frame);
        // A frame whose CRC fails is dropped, so the queue stays empty.
        assertTrue(ResultQueue.getInstance().isNull());
        frame[6] ^= 1;
        ResultQueue.getInstance().add(frame);
        // With the CRC restored, the frame is accepted and waiting answers the two bytes 0x90 0x00
        // from inside it.
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, ResultQueue.getInstance().waiting());
    }
}
