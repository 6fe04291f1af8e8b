/*
 * Searches the administrators of one institution by user name and lets the user delete them from
 * the results. A search starts from the search button, the keyboard search or Enter action, or the
 * clear icon, and each of these calls getInstitutionList for page 1. Scrolling to the bottom
 * fetches the next page. getInstitutionList and removeInstitutionManger both post through
 * ServerRequest with this activity as the callback, and each records in requestCode which call is
 * pending so Success and Fail know how to read the reply. The requesting flag blocks paging and
 * deletes while a reply is outstanding, and pageIndex with hasMoreData track the paging position.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.gson.reflect.TypeToken;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewManagerListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerSearchBinding;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 查询管理员列表
 */
public class AppSdkManagerSearchActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack, TextView.OnEditorActionListener {

    private ActivityAppSdkManagerSearchBinding activityAppSdkManagerSearchBinding;
    private RecyclerViewManagerListAdapter recyclerViewManagerListAdapter;
    /**
     * requestCode is 1 while a list request is pending, 2 for a delete, and -1 before any request.
     * positionRemove is the adapter row to drop when a delete succeeds. pageIndex is the 1-based
     * page last requested.
     */
    private int requestCode = -1, positionRemove = -1, pageIndex = 1;
    /**
     * requesting is true from sending a request until Success or Fail runs. hasMoreData turns
     * false when a later page comes back empty and is reset whenever page 1 is requested.
     */
    private boolean requesting, hasMoreData = true;
    /**
     * The institution whose administrators are listed, read from the launching Intent and sent
     * with both request types.
     */
    private String institutionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerSearchBinding = ActivityAppSdkManagerSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerSearchBinding.getRoot());
        // Registered through a WeakReference, so the stack manager does not on its own keep this
        // activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Focuses the search field and opens the keyboard so the user can type at once.
        activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.setFocusable(true);
        activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.requestFocus();
        KeyboardUtils.showSoftInput();
        institutionNo = getIntent().getStringExtra("institutionNo");
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerSearchBinding.etclibraryLnlytManagerSearchTop.getLayoutParams();
        // Adds the status bar height to the margin already set in the layout, which pushes the
        // search bar below the status bar.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();
        activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.addTextChangedListener(this);
        activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.setOnEditorActionListener(this);
        activityAppSdkManagerSearchBinding.etclibraryImgBack.setOnClickListener(this);
        activityAppSdkManagerSearchBinding.etclibraryImgManagerSearchDelete.setOnClickListener(this);
        activityAppSdkManagerSearchBinding.etclibraryTvManagerSearch.setOnClickListener(this);
        recyclerViewManagerListAdapter = new RecyclerViewManagerListAdapter();
        activityAppSdkManagerSearchBinding.etclibraryRvManagerSearchList.setAdapter(recyclerViewManagerListAdapter);
        // A delete click on a row goes through a confirmation dialog before any request is sent.
        recyclerViewManagerListAdapter.setOnItemDeleteClick(new RecyclerViewManagerListAdapter.OnItemDeleteClick() {
            @Override
            public void onItemDeleteClick(int position, String userId) {
                showDeleteDialog(position, userId);
            }
        });

        activityAppSdkManagerSearchBinding.etclibraryRvManagerSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when the list is at its bottom, holds at least 9 rows,
                // no request is in flight and the last page was not empty. Example: page 1
                // returned 10 rows and the user scrolls down, so pageIndex goes from 1 to 2 and
                // page 2 is requested with the current text.
                if (AppSdkEtcCustomUtils.isSlideToBottom(activityAppSdkManagerSearchBinding.etclibraryRvManagerSearchList)) {
                    if (recyclerViewManagerListAdapter.getItemCount() >= 9 && !requesting && hasMoreData) {
                        pageIndex++;
                        getInstitutionList(activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.getText().toString(), pageIndex);
                    }
                }
            }
        });
    }

    /**
     * 查询管理员列表
     */
    private void getInstitutionList(String userName, int pageIndex) {
        // Marks the pending call as a list request; Success reads the reply as a list only while
        // this stays 1.
        requestCode = 1;
        requesting = true;
        // A fresh search turns paging back on after an earlier empty page switched it off.
        if (pageIndex == 1) {
            hasMoreData = true;
        }
        // Stores the page being fetched so Success can tell a replace (page 1) from an append, and
        // Fail can step back.
        this.pageIndex = pageIndex;
        // The request nonce is a random UUID with its dashes removed, 32 hex characters; the
        // timestamp is in whole seconds.
        String nonceStr = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStampStr = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("institutionNo", institutionNo);
        map.put("userName", userName);
        // Fixed page size of 10; the scroll listener's threshold of 9 rows sits just under it.
        map.put("pageSize", "10");
        map.put("pageIndex", pageIndex);
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkEnterpriseGetInstitutionList, this, nonceStr, timeStampStr);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 删除管理员
     */
    private void removeInstitutionManger(String userNo) {
        // Delete replies are handled by case 2 in Success, which removes the row saved in
        // positionRemove.
        requestCode = 2;
        requesting = true;
        String nonceStr = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStampStr = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("institutionNo", institutionNo);
        map.put("userNo", userNo);
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkEnterpriseRemoveInstitutionManger, this, nonceStr, timeStampStr);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 删除信息
     */
    private void showDeleteDialog(int position, String userId) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        // Only the dialog's buttons close it; touches outside it are ignored.
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("您确定要删除吗？");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                // Refuses the delete while another request is pending, because both calls share
                // requestCode and the single reply callback. A short notice that closes by itself
                // is shown instead.
                if (requesting) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("正在加载，请稍后再试", AppSdkManagerSearchActivity.this);
                    return;
                }
                removeInstitutionManger(userId);
                // Remembers which row to drop once the server confirms the delete.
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text hides the clear icon, the divider, the search button and the no-data panel;
        // any text shows the first three again. The list itself is left unchanged.
        if (activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.getText().toString().equals("")) {
            activityAppSdkManagerSearchBinding.etclibraryImgManagerSearchDelete.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.etclibraryViewVertical.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.etclibraryTvManagerSearch.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.llHaveNoData.setVisibility(View.GONE);
        } else {
            activityAppSdkManagerSearchBinding.etclibraryImgManagerSearchDelete.setVisibility(View.VISIBLE);
            activityAppSdkManagerSearchBinding.etclibraryViewVertical.setVisibility(View.VISIBLE);
            activityAppSdkManagerSearchBinding.etclibraryTvManagerSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onViewClick(View v) {
        // Handles the back arrow, the clear icon and the search button registered in initView.
        if (v.getId() == R.id.etclibrary_img_back) {
            finish();
        } else if (v.getId() == R.id.etclibrary_img_manager_search_delete) {
            // Clearing the text also fires onTextChanged, which hides the clear and search
            // controls; page 1 is then requested with an empty name.
            activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.setText("");
            getInstitutionList("", 1);
            KeyboardUtils.showSoftInput();
        } else if (v.getId() == R.id.etclibrary_tv_manager_search) {
            getInstitutionList(activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.getText().toString(), 1);
            KeyboardUtils.showSoftInput();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_ACTION_UNSPECIFIED equals IME_NULL, the id passed for a hardware Enter key, so Enter
        // also starts a search. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            getInstitutionList(activityAppSdkManagerSearchBinding.etclibraryEdtManagerSearch.getText().toString(), 1);
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }

    @Override
    public void Fail(int i, String s) {
        requesting = false;
        // Undoes the page step of a failed paging request so the next scroll asks for the same
        // page again. Example: page 3 fails, pageIndex falls back to 2, and the next bottom scroll
        // requests page 3 again. Page 1 requests and deletes leave pageIndex unchanged.
        if (requestCode == 1 && pageIndex > 1) pageIndex--;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(s, this);
    }

    @Override
    public void Success(String s) {
        // Clears the in-flight flag first, so paging and deletes are allowed again whatever the
        // reply holds.
        requesting = false;
        switch (requestCode) {
            case 1:
                // The reply body is parsed as a JSON array of institution entities.
                ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntityList = GsonUtils.fromJson(s, new TypeToken<ArrayList<AppSdkInstitutionEntity>>() {
                }.getType());
                // An empty page after the first ends paging and tells the adapter so. An empty
                // first page swaps the list for the no-data panel.
                if (appSdkInstitutionEntityList.size() == 0) {
                    if (pageIndex > 1) {
                        hasMoreData = false;
                        recyclerViewManagerListAdapter.noMoreData();
                    } else if (pageIndex == 1) {
                        activityAppSdkManagerSearchBinding.llHaveNoData.setVisibility(View.VISIBLE);
                        activityAppSdkManagerSearchBinding.etclibraryRvManagerSearchList.setVisibility(View.GONE);
                    }
                } else {
                    activityAppSdkManagerSearchBinding.llHaveNoData.setVisibility(View.GONE);
                    activityAppSdkManagerSearchBinding.etclibraryRvManagerSearchList.setVisibility(View.VISIBLE);
                    // Later pages are appended, while page 1 replaces the whole list.
                    if (pageIndex > 1) {
                        recyclerViewManagerListAdapter.addData(appSdkInstitutionEntityList);
                    } else {
                        recyclerViewManagerListAdapter.setData(appSdkInstitutionEntityList);
                    }
                }
                break;
            case 2:
                // Drops the row chosen in the confirmation dialog.
                recyclerViewManagerListAdapter.removeData(positionRemove);
                break;
        }
    }

}
