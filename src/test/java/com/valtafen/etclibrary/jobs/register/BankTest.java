/*
 * Tests the bank step of registering ETC: choosing a withholding bank, signing on its page, and
 * binding the signed card to the vehicle. Before each test a user with a real-name record gets a
 * new vehicle, and its id is kept for later checks. signAtTheBank creates a sign order with the
 * same sign-init request and confirms it on the bank page, so a test can start from a vehicle that
 * is already signed. The tests cover picking a bank from the vehicle card, the already-signed
 * shortcut, a successful bind with its server record, and a bind that fails after the session is
 * signed out.
 */
package com.valtafen.etclibrary.jobs.register;

import static com.valtafen.etclibrary.jobs.register.Flow.click;
import static com.valtafen.etclibrary.jobs.register.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankResultFailedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterContractedBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** Step 4 of registering ETC: the withholding bank, signed on its page, then bound to the vehicle. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    /**
     * Id of the vehicle created before each test, used by the sign-init request and the server
     * record check.
     */
    private String vehicleId;

    @Before
    public void vehicleAwaitingItsBank() throws Exception {
        Flow.realName(Flow.user());
        String plate = Flow.plate();
        vehicleId = Flow.vehicle(plate, plate);
    }

    /** The user signs on the bank's page, as its 确认签约 link does; returns the sign order. */
    private String signAtTheBank() throws Exception {
        // Builds the order with the sign-init request for this vehicle. Its signUrl must already
        // carry a query string, since &confirm=1 is appended.
        JSONObject order = new JSONObject(Flow.post(ServerInterfaceConstant.appSdkSignInit, Flow.map("payChannelId", "ICBC", "vehicleNo", vehicleId)));
        try (InputStream page = new URL(order.getString("signUrl") + "&confirm=1").openStream()) {
            // Reading the whole body finishes the confirm request before the order is returned.
            page.readAllBytes();
        }
        return order.getString("signOrderNo");
    }

    @Test
    public void vehicleCardContinuesToTheChosenBanksSigningPage() throws Exception {
        Activity home = Flow.home();
        click(home, R.id.car_banner_root);
        Activity select = Flow.next(AppSdkRegisterSelectBankActivity.class);
        Flow.settle();
        // Runs before the rows are read, since getChildAt returns only laid-out children.
        Flow.frames();
        RecyclerView banks = select.findViewById(R.id.rv_select_bank);
        // Row 1 is expected to be the bank whose channel id CCB is checked on the signing intent
        // below.
        assertEquals("中国建设银行", ((TextView) banks.getChildAt(1).findViewById(R.id.tv_bank_name)).getText().toString());
        banks.getChildAt(1).findViewById(R.id.ll_root).performClick();
        Flow.yes();
        // The signing intent is checked first and then started by hand, so its web view can be
        // inspected.
        Intent signing = Flow.started(AppSdkRegisterContractedBankActivity.class);
        assertTrue(signing.getStringExtra("h5Url").endsWith("order=" + signing.getStringExtra("signOrderNo")));
        assertEquals("CCB", signing.getStringExtra("channelIds"));
        Activity contracted = AppHost.start(signing);
        WebView page = contracted.findViewById(R.id.wv_sign_payment_h5);
        // The web view must have loaded exactly the h5Url that was handed over.
        assertEquals(signing.getStringExtra("h5Url"), shadowOf(page).getLastLoadedUrl());
        // The left title button leaves signing for binding, passing the sign order as the extra
        // signorderno together with the same channel.
        click(contracted, R.id.leftButton);
        Intent bound = Flow.started(AppSdkRegisterBoundBankActivity.class);
        assertEquals(signing.getStringExtra("signOrderNo"), bound.getStringExtra("signorderno"));
        assertEquals("CCB", bound.getStringExtra("channelIds"));
    }

    @Test
    public void bankAlreadySignedForTheVehicleGoesStraightToBinding() throws Exception {
        // Because the vehicle is signed first, choosing the first bank row finds it already
        // signed, and the dialog offers binding directly.
        signAtTheBank();
        Activity select = AppHost.start(new Intent(Flow.app(), AppSdkRegisterSelectBankActivity.class));
        Flow.settle();
        Flow.frames();
        ((RecyclerView) select.findViewById(R.id.rv_select_bank)).getChildAt(0).findViewById(R.id.ll_root).performClick();
        Flow.yes();
        Flow.settle();
        assertEquals("该车辆已签约中国工商银行，请直接绑定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etc_dialog_copy_message)).getText().toString());
        Flow.yes();
        Flow.started(AppSdkRegisterBoundBankActivity.class);
    }

    @Test
    public void signedCardIsBoundAsTheVehiclesWithholdingAccount() throws Exception {
        String order = signAtTheBank();
        // Starts the bind screen directly with the order from signAtTheBank and its channel.
        Activity bound = AppHost.start(new Intent(Flow.app(), AppSdkRegisterBoundBankActivity.class)
                .putExtra("signorderno", order).putExtra("channelIds", "ICBC"));
        Flow.settle();
        // The next-step button stays disabled until the card is bound.
        assertFalse(bound.findViewById(R.id.etclibrary_btn_signing_other_bank).isEnabled());
        // A dialog is confirmed before the card details are read.
        Flow.yes();
        Flow.settle();
        assertEquals("中国工商银行", text(bound, R.id.etclibrary_tv_bank_name));
        assertEquals("未绑定", text(bound, R.id.etclibrary_tv_bank_binding_or_not));
        click(bound, R.id.etclibrary_tv_bank_binding_or_not);
        Flow.yes();
        Flow.settle();
        // After the bind, the label reads 已绑定 and the next-step button becomes enabled.
        assertEquals("已绑定", text(bound, R.id.etclibrary_tv_bank_binding_or_not));
        assertTrue(bound.findViewById(R.id.etclibrary_btn_signing_other_bank).isEnabled());
        // The server's record of the vehicle must show step "2" and the bound bank's name.
        JSONObject vehicle = Flow.vehicleInfo(vehicleId);
        assertEquals("2", vehicle.getString("step"));
        assertEquals("中国工商银行", vehicle.getString("payChName"));
    }

    @Test
    public void failedBindingShowsTheServersReason() throws Exception {
        signAtTheBank();
        Flow.cache();
        // With the vehicle already signed, home tile 0 is expected to open the bind screen.
        Flow.tile(Flow.home(), 0);
        Activity bound = Flow.next(AppSdkRegisterBoundBankActivity.class);
        Flow.settle();
        // Signing out on the server after the screen has loaded makes the bind request fail. The
        // failure screen must then show the server's login-expired message.
        Flow.post(ServerInterfaceConstant.appSdkSignOut, Flow.map());
        click(bound, R.id.etclibrary_tv_bank_binding_or_not);
        Flow.yes();
        Intent failed = Flow.started(AppSdkRegisterBoundBankResultFailedActivity.class);
        Activity result = AppHost.start(failed);
        assertEquals("登录已失效，请重新登录", text(result, R.id.tv_bound_error_message));
    }
}
