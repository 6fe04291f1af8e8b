/*
 * Shows one institution's details and its branch institutions. onCreate takes the institution
 * entity from the launching Intent, styles the top bar and binds the adapter to a shared branch
 * list. It then posts a branch-list request; the JSON array that comes back in Success is parsed
 * into that list before the adapter is refreshed. The name and certificate number fields are
 * filled straight from the entity. The back button closes the screen, and the register button
 * opens the branch registration screen in add mode.
 */
package com.valtafen.etclibrary.activity.mechanism.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.MechanismInfoAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMechanismInfoBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMechanismInfoActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {
    private ActivityAppSdkMechanismInfoBinding activityAppSdkMechanismInfoBinding;

    /**
     * Read from the Intent extra "appSdkMechanismEntity"; onCreate and the branch request both
     * dereference it, so the launching screen must supply it.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * The adapter is built on this same list instance, and Success clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities = new ArrayList<>();

    private MechanismInfoAdapter mechanismInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMechanismInfoBinding = ActivityAppSdkMechanismInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMechanismInfoBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        appSdkMechanismEntity = getIntent().getParcelableExtra("appSdkMechanismEntity");
        setStatusBarInfo();
        // initView has to run before the request is sent, so the adapter already exists when
        // Success calls updateList.
        initView();
        getBranchInstitutionList();

        activityAppSdkMechanismInfoBinding.etCompanyName.setText(appSdkMechanismEntity.getInstitutionName());
        activityAppSdkMechanismInfoBinding.etIdNumber.setText(appSdkMechanismEntity.getCertificateNo());

    }

    private void getBranchInstitutionList() {
        // Every request carries a fresh nonce and a timestamp. The nonce is a random UUID with its
        // dashes removed, which leaves 32 hex characters. The timestamp is in whole seconds, so
        // milliseconds are divided by 1000 and the remainder dropped.
        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap hashMap = new HashMap();
        hashMap.put("institutionNo", appSdkMechanismEntity.getInstitutionNo());
        // Only page 1 is requested, with a page size of 100000000 and an empty name filter; this
        // screen never asks for a later page.
        hashMap.put("pageIndex", "1");
        hashMap.put("branchInstitutionName", "");
        hashMap.put("pageSize", "100000000");

        // This activity is passed as the callback, so the reply arrives in its Fail or Success.
        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseGetBranchInstitutionList, this, nonce, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void initView() {
        mechanismInfoAdapter = new MechanismInfoAdapter(appSdkMechaniseBranchEntities);
        activityAppSdkMechanismInfoBinding.rvMechanismInfo.setAdapter(mechanismInfoAdapter);

        activityAppSdkMechanismInfoBinding.btnRegisterBranchMechanise.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMechanismInfoBinding.etclibraryTopbar.getLayoutParams();
        // Replaces the top bar's top margin with the status bar height, so the bar is pushed down
        // by exactly that amount.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMechanismInfoBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkMechanismInfoBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMechanismInfoBinding.etclibraryTopbar.getTitleButton().setText("机构信息");
        activityAppSdkMechanismInfoBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // leftButton is the top bar's back button, registered in setStatusBarInfo.
        if (v.getId() == R.id.leftButton) {
            finish();
        }else if (v.getId()==R.id.btn_register_branch_mechanise){
            // The extra addNewBranch=true asks the registration screen to create a new branch.
            startActivity(new Intent(this, AppSdkManagerBranchRegisterActivity.class).putExtra("addNewBranch", true));
        }
    }

    @Override
    public void Fail(int flag, String Result) {
        // The failure text from the server layer goes into a self-dismissing dialog, and the
        // current list is left as it was.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(Result, this);
    }

    @Override
    public void Success(String Result) {
        // Clearing first means each reply replaces any earlier list instead of appending to it.
        appSdkMechaniseBranchEntities.clear();
        try {
            JSONArray jsonArray = new JSONArray(Result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read back as a JSON string and mapped by Gson to a branch
                // entity.
                String data = jsonArray.optString(i);
                appSdkMechaniseBranchEntities.add(GsonUtils.fromJson(data, AppSdkMechaniseBranchEntity.class));
            }
            mechanismInfoAdapter.updateList(appSdkMechaniseBranchEntities);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
