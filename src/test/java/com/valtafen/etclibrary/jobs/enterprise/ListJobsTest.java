/*
 * Drives the manager's agent, branch and manager list screens and their search screens, checking
 * first rows, install-code refresh, search results and rows beyond the first ten. Most tests first
 * call bigInstitution. It registers eleven real-named users, registers an institution for BIG with
 * branch 00, then adds branches 01 to 10, giving one more branch than a ten-row page. The
 * institution number it returns is passed to search screens that are started directly.
 * bigInstitution fills the static agents array, and managerSearchAddsItsSecondPage reads it, so
 * that test must call bigInstitution before its loop. The agentListAndSearch test uses the fixture
 * account MANAGER instead.
 */
package com.valtafen.etclibrary.jobs.enterprise;

import static com.valtafen.etclibrary.jobs.enterprise.Enterprise.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.mechanism.agent.AppSdkAgentListActivity;
import com.valtafen.etclibrary.activity.mechanism.agent.AppSdkAgentSearchActivity;
import com.valtafen.etclibrary.activity.mechanism.branch.AppSdkAgencyListActivity;
import com.valtafen.etclibrary.activity.mechanism.branch.AppSdkAgencySearchActivity;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerSearchActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The manager's agent and branch lists, their searches and their paging (10 rows a page). */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    /**
     * The manager account that bigInstitution registers and that the paging tests log in with.
     */
    private static final String BIG = "13510000099";
    /**
     * Shared by all tests and overwritten on every bigInstitution call; its eleven slots hold one
     * agent for each of the eleven branches.
     */
    private static final String[] agents = new String[11];

    /** An institution managed by BIG with eleven branches 分部00..分部10, whose agents are 代理甲..代理子. */
    private static String bigInstitution() throws Exception {
        for (int i = 0; i < 11; i++) {
            // With i from 0 to 10 the format yields eleven distinct numbers ending 00 to 10. The
            // name takes the i-th character of the eleven-character string, so i = 10 takes the
            // last one, which is the name the tests expect at row 10.
            agents[i] = realNamedUser(String.format("135100000%02d", i), "代理" + "甲乙丙丁戊己庚辛壬癸子".charAt(i));
        }
        realNamedUser(BIG, "冯主管");
        // The image id returned by the licence call is required as internalPicNo in the
        // registration below.
        String licence = new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseGetBusinessLicense, card("FRONT", "{}"))).getString("imgId");
        // Registration also creates branch 00 with agents[0] as its agent, so the institution
        // starts with a single branch.
        call(ServerInterfaceConstant.appSdkEnterpriseInstitutionrRegister, map("certificateType", "101", "institutionName", "分页物流有限公司",
                "certificateNo", "91310000MA1PAGE001", "internalPicNo", licence, "branchInstitutionName", "分部00",
                "signInstitutionNo", "ETC_ICBC", "id", agents[0], "isAgent", false, "IMEI", "0"));
        // Reads back the institution number assigned by the registration; the add-branch calls and
        // the directly started search screens need it.
        String no = new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseGetInfo, map("roleType", "0"))).getString("institutionNo");
        // The loop starts at 1 because branch 00 already exists; afterwards there are eleven
        // branches, one more than a ten-row page.
        for (int i = 1; i < 11; i++) {
            call(ServerInterfaceConstant.appSdkEnterpriseAddEmbranchment, map("institutionNo", no,
                    "branchInstitutionName", String.format("分部%02d", i), "id", agents[i], "isAgent", false));
        }
        return no;
    }

    @Test
    public void agentListAndSearch() throws Exception {
        Activity list = grid(home(MANAGER, R.id.tv_institutional_manager), 3);
        assertEquals(AppSdkAgentListActivity.class, list.getClass());
        assertEquals("钱学军", rowText(list.findViewById(R.id.etclibrary_recyclerview), 0, R.id.etclibrary_tv_agent_name));
        // open wraps the click so that the activity started by it is returned for further driving.
        Activity search = open(() -> click(list, R.id.etclibrary_lnlyt_agent_search));
        type(search, R.id.etclibrary_edt_agent_search, "钱");
        click(search, R.id.etclibrary_tv_agent_search);
        assertEquals("137****7000", rowText(search.findViewById(R.id.etclibrary_rv_agent_search_list), 0, R.id.etclibrary_tv_agent_phone));
    }

    @Test
    public void branchListRefreshInstallCodeAndSearch() throws Exception {
        bigInstitution();
        Activity list = grid(home(BIG, R.id.tv_institutional_manager), 4);
        assertEquals(AppSdkAgencyListActivity.class, list.getClass());
        RecyclerView branches = list.findViewById(R.id.etclibrary_recyclerview);
        assertEquals("分部00", rowText(branches, 0, R.id.etclibrary_tv_branch_name));
        assertEquals("代理人：代理甲", rowText(branches, 0, R.id.etclibrary_tv_agent_name));
        String code = rowText(branches, 0, R.id.etclibrary_tv_install_code);
        // Taps the refresh icon of row 0, then settles so the new code is bound before the row is
        // read again.
        click(list, row(branches, 0, R.id.etclibrary_img_refresh));
        settle();
        String refreshed = rowText(branches, 0, R.id.etclibrary_tv_install_code);
        // The new text must be the prefix followed by six uppercase letters or digits, and it must
        // differ from the old code; on failure the message shows the actual text.
        assertTrue(refreshed, refreshed.matches("授权码：[A-Z0-9]{6}") && !refreshed.equals(code));

        Activity search = open(() -> click(list, R.id.etclibrary_lnlyt_agency_search));
        type(search, R.id.etclibrary_edt_agency_search, "分部05");
        click(search, R.id.etclibrary_tv_agency_search);
        // Branch 05 was added with agents[5], the sixth character of the name string, so that is
        // the agent its row must show.
        assertEquals("代理人：代理己", rowText(search.findViewById(R.id.etclibrary_rv_agency_search_list), 0, R.id.etclibrary_tv_agent_name));
    }

    @Test
    public void listsShowTheirSecondPage() throws Exception {
        bigInstitution();
        Activity home = home(BIG, R.id.tv_institutional_manager);
        // Row index 10 is the eleventh row, which exists only after a second page has been
        // appended to the first ten.
        assertEquals("代理子", rowText(grid(home, 3).findViewById(R.id.etclibrary_recyclerview), 10, R.id.etclibrary_tv_agent_name));
        assertEquals("分部10", rowText(grid(home, 4).findViewById(R.id.etclibrary_recyclerview), 10, R.id.etclibrary_tv_branch_name));
    }

    @Test
    public void branchListPagesAgainAfterComingBackFromSearch() throws Exception {
        bigInstitution();
        GridView grid = home(BIG, R.id.tv_institutional_manager).findViewById(R.id.grid_view);
        // Clears earlier started intents so that getNextStartedActivity returns exactly the one
        // started by the grid click.
        shadowOf(app()).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        // The activity is built by hand from that intent so the test keeps a controller and can
        // pause and resume it.
        ActivityController<AppSdkAgencyListActivity> list =
                Robolectric.buildActivity(AppSdkAgencyListActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView branches = list.get().findViewById(R.id.etclibrary_recyclerview);
        assertEquals("分部10", rowText(branches, 10, R.id.etclibrary_tv_branch_name));
        // Pause then resume stands in for returning from the search screen; row 10 must still be
        // present, so the list is not reduced to its first page.
        list.pause().resume();
        assertEquals("分部10", rowText(branches, 10, R.id.etclibrary_tv_branch_name));
    }

    @Test
    public void agentSearchShowsOnlyTheNewSearch() throws Exception {
        String no = bigInstitution();
        home(BIG, R.id.tv_institutional_manager);
        // The search screen is started directly with the institution number; home runs first so
        // the BIG session is set up.
        Activity search = AppHost.start(new Intent(app(), AppSdkAgentSearchActivity.class).putExtra("institutionNo", no));
        RecyclerView agents = search.findViewById(R.id.etclibrary_rv_agent_search_list);
        type(search, R.id.etclibrary_edt_agent_search, "代理乙");
        click(search, R.id.etclibrary_tv_agent_search);
        assertEquals("代理乙", rowText(agents, 0, R.id.etclibrary_tv_agent_name));
        type(search, R.id.etclibrary_edt_agent_search, "代理");
        click(search, R.id.etclibrary_tv_agent_search);
        // A broader query follows a narrow one: exactly eleven rows with agents[0] first shows
        // that the earlier single result is not kept in front of the new ones.
        AppHost.waitFor(() -> agents.getAdapter().getItemCount() >= 11);
        assertEquals(11, agents.getAdapter().getItemCount());
        assertEquals("代理甲", rowText(agents, 0, R.id.etclibrary_tv_agent_name));
    }

    @Test
    public void branchSearchKeepsPageOneWhenItLoadsPageTwo() throws Exception {
        String no = bigInstitution();
        home(BIG, R.id.tv_institutional_manager);
        Activity search = AppHost.start(new Intent(app(), AppSdkAgencySearchActivity.class).putExtra("institutionNo", no));
        RecyclerView branches = search.findViewById(R.id.etclibrary_rv_agency_search_list);
        type(search, R.id.etclibrary_edt_agency_search, "分部");
        click(search, R.id.etclibrary_tv_agency_search);
        // Checking row 10 and then row 0 shows that appending page two leaves page one in place.
        assertEquals("分部10", rowText(branches, 10, R.id.etclibrary_tv_branch_name));
        assertEquals("分部00", rowText(branches, 0, R.id.etclibrary_tv_branch_name));
        // A row's install code refreshed while a new search is on its way: the list shows the new search.
        View refresh = row(branches, 0, R.id.etclibrary_img_refresh);
        type(search, R.id.etclibrary_edt_agency_search, "分部05");
        ((EditText) search.findViewById(R.id.etclibrary_edt_agency_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        refresh.performClick();
        // Waits for the adapter to hold exactly two items, then requires the first to be the
        // searched branch rather than the old first row.
        AppHost.waitFor(() -> branches.getAdapter().getItemCount() == 2);
        assertEquals("分部05", rowText(branches, 0, R.id.etclibrary_tv_branch_name));
    }

    @Test
    public void managerSearchAddsItsSecondPage() throws Exception {
        String no = bigInstitution();
        // Makes each of the eleven agents a manager, so a manager search by the shared name prefix
        // needs two pages.
        for (String agent : agents) {
            call(ServerInterfaceConstant.appSdkEnterpriseAddInstitutionManger, map("institutionNo", no, "userNo", agent));
        }
        Activity list = grid(home(BIG, R.id.tv_institutional_manager), 2);
        Activity search = open(() -> click(list, R.id.ll_home_search));
        assertEquals(AppSdkManagerSearchActivity.class, search.getClass());
        RecyclerView managers = search.findViewById(R.id.etclibrary_rv_manager_search_list);
        type(search, R.id.etclibrary_edt_manager_search, "代理");
        click(search, R.id.etclibrary_tv_manager_search);
        assertEquals("代理子", rowText(managers, 10, R.id.etclibrary_tv_manager_name));
        assertEquals("代理甲", rowText(managers, 0, R.id.etclibrary_tv_manager_name));
    }
}
