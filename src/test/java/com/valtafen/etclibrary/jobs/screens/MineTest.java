/*
 * Drives the Mine tab in Robolectric against AppHost's server. Each test signs a user in and
 * creates its records with direct calls, then opens the home screen on the Mine tab and follows
 * the screens the app asks to start. mineTab waits for the user name and then drops the start
 * requests queued so far, so Screens.started and Screens.next see only the requests caused by the
 * taps that follow. The two row tests read the first row of the progress list and expect it to
 * belong to the vehicle they just created.
 */
package com.valtafen.etclibrary.jobs.screens;

import static com.valtafen.etclibrary.jobs.screens.Screens.call;
import static com.valtafen.etclibrary.jobs.screens.Screens.map;
import static com.valtafen.etclibrary.jobs.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineChangeRoleActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineProgressActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The Mine tab's audit progress list with its row actions, and the enterprise role switch. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Shared by vin and vehicle and left unseeded, so plates, VINs and OBU numbers differ from run
     * to run.
     */
    private static final Random RANDOM = new Random();

    /** The home screen on its Mine tab, with the user's info loaded. */
    private static Activity mineTab() throws Exception {
        Activity home = AppHost.start(new Intent(Screens.app(), AppSdkBaseFragmentActivity.class));
        ((BottomNavigationView) home.findViewById(R.id.bnve)).setSelectedItemId(R.id.navigation_more);
        // The name fills in only once the tab has loaded the user's info, so waiting for a shown,
        // non-empty name keeps the later taps off a half-loaded tab.
        AppHost.waitFor(() -> {
            TextView name = home.findViewById(R.id.tv_username);
            return name != null && name.isShown() && name.length() > 0;
        });
        // Starting home and switching tabs can queue start requests; clearing them here makes the
        // next request seen the one a test's own tap causes.
        shadowOf(Screens.app()).clearNextStartedActivities();
        return home;
    }

    /** Opens the progress list from the Mine tab; answers the list once it shows rows. */
    private static RecyclerView progress() throws Exception {
        Activity home = mineTab();
        tap(home, R.id.etclibrary_lyt_etc_mine_progress_list);
        // Fails unless the tap asks for the progress screen, then starts that screen.
        Activity screen = Screens.next(AppSdkMineProgressActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Rows arrive only after the list's request returns, and a view holder at position 0 means
        // at least one row is bound.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * Builds a 17-character VIN: the three-letter prefix plus 14 picks from a 33-character
     * alphabet that leaves out I, O and Q.
     */
    private static String vin() {
        StringBuilder sb = new StringBuilder("LSV");
        while (sb.length() < 17) sb.append("ABCDEFGHJKLMNPRSTUVWXYZ0123456789".charAt(RANDOM.nextInt(33)));
        return sb.toString();
    }

    /**
     * Saves a vehicle through url with random identifiers and answers the reply data, which the
     * tests use as the vehicle id. The plate number is 10000 + nextInt(89999), so 10000 to 99998
     * and always five digits. The OBU number is 1e11 plus under 8e11, a 12-digit number placed
     * after the fixed prefix.
     */
    private static String vehicle(String url, String installCode) {
        return call(url, map("plateNo", "沪D" + (10000 + RANDOM.nextInt(89999)), "vin", vin(), "vehiclePlateColor", "0",
                "obuNumber", "3101" + (100000000000L + (long) (RANDOM.nextDouble() * 8e11)), "installCode", installCode, "roleType", "3"));
    }

    @Test
    public void personalRowStillBeingRegisteredContinuesAtItsStep() throws Exception {
        Screens.personal();
        // The vehicle is saved with an empty install code and nothing after it, the state whose
        // row label and status are checked below.
        String vehicleId = vehicle(ServerInterfaceConstant.appSdkSaveCarInfo, "");
        View row = progress().findViewHolderForAdapterPosition(0).itemView;
        TextView button = row.findViewById(R.id.button);
        assertEquals("继续注册", button.getText().toString());
        assertEquals("待实名认证", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        tap(button);
        Intent next = Screens.started();
        assertEquals(AppSdkRegisterEtcActivity.class.getName(), next.getComponent().getClassName());
        // Continuing must hand the vehicle id over twice: as the vehicleNo extra and under cardId
        // in SPUtils.
        assertEquals(vehicleId, next.getStringExtra("vehicleNo"));
        assertEquals(vehicleId, SPUtils.getInstance().getString("cardId"));
    }

    @Test
    public void enterpriseStoppedRowOpensEnabling() throws Exception {
        // An 11-digit mobile: 136 followed by 10000000 + nextInt(89999999), that is 10000000 to
        // 99999998, so a new enterprise user each run.
        String phone = "136" + (10000000 + RANDOM.nextInt(89999999));
        Screens.enterprise(phone, "A" + phone, "3");
        String vehicleId = vehicle(ServerInterfaceConstant.appSdkEnterpriseSaveVehicleFirstStep, "A1B2C3");
        // The vehicle is reported with reportAction 1 before the list opens, so the row already
        // shows the state this test expects.
        call(ServerInterfaceConstant.appSdkEnterpriseReportLoss, map("vehicleId", vehicleId, "reportAction", "1", "roleType", "3"));
        try {
            View row = progress().findViewHolderForAdapterPosition(0).itemView;
            TextView button = row.findViewById(R.id.button);
            assertEquals("启用", button.getText().toString());
            tap(button);
            Intent next = Screens.started();
            assertEquals(AppSdkLossReportActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(vehicleId, next.getStringExtra("vehicleId"));
            // The enabling screen also gets obuState 5 and enterHome true along with the vehicle
            // id.
            assertEquals("5", next.getStringExtra("obuState"));
            assertTrue(next.getBooleanExtra("enterHome", false));
        } finally {
            // Runs even when an assertion above fails, so the cleanup call for this vehicle is
            // always made.
            call(ServerInterfaceConstant.appSdkEnterpriseSaleCar, map("vehicleId", vehicleId, "obuNumber", ""));
        }
    }

    @Test
    public void roleChangeReopensHomeInTheNewRole() throws Exception {
        // A fixed account in role 2; the role label and the switch button text checked below
        // follow from that role.
        Screens.enterprise("13700137000", "E70001", "2");
        Activity home = mineTab();
        assertEquals("代理人", ((TextView) home.findViewById(R.id.tv_change_role_result_content)).getText().toString());
        tap(home, R.id.fl_change_role);
        Activity roles = Screens.next(AppSdkMineChangeRoleActivity.class);
        assertEquals("代理人", ((TextView) roles.findViewById(R.id.tv_current_role)).getText().toString());
        TextView toDriver = roles.findViewById(R.id.btn_change_role_one);
        assertEquals("切换为司机", toDriver.getText().toString());
        tap(toDriver);
        // Switching to driver stores role 3 under manager.
        assertEquals("3", SPUtils.getInstance().getString("manager"));
        // Both the old home screen and the role screen close, and a new home screen is requested
        // in their place.
        assertTrue(home.isFinishing() && roles.isFinishing());
        Activity again = Screens.next(AppSdkBaseFragmentActivity.class);
        // The new home grid has one cell per driver title in AppSdkConstant, which shows the menu
        // was rebuilt for the new role.
        assertEquals(AppSdkConstant.enterpriseEditionDriverTitle.length,
                ((android.widget.GridView) again.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}
