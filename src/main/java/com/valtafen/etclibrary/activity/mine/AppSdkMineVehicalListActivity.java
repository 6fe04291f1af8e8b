/*
 * Lists the vehicles carried in the launching intent's "user" extra and opens a detail screen for
 * the one tapped. initView chooses between showing the list and showing an empty layout. It then
 * always attaches a LinearLayoutManager and an adapter over vehicleList. A row click sends that
 * vehicle's id to AppSdkMineVehicleInfoDetailActivity under "vehicleId".
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewMineVehicalListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineVehicalListBinding;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppSdkMineVehicalListActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkMineVehicalListBinding activityAppSdkMineVehicalListBinding;
    /**
     * Kept as a field so that the row click listener can resolve positions to vehicles after
     * initView returns.
     */
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineVehicalListBinding = ActivityAppSdkMineVehicalListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineVehicalListBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        initView();
    }
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; the status bar height as
        // top margin keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineVehicalListBinding.etcTopBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineVehicalListBinding.etcTopBar.setLayoutParams(layoutParams);
        activityAppSdkMineVehicalListBinding.etcTopBar.getTitleButton().setText("车辆信息");
        activityAppSdkMineVehicalListBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineVehicalListBinding.etcTopBar.getLeftButton().setOnClickListener(this);
    }
    private void initView() {
        Intent intent = getIntent();
        // Callers must supply this extra, because a missing one makes the next line throw.
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = intent.getParcelableExtra("user");
        vehicleList=appSdkUserInfoFullEntity.getVehicles();
        // Null and zero-size lists both count as empty and show rlEmpty in place of the list.
        if (vehicleList == null || vehicleList.size() == 0) {
            activityAppSdkMineVehicalListBinding.rlEmpty.setVisibility(View.VISIBLE);
            activityAppSdkMineVehicalListBinding.recyclerview.setVisibility(View.GONE);
        } else {
            activityAppSdkMineVehicalListBinding.recyclerview.setVisibility(View.VISIBLE);
            activityAppSdkMineVehicalListBinding.rlEmpty.setVisibility(View.GONE);
        }

        // The adapter is installed even for an empty or null list; in that case the RecyclerView
        // is simply hidden.
        activityAppSdkMineVehicalListBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewMineVehicalListAdapter recyclerViewMineVehicalListAdapter = new RecyclerViewMineVehicalListAdapter(this, vehicleList);
        activityAppSdkMineVehicalListBinding.recyclerview.setAdapter(recyclerViewMineVehicalListAdapter);
        recyclerViewMineVehicalListAdapter.setOnItemClickLintener(new RecyclerViewMineVehicalListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes vehicleList, so row order must match the order of the list the
                // adapter was built with.
                startActivity(new Intent(AppSdkMineVehicalListActivity.this,
                        AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra("vehicleId", vehicleList.get(position).getVehicleId()));
            }
        });

    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton || viewId == R.id.etclibrary_btn_back) {
            finish();
        }
    }
}
