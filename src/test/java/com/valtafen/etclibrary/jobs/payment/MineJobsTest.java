/*
 * Drives the Mine tab of the ETC centre under Robolectric, using personal and enterprise logins
 * from Session. Each test opens the tab with mine, then follows a tapped view to the screen it
 * starts. Company vehicle lists are read through shown, which walks every group of the expandable
 * adapter and requires each group to be expanded. companyVehicles registers extra vehicles by
 * direct POSTs. Each test calls it after the enterprise login has stored a token and before
 * companyList opens the list, so the list's first load already holds them. Replies reach views
 * asynchronously, so every check on loaded data waits through Session.until.
 */
package com.valtafen.etclibrary.jobs.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkUncouplingResultSuccessActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkCompanyVehicleListActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkCompanyVehicleSearchActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineSelectBankCardActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineUserInfoActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicalListActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean;
import com.valtafen.etclibrary.widgetview.AppSdkExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab: personal info, my vehicles, the institution's vehicles, a vehicle's manager actions, signed accounts. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /** The Mine tab of a logged-in user's ETC centre, once it shows the user. */
    private static Activity mine(Activity home) {
        // Switches to the Mine tab. The wait below treats an empty user name as a sign that the
        // user's data has not arrived yet.
        Session.tab(home, R.id.navigation_more);
        Session.until(() -> ((TextView) home.findViewById(R.id.tv_username)).getText().length() > 0);
        return home;
    }

    /** Company vehicles registered with the branch's install code by the logged-in manager: 沪E12300, 沪E12301... */
    private static void companyVehicles(int count) {
        for (int i = 0; i < count; i++) {
            // %02d pads the index to two digits, so i = 0 gives 12300 and i = 10 gives 12310.
            // Plate, VIN and OBU number all end in the same digits, which keeps each vehicle
            // distinct and gives every plate the prefix 沪E123 used by the search test.
            String n = String.format("123%02d", i);
            // Session.post throws an AssertionError on any Fail reply, so a rejected registration
            // stops the test here.
            Session.post(ServerInterfaceConstant.appSdkEnterpriseSaveVehicleFirstStep, "installCode", "A1B2C3",
                    "plateNo", "沪E" + n, "vin", "LFV2A21K0K40" + n, "obuNumber", "31012388000" + n);
        }
    }

    /**
     * Collects the vehicles of every group in adapter order. The expansion assert makes a
     * collapsed group fail the test instead of silently dropping its children from the count.
     */
    private static List<BigComonCarPlateInfoVosBean> shown(ExpandableListView list) {
        List<BigComonCarPlateInfoVosBean> out = new ArrayList<>();
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            assertTrue(list.isGroupExpanded(g));
            for (int c = 0; c < groups.getChildrenCount(g); c++) out.add((BigComonCarPlateInfoVosBean) groups.getChild(g, c));
        }
        return out;
    }

    /** Scrolls the list to its end, where it asks for the next page. */
    private static void scrollToEnd(AppSdkExpandableListView list) {
        // Selects the last flat position, count - 1, which moves the list to its end once the
        // layout pass has run.
        list.setSelection(list.getCount() - 1);
        AppHost.idle();
        // Delivers the idle scroll state by hand after that pass, so the list's end-of-list check
        // runs against the new position.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps the vehicle with this plate in a company vehicle list and returns its detail screen. */
    private static Activity openVehicle(ExpandableListView list, String plate) throws Exception {
        // Waits until the plate is among the loaded children, so the loop below can find it.
        Session.until(() -> shown(list).stream().anyMatch(v -> plate.equals(v.getPlateNo())));
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                if (!plate.equals(((BigComonCarPlateInfoVosBean) groups.getChild(g, c)).getPlateNo())) continue;
                // performItemClick takes a flat position that counts group headers, so the packed
                // (group, child) pair is converted first. For example, with group 0 expanded and
                // holding two children, child 0 of group 1 is at flat position 4: header 0,
                // children 1 and 2, header 3, then 4.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                // No row view is supplied, and the child index is passed as the id.
                list.performItemClick(null, flat, c);
                Activity detail = Session.next();
                // A filled plate number marks the detail reply as shown.
                Session.until(() -> ((TextView) detail.findViewById(R.id.tv_car_num)).getText().length() > 0);
                return detail;
            }
        }
        // Reached only if no child of any group carries the plate; the message names the plate.
        throw new AssertionError(plate);
    }

    /**
     * For an enterprise login, the Mine row that opens personal vehicles opens the company list
     * instead. The class check fails the test if the personal list opens.
     */
    private static Activity companyList(Activity mine) throws Exception {
        Activity list = Session.open(mine.findViewById(R.id.etclibrary_lyt_etc_mine_vehicleInfo));
        assertEquals(AppSdkCompanyVehicleListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void personalInfoShowsTheMaskedAccount() throws Exception {
        // The phone is expected with its middle four digits masked: Session.MOBILE 13800138000
        // becomes 138****8000.
        Activity info = Session.open(mine(Session.personal()).findViewById(R.id.fl_user_info));
        assertEquals(AppSdkMineUserInfoActivity.class, info.getClass());
        assertEquals("138****8000", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("王小明", ((TextView) info.findViewById(R.id.tv_real_name)).getText().toString());
        // isShown also needs every ancestor to be visible, so the ID card row must really be on
        // screen, not only marked visible.
        assertTrue(info.findViewById(R.id.fl_id_card).isShown());
    }

    @Test
    public void myVehiclesOpenTheVehicleDetail() throws Exception {
        Activity list = Session.open(mine(Session.personal()).findViewById(R.id.etclibrary_lyt_etc_mine_vehicleInfo));
        assertEquals(AppSdkMineVehicalListActivity.class, list.getClass());
        // Opens the first row of the personal vehicle list. The detail receives the vehicle id as
        // the intent extra vehicleId.
        Activity detail = Session.open(Session.row(list.findViewById(R.id.recyclerview), 0));
        assertEquals(AppSdkMineVehicleInfoDetailActivity.class, detail.getClass());
        assertEquals("V10001", detail.getIntent().getStringExtra("vehicleId"));
        // The plate arrives with the detail reply, so it is waited for first, and the VIN check
        // after it reads a filled screen.
        Session.until(() -> "沪A 12345".equals(((TextView) detail.findViewById(R.id.tv_car_num)).getText().toString()));
        assertEquals("LSVAB2BM5KN123456", ((TextView) detail.findViewById(R.id.tv_car_identifying_code)).getText().toString());
        // On a personal vehicle's detail both action buttons stay hidden. The manager test below
        // taps them on a company vehicle.
        assertTrue(!detail.findViewById(R.id.btn_etc_loss).isShown() && !detail.findViewById(R.id.btn_etc_sell).isShown());
    }

    @Test
    public void institutionVehiclesAreListedAndSearchedByPlate() throws Exception {
        // Role "2" logs in as an agent, so enterprise() also waits for a stored cardId before
        // returning.
        Activity list = companyList(mine(Session.enterprise("13700137000", "E70001", "2")));
        ExpandableListView vehicles = list.findViewById(R.id.rv_vehicle_list);
        Activity detail = openVehicle(vehicles, "沪B67890");
        assertEquals("示例牌HFC5040", ((TextView) detail.findViewById(R.id.tv_car_brand)).getText().toString());
        Activity search = Session.open(list.findViewById(R.id.ll_vehicle_list_search));
        assertEquals(AppSdkCompanyVehicleSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_input_branch_enterprise)).setText("B678");
        // Searching "B678", a fragment of 沪B67890, is expected to return only that vehicle, which
        // is then checked by its id.
        Session.tap(search.findViewById(R.id.tv_search_branch_enterprise));
        ExpandableListView found = search.findViewById(R.id.rv_vehicle_list);
        Session.until(() -> shown(found).size() == 1);
        assertEquals("V90001", shown(found).get(0).getVehicleId());
    }

    @Test
    public void loadMoreAddsTheNextPageToTheVehicleListAndSearch() throws Exception {
        // Role "1" is the manager. For this role enterprise() does not wait for a cardId.
        Activity mine = mine(Session.enterprise("13900139000", "E90001", "1"));
        // Eleven vehicles give one full page of ten plus one more, so the first load shows 10 and
        // a load-more must add the 11th.
        companyVehicles(11);
        AppSdkExpandableListView list = companyList(mine).findViewById(R.id.rv_vehicle_list);
        Session.until(() -> shown(list).size() == 10);
        // Kept to check later that the next page is appended after these rows without reordering
        // or replacing them.
        List<BigComonCarPlateInfoVosBean> first = shown(list);
        // A failed load-more leaves its page to be asked for again.
        String token = AppSdkConstant.getToken();
        // An invalid token makes the next-page request fail with the login-expired notice that the
        // wait below looks for.
        AppSdkConstant.saveToken("expired");
        scrollToEnd(list);
        Session.until(() -> {
            // While the latest dialog is of another kind, findViewById returns null, so the check
            // keeps waiting instead of failing.
            TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
            return notice != null && "登录已失效，请重新登录".contentEquals(notice.getText());
        });
        // With the real token restored, the second scroll asks again for the same page.
        AppSdkConstant.saveToken(token);
        scrollToEnd(list);
        Session.until(() -> shown(list).size() > 10);
        // The first ten rows must be unchanged: the failed attempt added nothing and the retry
        // appended after them.
        assertEquals(first, shown(list).subList(0, 10));

        // The search screen opens from the list's own activity, reached through the list view's
        // context.
        Activity search = Session.open(((Activity) list.getContext()).findViewById(R.id.ll_vehicle_list_search));
        ((EditText) search.findViewById(R.id.et_input_branch_enterprise)).setText("沪E123");
        Session.tap(search.findViewById(R.id.tv_search_branch_enterprise));
        AppSdkExpandableListView found = search.findViewById(R.id.rv_vehicle_list);
        // All eleven plates share the prefix 沪E123, so search results page the same way: ten
        // first, then the eleventh after scrolling.
        Session.until(() -> shown(found).size() == 10);
        scrollToEnd(found);
        Session.until(() -> shown(found).size() == 11);
        for (BigComonCarPlateInfoVosBean v : shown(found)) assertTrue(v.getPlateNo().startsWith("沪E123"));
    }

    @Test
    public void managerStopsEnablesAndUnbindsAVehicle() throws Exception {
        Activity mine = mine(Session.enterprise("13900139000", "E90001", "1"));
        // One vehicle is seeded, at index 0, which gives the plate 沪E12300.
        companyVehicles(1);
        String plate = "沪E12300";

        // Each step reopens the company list and the detail, so the buttons reflect the vehicle's
        // state after the previous action.
        Activity detail = openVehicle(companyList(mine).findViewById(R.id.rv_vehicle_list), plate);
        Session.tap(detail.findViewById(R.id.btn_etc_loss));
        // Result screens are checked through their intents without being started. The extra
        // success "1" marks a successful stop.
        Intent stopped = Session.nextIntent();
        assertEquals(AppSdkLossReportResultSuccessActivity.class.getName(), stopped.getComponent().getClassName());
        assertEquals("1", stopped.getStringExtra("success"));

        detail = openVehicle(companyList(mine).findViewById(R.id.rv_vehicle_list), plate);
        TextView enable = detail.findViewById(R.id.btn_etc_sell);
        // After the stop, the sell button is expected to offer enabling, labelled 启用.
        assertEquals("启用", enable.getText().toString());
        Session.tap(enable);
        Intent enabled = Session.nextIntent();
        assertEquals(AppSdkUncouplingResultSuccessActivity.class.getName(), enabled.getComponent().getClassName());
        assertEquals("1", enabled.getStringExtra("success"));

        detail = openVehicle(companyList(mine).findViewById(R.id.rv_vehicle_list), plate);
        // Once the vehicle is enabled, the same button leads to unbinding, which asks for
        // confirmation first.
        Session.tap(detail.findViewById(R.id.btn_etc_sell));
        Session.answer("确认解绑当前车辆ETC？", true);
        assertEquals(AppSdkVehicleSellSuccessActivity.class.getName(), Session.nextIntent().getComponent().getClassName());
        ExpandableListView after = companyList(mine).findViewById(R.id.rv_vehicle_list);
        // Waits for a non-empty list before checking that the plate is absent, so a list that has
        // not loaded cannot pass.
        Session.until(() -> !shown(after).isEmpty());
        assertTrue(shown(after).stream().noneMatch(v -> plate.equals(v.getPlateNo())));
    }

    @Test
    public void signedAccountRemarkIsEdited() throws Exception {
        Activity accounts = Session.open(mine(Session.personal()).findViewById(R.id.etclibrary_lyt_etc_mine_select_bank_card));
        assertEquals(AppSdkMineSelectBankCardActivity.class, accounts.getClass());
        RecyclerView cards = accounts.findViewById(R.id.etclibrary_rv_select_bank_card);
        // The adapter is set only when the reply arrives, so a null adapter and an empty one both
        // count as not loaded yet.
        Session.until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // Tapping the card item opens the remark editor inside the same row.
        Session.tap(Session.row(cards, 0).findViewById(R.id.etclibrary_ctlyt_small_bank_item));
        EditText remark = Session.row(cards, 0).findViewById(R.id.etclibrary_edt_update_remark);
        assertEquals("工资卡", remark.getText().toString());
        remark.setText("ETC扣款卡");
        // Clearing focus ends the edit. The test then expects the row's remarks label to show the
        // new text.
        remark.clearFocus();
        Session.until(() -> "ETC扣款卡".equals(((TextView) Session.row(cards, 0).findViewById(R.id.etclibrary_tv_bank_remarks)).getText().toString()));
    }
}
