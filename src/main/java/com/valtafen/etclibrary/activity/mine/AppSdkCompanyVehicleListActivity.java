/*
 * Shows the enterprise's vehicles in an expandable list of groups, loads them from the server ten
 * at a time, and opens a detail screen when a vehicle row is tapped. onCreate builds the views and
 * listeners, and each onResume starts again from page 1. Scrolling to the end raises pageIndex and
 * asks for the next page. Success and Fail receive the reply and share pageIndex and the entity
 * list with the request side: page 1 replaces the list, later pages append to it, and a failed
 * later page moves pageIndex back so that page can be asked for again.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecycleViewCompanyVehicleExpandableListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkCompanyVihicalListBinding;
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

public class AppSdkCompanyVehicleListActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {
    private boolean mIsAllVisible; //列表是否全部可见
    private boolean mIsLoadingOrComplete; //正在加载或者加载完成
    private ActivityAppSdkCompanyVihicalListBinding activityAppSdkCompanyVihicalListBinding;
    /**
     * Backing list handed to the adapter; Success fills it and the child click listener indexes it
     * by group and child position, so both must see the same rows.
     */
    private ArrayList<AppSdkAgentDriverAllVehicleEntity> appSdkAgentDriverAllVehicleEntities = new ArrayList<>();
    private RecycleViewCompanyVehicleExpandableListAdapter recycleViewCompanyVehicleListAdapter;
    /**
     * Last page requested, counted from 1; Success and Fail read it to decide whether to replace
     * or append.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkCompanyVihicalListBinding = ActivityAppSdkCompanyVihicalListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkCompanyVihicalListBinding.getRoot());
        // The stack manager gets only a weak reference, so its hold alone does not keep this
        // activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // These three calls use binding views, so they must run after the binding is inflated and
        // set as content.
        setStatusBarInfo();
        initListener();
        initView();
    }

    /**
     * Builds one paged request with an empty plateNo, where the search screen sends the typed
     * plate instead; the reply comes back through Success or Fail.
     */
    private void getAllVehicle(int pageIndex) {
        //随机生成32位requestId
        String requestId = UUID.randomUUID().toString().replace("-", "")
                .trim();
        // Timestamp in whole seconds: for example 1234567 ms becomes 1234.
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, Object> signContent = new HashMap<>();
        signContent.put("plateNo", "");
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
    protected void onResume() {
        super.onResume();
        // Each resume resets to page 1, so returning from detail or search reloads the first page
        // and Success clears the old rows before adding new ones.
        pageIndex = 1;
        getAllVehicle(1);
    }

    private void initView() {
        recycleViewCompanyVehicleListAdapter = new RecycleViewCompanyVehicleExpandableListAdapter(appSdkAgentDriverAllVehicleEntities);
        activityAppSdkCompanyVihicalListBinding.rvVehicleList.setAdapter(recycleViewCompanyVehicleListAdapter);
        // A null indicator removes the default expand arrow, since groups are kept expanded
        // anyway.
        activityAppSdkCompanyVihicalListBinding.rvVehicleList.setGroupIndicator(null);
        activityAppSdkCompanyVihicalListBinding.rvVehicleList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(android.widget.ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Group position indexes the entity list and child position indexes that group's
                // plate list, matching the adapter's order.
                AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean = appSdkAgentDriverAllVehicleEntities.get(groupPosition).getBigComonCarPlateInfoVos().get(childPosition);
                String vehicleId = bigComonCarPlateInfoVosBean.getVehicleId();
                startActivity(new Intent(AppSdkCompanyVehicleListActivity.this, AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra("vehicle", bigComonCarPlateInfoVosBean)
                        .putExtra("vehicleId", vehicleId));
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                // Returning false leaves the child click unconsumed after the detail screen is
                // started.
                return false;
            }

        });
        activityAppSdkCompanyVihicalListBinding.rvVehicleList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(android.widget.ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true consumes the group click, so tapping a header does not collapse
                // it; together with expandGroup in Success, every group stays open.
                return true;
            }
        });

        activityAppSdkCompanyVihicalListBinding.rvVehicleList.setOnLoadMoreListener(new AppSdkExpandableListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageIndex is raised before the request, so Success sees a page above 1 and
                // appends; Fail undoes the step if the request fails.
                pageIndex = pageIndex + 1;
                getAllVehicle(pageIndex);
            }
        });

    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        activityAppSdkCompanyVihicalListBinding.llVehicleListSearch.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        // The cast needs the top bar's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkCompanyVihicalListBinding.etcTopBar.getLayoutParams();
        //获取手机状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkCompanyVihicalListBinding.etcTopBar.setLayoutParams(layoutParams);
        activityAppSdkCompanyVihicalListBinding.etcTopBar.getTitleButton().setText("车辆信息");
        activityAppSdkCompanyVihicalListBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkCompanyVihicalListBinding.etcTopBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View resId) {
        // The back button finishes this screen; the search row opens the search screen.
        if (resId.getId() == R.id.leftButton) {
            finish();
        } else if (resId.getId() == R.id.ll_vehicle_list_search) {
            //jump to search activity
            startActivity(new Intent(AppSdkCompanyVehicleListActivity.this, AppSdkCompanyVehicleSearchActivity.class));
        }
    }

    @Override
    public void Fail(int code, String result) {
        // For example, a failed page 3 sets pageIndex back to 2, so the next loadMore asks for 3
        // again; page 1 never drops below 1.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(result, this);
    }

    @Override
    public void Success(String result) {
        // Only a first-page reply clears old rows; later pages are appended after them.
        if (pageIndex == 1) {
            appSdkAgentDriverAllVehicleEntities.clear();
        }
        try {
            // The reply must be a JSON array; optString returns each element's JSON text, which
            // Gson turns into one group entity.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                String obj = jsonArray.optString(i);
                AppSdkAgentDriverAllVehicleEntity appSdkAgentDriverAllVehicleEntity = GsonUtils.fromJson(obj, AppSdkAgentDriverAllVehicleEntity.class);
                appSdkAgentDriverAllVehicleEntities.add(appSdkAgentDriverAllVehicleEntity);
            }
            // The no-data view appears only on page 1; an empty later page leaves the views as
            // they are.
            if (appSdkAgentDriverAllVehicleEntities.size() == 0) {
                if (pageIndex == 1) {
                    activityAppSdkCompanyVihicalListBinding.includeNoData.getRoot().setVisibility(View.VISIBLE);
                    activityAppSdkCompanyVihicalListBinding.rvVehicleList.setVisibility(View.GONE);
                }
            } else {
                activityAppSdkCompanyVihicalListBinding.includeNoData.getRoot().setVisibility(View.GONE);
                activityAppSdkCompanyVihicalListBinding.rvVehicleList.setVisibility(View.VISIBLE);
                recycleViewCompanyVehicleListAdapter.updateList(appSdkAgentDriverAllVehicleEntities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On unparseable JSON the adapter still receives the list as it stands, which is empty
            // after a page 1 clear.
            recycleViewCompanyVehicleListAdapter.updateList(appSdkAgentDriverAllVehicleEntities);
        }
        //展开组列表
        for (int i = 0; i < appSdkAgentDriverAllVehicleEntities.size(); i++) {
            activityAppSdkCompanyVihicalListBinding.rvVehicleList.expandGroup(i);
        }

    }
}
