/*
 * Lists the managers of the institution named in the Intent, ten per page. Further pages load as
 * the list is scrolled to the bottom, and each row can be removed after a confirmation dialog.
 * Every onResume rebuilds the adapter and reloads from page 1, so changes made in the search or
 * add screens show on return. Page loads and removals share one callback: requestCode marks the
 * outstanding request, isLoading blocks overlapping requests, and pageIndex, noMoreData and
 * positionRemove carry paging and removal state from each request to its reply.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewManagerListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerListBinding;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkManagerListActivity extends AppSdkBaseActivity implements RequestServerCallBack {
    private ActivityAppSdkManagerListBinding activityAppSdkManagerListBinding;
    private RecyclerViewManagerListAdapter recyclerViewManagerListAdapter;

    private String institutionNo;
    /**
     * Holds 1 for a page load and 2 for a removal; Success and Fail read it to decide how to treat
     * the reply.
     */
    private int requestCode = -1;
    /**
     * The row index recorded when a removal is confirmed; Success uses it to drop that row from
     * the adapter.
     */
    private int positionRemove = -1;
    /**
     * The last page requested. Scrolling raises it, and a failed page load lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True from the moment a request is sent until Success or Fail runs; while set, it blocks both
     * scroll paging and confirmed deletes.
     */
    private boolean isLoading = false;
    /**
     * Set when a later page comes back empty. After that, scrolling requests no more pages until
     * the next onResume resets it.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerListBinding = ActivityAppSdkManagerListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerListBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        institutionNo = getIntent().getStringExtra("institutionNo");
        setStatusBarInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in onCreate, so the list is fetched afresh after
        // returning from another screen.
        initView();
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerListBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerListBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkManagerListBinding.etclibraryTopbar.getTitleButton().setText("机构管理者");
        activityAppSdkManagerListBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerListBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }


    private void initView() {

        activityAppSdkManagerListBinding.llHomeSearch.setOnClickListener(this);
        activityAppSdkManagerListBinding.etclibraryBtnNext.setOnClickListener(this);

        // A new adapter on each visit discards the previous rows, so page 1 is not appended to old
        // data.
        recyclerViewManagerListAdapter = new RecyclerViewManagerListAdapter();
        activityAppSdkManagerListBinding.etclibraryRecyclerview.setAdapter(recyclerViewManagerListAdapter);

        recyclerViewManagerListAdapter.setOnItemDeleteClick(new RecyclerViewManagerListAdapter.OnItemDeleteClick() {
            @Override
            public void onItemDeleteClick(int position, String userNo) {
                showDeleteDialog(position, userNo);
            }
        });

        // Paging state is reset along with the new adapter, and then page 1 is requested.
        pageIndex = 1;
        noMoreData = false;
        getInstitutionList(1);

        //滑动
        activityAppSdkManagerListBinding.etclibraryRecyclerview.clearOnScrollListeners();
        activityAppSdkManagerListBinding.etclibraryRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //滑到底部刷新
                if (!isLoading && !noMoreData && AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkManagerListBinding.etclibraryRecyclerview) && recyclerViewManagerListAdapter.getItemCount() >= 9) {
                    // Reached only when no request is running, more data may exist, the list is at
                    // its bottom and the adapter holds at least 9 items. A list with fewer items
                    // never pages, so a first page of 5 stays at page 1.
                    pageIndex += 1;
                    getInstitutionList(pageIndex);
                }
            }
        });
    }

    private void getInstitutionList(int pageIndex) {
        requestCode = 1;
        // isLoading is raised before sending, so a second scroll event cannot request the same
        // page again.
        isLoading = true;

        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap hashMap = new HashMap();
        hashMap.put("institutionNo", institutionNo);
        hashMap.put("pageSize", "10");
        // The page number goes in as an integer while pageSize is a string. The parameter shadows
        // the field, and callers pass either 1 or the field value they have just raised.
        hashMap.put("pageIndex", pageIndex);

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseGetInstitutionList, this, nonce, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void removeInstitutionManger(String userNo) {
        requestCode = 2;
        // A removal also sets isLoading, so no page load can start while it is outstanding.
        isLoading = true;

        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap hashMap = new HashMap();
        hashMap.put("institutionNo", institutionNo);
        hashMap.put("userNo", userNo);

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseRemoveInstitutionManger, this, nonce, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void showDeleteDialog(int position, String userNo) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("您确定要删除吗？");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                // A delete confirmed while a request is running is refused with a message rather
                // than queued, because requestCode and positionRemove hold only one request at a
                // time.
                if (isLoading) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("正在加载，请稍后再试", AppSdkManagerListActivity.this);
                    return;
                }
                removeInstitutionManger(userNo);
                // Recorded here and read only when the removal reply reaches Success.
                positionRemove = position;
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });

        appSdkEtcCustomAlertDialogCopy.show();
    }

    @Override
    public void onViewClick(View v) {
        // Either back control closes the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (v.getId() == R.id.ll_home_search) {
            // The search and add screens both receive the same institutionNo, and onResume reloads
            // this list when the user comes back.
            startActivity(new Intent(this, AppSdkManagerSearchActivity.class).putExtra("institutionNo", institutionNo));
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            startActivity(new Intent(this, AppSdkManagerAddActivity.class).putExtra("institutionNo", institutionNo));
        }
    }

    @Override
    public void Fail(int flag, String Result) {
        isLoading = false;
        // A failed page load rolls pageIndex back so the next bottom scroll retries the same page.
        // For example, if the request for page 3 fails, pageIndex returns to 2 and the next scroll
        // asks for page 3 again.
        if (requestCode == 1 && pageIndex > 1) {
            pageIndex -= 1;
        }
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(Result, this);
    }

    @Override
    public void Success(String Result) {
        // Cleared before anything else, so a reply of either kind allows the next request.
        isLoading = false;
        switch (requestCode) {
            case 1:
                // Gson parses the whole reply as a list of institution entities.
                ArrayList<AppSdkInstitutionEntity> appSdkInstitutionAgentEntities = GsonUtils.fromJson(Result, new TypeToken<ArrayList<AppSdkInstitutionEntity>>() {
                }.getType());

                // An empty later page marks the end of the data. An empty page 1 means there are
                // no managers at all, so the empty-state layout is shown instead.
                if (appSdkInstitutionAgentEntities.size() == 0) {
                    if (pageIndex > 1) {
                        noMoreData = true;
                        recyclerViewManagerListAdapter.noMoreData();
                    } else if (pageIndex == 1) {

                        activityAppSdkManagerListBinding.llHaveNoData.setVisibility(View.VISIBLE);
                        activityAppSdkManagerListBinding.llHaveData.setVisibility(View.GONE);

                    }
                } else {

                    // Any non-empty page shows the list layout and appends its rows after those
                    // already loaded.
                    activityAppSdkManagerListBinding.llHaveNoData.setVisibility(View.GONE);
                    activityAppSdkManagerListBinding.llHaveData.setVisibility(View.VISIBLE);

                    recyclerViewManagerListAdapter.addData(appSdkInstitutionAgentEntities);
                }
                break;

            case 2:
                // Drops the row whose delete was confirmed without reloading the page.
                recyclerViewManagerListAdapter.removeData(positionRemove);
                break;
        }
    }
}
