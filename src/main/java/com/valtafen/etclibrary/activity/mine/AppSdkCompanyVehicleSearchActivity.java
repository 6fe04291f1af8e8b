/*
 * Searches the enterprise's vehicles by the plate text typed into the input, using the same paged
 * request, expandable list and detail navigation as the vehicle list screen. At creation the input
 * takes focus and the soft keyboard opens. Each text change shows or hides the search button area
 * and hides the results when the input is blank. Tapping search resets to page 1 and sends a
 * request, and scrolling to the end asks for the next page with the current input text. Success
 * and Fail share pageIndex and the entity list as on the list screen, with a no-result image and
 * text in place of the no-data view.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecycleViewCompanyVehicleExpandableListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCompanyVehicleSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkExpandableListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkCompanyVehicleSearchActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher {
    private ActivityAppSdkCompanyVehicleSearchBinding activityAppSdkCompanyVehicleSearchBinding;
    /**
     * Backing list shared with the adapter and read by the child click listener through group and
     * child positions.
     */
    private ArrayList<AppSdkAgentDriverAllVehicleEntity> appSdkAgentDriverAllVehicleEntities = new ArrayList<>();
    private RecycleViewCompanyVehicleExpandableListAdapter recycleViewCompanyVehicleListAdapter;
    /**
     * Last page requested, counted from 1; the search button resets it and loadMore raises it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkCompanyVehicleSearchBinding = ActivityAppSdkCompanyVehicleSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkCompanyVehicleSearchBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // The input must be focusable and focused before the soft keyboard is shown, so the
        // keyboard opens on it.
        activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.setFocusable(true);
        activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.requestFocus();
        KeyboardUtils.showSoftInput();
        // These calls use binding views, so they come after the binding is set as content.
        setStatusBarInfo();
        initListener();
        initView();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        activityAppSdkCompanyVehicleSearchBinding.imgHeaderBackIcon.setOnClickListener(this);
        activityAppSdkCompanyVehicleSearchBinding.imgClearInputContent.setOnClickListener(this);
        activityAppSdkCompanyVehicleSearchBinding.tvSearchBranchEnterprise.setOnClickListener(this);
        // The activity is its own TextWatcher; only onTextChanged does any work.
        activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.addTextChangedListener(this);
    }

    private void initView() {
        recycleViewCompanyVehicleListAdapter = new RecycleViewCompanyVehicleExpandableListAdapter(appSdkAgentDriverAllVehicleEntities);
        activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setAdapter(recycleViewCompanyVehicleListAdapter);
        // A null indicator removes the default expand arrow, since groups are kept expanded.
        activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setGroupIndicator(null);
        activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(android.widget.ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Positions index the entity list and then that group's plate list, in the
                // adapter's order.
                AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean = appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition);
                String vehicleId = bigComonCarPlateInfoVosBean.getVehicleId();
                startActivity(new Intent(AppSdkCompanyVehicleSearchActivity.this, AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra("vehicle", bigComonCarPlateInfoVosBean)
                        .putExtra("vehicleId", vehicleId));
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                return false;
            }

        });
        activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(android.widget.ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true consumes the group click so headers do not collapse, keeping the
                // groups expanded by Success.
                return true;
            }
        });

        activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setOnLoadMoreListener(new AppSdkExpandableListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the request so Success appends; Fail steps it back on failure.
                pageIndex = pageIndex + 1;
                getAllVehicle(pageIndex);
            }
        });

    }

    private void setStatusBarInfo() {
        // The cast needs the search header's parent to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkCompanyVehicleSearchBinding.llHomeSearch.getLayoutParams();
        //获取手机状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkCompanyVehicleSearchBinding.llHomeSearch.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewClick(View resId) {
        if (resId.getId() == R.id.img_header_back_icon) {
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (resId.getId() == R.id.img_clear_input_content) {
            // Setting empty text fires onTextChanged, so checkInfo then hides the search area and
            // any results.
            activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.setText("");
        } else if (resId.getId() == R.id.tv_search_branch_enterprise) {
            KeyboardUtils.hideSoftInput(this);
            // A new search starts at page 1, so Success clears the rows from the previous query.
            pageIndex = 1;
            getAllVehicle(1);
        }
    }

    /**
     * Reads the input at call time, so a later page is requested with whatever text is in the box
     * then.
     */
    private void getAllVehicle(int pageIndex) {
        //随机生成32位requestId
        String requestId = UUID.randomUUID().toString().replace("-", "")
                .trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, Object> signContent = new HashMap<>();
        // The trimmed input is sent as plateNo; for example "  A12 " becomes "A12".
        signContent.put("plateNo", activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.getText().toString().trim());
        signContent.put("roleType", AppSdkConstant.getRoleType());
        signContent.put("pageSize", "10");
        signContent.put("pageIndex", String.valueOf(pageIndex));
        ServerRequest serverRequest = new ServerRequest(new JSONObject(signContent), ServerInterfaceConstant.appSdkEnterpriseGetInstitutionAndVehicleInfo,
                this,
                requestId, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int code, String result) {
        // A failed later page steps pageIndex back, for example from 3 to 2, so the next loadMore
        // asks for 3 again.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(result, this);
    }

    @Override
    public void Success(String result) {
        // Only a first-page reply replaces the rows; later pages append to them.
        if (pageIndex == 1) {
            appSdkAgentDriverAllVehicleEntities.clear();
        }
        try {
            // The reply must be a JSON array; each element's JSON text is turned into one group
            // entity by Gson.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                String obj = jsonArray.optString(i);
                AppSdkAgentDriverAllVehicleEntity appSdkAgentDriverAllVehicleEntity = GsonUtils.fromJson(obj, AppSdkAgentDriverAllVehicleEntity.class);
                appSdkAgentDriverAllVehicleEntities.add(appSdkAgentDriverAllVehicleEntity);
            }
            // The no-result image and text appear only for an empty first page; an empty later
            // page changes nothing.
            if (appSdkAgentDriverAllVehicleEntities.size() == 0) {
                if (pageIndex == 1) {
                    activityAppSdkCompanyVehicleSearchBinding.imgSearchNoResult.setVisibility(View.VISIBLE);
                    activityAppSdkCompanyVehicleSearchBinding.tvSearchNoResult.setVisibility(View.VISIBLE);
                    activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setVisibility(View.GONE);
                }
            } else {
                activityAppSdkCompanyVehicleSearchBinding.imgSearchNoResult.setVisibility(View.GONE);
                activityAppSdkCompanyVehicleSearchBinding.tvSearchNoResult.setVisibility(View.GONE);
                activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setVisibility(View.VISIBLE);
                recycleViewCompanyVehicleListAdapter.updateList(appSdkAgentDriverAllVehicleEntities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On unparseable JSON the adapter still gets the current list, which is empty after a
            // page 1 clear.
            recycleViewCompanyVehicleListAdapter.updateList(appSdkAgentDriverAllVehicleEntities);
        }
        //展开组列表
        for (int i = 0; i < appSdkAgentDriverAllVehicleEntities.size(); i++) {
            activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.expandGroup(i);
        }
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the one caused by the clear button.
        checkInfo();
    }

    private void checkInfo() {
        // Whitespace-only input counts as empty because of trim.
        boolean contentNotEmpty = !TextUtils.isEmpty(activityAppSdkCompanyVehicleSearchBinding.etInputBranchEnterprise.getText().toString().trim());
        if (contentNotEmpty) {
            activityAppSdkCompanyVehicleSearchBinding.llSearch.setVisibility(View.VISIBLE);
        } else {
            // Blank input hides the search area, the no-result views and the list, but the entity
            // list keeps its rows until the next page 1 reply.
            activityAppSdkCompanyVehicleSearchBinding.llSearch.setVisibility(View.GONE);
            activityAppSdkCompanyVehicleSearchBinding.imgSearchNoResult.setVisibility(View.GONE);
            activityAppSdkCompanyVehicleSearchBinding.tvSearchNoResult.setVisibility(View.GONE);
            activityAppSdkCompanyVehicleSearchBinding.rvVehicleList.setVisibility(View.GONE);
        }
    }

    /**
     * Required by TextWatcher; the visibility work is already done in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
