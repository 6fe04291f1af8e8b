/*
 * Exercises the personal ETC centre home. personalHome launches the app, logs a seed account in
 * and waits for the vehicle card, and the tests then read the card's text, the saved userKey
 * preferences and the intents that the banner and tiles start. tile and assertOpens are shared
 * checks that EnterpriseHomeTest also uses, and bluetoothDevice lets through the tiles that need
 * location and Bluetooth LE.
 */
package com.valtafen.etclibrary.jobs.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceVerifyActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankBoundListActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellVerifyActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** The ETC centre home: account, vehicles, certificate, vehicle cards and every function tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Ui.fresh();
        Ui.grant(Manifest.permission.READ_PHONE_STATE);
    }

    /** Logs the seed personal account in on the login screen and opens the home it leads to, loaded. */
    static AppSdkBaseFragmentActivity personalHome() throws Exception {
        return personalHome("13800138000");
    }

    /**
     * Any seed number can be passed and each uses the same password; the home is returned once
     * etclibrary_plate_number exists.
     */
    static AppSdkBaseFragmentActivity personalHome(String mobile) throws Exception {
        AppHost.launch();
        AppSdkLoginActivity login = Ui.awaitNext(AppSdkLoginActivity.class);
        Ui.type(login, R.id.et_phone, mobile);
        Ui.type(login, R.id.et_password, "Etc12345");
        Ui.tap(login, R.id.btn_login);
        AppSdkBaseFragmentActivity home = Ui.awaitNext(AppSdkBaseFragmentActivity.class);
        AppHost.waitFor(() -> home.findViewById(R.id.etclibrary_plate_number) != null);
        return home;
    }

    /** Taps a function tile and returns the screen it asks for, null when none. */
    static Intent tile(Activity home, int position) {
        GridView grid = Ui.find(home, R.id.grid_view);
        // getChildAt counts only laid-out rows from the first visible one, so position matches the
        // adapter only while the grid is at its top; the assert reports a tile that is not laid
        // out.
        View item = grid.getChildAt(position);
        assertNotNull("tile " + position + " not laid out", item);
        grid.performItemClick(item, position, 0);
        AppHost.idle();
        // Idling runs the work that the click posted. The started-intent record is consumed as it
        // is read, so each call sees only its own start, and null when the tile opened nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent names the screen and carries these extras (name, value, name, value...). */
    static void assertOpens(Intent intent, Class<?> screen, Object... extras) {
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getExtras();
        // Values are compared with equals, so types must match: "obuState", "3" passes only for a
        // String extra. An odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], bundle.get((String) extras[i]));
        }
    }

    /** Lets the device-bound tiles through: location granted, a Bluetooth LE adapter present. */
    static void bluetoothDevice() {
        Ui.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Both settings last for the rest of the test, so later tiles also see a ready device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void personalHomeLoadsAccountVehiclesAndCertificate() throws Exception {
        AppSdkBaseFragmentActivity home = personalHome();
        assertEquals("A 12345", ((TextView) Ui.find(home, R.id.etclibrary_plate_number)).getText().toString());
        assertEquals("已激活", ((TextView) Ui.find(home, R.id.etclibrary_equipment_status)).getText().toString());
        AppHost.waitFor(() -> !SPUtils.getInstance("userKey").getString("licence").isEmpty());
        assertEquals("13800138000", SPUtils.getInstance("userKey").getString("userPhone"));
        // The saved certificate must end in the future and carry a private key of over 1000
        // characters.
        assertTrue(SPUtils.getInstance("userKey").getLong("endTime") > System.currentTimeMillis());
        assertTrue(SPUtils.getInstance("userKey").getString("privateKey").length() > 1000);
        Ui.tap(home, R.id.car_banner_root);
        assertOpens(shadowOf(home).getNextStartedActivity(), AppSdkMineVehicleInfoDetailActivity.class, "vehicleId", "V10001");
    }

    @Test
    public void limitedVehicleCardShowsItsObuMessages() throws Exception {
        AppSdkBaseFragmentActivity home = personalHome("13811112222");
        assertEquals("限制使用", ((TextView) Ui.find(home, R.id.etclibrary_equipment_status)).getText().toString());
        assertEquals("未绑定", ((TextView) Ui.find(home, R.id.etclibrary_deduction_bank)).getText().toString());
        assertEquals("查看原因", ((TextView) Ui.find(home, R.id.tv_show_reason)).getText().toString());
        // For a limited car, the banner tap shows the reason message instead of opening the
        // vehicle detail.
        Ui.tap(home, R.id.car_banner_root);
        assertEquals("ETC已停用，启用后恢复使用 ", Ui.awaitShown());
    }

    @Test
    public void personalTilesOpenTheirScreens() throws Exception {
        AppSdkBaseFragmentActivity home = personalHome();
        assertOpens(tile(home, 1), AppSdkVehicleSellVerifyActivity.class, "obuStep", "3");
        assertOpens(tile(home, 2), AppSdkPaymentSelectBankBoundListActivity.class);
        assertOpens(tile(home, 3), AppSdkLossReportActivity.class, "obuState", "3", "vehicleId", "V10001");
        assertOpens(tile(home, 4), AppSdkEtcReplaceVerifyActivity.class, "vendorInfo", "0000");
        bluetoothDevice();
        assertOpens(tile(home, 5), AppSdkEtcCheckActivity.class);
        assertOpens(tile(home, 6), AppSdkConsumeListActivity.class);
        // On the first vehicle page, tile 0 starts nothing and only shows a message. It is checked
        // last because moving the pager to page 1 makes it open AppSdkEtcRollBackActivity.
        assertNull(tile(home, 0));
        assertEquals("当前车辆已注册\n请切换到“添加车辆”进行注册", Ui.shown());
        ((ViewPager2) Ui.find(home, R.id.etclibrary_view_pager2)).setCurrentItem(1);
        AppHost.idle();
        assertOpens(tile(home, 0), AppSdkEtcRollBackActivity.class);
    }

    @Test
    public void invoiceHandsTheMiniProgramRequestToWeChat() throws Exception {
        AppSdkBaseFragmentActivity home = personalHome();
        // A package under WeChat's name that is not signed as WeChat: the app lets the tile through, the SDK refuses it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.enabled = true;
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(home.getPackageManager()).installPackage(weChat);
        // The com.tencent.mm package with a signature that is not the expected one passes the
        // app's installed check, so tile 7 reaches the SDK. The SDK refuses it: no activity
        // starts, and the SDK's log tag records the app id and the signature failure. Clearing the
        // log first keeps only these lines.
        ShadowLog.clear();
        assertNull(tile(home, 7));
        String sdk = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().map(l -> l.msg)
                .collect(Collectors.joining("\n"));
        assertTrue(sdk, sdk.contains("appId = " + AppSdkConstant.weiXinAppId));
        assertTrue(sdk, sdk.contains("sendReq failed for wechat app signature check failed"));
    }
}
