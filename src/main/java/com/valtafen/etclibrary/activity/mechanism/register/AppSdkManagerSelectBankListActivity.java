/*
 * Fetches the list of signing banks from the server and shows it in a RecyclerView; tapping a bank
 * opens branch registration with that bank's id. onCreate sets the layout manager and top bar,
 * then sends a POST with an empty JSON body through ServerRequest, which answers through the
 * Success and Fail callbacks. Success parses the reply as a JSON array into appSdkBankBeans and
 * only then builds the adapter, so the list shows nothing until the first successful response.
 * Item clicks index into that same list.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.EnterpriseSigningBankCardListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerSelectBankListBinding;
import com.valtafen.etclibrary.entity.AppSdkEnterpriseBankList;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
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

public class AppSdkManagerSelectBankListActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, RecycleViewOnclickListener {
    private ActivityAppSdkManagerSelectBankListBinding activityAppSdkManagerSelectBankListBinding;
    private EnterpriseSigningBankCardListAdapter signingBankCardListAdapter;
    /**
     * Tags the request in flight so Success knows how to parse the reply; getBankInfoList is the
     * only place that sets it, always to 1.
     */
    private int requestCode;
    /**
     * Passed to the adapter and read by position in onItemClick; it is cleared and refilled on
     * each successful response.
     */
    private ArrayList<AppSdkEnterpriseBankList> appSdkBankBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerSelectBankListBinding = ActivityAppSdkManagerSelectBankListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerSelectBankListBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        activityAppSdkManagerSelectBankListBinding.rvSelectBank.setLayoutManager(new LinearLayoutManager(this));
        setStatusBarInfo();
        getBankInfoList();

    }

    private void getBankInfoList() {
        requestCode = 1;
        // Random 32-character id: a UUID string is 36 characters, and removing its four dashes
        // leaves 32.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Current time in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        long timeStamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        // An empty map gives an empty JSON object, so the request carries no parameters.
        JSONObject jsonObject = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkEnterpriseGetSignBankList, this, requestId, timeStamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void initSigningBankCardListAdapter() {
        signingBankCardListAdapter = new EnterpriseSigningBankCardListAdapter(this, appSdkBankBeans);
        signingBankCardListAdapter.setRecycleViewOnclickListener(this);
        activityAppSdkManagerSelectBankListBinding.rvSelectBank.setAdapter(signingBankCardListAdapter);
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerSelectBankListBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerSelectBankListBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkManagerSelectBankListBinding.etclibraryTopbar.getTitleButton().setText("选择签约银行");
        activityAppSdkManagerSelectBankListBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerSelectBankListBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }


    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void Fail(int ErrorCode, String message) {
        // The server message is shown in an auto-dismissing dialog; the list and adapter are left
        // as they were.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
    }

    @Override
    public void Success(String response) {
        // Replies are only handled when requestCode is 1, the value set by getBankInfoList.
        if(requestCode==1){
            try {
                // Cleared first so that a repeated reply replaces the list instead of appending to
                // it.
                appSdkBankBeans.clear();
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into text and mapped onto
                    // AppSdkEnterpriseBankList by Gson.
                    AppSdkEnterpriseBankList appSdkBankBean = GsonUtils.fromJson(jsonArray.get(i).toString(), AppSdkEnterpriseBankList.class);
                    appSdkBankBeans.add(appSdkBankBean);
                }
                // A new adapter is created and attached on every successful reply instead of
                // refreshing an existing one.
                initSigningBankCardListAdapter();
            } catch (JSONException e) {
                // On a parse error the stack trace is printed and the adapter is not rebuilt.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes appSdkBankBeans, the list the adapter was built from; the bank id is
        // passed to the next screen under the extra key bankid.
        startActivity(new Intent(this,AppSdkManagerBranchRegisterActivity.class).putExtra("bankid",appSdkBankBeans.get(position).getId()));
    }

    @Override
    public void onItemClick(Object t) {

    }
}
