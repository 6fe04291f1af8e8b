/*
 * Tests the service-outlet tab and screens for a personal user with location enabled but no fix
 * yet. The tests cover keyword search and its paging, the outlet list's end of paging, and an
 * outlet's detail with its dial and map-route intents. They also check that a filter chosen while
 * another is loading keeps only its own outlets. The fixture has twelve outlets in pages of ten,
 * and a loading row follows the outlets. That is why counts of 11 and 13 mean one and two pages.
 * outlets opens the tab and waits for its first rows, and name reads an outlet name from a row.
 */
package com.valtafen.etclibrary.jobs.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Service outlets: keyword search, and an outlet's detail with call and navigate. */
@RunWith(RobolectricTestRunner.class)
public class DotJobsTest {

    /** The outlets tab of the personal user's ETC centre, with location on but no fix yet. */
    private static Activity outlets() throws Exception {
        Activity home = Session.personal();
        // Location is switched on without supplying any fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Session.tab(home, R.id.navigation_dot);
        RecyclerView list = home.findViewById(R.id.etclibrary_rv_dot_list);
        // More than one item means outlets have arrived, beyond the loading row alone.
        Session.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) Session.row(list, position).findViewById(R.id.etclibrary_tv_dot_item_name)).getText().toString();
    }

    @Test
    public void keywordSearchWithoutALocationFixFindsTheOutlets() throws Exception {
        Activity search = Session.open(outlets().findViewById(R.id.etclibrary_lnlyt_dot_search));
        assertEquals(AppSdkETCDotSearchActivity.class, search.getClass());
        // Without a fix, the search screen is opened with no location extra.
        assertNull(search.getIntent().getParcelableExtra("location"));
        RecyclerView found = search.findViewById(R.id.etclibrary_rv_dot_search_list);
        // Eleven items are the first ten outlets and the loading row.
        Session.until(() -> found.getAdapter().getItemCount() == 11);
        assertEquals("停车场-漕河泾停车场", name(found, 0));
        // A large scroll reaches the bottom and loads page 1, giving twelve outlets plus the
        // loading row.
        found.scrollBy(0, 100000);
        Session.until(() -> found.getAdapter().getItemCount() == 13);
        assertEquals("停车场-虹桥枢纽P9停车场", name(found, 10));
        EditText keyword = search.findViewById(R.id.etclibrary_edt_dot_search);
        // A new search and a cleared keyword start again from page 0: all 12 outlets are on a road (路).
        keyword.setText("路");
        Session.tap(search.findViewById(R.id.etclibrary_tv_dot_search_search));
        Session.until(() -> found.getAdapter().getItemCount() == 11);
        // Scrolling up and back down triggers loading again; thirteen items show the new search
        // began from page 0, not after the old pages.
        found.scrollBy(0, -100000);
        found.scrollBy(0, 100000);
        Session.until(() -> found.getAdapter().getItemCount() == 13);
        // Clearing the keyword restarts at page 0 with eleven items.
        Session.tap(search.findViewById(R.id.etclibrary_img_dot_search_delete));
        Session.until(() -> found.getAdapter().getItemCount() == 11);
        keyword.setText("加油站");
        Session.tap(search.findViewById(R.id.etclibrary_tv_dot_search_search));
        // Five items are the four gas-station outlets and the loading row, so only rows 0 to 3 are
        // checked.
        Session.until(() -> found.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 4; i++) assertTrue(name(found, i).startsWith("加油站-"));
    }

    @Test
    public void outletDetailCallsAndNavigates() throws Exception {
        RecyclerView list = outlets().findViewById(R.id.etclibrary_rv_dot_list);
        // Scrolling past the last page (12 outlets: pages 0 and 1) keeps the list and ends its loading row.
        list.scrollBy(0, 100000);
        Session.until(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the loading row after the twelve outlets.
        View loading = Session.row(list, 12).findViewById(R.id.etclibrary_pb_loadmore);
        list.scrollBy(0, 100000);
        // The wait ends whether the list is hidden or the progress bar is gone, and the next
        // assertion then requires the list to stay visible.
        Session.until(() -> list.getVisibility() != View.VISIBLE || loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getVisibility());
        Activity detail = Session.open(Session.row(list, 0));
        assertEquals(AppSdkETCDotDetailActivity.class, detail.getClass());
        assertEquals("停车场-漕河泾停车场", ((TextView) detail.findViewById(R.id.etclibrary_tv_dot_detail_name)).getText().toString());

        Session.tap(detail.findViewById(R.id.etclibrary_btn_dot_phone));
        // Accepts the confirmation dialog that names the number, after which the dial intent is
        // sent.
        Session.answer("您将拨打021-64851001", true);
        Intent dial = Session.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-64851001", dial.getDataString());

        // Installing this package makes the map app appear as a choice in the navigation dialog.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Session.tap(detail.findViewById(R.id.etclibrary_btn_dot_navigation));
        RecyclerView maps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_map);
        Session.tap(Session.row(maps, 0).findViewById(R.id.etclibrary_tv_select_map));
        Session.answer("ETC中心想要打开高德地图", true);
        Intent route = Session.nextIntent();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route URI carries the outlet's coordinates and its URI-encoded name.
        assertEquals("androidamap://route/plan/?dlat=31.17486&dlon=121.40412&dname=" + Uri.encode("停车场-漕河泾停车场") + "&dev=0&t=0", route.getDataString());

        // An outlet without photos opens too.
        AppSdkDotDetailEntity noPhoto = detail.getIntent().getParcelableExtra("data");
        // The outlet parcel from the detail intent is given an empty photo list, and a detail
        // screen opened with it must start.
        noPhoto.setPhoto(new ArrayList<>());
        AppHost.start(new Intent(detail, AppSdkETCDotDetailActivity.class).putExtra("data", noPhoto));
    }

    @Test
    public void aFilterChosenWhileAnotherLoadsShowsOnlyItsOwnOutlets() throws Exception {
        Activity home = outlets();
        RecyclerView list = home.findViewById(R.id.etclibrary_rv_dot_list);
        // The parking filter is clicked without waiting, then gas is tapped, so the parking reply
        // may arrive after the gas one.
        home.findViewById(R.id.etclibrary_lnlyt_dot_list_parking).performClick();
        Session.tap(home.findViewById(R.id.etclibrary_lnlyt_dot_list_gas));
        Session.until(() -> list.getAdapter().getItemCount() >= 5);
        // The pause and idle give a late reply time to land before the count is required to be
        // exactly five, the four gas outlets plus the loading row.
        Thread.sleep(500);
        AppHost.idle();
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) assertTrue(name(list, i).startsWith("加油站-"));
    }
}
