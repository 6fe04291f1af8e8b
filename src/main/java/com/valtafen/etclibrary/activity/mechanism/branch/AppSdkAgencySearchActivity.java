/*
 * Searches the branch institutions of the institution number passed in the Intent by name, showing
 * the results in a paged list whose rows can request a fresh install code. Nothing is loaded until
 * the user acts: the soft-keyboard search key, the search text button or the clear button. Each of
 * these requests page 1, which resets the end-of-data flag and, when the reply arrives, replaces
 * the adapter's rows. Scrolling to the bottom fetches the next page using whatever text is in the
 * field at that moment. List replies come back to this activity's own Fail and Success, while
 * install-code refreshes use a separate callback and never touch the paging state.
 */
package com.valtafen.etclibrary.activity.mechanism.branch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewAgencyListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgencySearchBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构搜索
 */
public class AppSdkAgencySearchActivity extends AppSdkBaseActivity implements TextWatcher, RequestServerCallBack, TextView.OnEditorActionListener {

    private ActivityAppSdkAgencySearchBinding activityAppSdkAgencySearchBinding;
    private RecyclerViewAgencyListAdapter recyclerViewAgencyListAdapter;
    private String institutionNo;
    /**
     * Kept equal to the page of the latest list request, because getBranchInstitutionList writes
     * it; Fail and Success read it to decide rollback, replacement and end-of-data.
     */
    private int pageIndex = 1;
    /**
     * Holds only the rows parsed from the latest list reply.
     */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
    /**
     * Only ever set to 1, since refresh replies bypass Success through their own callback, so the
     * switch handles a single case.
     */
    private int requestCode;
    /**
     * Row index from the latest refresh tap, read when that refresh replies.
     */
    private int positionRefresh;
    private boolean isLoading;
    /**
     * Set when a later page comes back empty, and cleared only when a page-1 request starts.
     */
    private boolean isNoMoreData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgencySearchBinding = ActivityAppSdkAgencySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgencySearchBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Focus and the keyboard are requested up front so the user can type a query straight
        // away.
        activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.setFocusable(true);
        activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.requestFocus();
        KeyboardUtils.showSoftInput();
        institutionNo = getIntent().getStringExtra("institutionNo");
        // initView runs once here, unlike the list screen, which rebuilds on every resume, so
        // shown results and paging state are kept across pause and resume.
        initView();
    }

    private void initView() {
        //把状态栏高度适配进View 否则可能会顶到最上面
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) activityAppSdkAgencySearchBinding.etclibraryLnlytAgencySearchTop.getLayoutParams();
        // Adds the status bar height on top of the margin the layout already gives the search bar,
        // changing the existing params object in place.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();

        activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.addTextChangedListener(this);
        activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.setOnEditorActionListener(this);
        activityAppSdkAgencySearchBinding.etclibraryImgBack.setOnClickListener(this);
        activityAppSdkAgencySearchBinding.etclibraryImgAgencySearchDelete.setOnClickListener(this);
        activityAppSdkAgencySearchBinding.etclibraryTvAgencySearch.setOnClickListener(this);
        appSdkMechaniseBranchEntities = new ArrayList<>();
        recyclerViewAgencyListAdapter = new RecyclerViewAgencyListAdapter();
        activityAppSdkAgencySearchBinding.etclibraryRvAgencySearchList.setAdapter(recyclerViewAgencyListAdapter);
        recyclerViewAgencyListAdapter.setOnRefreshClickListener(new RecyclerViewAgencyListAdapter.OnRefreshClick() {
            @Override
            public void onRefreshClick(int position, String branchInstitutionNo) {
                positionRefresh = position;
                refreshInstallCode(branchInstitutionNo);
            }
        });
        activityAppSdkAgencySearchBinding.etclibraryRvAgencySearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkAgencySearchBinding.etclibraryRvAgencySearchList)) {
                    // Same rule as the list screen: at least 9 rows shown, no list request
                    // pending, and the end not yet reached.
                    if (!isLoading && !isNoMoreData && recyclerViewAgencyListAdapter.getItemCount() >= 9) {
                        pageIndex++;
                        // The query is re-read from the field here, so if the text was edited
                        // without searching again, later pages are fetched for the new text.
                        getBranchInstitutionList(activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.getText().toString(), pageIndex);
                    }
                }
            }
        });
    }

    //接口1  分支机构列表
    private void getBranchInstitutionList(String branchInstitutionName, int pageIndexInt) {
        requestCode = 1;
        // Syncs pageIndex with the requested page, so a new search after scrolling counts from 1
        // again.
        pageIndex = pageIndexInt;
        isLoading = true;
        // A fresh search clears the end flag so the new query can page again.
        if (pageIndexInt == 1) isNoMoreData = false;
        String uid = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("institutionNo", institutionNo);
        objectMap.put("pageIndex", pageIndexInt);
        objectMap.put("branchInstitutionName", branchInstitutionName);
        objectMap.put("pageSize", "10");

        JSONObject body = new JSONObject(objectMap);
        String url = ServerInterfaceConstant.appSdkEnterpriseGetBranchInstitutionList;
        ServerRequest serverRequest = new ServerRequest(body, url, this, uid, timestamp);
        // List replies go straight to this activity's Fail and Success.
        serverRequest.setInterfaceCode(this);
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    //接口2 刷新安装编码
    private void refreshInstallCode(String branchInstitutionNoText) {
        String uid = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("branchInstitutionNo", branchInstitutionNoText);
        JSONObject body = new JSONObject(objectMap);
        String url = ServerInterfaceConstant.appSdkEnterpriseRefreshInstallCode;
        ServerRequest serverRequest = new ServerRequest(body, url, this, uid, timestamp);
        // A dedicated callback keeps refresh replies out of Success, and a failed refresh leaves
        // isLoading and pageIndex untouched.
        serverRequest.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Fail(int code, String err) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog(err, AppSdkAgencySearchActivity.this);
            }

            @Override
            public void Success(String result) {
                recyclerViewAgencyListAdapter.refreshInstallCode(positionRefresh, result);
            }
        });
        serverRequest.request4Post();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_img_agency_search_delete) {
            // Clearing the text also fires onTextChanged, which hides the clear button, divider,
            // search button and no-data view; page 1 is then requested with an empty name.
            activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.setText("");
            getBranchInstitutionList(activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.getText().toString(), 1);
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.etclibrary_tv_agency_search) {
            getBranchInstitutionList(activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.getText().toString(), 1);
            KeyboardUtils.showSoftInput();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the clear and search controls and any earlier no-data message;
        // typing shows the controls again but leaves the no-data view as it was.
        if (activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.getText().toString().equals("")) {
            activityAppSdkAgencySearchBinding.etclibraryImgAgencySearchDelete.setVisibility(View.GONE);
            activityAppSdkAgencySearchBinding.etclibraryViewVertical.setVisibility(View.GONE);
            activityAppSdkAgencySearchBinding.etclibraryTvAgencySearch.setVisibility(View.GONE);
            activityAppSdkAgencySearchBinding.llHaveNoData.setVisibility(View.GONE);
        } else {
            activityAppSdkAgencySearchBinding.etclibraryImgAgencySearchDelete.setVisibility(View.VISIBLE);
            activityAppSdkAgencySearchBinding.etclibraryViewVertical.setVisibility(View.VISIBLE);
            activityAppSdkAgencySearchBinding.etclibraryTvAgencySearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //软键盘搜索键监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // UNSPECIFIED is accepted too, so a plain Enter key that reports no specific action also
        // searches; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            getBranchInstitutionList(activityAppSdkAgencySearchBinding.etclibraryEdtAgencySearch.getText().toString(), 1);
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }

    @Override
    public void Fail(int code, String err) {
        // Only list requests reach this method. It clears isLoading and steps pageIndex back, so a
        // failed page 4 leaves pageIndex at 3 and the next scroll retries page 4; page 1 stays at
        // 1.
        isLoading = false;
        if (pageIndex > 1) pageIndex--;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(err, this);
    }

    @Override
    public void Success(String result) {
        Log.i("success", result);
        switch (requestCode) {
            case 1:
                isLoading = false;
                appSdkMechaniseBranchEntities.clear();
                // A page-1 reply removes the adapter's old rows first, so a new query does not
                // pile onto previous results; later pages skip this step and only go through
                // addData.
                if (pageIndex == 1) recyclerViewAgencyListAdapter.removeData();
                try {// 解析分支机构列表
                    JSONArray jsonarray = new JSONArray(result);
                    // 循环遍历 JSON 数组
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // 构造 AppSdkMechaniseBranchEntity 对象
                        AppSdkMechaniseBranchEntity appSdkMechaniseBranchEntity = GsonUtils.fromJson(jsonarray.optString(i), AppSdkMechaniseBranchEntity.class);
                        appSdkMechaniseBranchEntities.add(appSdkMechaniseBranchEntity);
                    }
                    // An empty page 1 swaps the list for the no-data view, while an empty later
                    // page only marks the end and tells the adapter.
                    if (appSdkMechaniseBranchEntities.size() == 0) {
                        if (pageIndex > 1) {
                            isNoMoreData = true;
                            recyclerViewAgencyListAdapter.noMoreData();
                        } else if (pageIndex == 1) {
                            activityAppSdkAgencySearchBinding.llHaveNoData.setVisibility(View.VISIBLE);
                            activityAppSdkAgencySearchBinding.etclibraryRvAgencySearchList.setVisibility(View.GONE);
                        }
                    } else {
                        // Restores the list in case an earlier empty search had hidden it.
                        activityAppSdkAgencySearchBinding.llHaveNoData.setVisibility(View.GONE);
                        activityAppSdkAgencySearchBinding.etclibraryRvAgencySearchList.setVisibility(View.VISIBLE);
                        recyclerViewAgencyListAdapter.addData(appSdkMechaniseBranchEntities);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; isLoading is already false, so scrolling can
                    // request again.
                    e.printStackTrace();
                }
                break;

        }
    }

}
