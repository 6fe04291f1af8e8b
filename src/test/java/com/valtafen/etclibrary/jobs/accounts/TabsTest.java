/*
 * Checks the home's Mine and outlets tabs, starting from homes built by HomeTest or
 * EnterpriseHomeTest. The tab helper taps an item inside the bottom navigation view. menu taps a
 * view and pops the next intent the home requested, which assertOpens then checks. Web pages are
 * also started to confirm their title bar and the URL the WebView loaded. The outlets test feeds
 * in a fixed GPS position before opening its tab, so the listed rows and the search request are
 * tied to that position.
 */
package com.valtafen.etclibrary.jobs.accounts;

import static com.valtafen.etclibrary.jobs.accounts.HomeTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineChangeRoleActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineProgressActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineSelectBankCardActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineUserInfoActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicalListActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home's other tabs: Mine (header, menu, help-centre and rights pages) and the service outlets. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Before
    public void setUp() {
        Ui.fresh();
        // Phone-state permission is granted before any home is built.
        Ui.grant(Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps a bottom-navigation item of the home. */
    private static void tab(Activity home, int item) {
        // The item id is looked up inside the navigation view rather than across the whole screen.
        Ui.tap(Ui.find(home, R.id.bnve), item);
    }

    private static Intent menu(Activity home, int item) {
        Ui.tap(home, item);
        // getNextStartedActivity takes the intent off the queue, so a later call does not see it
        // again.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertPage(Intent intent, String url, String title) throws Exception {
        assertOpens(intent, AppSdkWebViewActivity.class, "url", url, "title", title);
        // The intent is also started, so the page's own title and loaded URL are checked, not only
        // the extras.
        Activity page = AppHost.start(intent);
        assertEquals(title, ((TextView) Ui.find(page, R.id.titleButton)).getText().toString());
        assertEquals(url, shadowOf((WebView) Ui.find(page, R.id.etc_web_view)).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsTheAccountAndOpensItsMenu() throws Exception {
        AppSdkBaseFragmentActivity home = HomeTest.personalHome();
        tab(home, R.id.navigation_more);
        // The account name fills in after the tab loads, so the test waits for any text before
        // comparing.
        AppHost.waitFor(() -> ((TextView) Ui.find(home, R.id.tv_username)).length() > 0);
        // The number is masked to its first three and last four digits.
        assertEquals("138****8000", ((TextView) Ui.find(home, R.id.tv_username)).getText().toString());
        assertTrue(Ui.find(home, R.id.ll_real_name).isShown());
        assertOpens(menu(home, R.id.fl_user_info), AppSdkMineUserInfoActivity.class);
        assertOpens(menu(home, R.id.etclibrary_lyt_etc_mine_vehicleInfo), AppSdkMineVehicalListActivity.class);
        assertOpens(menu(home, R.id.etclibrary_lyt_etc_mine_select_bank_card), AppSdkMineSelectBankCardActivity.class);
        assertOpens(menu(home, R.id.etclibrary_lyt_etc_mine_progress_list), AppSdkMineProgressActivity.class);
        // The roll-back entry passes rollBack as true to the roll-back screen.
        assertOpens(menu(home, R.id.ll_obu_roll_back), AppSdkEtcRollBackActivity.class, "rollBack", true);
        assertPage(menu(home, R.id.ll_help_center), ServerInterfaceConstant.appSdkHelpCenter, "帮助中心");
        assertPage(menu(home, R.id.ll_my_rights), ServerInterfaceConstant.appSdkMyRight, "我的权益");
    }

    @Test
    public void enterpriseMineTabKeepsTheEntityUnderTheEnterpriseKey() throws Exception {
        // The flags for a car-factory SDK build are set before the enterprise home is created.
        Ui.meta("is_sdk", "true");
        Ui.meta("is_car_factory", "true");
        AppSdkBaseFragmentActivity home = EnterpriseHomeTest.loaded(
                EnterpriseHomeTest.enterpriseHome("13600136000", "E60001", R.id.tv_driver));
        tab(home, R.id.navigation_more);
        AppHost.waitFor(() -> ((TextView) Ui.find(home, R.id.tv_username)).length() > 0);
        assertEquals("136****6000", ((TextView) Ui.find(home, R.id.tv_username)).getText().toString());
        // The role tapped when the enterprise home was built, R.id.tv_driver, shows as the current
        // role.
        assertEquals("司机", ((TextView) Ui.find(home, R.id.tv_change_role_result_content)).getText().toString());
        // The rights entry is hidden for an enterprise user.
        assertEquals(View.GONE, Ui.find(home, R.id.ll_my_rights).getVisibility());
        // The personal cache stays empty, while the enterprise user info holds the vehicle V90001.
        assertTrue(AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty());
        assertEquals("V90001", AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getVehicleId());
        assertOpens(menu(home, R.id.fl_change_role), AppSdkMineChangeRoleActivity.class);
    }

    @Test
    public void outletsTabListsByCategoryAroundTheDevicesLocation() throws Exception {
        AppSdkBaseFragmentActivity home = HomeTest.personalHome();
        // Location and Wi-Fi permissions are granted before the tab opens and asks for the
        // position.
        Ui.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The manager reports location and GPS as on, and then the fixed point below is fed in.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Longitude 121.417310 and latitude 31.169020; the latitude is checked again on the search
        // intent.
        here.setLongitude(121.417310);
        here.setLatitude(31.169020);
        shadowOf(locations).simulateLocation(here);
        tab(home, R.id.navigation_dot);
        RecyclerView list = Ui.find(home, R.id.etclibrary_rv_dot_list);
        // Waits for more than one child before reading the first row.
        AppHost.waitFor(() -> list.getChildCount() > 1);
        // The first row of the default list is a named entry in the 加油站 category.
        assertEquals("加油站-桂林路加油站", firstRow(list));
        // Choosing parking reloads the list; the wait ends once the first row carries the 停车场-
        // prefix.
        Ui.tap(home, R.id.etclibrary_lnlyt_dot_list_parking);
        AppHost.waitFor(() -> firstRow(list).startsWith("停车场-"));
        // Every child except the last must be a parking row.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.etclibrary_tv_dot_item_name)).getText().toString().startsWith("停车场-"));
        }
        // Tapping the first parking row requests the detail screen with that row's entity.
        Ui.tap(list.getChildAt(0).findViewById(R.id.etclibrary_lyt_dot_list_item));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertOpens(detail, AppSdkETCDotDetailActivity.class);
        // A parking row carries type 1.
        assertEquals("1", ((AppSdkDotDetailEntity) detail.getParcelableExtra("data")).getType());
        Ui.tap(home, R.id.etclibrary_lnlyt_dot_search);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertOpens(search, AppSdkETCDotSearchActivity.class);
        // The search screen receives the simulated position.
        assertEquals(31.169020, ((Location) search.getParcelableExtra("location")).getLatitude(), 1e-9);
    }

    /**
     * Returns an empty string instead of failing while the list has no rows or a row lacks the
     * name view, so it can be polled inside waitFor.
     */
    private static String firstRow(RecyclerView list) {
        View row = list.getChildAt(0);
        TextView name = row == null ? null : row.findViewById(R.id.etclibrary_tv_dot_item_name);
        return name == null ? "" : name.getText().toString();
    }
}
