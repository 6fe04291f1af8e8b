/*
 * Shows a paged list of account transactions for the current vehicle, filtered by a time range and
 * a service type. onCreate builds the screen and sends the first query through initTradeData, and
 * the server answers through Success or Fail, because this activity is the request callback.
 * Choosing a filter clears the adapter and resets pageIndex to 1 before querying again. The scroll
 * listener raises pageIndex to append the next page. isLoading, pageIndex and the last parsed
 * response are shared by the request path and the scroll listener, so they decide whether another
 * page may be requested.
 */
package com.valtafen.etclibrary.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewConsumeRecordAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeListBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkQueryAccDealDetailEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkPopUpWindowSpinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 类说明：交易明细列表页面
 */
public class AppSdkConsumeListActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    private ActivityAppSdkConsumeListBinding activityAppSdkConsumeListBinding;
    private String [] timeRangeData;
    private String [] serviceTypeData;
    /**
     * Index into timeRangeData. Requests send index+1, so positions 0, 1 and 2 become timeRange 1,
     * 2 and 3.
     */
    private int timeRangeSelectPosition =2;//时间选择项  默认选中“近六个月”,对应接口参数为3
    private int serviceTypePosition = 0;//服务类型位置
    /**
     * Holds exactly one code string at a time. The type dropdown changes this same list in place,
     * and each request sends it as txCode.
     */
    private ArrayList<String> serviceType = new ArrayList<String>()
    {
        {
            add("0");
        }
    };//服务类型(0-全部，1-通行交易，2-拓展应用, 3-充值, 4-退款)
    private AppSdkPopUpWindowSpinner appSdkPopUpWindowSpinner;
    private RecyclerViewConsumeRecordAdapter recyclerViewConsumeRecordAdapter;//列表对应适配器
    /**
     * Latest parsed response. The scroll listener reads the size of its trade list to decide
     * whether a further page can exist.
     */
    private AppSdkQueryAccDealDetailEntity appSdkQueryAccDealDetailEntity;//接收交易列表数据
    /**
     * Page numbers start at 1. A filter change resets it to 1, a scroll to the bottom raises it,
     * and a failed later page lowers it back.
     */
    private int pageIndex =1;//页数
    private int pageSize = 20;//每页流水数量
    /**
     * Set true just before each request is posted and false in both Success and Fail, so the
     * scroll listener never starts a second page while one is in flight.
     */
    private boolean isLoading = false;//是否正在请求数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkConsumeListBinding = ActivityAppSdkConsumeListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeListBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        initListener();
        initView();
        initRecycleView();
        // First query with the defaults: position 2 sends timeRange 3, and the type list holds
        // "0".
        initTradeData(timeRangeSelectPosition+1,serviceType);
        // Event "109" is reported to both tracking utilities; the internal record also carries the
        // cached plate and OBU numbers.
        AppSdkEtcBuriedPointUtils.appSdkPoint("109");
        AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("109", "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
    }

    /**
     * 适配沉浸式状态栏
     */
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) activityAppSdkConsumeListBinding.etclibraryTopbar.getLayoutParams(); //取控件当前的布局参数
        linearParams.topMargin = BarUtils.getStatusBarHeight(); // 顶部边距设置为状态栏高度
        activityAppSdkConsumeListBinding.etclibraryTopbar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The back button and the right-hand overview entry are wired here, not in initListener.
        activityAppSdkConsumeListBinding.leftButton.setOnClickListener(this);
        activityAppSdkConsumeListBinding.llRight.setOnClickListener(this);
    }

    /**
     * 注册事件监听器
     */
    private void initListener() {
        activityAppSdkConsumeListBinding.etclibraryLnlytConsumeRecordTip.setOnClickListener(this);
        activityAppSdkConsumeListBinding.etclibraryLnlytConsumeListTime.setOnClickListener(this);
        activityAppSdkConsumeListBinding.etclibraryLnlytConsumeListType.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Label order must match the arithmetic in the requests: label i is sent as timeRange i+1.
        timeRangeData = new String[]{"近一个月", "近三个月","近六个月"};
        activityAppSdkConsumeListBinding.etclibraryTvConsumeListTime.setText(timeRangeData[timeRangeSelectPosition]);
        // Label index equals the txCode value set by the type dropdown, from 0 to 4.
        serviceTypeData = new String[]{"全部", "通行交易","拓展应用","充值","退款"};
        activityAppSdkConsumeListBinding.etclibraryTvConsumeListType.setText(serviceTypeData[serviceTypePosition]);
    }

    /**
     * 调用服务端API:查询账户交易明细
     *
     */
    private void initTradeData(int timeRange,ArrayList<String> type) {
        // 随机生成一个UUID
        String myReqID = UUID.randomUUID().toString().replace("-", "").trim();
        // 当前时间(秒)
        long myReqTime = TimeUtils.getNowMills() / 1000;
        // 数据模型
        HashMap<String, Object> map = new HashMap();
        map.put("timeRange", timeRange);//时间范围
        map.put("txCode", type);//服务类型(0-全部，1-通行交易，2-拓展应用, 3-充值, 4-退款)
        map.put("pageSize",pageSize);//每页流水数量
        map.put("pageIndex",pageIndex);//页数
        // User type "1" takes the vehicle id from shared preferences under "cardId"; any other
        // type reads it from the cached enterprise user info. The same test below chooses the
        // endpoint.
        if ("1".equals(AppSdkConstant.getUserType())) {//个人用户
            map.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        }else{
            map.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getVehicleId());
        }
        String urlHeader;// 最终请求服务端接口地址
        if ("1".equals(AppSdkConstant.getUserType())) {// 个人用户
            urlHeader = ServerInterfaceConstant.appSdkQueryAccDealDetail;
        } else {// 机构用户
            urlHeader = ServerInterfaceConstant.appSdkEnterpriseQueryAccDealDetail;
        }
        // 发送请求
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), urlHeader, this, myReqID, myReqTime);
        // Passing this activity sends the response to Success or Fail here.
        serverRequest.setInterfaceCode(this);
        // Set before posting, so a scroll that ends while the request is pending does not trigger
        // another load.
        isLoading = true;
        serverRequest.request4Post();

    }

    /**
     * 点击事件的监听器
     */
    @Override
    public void onViewClick(View v) {

        // Every click target registered in setStatusBarInfo and initListener is routed through
        // this chain of id checks.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            // 结束此Activity
            finish();
        } else if (v.getId() == R.id.etclibrary_lnlyt_consume_record_tip) {//交易明细提示信息
            activityAppSdkConsumeListBinding.etclibraryLnlytConsumeRecordTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_right) {//交易概览
            startActivity(new Intent(this,AppSdkConsumeListMonthActivity.class));
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_time) {//选择时间
            // A new popup is built on each tap, given the current position, and the arrow icon is
            // flipped up until it is dismissed.
            appSdkPopUpWindowSpinner = new AppSdkPopUpWindowSpinner(this,timeRangeData,timeRangeSelectPosition);
            activityAppSdkConsumeListBinding.ivArrowDate.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // Anchored below the time row, shifted up by 7dp and aligned to the start edge.
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListBinding.etclibraryLnlytConsumeListTime, 0, -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            appSdkPopUpWindowSpinner.setOnItemSelectListener(new AppSdkPopUpWindowSpinner.OnItemSelect() {
                @Override
                public void onItemSelect(int position) {
                    timeRangeSelectPosition = position;
                    activityAppSdkConsumeListBinding.etclibraryTvConsumeListTime.setText(timeRangeData[position]);
                    // Clearing the rows and resetting the page before the query makes results for
                    // the new range replace the old rows instead of being appended.
                    recyclerViewConsumeRecordAdapter.clearData();//清空数据
                    pageIndex = 1;//页码
                    initTradeData(timeRangeSelectPosition+1,serviceType);
                    appSdkPopUpWindowSpinner.dismiss();
                }
            });
           appSdkPopUpWindowSpinner.setOnDismissListener(new PopupWindow.OnDismissListener() {
               @Override
               public void onDismiss() {
                    activityAppSdkConsumeListBinding.ivArrowDate.setImageResource(R.mipmap.svw_spinner_arrow_down);
               }
           });
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_type) {//选择服务类型
            appSdkPopUpWindowSpinner = new AppSdkPopUpWindowSpinner(this,timeRangeData,timeRangeSelectPosition);
            activityAppSdkConsumeListBinding.ivArrowType.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // The popup that is shown is built from the service type labels and the current type
            // position.
            appSdkPopUpWindowSpinner = new AppSdkPopUpWindowSpinner(this,serviceTypeData,serviceTypePosition);
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListBinding.etclibraryLnlytConsumeListType, 0, -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            appSdkPopUpWindowSpinner.setOnItemSelectListener(new AppSdkPopUpWindowSpinner.OnItemSelect() {
                @Override
                public void onItemSelect(int position) {
                    serviceTypePosition = position;
                    activityAppSdkConsumeListBinding.etclibraryTvConsumeListType.setText(serviceTypeData[position]);
                    recyclerViewConsumeRecordAdapter.clearData();//清空数据
                    pageIndex = 1;//页码
                    // The list is emptied and then refilled with one code equal to the chosen
                    // position. For example, choosing 退款 at position 4 sends ["4"].
                    serviceType.clear();
                    switch(position){
                        case 0:
                            serviceType.add("0");
                            break;
                        case 1:
                            serviceType.add("1");
                            break;
                        case 2:
                            serviceType.add("2");
                            break;
                        case 3:
                            serviceType.add("3");
                            break;
                        case 4:
                            serviceType.add("4");
                            break;
                    }
                    // The current time range is kept; only the type filter changed.
                    initTradeData(timeRangeSelectPosition+1,serviceType);
                    appSdkPopUpWindowSpinner.dismiss();
                }
            });
            appSdkPopUpWindowSpinner.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activityAppSdkConsumeListBinding.ivArrowType.setImageResource(R.mipmap.svw_spinner_arrow_down);
                }
            });
        }
    }

    @Override
    public void Fail(int requestID, String msg) {
        // The error message is shown in every case. The branches below only decide what happens to
        // the list.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
        isLoading = false;
        // When a later page fails, the earlier rows stay and pageIndex moves back, so the next
        // scroll to the bottom asks for that page again. Example: page 3 fails, pageIndex returns
        // to 2, and the next scroll requests 3.
        if (pageIndex > 1) {
            pageIndex--;
            return;
        }
        // A failed first page leaves nothing to show, so the empty view replaces the list.
        activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.setVisibility(View.GONE);
        activityAppSdkConsumeListBinding.rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void Success(String data) {
        Log.i("success",data);
        isLoading = false;
        // Stored in the field so the scroll listener can check later whether this page was full.
        appSdkQueryAccDealDetailEntity  = GsonUtils.fromJson(data,AppSdkQueryAccDealDetailEntity.class);
        // A null or empty trade list shows the empty view only on page 1. On a later page it just
        // ends paging and keeps the rows already shown.
        if ((appSdkQueryAccDealDetailEntity.getTradeDetail()==null)||appSdkQueryAccDealDetailEntity.getTradeDetail().size()==0)
        {
            if (pageIndex==1)
            {
                activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.setVisibility(View.GONE);
                activityAppSdkConsumeListBinding.rlEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        activityAppSdkConsumeListBinding.rlEmpty.setVisibility(View.GONE);
        activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.setVisibility(View.VISIBLE);
        // Rows are appended rather than replaced. A filter change empties the adapter before its
        // first page arrives.
        if ((recyclerViewConsumeRecordAdapter!=null))
        {
            recyclerViewConsumeRecordAdapter.addDatas(appSdkQueryAccDealDetailEntity.getTradeDetail());
        }

    }

    /**
     * 初始化recyclerView
     */
    private void initRecycleView() {
        recyclerViewConsumeRecordAdapter = new RecyclerViewConsumeRecordAdapter(this);
        activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.setLayoutManager(new LinearLayoutManager(this));
        activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.setAdapter(recyclerViewConsumeRecordAdapter);
        recyclerViewConsumeRecordAdapter.setOnitemClickLintener(new RecyclerViewConsumeRecordAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos, AccDealDetailBean itemData) {
               // Rows without a travel order id do not open the detail screen.
               if (itemData.getTravelDataOrderId()==null)
               {
                   return;
               }
                // The tapped bean is passed to the detail screen as the "tradeInfo" extra.
                startActivity(new Intent(AppSdkConsumeListActivity.this, AppSdkConsumeDetailActivity.class)
                        .putExtra("tradeInfo",itemData));
            }
        });

        activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the LinearLayoutManager set in this method.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisible = manager.findLastVisibleItemPosition();
                // 最后一条的位置
                int totalCount = activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.getAdapter().getItemCount() - 1;
                // Zero child views means nothing is on screen, and that case never triggers a
                // load.
                int visibleItemCount = activityAppSdkConsumeListBinding.etclibraryRvConsumeRecord.getChildCount(); //当前所有显示条目

                // 滚动停止在最后一条且上一页是满页时加载下一页
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisible == totalCount && visibleItemCount > 0))
                {
                    // Only a full page of pageSize rows suggests more may exist. Example: page 1
                    // returned 20 rows, so page 2 is requested; if page 2 returns 7, the next
                    // check fails and paging stops. If the total is an exact multiple of 20, one
                    // extra request returns an empty list, and Success leaves the rows unchanged.
                    if (appSdkQueryAccDealDetailEntity.getTradeDetail()!=null && appSdkQueryAccDealDetailEntity.getTradeDetail().size()==pageSize){
                        // Raised before sending. If the request fails, Fail lowers it again.
                        pageIndex++;
                        initTradeData(timeRangeSelectPosition+1,serviceType);

                    }
                }
            }
        });
    }
}
