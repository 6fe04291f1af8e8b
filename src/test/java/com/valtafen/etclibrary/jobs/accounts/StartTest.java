/*
 * Checks where launching the app leads and the screens that follow, starting from a reset app with
 * both build flags false. The meta flags set before AppHost.launch pick the first screen: is_sdk
 * alone gives the login screen, while is_sdk with is_car_factory gives the demo host MainActivity.
 * The user entered on that host goes to the role choice and then, after a granted login dialog, to
 * the home. The last test opens the role choice directly to check what choosing the enterprise
 * role stores.
 */
package com.valtafen.etclibrary.jobs.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etcdemoapp.MainActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launch routing, the demo host screen and the role choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // fresh also sets is_sdk and is_car_factory to false, so each test turns on only the flags
        // it needs.
        Ui.fresh();
    }

    /**
     * In a car-factory build, the welcome screen must finish by itself before the host screen is
     * requested.
     */
    private static MainActivity launchCarFactoryBuild() throws Exception {
        Ui.meta("is_sdk", "true");
        Ui.meta("is_car_factory", "true");
        Activity welcome = AppHost.launch();
        assertTrue(welcome.isFinishing());
        return Ui.awaitNext(MainActivity.class);
    }

    @Test
    public void sdkBuildOutsideACarFactoryOpensLogin() throws Exception {
        // is_car_factory stays false from fresh, which routes the launch to login.
        Ui.meta("is_sdk", "true");
        AppHost.launch();
        Ui.awaitNext(AppSdkLoginActivity.class);
    }

    @Test
    public void demoHostSavesTheUserAndOpensTheRoleChoice() throws Exception {
        MainActivity host = launchCarFactoryBuild();
        // Toggling the switch is stored in AppSdkConstant at once.
        Ui.tap(host, R.id.switch1);
        assertTrue(AppSdkConstant.getChecked());
        // Padding is trimmed on save: " 13800138000 " is stored as 13800138000 and " U10001" as
        // U10001.
        Ui.type(host, R.id.et_user_mobile, " 13800138000 ");
        Ui.type(host, R.id.et_user_id, " U10001");
        Ui.tap(host, R.id.btn_enter_etc_center);
        Ui.awaitNext(AppSdkRoleSelectionActivity.class);
        assertEquals("13800138000", AppSdkConstant.getMobile());
        assertEquals("U10001", AppSdkConstant.getId());
    }

    @Test
    public void demoHostUserGrantsTheCentreLoginThenLogsOut() throws Exception {
        Ui.grant(Manifest.permission.READ_PHONE_STATE);
        MainActivity host = launchCarFactoryBuild();
        Ui.type(host, R.id.et_user_mobile, "13512340003");
        Ui.type(host, R.id.et_user_id, "HOST0003");
        Ui.tap(host, R.id.btn_enter_etc_center);
        // Next with the default role leads to the home, which then asks whether to grant the
        // login.
        Ui.tap(Ui.awaitNext(AppSdkRoleSelectionActivity.class), R.id.btn_next);
        AppSdkBaseFragmentActivity home = Ui.awaitNext(AppSdkBaseFragmentActivity.class);
        assertEquals("您是否将用户登录信息授权给ETC中心", Ui.awaitShown());
        Dialog grant = ShadowDialog.getLatestDialog();
        // The check box is ticked before yes, and the test then waits for the empty-vehicles view
        // as the sign that the login went through.
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_check));
        Ui.tap(grant.findViewById(R.id.etc_dialog_copy_yes));
        AppHost.waitFor(() -> Ui.find(home, R.id.ll_vehicles_is_null).isShown());
        assertFalse(AppSdkConstant.getToken().isEmpty());
        // The home is finished first so that logout is tapped on the host; the token empties
        // asynchronously, hence the wait.
        home.finish();
        Ui.tap(host, R.id.btn_logout);
        AppHost.waitFor(() -> AppSdkConstant.getToken().isEmpty());
    }

    @Test
    public void roleChoiceEnterpriseOpensTheEnterpriseRoles() throws Exception {
        // A stale token that choosing the enterprise role must clear.
        AppSdkConstant.saveToken("old");
        Activity roles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AppSdkRoleSelectionActivity.class));
        // Opening the screen alone stores userType 1.
        assertEquals("1", SPUtils.getInstance().getString("userType"));
        Ui.tap(roles, R.id.rg_role_enterprise_edition);
        Ui.tap(roles, R.id.btn_next);
        assertEquals("2", AppSdkConstant.getUserType());
        assertEquals("", AppSdkConstant.getToken());
        // The enterprise role screen is requested but not started.
        assertEquals(AppSdkEnterpriseEditionRoleActivity.class.getName(), Ui.awaitStarted().getComponent().getClassName());
        // The enterprise option is marked selected and the personal one is not.
        assertTrue(roles.findViewById(R.id.rg_role_enterprise_edition).isSelected());
        assertFalse(roles.findViewById(R.id.rg_role_personal_edition).isSelected());
    }
}
