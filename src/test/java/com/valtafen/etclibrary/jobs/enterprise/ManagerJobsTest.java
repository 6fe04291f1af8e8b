/*
 * Exercises the institution-manager screens reached from the home grid. The tests cover
 * registering an institution from a recognised licence through payment type, bank and first
 * branch, and adding a branch whose agent is picked through a search screen. They also cover the
 * institution info screen, adding, searching for and removing a manager, repeating the add-manager
 * search after clearing it, and the certificate type picker's highlight. Each test logs in through
 * home and drives views by id, checking their text. Registration is also verified through the
 * server's info call. Tests that use MANAGER rely on its existing institution and managers.
 */
package com.valtafen.etclibrary.jobs.enterprise;

import static com.valtafen.etclibrary.jobs.enterprise.Enterprise.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.mechanism.info.AppSdkMechanismInfoActivity;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerAddActivity;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerListActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Institution manager jobs: register an institution, add a branch, institution info, managers. */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {
    @Test
    public void registerInstitutionWithLicenceBankAndFirstBranch() throws Exception {
        // The new user is real-named first so the institution can be registered under them.
        realNamedUser("13500000001", "周新");
        // For a user without an institution, grid position 0 opens registration; for MANAGER,
        // which already has one, the same position opens branch registration.
        Activity register = grid(home("13500000001", R.id.tv_institutional_manager), 0);
        assertEquals(AppSdkManagerRegisterActivity.class, register.getClass());
        // Waits until the default certificate type has loaded before the form is used.
        AppHost.waitFor(() -> text(register, R.id.tv_select_card_type).equals("统一社会信用代码证书"));
        View next = register.findViewById(R.id.etclibrary_btn_next);
        // Next stays disabled until the licence fields are filled.
        assertFalse(next.isEnabled());
        // The supplied recognition result fills the company name and registration number fields
        // from its name and regNum keys, which enables next.
        photo(register, R.id.etclibrary_flyt_vehiclelicense_front, "{\"name\":\"上海周新物流有限公司\",\"regNum\":\"91310000MA1J0B1101\"}");
        assertEquals("上海周新物流有限公司", text(register, R.id.et_company_name));
        assertEquals("91310000MA1J0B1101", text(register, R.id.et_company_id_card_number));
        assertTrue(next.isEnabled());

        Activity payType = open(() -> click(register, R.id.etclibrary_btn_next));
        click(payType, R.id.tv_bank_payment);
        Activity banks = open(() -> click(payType, R.id.btn_next));
        RecyclerView bankList = banks.findViewById(R.id.rv_select_bank);
        // Row 1 of the bank list is the bank whose id is checked on the next screen.
        assertEquals("建设银行（对公）", rowText(bankList, 1, R.id.tv_bank_name));
        Activity branch = open(() -> click(banks, row(bankList, 1, R.id.ll_root)));
        assertEquals("ETC_CCB", branch.getIntent().getStringExtra("bankid"));
        type(branch, R.id.et_input_branch, "总部");
        // Ticking the box makes the current user the agent; the field shows their name directly
        // followed by their phone number.
        click(branch, R.id.img_check_box_set_mine_agent);
        assertEquals("周新13500000001", text(branch, R.id.tv_agent));
        Activity result = open(() -> click(branch, R.id.btn_register_branch_enterprise));
        assertEquals("注册成功", text(result, R.id.tv_register_enterprise_result_title));
        // Confirms on the server side, through the info call with roleType "0", that the
        // institution now exists under the recognised name.
        assertEquals("上海周新物流有限公司", new JSONObject(call(ServerInterfaceConstant.appSdkEnterpriseGetInfo,
                map("roleType", "0"))).getString("institutionName"));
    }

    @Test
    public void addBranchWithAPickedAgent() throws Exception {
        realNamedUser("13500000002", "吴桐");
        Activity branch = grid(home(MANAGER, R.id.tv_institutional_manager), 0);
        assertEquals(AppSdkManagerBranchRegisterActivity.class, branch.getClass());
        type(branch, R.id.et_input_branch, "浦西分部");
        Activity search = open(() -> click(branch, R.id.tv_agent));
        type(search, R.id.et_input_branch_enterprise, "吴桐13500000002");
        click(search, R.id.tv_search_branch_enterprise);
        // Waits for the search result to become visible before clicking it.
        AppHost.waitFor(() -> search.findViewById(R.id.tv_search_agent_result).getVisibility() == View.VISIBLE);
        click(search, R.id.tv_search_agent_result);
        assertTrue(search.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the search
        // screen's result code and intent are passed to the branch screen; idling then lets that
        // result reach the agent field.
        shadowOf(branch).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.idle();
        assertEquals("吴桐13500000002", text(branch, R.id.tv_agent));
        Activity result = open(() -> click(branch, R.id.btn_register_branch_enterprise));
        assertEquals("恭喜，分支机构注册成功！", text(result, R.id.tv_register_enterprise_result_subtitle));
    }

    @Test
    public void institutionInfoShowsItsBranches() throws Exception {
        Activity info = grid(home(MANAGER, R.id.tv_institutional_manager), 1);
        assertEquals(AppSdkMechanismInfoActivity.class, info.getClass());
        assertEquals("上海示例物流有限公司", text(info, R.id.et_company_name));
        RecyclerView branches = info.findViewById(R.id.rv_mechanism_info);
        assertEquals("浦东分部", rowText(branches, 0, R.id.tv_department_name));
        assertEquals("137****7000", rowText(branches, 0, R.id.tv_employee_phone_number));
    }

    @Test
    public void managersListAddSearchAndRemove() throws Exception {
        realNamedUser("13500000003", "郑和平");
        Activity list = grid(home(MANAGER, R.id.tv_institutional_manager), 2);
        assertEquals(AppSdkManagerListActivity.class, list.getClass());
        assertEquals("赵敏", rowText(list.findViewById(R.id.etclibrary_recyclerview), 0, R.id.etclibrary_tv_manager_name));

        Activity add = open(() -> click(list, R.id.etclibrary_btn_next));
        type(add, R.id.etclibrary_edt_manager_search, "郑和平13500000003");
        click(add, R.id.etclibrary_tv_manager_search);
        RecyclerView people = add.findViewById(R.id.etclibrary_rv_manager_search_list);
        click(add, row(people, 0, R.id.etclibrary_lnlyt_item_manager_search));
        // Picking a person adds them and closes the add screen, which the wait relies on.
        AppHost.waitFor(add::isFinishing);

        Activity search = open(() -> click(list, R.id.ll_home_search));
        type(search, R.id.etclibrary_edt_manager_search, "郑和平");
        click(search, R.id.etclibrary_tv_manager_search);
        RecyclerView found = search.findViewById(R.id.etclibrary_rv_manager_search_list);
        assertEquals("郑和平", rowText(found, 0, R.id.etclibrary_tv_manager_name));
        click(search, row(found, 0, R.id.img_manager_delete));
        // Confirms the deletion in the dialog.
        dialog(R.id.etc_dialog_copy_yes);
        // After deletion the result list shrinks to one item; searching again must show the empty
        // view, so the removal reached the server.
        AppHost.waitFor(() -> found.getAdapter().getItemCount() == 1);
        click(search, R.id.etclibrary_tv_manager_search);
        AppHost.waitFor(() -> search.findViewById(R.id.ll_have_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addManagerSearchesAgainAfterClearing() throws Exception {
        home(MANAGER, R.id.tv_institutional_manager);
        Activity add = AppHost.start(new Intent(app(), AppSdkManagerAddActivity.class).putExtra("institutionNo", "INS90001"));
        RecyclerView people = add.findViewById(R.id.etclibrary_rv_manager_search_list);
        type(add, R.id.etclibrary_edt_manager_search, "钱学军13700137000");
        click(add, R.id.etclibrary_tv_manager_search);
        // The returned text is ignored; the call only waits for the first search's row before the
        // keyword is cleared.
        rowText(people, 0, R.id.etclibrary_tv_manager);
        // The clear button empties the keyword, and the second search must replace the old row
        // with the new person.
        click(add, R.id.etclibrary_img_manager_search_delete);
        type(add, R.id.etclibrary_edt_manager_search, "赵敏13900139000");
        click(add, R.id.etclibrary_tv_manager_search);
        assertEquals("赵敏13900139000", rowText(people, 0, R.id.etclibrary_tv_manager));
    }

    @Test
    public void certificateTypePickerKeepsTheChoice() throws Exception {
        home(MANAGER, R.id.tv_institutional_manager);
        Activity register = AppHost.start(new Intent(app(), AppSdkManagerRegisterActivity.class));
        AppHost.waitFor(() -> text(register, R.id.tv_select_card_type).equals("统一社会信用代码证书"));
        click(register, R.id.tv_select_card_type);
        // Picks entry 2 in the dialog's list; the field then shows that certificate type.
        click(register, item(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color), 2, R.id.etclibrary_tv_car_color));
        assertEquals("组织机构代码证", text(register, R.id.tv_select_card_type));
        click(register, R.id.tv_select_card_type);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select_color);
        // On reopening, the chosen entry is drawn in the global colour and entry 0 is not, so the
        // picker remembers the choice.
        int chosen = ContextCompat.getColor(app(), R.color.app_sdk_global_color);
        assertEquals(chosen, ((TextView) row(types, 2, R.id.etclibrary_tv_car_color)).getCurrentTextColor());
        assertNotEquals(chosen, ((TextView) row(types, 0, R.id.etclibrary_tv_car_color)).getCurrentTextColor());
    }
}
