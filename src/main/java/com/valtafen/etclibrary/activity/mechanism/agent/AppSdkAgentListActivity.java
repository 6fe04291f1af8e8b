/*
 * Shows a paged list of agents for the institution number passed in the launching Intent, ten rows
 * per page from the agent-list endpoint. onCreate inflates the binding, registers the screen with
 * the activity stack manager, sets up the top bar and calls initView, which attaches the adapter
 * and requests page 1. Scrolling to the bottom requests the next page, and the Success and Fail
 * callbacks clear isLoading, then either append rows and show the empty view or roll pageIndex
 * back. Tapping the search bar opens the search screen for the same institution.
 */
package com.valtafen.etclibrary.activity.mechanism.agent;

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
import com.valtafen.etclibrary.activity.adapter.RecyclerViewAgentListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgentListBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentUserEntity;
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

import org.json.JSONObject;

public class AppSdkAgentListActivity extends AppSdkBaseActivity implements RequestServerCallBack {
    private ActivityAppSdkAgentListBinding activityAppSdkAgentListBinding;
    private RecyclerViewAgentListAdapter recyclerViewAgentListAdapter;
    /**
     * Last page requested, starting at 1; the scroll listener advances it before each request and
     * Fail steps it back, so a failed page is asked for again on the next scroll.
     */
    private int pageIndex = 1;
    /**
     * Set just before a request is sent and cleared in both callbacks; the scroll listener checks
     * it so only one page request is in flight at a time.
     */
    private boolean isLoading;
    /**
     * Cleared as soon as any page comes back empty and not set again on this screen, which stops
     * all further scroll-triggered requests.
     */
    private boolean hasMore = true;
    private String institutionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentListBinding = ActivityAppSdkAgentListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentListBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // getStringExtra returns null if the launcher gave no value; whatever comes back is sent
        // in every request and forwarded to the search screen.
        institutionNo = getIntent().getStringExtra("institutionNo");
        setStatusBarInfo();
        initView();
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activityAppSdkAgentListBinding.etclibraryTopbar.getLayoutParams();
        // Moves the top bar below the status bar by using the status bar height as its top margin;
        // the params are set back on the view so the change applies.
        linearLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentListBinding.etclibraryTopbar.setLayoutParams(linearLayoutParams);
        activityAppSdkAgentListBinding.etclibraryTopbar.getTitleButton().setText("代理人");
        activityAppSdkAgentListBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button's id is matched in onViewClick, which finishes the activity.
        activityAppSdkAgentListBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initView() {
        activityAppSdkAgentListBinding.etclibraryLnlytAgentSearch.setOnClickListener(this);
        recyclerViewAgentListAdapter = new RecyclerViewAgentListAdapter();
        activityAppSdkAgentListBinding.etclibraryRecyclerview.setAdapter(recyclerViewAgentListAdapter);
        // Page 1 is requested before the scroll listener is attached, so the first load never
        // depends on scrolling.
        getAgentUserList(1);
        activityAppSdkAgentListBinding.etclibraryRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkAgentListBinding.etclibraryRecyclerview)) {
                    // Loads more only when no request is running, no empty page has been seen and
                    // at least 9 rows are shown; a first page of 5 rows therefore never triggers
                    // page 2.
                    if (!isLoading && hasMore && recyclerViewAgentListAdapter.getItemCount() >= 9) {
                        // The field is advanced here because getAgentUserList only receives the
                        // number and does not store it; with page 1 shown, reaching the bottom
                        // makes pageIndex 2 and requests page 2.
                        pageIndex++;
                        getAgentUserList(pageIndex);
                    }
                }
            }
        });
    }

    private void getAgentUserList(int pageIndex) {
        // Request number: a random UUID with its hyphens removed, 32 hex characters.
        String reqNo = UUID.randomUUID().toString().replace("-", "").trim();
        // Timestamp in whole seconds rather than milliseconds.
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("institutionNo", institutionNo);
        // This screen always sends an empty agent name, while the search screen sends the typed
        // text.
        map.put("agentName", "");
        // pageSize goes out as the string "10" while pageIndex goes out as an int.
        map.put("pageSize", "10");
        map.put("pageIndex", pageIndex);
        JSONObject jsonObject = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkEnterpriseGetAgentUserList,
                this, reqNo, nowMills);
        serverRequest.setInterfaceCode(this);
        // Set before request4Post so a scroll during the request cannot start a second one.
        isLoading = true;
        serverRequest.request4Post();
    }

    /*
     * 点击事件
     * */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_lnlyt_agent_search) {
            startActivity(new Intent(this, AppSdkAgentSearchActivity.class).putExtra("institutionNo", institutionNo));
        }
    }

    @Override
    public void Fail(int errorCode, String errorMsg) {
        isLoading = false;
        // Steps back only past page 1; a failed page 3 request leaves pageIndex at 2, so the next
        // bottom scroll asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMsg, this);
    }

    @Override
    public void Success(String msg) {
        ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntityList = GsonUtils.fromJson(msg, new TypeToken<ArrayList<AppSdkAgentUserEntity>>() {
        }.getType());
        isLoading = false;
        // An empty page ends paging: on page 1 there are no agents at all, so the empty view
        // replaces the list, while on later pages the adapter is told there is no more data.
        if (appSdkAgentUserEntityList.size() == 0) {
            hasMore = false;
            if (pageIndex > 1) {
                recyclerViewAgentListAdapter.noMoreData();
            } else if (pageIndex == 1) {
                activityAppSdkAgentListBinding.llHaveNoData.setVisibility(View.VISIBLE);
                activityAppSdkAgentListBinding.etclibraryRecyclerview.setVisibility(View.GONE);
            }
        } else {
            // Non-empty pages are appended after resetting visibility, undoing any earlier empty
            // state.
            activityAppSdkAgentListBinding.llHaveNoData.setVisibility(View.GONE);
            activityAppSdkAgentListBinding.etclibraryRecyclerview.setVisibility(View.VISIBLE);
            recyclerViewAgentListAdapter.addData(appSdkAgentUserEntityList);
        }
    }
}
