/*
 * Covers the payment-account jobs reached from the home grid: choosing and signing a bank for a
 * vehicle without an account, and binding a signed card before moving on to activation.
 * homeOnNewVehicle registers a fresh vehicle and can sign it directly through the sign-init POST
 * and signAtBank. It then opens home and swipes the pager to that vehicle, keeping the vehicle's
 * id in vehicleId. signAndComeBack walks bank selection, the jump confirmation and the signing
 * screen, and returns the bound-list screen reached by pressing back. The first two tests then
 * answer the signing-done dialog in opposite ways.
 */
package com.valtafen.etclibrary.jobs.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankBoundListActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankContractedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Payment account jobs: signing a bank for a vehicle that has none, and binding the signed card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Set by homeOnNewVehicle. The binding test reads it to check the cached vehicle after the
     * bind.
     */
    private String vehicleId;

    /** Registers a vehicle that has no payment account yet, opens the centre and swipes to its card. */
    private Activity homeOnNewVehicle(boolean signed) throws Exception {
        Session.login();
        // The reply data returned by Session.post is used as the new vehicle's id.
        vehicleId = Session.post(ServerInterfaceConstant.appSdkSaveCarInfo, "plateNo", "沪D24680",
                "vin", "LSVAB2BM5KN924680", "obuNumber", "3101239900024680");
        if (signed) {
            // With signed true, the vehicle is signed before home loads, so grid cell 2 opens the
            // bound list instead of bank selection.
            signAtBank(new JSONObject(Session.post(ServerInterfaceConstant.appSdkSignInit, "payChannelId", "CCB", "vehicleNo", vehicleId))
                    .getString("signUrl"));
        }
        Activity home = Session.home();
        List<AppSdkUserInfoFullEntity.VehiclesBean> cars = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().getVehicles();
        // Finds the vehicle's pager page by its position in the cached user info. This requires
        // the cached vehicles to include vehicleId.
        int index = 0;
        while (!cars.get(index).getVehicleId().equals(vehicleId)) index++;
        ((ViewPager2) home.findViewById(R.id.etclibrary_view_pager2)).setCurrentItem(index, false);
        // The jump is made without smooth scrolling and then idled, so the page change has stored
        // cardId before the check below.
        AppHost.idle();
        assertEquals(vehicleId, SPUtils.getInstance().getString("cardId"));
        return home;
    }

    /** The user signs on the bank's page (the stand-in bank's confirm link). */
    private static void signAtBank(String signUrl) throws Exception {
        // The URL must already carry a query string, since confirm=1 is appended with &. Only a
        // 200 reply is accepted.
        HttpURLConnection page = (HttpURLConnection) new URL(signUrl + "&confirm=1").openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }

    /** Home grid "支付账户" on an unsigned vehicle, pick 中国建设银行, sign on the bank page, come back. */
    private Activity signAndComeBack() throws Exception {
        // Grid cell 2 is the payment account entry. For an unsigned vehicle it opens bank
        // selection.
        Activity banks = Session.grid(homeOnNewVehicle(false), 2);
        assertEquals(AppSdkPaymentSelectBankActivity.class, banks.getClass());
        RecyclerView list = banks.findViewById(R.id.rv_select_bank);
        // Three banks are expected, and the single-bank layout stays hidden while the list is
        // shown.
        Session.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertFalse(banks.findViewById(R.id.layout_one_bank).isShown());
        // Row 1 is expected to carry channel id CCB, which is checked on the signing intent.
        Session.row(list, 1).performClick();
        Session.answer("是否跳转至第三方签约渠道", true);
        Activity signing = Session.next();
        assertEquals(AppSdkPaymentSelectBankContractedActivity.class, signing.getClass());
        Intent sent = signing.getIntent();
        assertEquals("0", sent.getStringExtra("obuState"));
        assertEquals("CCB", sent.getStringExtra("channelIds"));
        // The h5Url must end with the sign order number passed in the same intent.
        assertTrue(sent.getStringExtra("h5Url").endsWith("/stub-bank/sign?order=" + sent.getStringExtra("signOrderNo")));
        // Signing is completed by loading the confirm link directly, not through the screen's
        // page.
        signAtBank(sent.getStringExtra("h5Url"));
        // Back is sent as a key-up event, which is what moves from the signing screen to the bound
        // list.
        signing.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Activity bound = AppHost.next();
        assertEquals(AppSdkPaymentSelectBankBoundListActivity.class, bound.getClass());
        return bound;
    }

    /**
     * Bank info arrives asynchronously, so this waits until the card block is visible and both
     * labels match.
     */
    private static void assertCard(Activity bound, String bank, String binding) {
        Session.until(() -> bound.findViewById(R.id.ll_bank_card).getVisibility() == View.VISIBLE
                && bank.equals(((TextView) bound.findViewById(R.id.etclibrary_tv_bank_name)).getText().toString())
                && binding.equals(((TextView) bound.findViewById(R.id.etclibrary_tv_bank_binding_or_not)).getText().toString()));
    }

    @Test
    public void unsignedVehicleSignsWithABankOnItsSigningPage() throws Exception {
        Activity bound = signAndComeBack();
        // Answering yes keeps the bound list, with the card shown as not yet bound (未绑定).
        Session.answer("您已经完成银行签约了吗？", true);
        assertCard(bound, "中国建设银行", "未绑定");
    }

    @Test
    public void bankSignedAlreadyLeadsToTheBoundCard() throws Exception {
        signAndComeBack();
        // Answering no returns to bank selection. Choosing the same bank again finds it already
        // signed, and a dialog offers binding directly.
        Session.answer("您已经完成银行签约了吗？", false);
        Activity banks = AppHost.next();
        assertEquals(AppSdkPaymentSelectBankActivity.class, banks.getClass());
        RecyclerView list = banks.findViewById(R.id.rv_select_bank);
        Session.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Session.row(list, 1).performClick();
        Session.answer("是否跳转至第三方签约渠道", true);
        Session.answer("该车辆已签约中国建设银行，请直接绑定", true);
        Activity bound = AppHost.next();
        assertEquals(AppSdkPaymentSelectBankBoundListActivity.class, bound.getClass());
        assertCard(bound, "中国建设银行", "未绑定");
    }

    @Test
    public void signedVehicleBindsItsCardAndGoesOnToActivation() throws Exception {
        // For a vehicle signed beforehand, cell 2 goes straight to the bound list.
        Activity bound = Session.grid(homeOnNewVehicle(true), 2);
        assertEquals(AppSdkPaymentSelectBankBoundListActivity.class, bound.getClass());
        assertCard(bound, "中国建设银行", "未绑定");
        Session.tap(bound.findViewById(R.id.etclibrary_tv_bank_binding_or_not));
        Session.answer("确定绑定中国建设银行?\n绑定后只能去银行柜台解绑", true);
        assertCard(bound, "中国建设银行", "已绑定");
        // The bind reply is kept as the user's info, so the cache must still describe this vehicle.
        assertEquals(vehicleId, AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4VehicleId(vehicleId).getVehicleId());
        // After binding, the activation button must be shown and enabled. The hand-over to
        // activation is checked by intent, without starting the screen.
        View activate = bound.findViewById(R.id.etclibrary_btn_signing_other_bank);
        assertTrue(activate.isShown() && activate.isEnabled());
        Session.tap(activate);
        assertEquals(AppSdkRegisterEtcActivationActivity.class.getName(), Session.nextIntent().getComponent().getClassName());
    }
}
