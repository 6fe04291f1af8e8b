/*
 * Runs a searchable, paged list of places around the user's position. A keyword from the input
 * box, the location passed in the intent (or fixed fallback coordinates) and a zero-based page
 * index go into a POST request through ServerRequest. This activity is its own callback: Success
 * either replaces the list or appends a page, and Fail undoes a page step. The flags loadMore and
 * noMore are shared by the scroll listener, getQueryDetail, Success and Fail, so that only one
 * next-page request runs at a time and paging stops after an empty page. Tapping a row opens the
 * detail screen with that entity.
 */
package com.valtafen.etclibrary.activity.dot;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewDotListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcDotSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 网点搜索页面
 */
public class AppSdkETCDotSearchActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack {
    /**
     * View binding inflated in onCreate; every view access in this class goes through it.
     */
    private ActivityAppSdkEtcDotSearchBinding activityAppSdkEtcDotSearchBinding;
    private RecyclerViewDotListAdapter recyclerViewDotSearchListAdapter;
    /**
     * initRecyclerView hands the first list to the adapter; Success then replaces this field with
     * a new ArrayList for each response before passing it to addData.
     */
    private List<AppSdkDotDetailEntity> dotList;
    /**
     * Origin sent with every query, taken from the "location" extra or set to fixed fallback
     * coordinates in initView.
     */
    private Location myLocation;
    /**
     * True while a next-page request is outstanding: set by the scroll listener, cleared in
     * Success or Fail, and checked in Success to choose between appending and replacing.
     */
    private boolean loadMore = false;
    /**
     * Set when a next-page request returns an empty array, which blocks further scroll paging
     * until a page-0 request clears it in getQueryDetail.
     */
    private boolean noMore = false;
    /**
     * Zero-based page number sent as "pageIndex"; search and a cleared input set it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Receives message what == 1 from the delay thread started in Success, so noMoreData runs on
     * the thread that created this Handler.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcDotSearchBinding = ActivityAppSdkEtcDotSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcDotSearchBinding.getRoot());
        initView();
        initListener();
        initHandler();
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // The no-argument Handler binds to the Looper of the current thread, which is the UI
        // thread because this runs from onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    recyclerViewDotSearchListAdapter.noMoreData();
                }
            }
        };

    }

    /**
     * 初始化界面
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcDotSearchBinding.etclibraryLnlytDotSearchTop.getLayoutParams();
        // Uses += so the status bar height is added to the margin already set in the layout.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();
        //获取传递过来的当前定位
        myLocation = getIntent().getParcelableExtra("location");
        if (myLocation == null) {//尚无定位时与网点列表一样使用默认坐标
            myLocation = new Location("");
            myLocation.setLongitude(121.403983);
            myLocation.setLatitude(31.178385);
        }
        // Runs at start with the input still empty, so the first page is fetched with an empty
        // keyword.
        search();
        initRecyclerView();
        showSoftInputFromWindow(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.addTextChangedListener(this);
        activityAppSdkEtcDotSearchBinding.etclibraryImgDotSearchDelete.setOnClickListener(this);
        activityAppSdkEtcDotSearchBinding.etclibraryImgBack.setOnClickListener(this);
        activityAppSdkEtcDotSearchBinding.etclibraryTvDotSearchSearch.setOnClickListener(this);
        activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list must hold at least 9 items, so a short result list never triggers
                // paging, and the loadMore flag keeps repeated scroll callbacks from sending
                // duplicate requests.
                if (!loadMore && !noMore && isSlideToBottom(activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList) && recyclerViewDotSearchListAdapter.getItemCount() >= 9) {
                    //滑动到底部加载更多
                    loadMore = true;
                    // Increased before the request is sent; Fail decreases it again so the same
                    // page is tried on the next scroll.
                    pageIndex++;
                    showAll();
                    //取消列表焦点
                    activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.setFocusable(false);
                }
            }
        });

        activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索操作
                    hideSoftInputFromWindow(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch);
                    search();
                }
                // Returns false, so the event is not consumed and the IME keeps its default
                // handling.
                return false;
            }
        });


    }

    /**
     * 判断RecyclerView是否在底部
     *
     * @param recyclerView 滚动模块
     * @return 是否在底部
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        boolean isSlideBottom = false;
        if (recyclerView == null) return isSlideBottom;
        // The bottom is reached when the visible extent plus the scroll offset covers the whole
        // range. For example, with a range of 2000, an extent of 800 and an offset of 1200, the
        // sum is 2000 >= 2000, so the result is true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            isSlideBottom = true;
        }
        return isSlideBottom;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Emptying the box, whether by typing or through the delete button's setText(""), reloads
        // page 0 with an empty keyword.
        if (activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.getText().toString().equals("")) {
            //隐藏删除按钮
            activityAppSdkEtcDotSearchBinding.etclibraryImgDotSearchDelete.setVisibility(View.GONE);
            //重置页面为默认显示全部的样子
            pageIndex = 0;
            showAll();

        } else {
            //显示删除按钮
            activityAppSdkEtcDotSearchBinding.etclibraryImgDotSearchDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_img_dot_search_delete) {
            //清空输入框
            activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.setText("");
            //隐藏删除按钮
            activityAppSdkEtcDotSearchBinding.etclibraryImgDotSearchDelete.setVisibility(View.GONE);
            showSoftInputFromWindow(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch);
        } else if (view.getId() == R.id.etclibrary_tv_dot_search_search) {
            //搜索按钮
            if (!activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.getText().toString().equals("")) {
                search();
            }
            hideSoftInputFromWindow(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch);

        }
    }

    /**
     * 初始化列表界面
     */
    private void initRecyclerView() {
        pageIndex = 0;
        dotList = new ArrayList<>();
        recyclerViewDotSearchListAdapter = new RecyclerViewDotListAdapter(this, dotList);
        activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.setLayoutManager(new LinearLayoutManager(this));
        activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.setAdapter(recyclerViewDotSearchListAdapter);
        recyclerViewDotSearchListAdapter.setOnItemClick(new RecyclerViewDotListAdapter.OnItemClick() {
            @Override
            public void click(AppSdkDotDetailEntity data) {
                // The entity goes to the detail screen as the "data" extra.
                Intent intent = new Intent(AppSdkETCDotSearchActivity.this, AppSdkETCDotDetailActivity.class);
                //网点数据传递
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索请求
     */
    private void search() {
        // A new search always starts from page 0; noMore is then cleared in getQueryDetail.
        pageIndex = 0;
        getQueryDetail(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.getText().toString(), myLocation.getLongitude(), myLocation.getLatitude(), 0);
    }

    /**
     * 展示全部网点
     */
    private void showAll() {
        LogUtils.e("showAll");
        // Sends the current pageIndex. The scroll listener calls this for the next page, and
        // onTextChanged calls it after resetting the index to 0.
        getQueryDetail(activityAppSdkEtcDotSearchBinding.etclibraryEdtDotSearch.getText().toString(), myLocation.getLongitude(), myLocation.getLatitude(), pageIndex);
    }

    /**
     * 查询网点信息
     *
     * @param param      搜索关键字
     * @param longtitude 经度
     * @param latitude   纬度
     * @param pageNo     页码数
     */
    private void getQueryDetail(String param, double longtitude, double latitude, int pageNo) {
        // The transaction number is a random UUID with hyphens removed (32 hex characters), and
        // the timestamp is in whole seconds.
        String transactionNum = UUID.randomUUID().toString().replace("-", "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        //请求参数
        Map<String, String> map = new HashMap<>();
        map.put("queryType", "0");
        map.put("keyword", param);
        map.put("longitude", Double.toString(longtitude));
        map.put("latitude", Double.toString(latitude));
        map.put("pageIndex", String.valueOf(pageNo));
        // A fixed page size of 10; Success treats a first page with fewer than 10 items as the
        // last one.
        map.put("pageSize", "10");
        // Any page-0 request re-enables paging.
        if (pageNo == 0) noMore = false;
        String interfaceCode;
        // User type "1" selects one endpoint and every other value, including null, selects the
        // enterprise endpoint; "1".equals handles null without throwing.
        if ("1".equals(AppSdkConstant.getUserType())) {
            interfaceCode = ServerInterfaceConstant.appSdkGetQueryDetail;
        } else {
            interfaceCode = ServerInterfaceConstant.appSdkEnterpriseQueryInfo;
        }
        //接口请求中枢
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map),
                interfaceCode,
                this, transactionNum, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int code, String error) {
        // Only a failed next-page request rolls back. For example, if loading page 2 fails,
        // pageIndex goes back to 1, and the next scroll to the bottom requests page 2 again.
        if (loadMore && pageIndex > 0) pageIndex--;
        loadMore = false;
        //提示错误信息
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(error, this);

    }

    /**
     * 接口成功响应结果
     *
     * @param response 接口响应结果
     */
    @Override
    public void Success(String response) {
        // A literal "null" body is ignored, so the list and the flags stay as they are.
        if (response.equals("null")) return;
        System.out.println(response);
        AppSdkDotDetailEntity[] dotDetailEntityList = GsonUtils.fromJson(response, AppSdkDotDetailEntity[].class);
        //删除所有的列表信息并添加新的数据进入
        dotList = Arrays.asList(dotDetailEntityList);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view of the array.
        dotList = new ArrayList<>(dotList);
        // A next-page response is appended, or marks the end if it is empty; any other response
        // replaces the list contents.
        if (loadMore) {
            if (dotList.isEmpty()) {
                noMore = true;
                recyclerViewDotSearchListAdapter.noMoreData();
            } else {
                recyclerViewDotSearchListAdapter.addData(dotList);
            }
            loadMore = false;
        } else {
            //显示加载到的数据
            if (dotList.isEmpty()) {
                //无数据则展示无数据结果
                activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.setVisibility(View.GONE);
                // An empty first page hides the list and shows the no-result layout in its place.
                activityAppSdkEtcDotSearchBinding.etclibraryLnlytDotSearchNoResult.setVisibility(View.VISIBLE);
            } else {
                activityAppSdkEtcDotSearchBinding.etclibraryRvDotSearchList.setVisibility(View.VISIBLE);
                activityAppSdkEtcDotSearchBinding.etclibraryLnlytDotSearchNoResult.setVisibility(View.GONE);
                recyclerViewDotSearchListAdapter.clearData();
                recyclerViewDotSearchListAdapter.addData(dotList);
                // Fewer than 10 items means there are no further pages. A background thread waits
                // one second and then sends message 1, so the Handler calls noMoreData on the UI
                // thread.
                if (dotList.size() < 10) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

        }
    }


    /**
     * 弹出输入法
     *
     * @param editView 输入框控件
     */
    private void showSoftInputFromWindow(EditText editView) {
        // The view is made focusable first so that requestFocus can succeed before the keyboard is
        // asked to appear.
        editView.setFocusable(true);
        editView.setFocusableInTouchMode(true);
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editView, 0);
    }

    /**
     * 隐藏输入法
     *
     * @param editView 输入框控件
     */
    private void hideSoftInputFromWindow(EditText editView) {
        InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed to the input box's window token, with no flags.
        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }

}
