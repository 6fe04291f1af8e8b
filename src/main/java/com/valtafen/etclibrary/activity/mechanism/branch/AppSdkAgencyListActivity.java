/*
 * Shows the paged list of branch institutions under the institution number passed in the launching
 * Intent, and lets each row ask the server for a fresh install code. Every onResume rebuilds the
 * adapter and scroll listener and reloads from page 1, and the scroll listener requests the next
 * page once the list reaches the bottom. Both server calls go through callbackFor, which sets
 * requestCode to the call that actually answered before handing the reply to Success. In Success,
 * code 1 parses and adds a page, and code 2 updates one row. The scroll listener, the request
 * methods and the callbacks share pageIndex, isLoading and noMoreData to keep paging in step.
 */
package com.valtafen.etclibrary.activity.mechanism.branch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewAgencyListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgencyListBinding;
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

public class AppSdkAgencyListActivity extends AppSdkBaseActivity implements RequestServerCallBack {

    private RecyclerViewAgencyListAdapter recyclerViewAgencyListAdapter;
    private ActivityAppSdkAgencyListBinding activityAppSdkAgencyListBinding;
    /**
     * Read once in onCreate from the "institutionNo" extra, sent with every list request and
     * forwarded unchanged to the search screen.
     */
    private String institutionNo;
    private int pageIndex = 1;//列表页码
    /**
     * Holds only the rows parsed from the latest list reply, so addData is never handed an earlier
     * page twice.
     */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
    private int requestCode;//接口请求标识 用于判断回调方法
    private int positionRefresh;//刷新装置编码 条目的角标
    private boolean isLoading;//分页请求进行中
    private boolean noMoreData;//没有更多数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgencyListBinding = ActivityAppSdkAgencyListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgencyListBinding.getRoot());
        // Passed wrapped in a WeakReference, which by itself does not stop this activity from
        // being garbage-collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        institutionNo = getIntent().getStringExtra("institutionNo");
        setStatusBarInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the search screen discards
        // the old adapter and reloads the list from page 1.
        initView();
    }


    private void setStatusBarInfo() {
        //把状态栏高度适配进View 否则可能会顶到最上面
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) activityAppSdkAgencyListBinding.etclibraryTopbar.getLayoutParams();
        // Sets the margin to exactly the status bar height rather than adding to the layout's own
        // margin.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgencyListBinding.etclibraryTopbar.setLayoutParams(layoutParams);

        activityAppSdkAgencyListBinding.etclibraryTopbar.getTitleButton().setText("分支机构列表");
        //设置返回按钮的图标
        activityAppSdkAgencyListBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkAgencyListBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initView() {

        activityAppSdkAgencyListBinding.etclibraryLnlytAgencySearch.setOnClickListener(this);
        appSdkMechaniseBranchEntities = new ArrayList<>();
        recyclerViewAgencyListAdapter = new RecyclerViewAgencyListAdapter();
        activityAppSdkAgencyListBinding.etclibraryRecyclerview.setAdapter(recyclerViewAgencyListAdapter);
        recyclerViewAgencyListAdapter.setOnRefreshClickListener(new RecyclerViewAgencyListAdapter.OnRefreshClick() {
            @Override
            public void onRefreshClick(int position, String branchInstitutionNo) {
                positionRefresh = position;
                refreshInstallCode(branchInstitutionNo);
            }
        });
        // Resetting the paging state here lets a resume start over; a leftover noMoreData would
        // otherwise block every scroll-triggered load.
        pageIndex = 1;
        noMoreData = false;
        // Clearing first stops repeated resumes from stacking scroll listeners, each of which
        // would fire its own page request at the bottom.
        activityAppSdkAgencyListBinding.etclibraryRecyclerview.clearOnScrollListeners();
        activityAppSdkAgencyListBinding.etclibraryRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkAgencyListBinding.etclibraryRecyclerview)) {
                    // With a page size of 10, a first page of 10 rows (count 10 ≥ 9) enables
                    // paging, while a first page of 5 rows never triggers another request;
                    // isLoading blocks a second request while one is pending.
                    if (recyclerViewAgencyListAdapter.getItemCount() >= 9 && !isLoading && !noMoreData) {
                        // pageIndex is bumped before the request is sent; callbackFor steps it
                        // back if the request fails, so the next scroll asks for the same page
                        // again.
                        pageIndex++;
                        getBranchInstitutionList(pageIndex);
                    }
                }
            }
        });
        getBranchInstitutionList(1);
    }

    //接口1  分支机构列表
    private void getBranchInstitutionList(int pageIndexInt) {
        requestCode = 1;
        isLoading = true;
        // Per-request id is a random UUID with its dashes stripped (32 hex characters), and the
        // timestamp is in Unix seconds; both are passed to ServerRequest with the body.
        String uid = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("institutionNo", institutionNo);
        objectMap.put("pageIndex", pageIndexInt);
        // An empty name is sent here; the search screen sends the typed name to the same endpoint.
        objectMap.put("branchInstitutionName", "");
        objectMap.put("pageSize", "10");

        JSONObject body = new JSONObject(objectMap);
        String url = ServerInterfaceConstant.appSdkEnterpriseGetBranchInstitutionList;
        ServerRequest serverRequest = new ServerRequest(body, url, this, uid, timestamp);
        serverRequest.setInterfaceCode(callbackFor(1));
        serverRequest.request4Post();
    }

    //接口2 刷新安装编码
    private void refreshInstallCode(String branchInstitutionNoText) {
        // Overwrites requestCode, but a list reply arriving later is still parsed as a list
        // because callbackFor restores its own code on success.
        requestCode = 2;
        String uid = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("branchInstitutionNo", branchInstitutionNoText);
        JSONObject body = new JSONObject(objectMap);
        String url = ServerInterfaceConstant.appSdkEnterpriseRefreshInstallCode;
        ServerRequest serverRequest = new ServerRequest(body, url, this, uid, timestamp);
        serverRequest.setInterfaceCode(callbackFor(2));
        serverRequest.request4Post();
    }


    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_lnlyt_agency_search) {
            // The search screen receives the same institution number; when it closes, onResume
            // reloads this list from page 1.
            startActivity(new Intent(AppSdkAgencyListActivity.this, AppSdkAgencySearchActivity.class)
                    .putExtra("institutionNo", institutionNo));
        }
    }


    /**
     * Binds each request to its code, so Success dispatches on the call that answered rather than
     * the call that was started last.
     */
    private RequestServerCallBack callbackFor(final int code) {
        return new RequestServerCallBack() {
            @Override
            public void Fail(int errCode, String err) {
                // Only list failures touch paging: isLoading is cleared so scrolling can retry,
                // and pageIndex steps back, for example from 3 to 2, so the next scroll asks for
                // page 3 again; page 1 is never decremented.
                if (code == 1) {
                    isLoading = false;
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                AppSdkAgencyListActivity.this.Fail(errCode, err);
            }

            @Override
            public void Success(String result) {
                requestCode = code;
                AppSdkAgencyListActivity.this.Success(result);
            }
        };
    }

    @Override
    public void Fail(int code, String err) {
        // Shared failure path for both calls, showing the server's error text in an
        // auto-dismissing dialog.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(err, this);
    }

    @Override
    public void Success(String result) {
        switch (requestCode) {
            case 1:
                isLoading = false;
                appSdkMechaniseBranchEntities.clear();
                try {// 解析分支机构列表
                    JSONArray jsonarray = new JSONArray(result);
                    // 循环遍历 JSON 数组
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // 构造 AppSdkMechaniseBranchEntity 对象
                        AppSdkMechaniseBranchEntity appSdkMechaniseBranchEntity = GsonUtils.fromJson(jsonarray.optString(i), AppSdkMechaniseBranchEntity.class);
                        appSdkMechaniseBranchEntities.add(appSdkMechaniseBranchEntity);
                    }
                    // An empty reply means the end was reached when it is a later page, or that
                    // there are no branches at all when it is page 1, which swaps the list for the
                    // no-data view.
                    if (appSdkMechaniseBranchEntities.size() == 0) {
                        if (pageIndex > 1) {
                            recyclerViewAgencyListAdapter.noMoreData();
                            noMoreData = true;
                        } else if (pageIndex == 1) {
                            activityAppSdkAgencyListBinding.llHaveNoData.setVisibility(View.VISIBLE);
                            activityAppSdkAgencyListBinding.etclibraryRecyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        activityAppSdkAgencyListBinding.llHaveNoData.setVisibility(View.GONE);
                        activityAppSdkAgencyListBinding.etclibraryRecyclerview.setVisibility(View.VISIBLE);
                        recyclerViewAgencyListAdapter.addData(appSdkMechaniseBranchEntities);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; isLoading was already cleared above, so
                    // scroll paging stays usable.
                    e.printStackTrace();
                }

                break;
            case 2:
                // positionRefresh holds the row from the most recent refresh tap, and the raw
                // reply string is handed to the adapter for that row.
                recyclerViewAgencyListAdapter.refreshInstallCode(positionRefresh, result);
                break;
        }
    }
}
