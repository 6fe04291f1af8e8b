/*
 * Posts one audit-progress request when the screen is created, picking the personal or enterprise
 * endpoint by user type, and fills the shared auditList from the JSON array the server returns in
 * Success. The RecyclerView adapter shows that same list, and a row tap routes its entity through
 * onRowAction to the matching registration, enabling or bank screen. For personal users,
 * selectVehicle first writes the row's vehicle into the "cardId" preference and
 * AppSdkConstant.currentPagePosition, the state the opened screens read.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewMineProgressAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkUpdateVehicleInformationActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineProgressBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the audit progress of each vehicle's registration. A row still being registered (type
 * "0") continues where the home screen would (re-upload after a rejected audit, else its step); a
 * stopped ETC (type "2") opens enabling.
 */
public class AppSdkMineProgressActivity extends AppSdkBaseActivity implements RequestServerCallBack {
    private ActivityAppSdkMineProgressBinding activityAppSdkMineProgressBinding;
    /**
     * Shared by reference with the adapter; Success clears and refills this object, so it must
     * never be reassigned or the adapter would keep showing the old list.
     */
    private final List<AppSdkAuditListEntity> auditList = new ArrayList<>();
    private RecyclerViewMineProgressAdapter recyclerViewMineProgressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineProgressBinding = ActivityAppSdkMineProgressBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineProgressBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // The cast requires the top bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineProgressBinding.etcTopBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineProgressBinding.etcTopBar.setLayoutParams(layoutParams);
        activityAppSdkMineProgressBinding.etcTopBar.getTitleButton().setText("进度查询");
        activityAppSdkMineProgressBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineProgressBinding.etcTopBar.getLeftButton().setOnClickListener(this);

        activityAppSdkMineProgressBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMineProgressAdapter = new RecyclerViewMineProgressAdapter(this, auditList);
        recyclerViewMineProgressAdapter.setOnItemClickListener(new RecyclerViewMineProgressAdapter.onItemClick() {
            @Override
            public void click(View v, int position) {
                // The position indexes auditList directly, the same list the adapter draws.
                onRowAction(auditList.get(position));
            }
        });
        activityAppSdkMineProgressBinding.recyclerview.setAdapter(recyclerViewMineProgressAdapter);
        getProgressAudit();
    }

    private void getProgressAudit() {
        // A random UUID with its dashes removed gives a 32-character hex request id; the timestamp
        // is in seconds.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTimeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, String> paramsMap = new HashMap<>();
        String url;
        // User type "1" is the personal user, as in onRowAction, and sends an empty body; any
        // other type sends its roleType to the enterprise endpoint.
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkGetAuditList;
        } else {
            paramsMap.put("roleType", AppSdkConstant.getRoleType());
            url = ServerInterfaceConstant.appSdkEnterpriseGetProgressAudit;
        }
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), url, this, requestId, requestTimeStamp);
        // Success and Fail below are this activity's RequestServerCallBack methods.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Checks run in order and the first match wins: a stopped ETC, then a vehicle flagged for
     * editing, then step "2" activation, then the personal steps "0" and "1", else a notice.
     * Example: an enterprise row with type "0" and step "1" skips the personal branches and only
     * gets the notice.
     */
    private void onRowAction(AppSdkAuditListEntity entity) {
        boolean personal = "1".equals(AppSdkConstant.getUserType());
        // selectVehicle runs for every personal row before any branch, so it changes the current
        // vehicle even when the row then opens AppSdkLossReportActivity.
        AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = personal ? selectVehicle(entity.getVehicleId()) : null;
        if ("2".equals(entity.getType())) {
            Intent intent = new Intent(this, AppSdkLossReportActivity.class)
                    .putExtra("obuState", entity.getObuStatus())
                    .putExtra("vehicleId", entity.getVehicleId());
            if (!personal) {
                // Only enterprise rows add these extras.
                intent.putExtra("enterHome", true).putExtra("vin", entity.getVin());
            }
            startActivity(intent);
        } else if (vehiclesBean != null && "1".equals(vehiclesBean.getEditFlag())) {
            startActivity(new Intent(this, AppSdkUpdateVehicleInformationActivity.class)
                    .putExtra("vehicleNo", vehiclesBean.getVehicleId())
                    .putExtra("obuIdContent", vehiclesBean.getObuNo()));
        } else if ("2".equals(entity.getStep())) {
            // Passed through PermissionPublicUtils.etcConn with this activity rather than started
            // directly.
            PermissionPublicUtils.getInstance().etcConn(new Intent(this, AppSdkRegisterEtcActivationActivity.class)
                    .putExtra("vehicleId", entity.getVehicleId()), this);
        } else if (personal && "0".equals(entity.getStep())) {
            startActivity(new Intent(this, AppSdkRegisterEtcActivity.class).putExtra("vehicleNo", entity.getVehicleId()));
        } else if (personal && "1".equals(entity.getStep())) {
            // isSign chooses between the bound-bank screen and bank selection.
            if (vehiclesBean != null && vehiclesBean.isSign()) {
                startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class));
            } else {
                startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
            }
        } else {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog("当前车辆已注册\n请切换到“添加车辆”进行注册", this);
        }
    }

    /**
     * Makes the row's vehicle the current one, as choosing its page on the home screen does, since
     * the screens opened from here read it from there. Returns its cached entry, or null.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean selectVehicle(String vehicleId) {
        // Written before the cache check, so the row's vehicle becomes current even when null is
        // returned.
        SPUtils.getInstance().put("cardId", vehicleId);
        if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
            return null;
        }
        List<AppSdkUserInfoFullEntity.VehiclesBean> vehicles = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().getVehicles();
        // A null vehicle list ends the loop at once, and entries with a null id are skipped.
        for (int i = 0; vehicles != null && i < vehicles.size(); i++) {
            if (vehicles.get(i).getVehicleId() != null && vehicles.get(i).getVehicleId().equals(vehicleId)) {
                // The index into the cached vehicle list; for example, a match at index 2 stores
                // 2.
                AppSdkConstant.currentPagePosition = i;
                return vehicles.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void Fail(int errorCode, String message) {
        // Shows the server message; auditList and its views are left as they were.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
    }

    @Override
    public void Success(String message) {
        // Cleared before parsing, so a message that is not a JSON array leaves the list empty and
        // the empty view shown.
        auditList.clear();
        try {
            JSONArray jsonArray = new JSONArray(message);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element back into JSON text for Gson to map.
                auditList.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkAuditListEntity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activityAppSdkMineProgressBinding.recyclerview.setVisibility(auditList.isEmpty() ? View.GONE : View.VISIBLE);
        activityAppSdkMineProgressBinding.rlEmpty.setVisibility(auditList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerViewMineProgressAdapter.notifyDataSetChanged();
    }
}
