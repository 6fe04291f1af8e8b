/*
 * Searches the agents of one institution by name, using the same endpoint and adapter as the list
 * screen but with the request's dialog flag turned off. onCreate focuses the text field and opens
 * the keyboard, then initView wires the text watcher, editor action, click handlers and the
 * infinite-scroll listener. A search starts at page 1 from the search button, the keyboard's
 * search action or the delete icon, and getAgentUserList records the page and resets the
 * end-of-data flag for page 1. Success swaps in a fresh adapter for page 1 so earlier results are
 * dropped, then appends rows; later pages come from scrolling with the field's current text.
 */
package com.valtafen.etclibrary.activity.mechanism.agent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewAgentListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgentSearchBinding;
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

/*
* 代理人-搜索
* */
public class AppSdkAgentSearchActivity extends AppSdkBaseActivity implements TextWatcher, RequestServerCallBack,
        TextView.OnEditorActionListener {
    private ActivityAppSdkAgentSearchBinding activityAppSdkAgentSearchBinding;
    private RecyclerViewAgentListAdapter recyclerViewAgentListAdapter;
    /**
     * Page of the current request; getAgentUserList writes it, the scroll listener increments it
     * and Fail steps it back.
     */
    private int pageIndex = 1;
    private String institutionNo;
    /**
     * Set when a request starts and cleared in both callbacks, so scrolling cannot start a second
     * request while one is running.
     */
    private boolean isLoading;
    /**
     * Reset to true by every page 1 request and cleared only when a later page comes back empty.
     */
    private boolean hasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentSearchBinding = ActivityAppSdkAgentSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentSearchBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Focus and keyboard are set up first so the user can type as soon as the screen opens.
        activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.setFocusable(true);
        activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.requestFocus();
        KeyboardUtils.showSoftInput();
        institutionNo = getIntent().getStringExtra("institutionNo");
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activityAppSdkAgentSearchBinding.etclibraryLnlytAgentSearchTop.getLayoutParams();
        // Adds the status bar height to the margin already set in the layout, keeping the search
        // bar below the status bar.
        linearLayoutParams.topMargin += BarUtils.getStatusBarHeight();
        // The text watcher toggles the clear icon, divider and search button; keyboard actions
        // arrive in onEditorAction.
        activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.addTextChangedListener(this);
        activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.setOnEditorActionListener(this);
        activityAppSdkAgentSearchBinding.etclibraryImgBack.setOnClickListener(this);
        activityAppSdkAgentSearchBinding.etclibraryImgAgentSearchDelete.setOnClickListener(this);
        activityAppSdkAgentSearchBinding.etclibraryTvAgentSearch.setOnClickListener(this);
        recyclerViewAgentListAdapter = new RecyclerViewAgentListAdapter();
        activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList.setAdapter(recyclerViewAgentListAdapter);
        activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList)) {
                    // Same gate as the list screen: at least 9 rows shown, no request running and
                    // no empty later page seen.
                    if (!isLoading && hasMoreData && recyclerViewAgentListAdapter.getItemCount() >= 9) {
                        pageIndex++;
                        // The next page is fetched with whatever text is in the field now, not
                        // necessarily the text of the search that produced page 1.
                        getAgentUserList(activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.getText().toString(),
                                pageIndex);
                    }
                }
            }
        });
    }

    private void getAgentUserList(String agentName, int pageIndex) {
        // Storing the page lets Success and Fail tell which page a response belongs to; any new
        // search passes 1, which restarts paging.
        this.pageIndex = pageIndex;
        // A new search may have more pages even if the previous one ran out.
        if (pageIndex == 1) hasMoreData = true;
        isLoading = true;
        String reqNo = UUID.randomUUID().toString().replace("-", "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("institutionNo", institutionNo);
        map.put("agentName", agentName);
        map.put("pageSize", "10");
        map.put("pageIndex", pageIndex);
        JSONObject jsonObject = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkEnterpriseGetAgentUserList,
                this, reqNo, nowMills);
        serverRequest.setInterfaceCode(this);
        // Unlike the list screen, this request is sent with its dialog flag set to false.
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the clear icon, divider and search button, and also the no-data view
        // left by an earlier search.
        if (activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.getText().toString().equals("")) {
            activityAppSdkAgentSearchBinding.etclibraryImgAgentSearchDelete.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.etclibraryViewVertical.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.etclibraryTvAgentSearch.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.llHaveNoData.setVisibility(View.GONE);
        } else {
            activityAppSdkAgentSearchBinding.etclibraryImgAgentSearchDelete.setVisibility(View.VISIBLE);
            activityAppSdkAgentSearchBinding.etclibraryViewVertical.setVisibility(View.VISIBLE);
            activityAppSdkAgentSearchBinding.etclibraryTvAgentSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_img_agent_search_delete) {
            // Requests the unfiltered page 1 before clearing the field; setText("") then triggers
            // onTextChanged, which hides the clear icon, divider, search button and no-data view.
            getAgentUserList("", 1);
            activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.setText("");
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.etclibrary_tv_agent_search) {
            // The search button always starts again at page 1 with the typed text, even when it is
            // empty.
            getAgentUserList(activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.getText().toString(), 1);
            KeyboardUtils.showSoftInput();
        }
    }

    @Override
    public void Fail(int errorCode, String errorMsg) {
        isLoading = false;
        // Rolls back so the failed page is requested again on the next bottom scroll; page 1 stays
        // at 1.
        if (pageIndex > 1) pageIndex--;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMsg, this);
    }

    @Override
    public void Success(String msg) {
        isLoading = false;
        ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntityList = GsonUtils.fromJson(msg, new TypeToken<ArrayList<AppSdkAgentUserEntity>>() {
        }.getType());
        if (appSdkAgentUserEntityList.size() == 0) {
            // Only an empty later page marks the end; an empty page 1 shows the no-data view and
            // leaves hasMoreData true, but with zero rows the 9-row gate still blocks scroll
            // loads.
            if (pageIndex > 1) {
                hasMoreData = false;
                recyclerViewAgentListAdapter.noMoreData();
            } else if (pageIndex == 1) {
                activityAppSdkAgentSearchBinding.llHaveNoData.setVisibility(View.VISIBLE);
                activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList.setVisibility(View.GONE);
            }
        } else {
            activityAppSdkAgentSearchBinding.llHaveNoData.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList.setVisibility(View.VISIBLE);
            // A fresh adapter for page 1 replaces the previous search's rows instead of appending
            // to them.
            if (pageIndex == 1) activityAppSdkAgentSearchBinding.etclibraryRvAgentSearchList.setAdapter(recyclerViewAgentListAdapter = new RecyclerViewAgentListAdapter());
            recyclerViewAgentListAdapter.addData(appSdkAgentUserEntityList);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts both the search action and the unspecified action id, searches from page 1,
        // hides the keyboard and returns true to consume the event; other actions are left to the
        // default handling.
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            getAgentUserList(activityAppSdkAgentSearchBinding.etclibraryEdtAgentSearch.getText().toString(), 1);
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }
}
