/*
 * Lets the user find an account by typing a name followed by an 11-digit phone number, then add it
 * as a manager of the institution passed in the Intent. On open, the search box gets focus and the
 * keyboard appears. Typing toggles the clear and search controls, and the search control posts a
 * lookup whose JSON array fills the result adapter. Tapping a result posts an add-manager request
 * for that user. Both requests share one callback, so requestCode records which was sent last and
 * Success switches on it, closing the screen after a successful add.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewManagerSearchAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerAddBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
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

public class AppSdkManagerAddActivity extends AppSdkBaseActivity implements TextWatcher, RequestServerCallBack {

    private ActivityAppSdkManagerAddBinding activityAppSdkManagerAddBinding;
    /**
     * The institution key from the Intent extra "institutionNo"; it is sent with every add-manager
     * request.
     */
    private String institutionNo;
    private RecyclerViewManagerSearchAdapter recyclerViewManagerSearchAdapter;

    /**
     * Holds 1 for the lookup and 2 for the add. It is set before each request so Success can tell
     * the replies apart, and only the value from the last request started counts.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerAddBinding = ActivityAppSdkManagerAddBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerAddBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        // Focus goes to the search box and the soft keyboard opens, so the user can type straight
        // away.
        activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.setFocusable(true);
        activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.requestFocus();
        KeyboardUtils.showSoftInput();

        institutionNo = getIntent().getStringExtra("institutionNo");

        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerAddBinding.etclibraryLnlytManagerSearchTop.getLayoutParams();
        // Adds the status bar height to whatever top margin the layout already gives the search
        // header.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();

        activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.addTextChangedListener(this);
        activityAppSdkManagerAddBinding.etclibraryImgBack.setOnClickListener(this);
        activityAppSdkManagerAddBinding.etclibraryImgManagerSearchDelete.setOnClickListener(this);
        activityAppSdkManagerAddBinding.etclibraryTvManagerSearch.setOnClickListener(this);

        recyclerViewManagerSearchAdapter = new RecyclerViewManagerSearchAdapter();
        activityAppSdkManagerAddBinding.etclibraryRvManagerSearchList.setAdapter(recyclerViewManagerSearchAdapter);

        // A tapped result passes its userNo straight to addManager, with no confirmation step.
        recyclerViewManagerSearchAdapter.setOnItemClickListener(new RecyclerViewManagerSearchAdapter.OnItemClick() {
            @Override
            public void onItemClick(String userNo) {
                addManager(userNo);
            }
        });
    }

    private void getBigAgent(String search) {

        requestCode = 1;

        // input: user name followed by an 11-digit phone number

        char[] searchChar = search.toCharArray();
        // Input of 11 characters or fewer cannot hold both a name and a phone number, so nothing
        // is sent. A name alone or a phone number alone therefore does nothing.
        if (searchChar.length <= 11) {
            Log.i("机构管理者查询", "长度不足");
            return;
        }

        // The last 11 characters are taken as the phone number and everything before them as the
        // name. For example, "Ab12345678901" (13 characters) gives phone "12345678901" and
        // userName "Ab". The characters are not checked to be digits.
        String phone = search.substring(searchChar.length - 11);
        String userName = search.substring(0, searchChar.length - 11);

        Log.i("username", userName);
        Log.i("phone", phone);

        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap hashMap = new HashMap();
        hashMap.put("phoneNum", phone);
        hashMap.put("userName", userName);
        // The role type comes from AppSdkConstant and is sent with every lookup.
        hashMap.put("roleType", AppSdkConstant.getRoleType());

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseGetBigAgent, this, nonce, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void addManager(String userNo) {
        requestCode = 2;

        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap hashMap = new HashMap();
        // Pairs the institution from the Intent with the userNo of the tapped search result.
        hashMap.put("institutionNo", institutionNo);
        hashMap.put("userNo", userNo);

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseAddInstitutionManger, this, nonce, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. An empty field hides the clear icon, the divider
        // and the search control; any other text shows all three.
        if (activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.getText().toString().equals(""))
        {
            activityAppSdkManagerAddBinding.etclibraryImgManagerSearchDelete.setVisibility(View.GONE);
            activityAppSdkManagerAddBinding.etclibraryViewVertical.setVisibility(View.GONE);
            activityAppSdkManagerAddBinding.etclibraryTvManagerSearch.setVisibility(View.GONE);
        }else{
            activityAppSdkManagerAddBinding.etclibraryImgManagerSearchDelete.setVisibility(View.VISIBLE);
            activityAppSdkManagerAddBinding.etclibraryViewVertical.setVisibility(View.VISIBLE);
            activityAppSdkManagerAddBinding.etclibraryTvManagerSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.etclibrary_img_back) {
            finish();
        }else if (v.getId()==R.id.etclibrary_img_manager_search_delete){
            // Setting empty text fires onTextChanged, which hides the clear and search controls;
            // the old results are dropped as well.
            activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.setText("");
            recyclerViewManagerSearchAdapter.removeAll();
            KeyboardUtils.showSoftInput();
        }else if (v.getId()==R.id.etclibrary_tv_manager_search){
            // Sends the current field text as the lookup; input that is too short is dropped
            // inside getBigAgent.
            getBigAgent(activityAppSdkManagerAddBinding.etclibraryEdtManagerSearch.getText().toString());
            KeyboardUtils.showSoftInput();
        }
    }

    @Override
    public void Fail(int flag, String Result) {
        // Shows the server layer's failure text for either request, leaving the result list and
        // the screen as they are.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(Result, this);
    }

    @Override
    public void Success(String Result) {
        switch (requestCode) {
            case 1:
                try {
                    // Old results are removed before parsing, so each lookup reply replaces the
                    // previous one.
                    recyclerViewManagerSearchAdapter.removeAll();
                    ArrayList<AppSdkMechaniseAgentEntity> appSdkTrafficControlEntityArrayList = new ArrayList<>();
                    // A null reply leaves the result list empty.
                    if (Result != null) {
                        JSONArray jsonArray = new JSONArray(Result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String data = jsonArray.optString(i);
                            appSdkTrafficControlEntityArrayList.add(GsonUtils.fromJson(data, AppSdkMechaniseAgentEntity.class));
                        }
                        recyclerViewManagerSearchAdapter.addData(appSdkTrafficControlEntityArrayList);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, and the result list stays empty because it was
                    // cleared above.
                    e.printStackTrace();
                }
                break;
            case 2:
                // A successful add closes this screen and returns to the one that started it.
                finish();
                break;
        }
    }
}
