/*
 * Lets the user type a plate number, search the server for matching vehicles, and pick one to put
 * on the home screen after confirming in a dialog. Typing only shows or hides the search bar; the
 * search itself starts from the search button. Both requests answer through this activity's
 * Success and Fail, and the requestCode field, set just before each request is sent, tells Success
 * which response it is handling. The results live in one list that was handed to the adapter, is
 * cleared and refilled on each search response, and is the list that item taps index into.
 */
package com.valtafen.etclibrary.activity.agentdriver.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecycleViewVehicleSearchResultAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgentSearchCardBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverVehicleEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkAgentSearchCardActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack, RecycleViewOnclickListener {
    private ActivityAppSdkAgentSearchCardBinding activityAppSdkAgentSearchCardBinding;
    /**
     * Latest search results. onItemClick looks up the tapped position here, so the list must match
     * what the adapter is showing.
     */
    private ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities = new ArrayList<>();
    private RecycleViewVehicleSearchResultAdapter recycleViewVehicleSearchResultAdapter;
    /**
     * 1 means a plate search was sent last and 2 means a pin request. Success switches on it, so
     * it always reflects only the most recently started request.
     */
    private int requestCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentSearchCardBinding = ActivityAppSdkAgentSearchCardBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentSearchCardBinding.getRoot());
        // Registered through a weak reference, so the stack manager can track this screen without
        // keeping it alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Focus goes to the plate field and the keyboard opens, so the user can type at once.
        activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.setFocusable(true);
        activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.requestFocus();
        KeyboardUtils.showSoftInput();
        setStatusBarInfo();
        initListener();
        initVehicleListView();
    }

    private void initListener() {
        activityAppSdkAgentSearchCardBinding.imgHeaderBackIcon.setOnClickListener(this);
        activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.addTextChangedListener(this);
        activityAppSdkAgentSearchCardBinding.imgClearInputContent.setOnClickListener(this);
        activityAppSdkAgentSearchCardBinding.tvSearchVehiclePlate.setOnClickListener(this);
    }

    private void initVehicleListView() {
        // The adapter gets the result list before any search has run, so it starts empty.
        recycleViewVehicleSearchResultAdapter = new RecycleViewVehicleSearchResultAdapter(agentDriverVehicleEntities);
        activityAppSdkAgentSearchCardBinding.rvVehilceListResult.setAdapter(recycleViewVehicleSearchResultAdapter);
        recycleViewVehicleSearchResultAdapter.setRecycleViewOnclickListener(this);
    }


    /**
     * 按车牌查询车辆列表
     */
    private void findCarInfoList() {
        requestCode = 1; //车辆列表查询
        // Each request gets a new 32-character hex id (a 36-character UUID with its 4 dashes
        // removed) and the current Unix time in seconds. ServerRequest receives both along with
        // the endpoint.
        String REQUEST_ID = UUID.randomUUID().toString().replace("-", "").trim();
        long        time       = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("plateNo", activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.getText().toString().trim());
        paramsHashMap.put("roleType", AppSdkConstant.getRoleType());
        JSONObject paramsJsonObject = new JSONObject(paramsHashMap);
        ServerRequest serverRequest =
                new ServerRequest(paramsJsonObject, ServerInterfaceConstant.appSdkEnterpriseFindCarInfoList, this, REQUEST_ID, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }
    /**
     * 将车辆置于首页展示
     */
    private void upVehicle4VehicleId(String vehicleId) {
        // Set before sending so that Success finishes the screen instead of parsing a vehicle
        // list.
        requestCode = 2; //车辆置顶
        String REQUEST_ID = UUID.randomUUID().toString().replace("-", "").trim();
        long        time       = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsHashMap = new HashMap<>();
        paramsHashMap.put("vehicleId", vehicleId);
        paramsHashMap.put("roleType", AppSdkConstant.getRoleType());
        JSONObject paramsJsonObject = new JSONObject(paramsHashMap);
        ServerRequest serverRequest =
                new ServerRequest(paramsJsonObject, ServerInterfaceConstant.appSdkEnterpriseTopCarInfo, this, REQUEST_ID, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 顶部留出状态栏高度
     */
    private void setStatusBarInfo() {
        // Pushes the search bar down by the status bar height. The cast requires llHomeSearch's
        // layout params to be ConstraintLayout params.
        ConstraintLayout.LayoutParams topBarParam = (ConstraintLayout.LayoutParams) activityAppSdkAgentSearchCardBinding.llHomeSearch.getLayoutParams();
        topBarParam.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentSearchCardBinding.llHomeSearch.setLayoutParams(topBarParam);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_header_back_icon) {
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (v.getId() == R.id.img_clear_input_content) {
            // Setting empty text fires onTextChanged, which hides the search bar and any results.
            activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.setText("");
        } else if (v.getId() == R.id.tv_search_vehicle_plate) {
            KeyboardUtils.hideSoftInput(this);
            findCarInfoList();
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so whitespace-only input counts as empty.
        checkInfo(activityAppSdkAgentSearchCardBinding.etInputVehicleNumber.getText().toString().trim());
    }

    private void checkInfo(String plate) {
        // Non-empty input only shows the search bar. The result list and no-result views keep
        // their last visibility until the next response arrives.
        if (!TextUtils.isEmpty(plate)) {
            activityAppSdkAgentSearchCardBinding.llSearch.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkAgentSearchCardBinding.llSearch.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.rvVehilceListResult.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.tvSearchNoResult.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.imgSearchNoResult.setVisibility(View.GONE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void Fail(int interfaceCode, String msg) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
    }

    @Override
    public void Success(String result) {
        switch (requestCode){
            case 1://车辆列表查询
                // Cleared before parsing, so old results never mix with the new ones.
                agentDriverVehicleEntities.clear();
                try {
                    // The response body must be a JSON array. Each element is read back as a
                    // string and mapped to a vehicle entity with Gson.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        agentDriverVehicleEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkAgentDriverVehicleEntity.class));
                    }
                    // An empty array shows the no-result image and text and hides the list.
                    if (agentDriverVehicleEntities.size() == 0) {
                        activityAppSdkAgentSearchCardBinding.imgSearchNoResult.setVisibility(View.VISIBLE);
                        activityAppSdkAgentSearchCardBinding.tvSearchNoResult.setVisibility(View.VISIBLE);
                        activityAppSdkAgentSearchCardBinding.rvVehilceListResult.setVisibility(View.GONE);
                    } else {
                        activityAppSdkAgentSearchCardBinding.imgSearchNoResult.setVisibility(View.GONE);
                        activityAppSdkAgentSearchCardBinding.tvSearchNoResult.setVisibility(View.GONE);
                        activityAppSdkAgentSearchCardBinding.rvVehilceListResult.setVisibility(View.VISIBLE);
                        // The adapter is refreshed with the same list object that item taps read
                        // from.
                        recycleViewVehicleSearchResultAdapter.updateList(agentDriverVehicleEntities);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the result views stay as they were.
                    e.printStackTrace();
                }
                break;
            case 2://车辆置顶
                // A successful pin ends the search screen. The response body is not read.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the activity's own result list, which the adapter was given and
        // refreshed with.
        showUpVehicleDialog(agentDriverVehicleEntities.get(position).getVehicleId());

    }

    @Override
    public void onItemClick(Object object) {

    }

    private void showUpVehicleDialog(String vehicleId){
        // Cancel only dismisses the dialog. Confirm sends the pin request for the captured
        // vehicleId and dismisses right away, without waiting for the server.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("确认将该车辆置于首页展示");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        upVehicle4VehicleId(vehicleId);
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.show();
    }
}
