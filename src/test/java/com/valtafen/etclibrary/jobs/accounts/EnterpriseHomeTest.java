/*
 * Drives the enterprise edition of the ETC screens: it enters through the demo MainActivity, picks
 * the enterprise role, then a manager, driver or agent role, and checks the home and the intents
 * its banner and tiles produce. The helpers build on each other: enterpriseRoles reaches the role
 * screen, enterpriseHome also waits for a login token and picks a role, and loaded waits for the
 * tile grid. The tile and intent checks reuse HomeTest's package-private tile and assertOpens, so
 * the two classes must share a package.
 */
package com.valtafen.etclibrary.jobs.accounts;

import static com.valtafen.etclibrary.jobs.accounts.HomeTest.assertOpens;
import static com.valtafen.etclibrary.jobs.accounts.HomeTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etcdemoapp.MainActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.agentdriver.home.AppSdkAgentSearchCardActivity;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRealCheckActivity;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.mechanism.agent.AppSdkAgentListActivity;
import com.valtafen.etclibrary.activity.mechanism.branch.AppSdkAgencyListActivity;
import com.valtafen.etclibrary.activity.mechanism.info.AppSdkMechanismInfoActivity;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerListActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.jobs.register.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The enterprise side: role screen with its authorised login, and the home for a manager, an agent and a driver. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseHomeTest {
    @Before
    public void setUp() {
        Ui.fresh();
        Ui.meta("is_sdk", "true");
        Ui.meta("is_car_factory", "true");
        Ui.grant(Manifest.permission.READ_PHONE_STATE);
    }

    /** The demo host hands the user over, the enterprise role is chosen, and its role screen opens. */
    static AppSdkEnterpriseEditionRoleActivity enterpriseRoles(String phone, String authNo) throws Exception {
        // AppHost.start resolves the activity class from the intent's component, which the
        // Intent(context, class) constructor fills in.
        MainActivity host = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Ui.type(host, R.id.et_user_mobile, phone);
        Ui.type(host, R.id.et_user_id, authNo);
        Ui.tap(host, R.id.btn_enter_etc_center);
        AppSdkRoleSelectionActivity roles = Ui.awaitNext(AppSdkRoleSelectionActivity.class);
        Ui.tap(roles, R.id.rg_role_enterprise_edition);
        Ui.tap(roles, R.id.btn_next);
        return Ui.awaitNext(AppSdkEnterpriseEditionRoleActivity.class);
    }

    /** A granted seed user picks a role (tv_institutional_manager, tv_agent or tv_driver) and opens the home. */
    static AppSdkBaseFragmentActivity enterpriseHome(String phone, String authNo, int role) throws Exception {
        AppSdkEnterpriseEditionRoleActivity roles = enterpriseRoles(phone, authNo);
        // Polls the main looper for up to 15 seconds until AppSdkConstant holds a token, so the
        // role is chosen only after the login reply has arrived.
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        Ui.tap(roles, role);
        Ui.tap(roles, R.id.btn_next);
        return Ui.awaitNext(AppSdkBaseFragmentActivity.class);
    }

    /** Waits for the home's account to load: its tiles answer once it has. */
    static AppSdkBaseFragmentActivity loaded(AppSdkBaseFragmentActivity home) {
        // tile() clicks through the grid's listener, so no tile check can start anything before
        // this listener is set.
        AppHost.waitFor(() -> ((GridView) Ui.find(home, R.id.grid_view)).getOnItemClickListener() != null);
        return home;
    }

    @Test
    public void firstAuthorisedLoginAsksForTheGrantThenRealName() throws Exception {
        AppSdkEnterpriseEditionRoleActivity roles = enterpriseRoles("13912340001", "E12340001");
        // The first login for this number shows the grant dialog, and each following step acts on
        // that same dialog, which stays open until consent is complete.
        assertEquals("您是否授权使用当前APP账号\n登录ETC中心", Ui.awaitShown());
        Dialog grant = ShadowDialog.getLatestDialog();
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_privacy));
        assertOpens(shadowOf(roles).getNextStartedActivity(), AppSdkWebViewActivity.class,
                "url", ServerInterfaceConstant.appSdkUserAgreement, "title", "用户协议");
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_yes));
        // Confirming before the check box is ticked shows a refusal and keeps the dialog up; after
        // ticking, the second confirm goes through and a token arrives.
        assertEquals("用户未同意授权", Ui.awaitShown());
        assertTrue(grant.isShowing());
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_check));
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_yes));
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        Ui.tap(roles, R.id.tv_driver);
        // The driver choice is stored as manager type 3 at tap time, before btn_next is pressed.
        assertEquals("3", AppSdkConstant.getManagerType());
        Ui.tap(roles, R.id.btn_next);
        AppSdkBaseFragmentActivity home = Ui.awaitNext(AppSdkBaseFragmentActivity.class);
        assertEquals("是否前往实名认证？", Ui.awaitShown());
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.etc_dialog_copy_yes));
        assertOpens(shadowOf(home).getNextStartedActivity(), AppSdkAgentRealCheckActivity.class);
    }

    @Test
    public void managerTilesOpenTheInstitutionScreens() throws Exception {
        AppSdkBaseFragmentActivity home = loaded(enterpriseHome("13900139000", "E90001", R.id.tv_institutional_manager));
        // A manager's home hides the vehicle card root. Tiles 0 to 4 are the institution
        // functions, and the list screens get the institution number INS90001.
        assertEquals(View.GONE, Ui.find(home, R.id.ll_card_root).getVisibility());
        assertOpens(tile(home, 0), AppSdkManagerBranchRegisterActivity.class, "addNewBranch", true);
        assertOpens(tile(home, 1), AppSdkMechanismInfoActivity.class);
        assertOpens(tile(home, 2), AppSdkManagerListActivity.class, "institutionNo", "INS90001");
        assertOpens(tile(home, 3), AppSdkAgentListActivity.class, "institutionNo", "INS90001");
        assertOpens(tile(home, 4), AppSdkAgencyListActivity.class, "institutionNo", "INS90001");
        // The licence is awaited before userPhone is read, and userPhone holds the login number.
        AppHost.waitFor(() -> !SPUtils.getInstance("userKey").getString("licence").isEmpty());
        assertEquals("13900139000", SPUtils.getInstance("userKey").getString("userPhone"));
    }

    @Test
    public void driverHomeShowsTheCarAndOpensItsScreens() throws Exception {
        AppSdkBaseFragmentActivity home = loaded(enterpriseHome("13600136000", "E60001", R.id.tv_driver));
        assertEquals("B 67890", ((TextView) Ui.find(home, R.id.etclibrary_plate_number)).getText().toString());
        assertEquals("上海示例物流有限公司", ((TextView) Ui.find(home, R.id.tv_company_name)).getText().toString());
        Ui.tap(home, R.id.car_banner_root);
        assertOpens(shadowOf(home).getNextStartedActivity(), AppSdkMineVehicleInfoDetailActivity.class, "vehicleId", "V90001");
        Ui.tap(home, R.id.ll_home_search);
        assertOpens(shadowOf(home).getNextStartedActivity(), AppSdkAgentSearchCardActivity.class);
        // Tile 3 needs bluetoothDevice first; tiles 0 and 2 are not checked.
        assertOpens(tile(home, 1), AppSdkLossReportActivity.class,
                "obuState", "3", "enterHome", true, "vehicleId", "V90001", "vin", "LFV2A21K0K4098765");
        HomeTest.bluetoothDevice();
        assertOpens(tile(home, 3), AppSdkEtcCheckActivity.class);
        assertOpens(tile(home, 4), AppSdkConsumeListActivity.class);
    }

    /** Back on the home after the car is stopped, sold and another registered: the card follows the newest reply. */
    @Test
    public void driverHomeFollowsItsCarsAcrossReplies() throws Exception {
        AppSdkEnterpriseEditionRoleActivity roles = enterpriseRoles("13600136000", "E60001");
        AppHost.waitFor(() -> !AppSdkConstant.getToken().isEmpty());
        Ui.tap(roles, R.id.tv_driver);
        Ui.tap(roles, R.id.btn_next);
        // The started intent is built with Robolectric here so the test keeps the
        // ActivityController and can pause and resume the home after each server change.
        ActivityController<AppSdkBaseFragmentActivity> home = Robolectric.buildActivity(AppSdkBaseFragmentActivity.class, Ui.awaitStarted()).setup();
        loaded(home.get());
        // Flow.post changes the server's state outside the home; pausing and resuming then lets
        // the card show the newer reply, here a stopped car with its limited-use banner.
        Flow.post(ServerInterfaceConstant.appSdkEnterpriseReportLoss, Map.of("vehicleId", "V90001", "reportAction", "1"));
        home.pause().resume();
        AppHost.waitFor(() -> "限制使用".equals(((TextView) home.get().findViewById(R.id.etclibrary_equipment_status)).getText().toString()));
        assertEquals(R.mipmap.svw_banner_bg_img_limited_use_car,
                shadowOf(((ImageView) Ui.find(home.get(), R.id.img_obu_status_banner_bg)).getDrawable()).getCreatedFromResId());
        Flow.post(ServerInterfaceConstant.appSdkEnterpriseSaleCar, Map.of("vehicleId", "V90001", "obuNumber", "3101230000000901"));
        home.pause().resume();
        AppHost.waitFor(() -> Ui.find(home.get(), R.id.ll_vehicles_is_null).isShown());
        // After the sale the empty-vehicle layout shows. Registering plateNo 沪D13579 brings the
        // card back showing D 13579, so the plate view may be null until then.
        Flow.post(ServerInterfaceConstant.appSdkEnterpriseSaveVehicleFirstStep, Map.of("installCode", "A1B2C3", "plateNo", "沪D13579",
                "vin", "LFV2A21K0K4013579", "obuNumber", "3101230000013579", "vehiclePlateColor", "1", "roleType", AppSdkConstant.getRoleType()));
        home.pause().resume();
        AppHost.waitFor(() -> home.get().findViewById(R.id.etclibrary_plate_number) != null
                && "D 13579".equals(((TextView) home.get().findViewById(R.id.etclibrary_plate_number)).getText().toString()));
    }

    @Test
    public void agentRoleWithoutBranchesClosesTheHome() throws Exception {
        AppSdkBaseFragmentActivity home = enterpriseHome("13600136000", "E60001", R.id.tv_agent);
        assertEquals("您还未被添加为代理人\n无此操作权限", Ui.awaitShown());
        // idleFor advances the main looper's clock 3 seconds and runs the tasks due by then, after
        // which the home must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(home.isFinishing());
    }
}
