/*
 * Shows a paged list of one month's account trades, filtered by a service type. Two pieces of
 * state drive every request: tradeDate (a "yyyy-MM" month string) and serviceType (the list of
 * trade codes sent as txCode). The month picker and the type spinner each change one of them,
 * clear the adapter, reset pageIndex to 1 and call initTradeMonthData. Scrolling to the bottom
 * asks for the next page. The server answers through the Success and Fail callbacks, which update
 * the list, the empty view, isLoading and pageIndex.
 */
package com.valtafen.etclibrary.activity.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewConsumeMonthAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeListMonthBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;
import com.valtafen.etclibrary.listener.OnDismissListener;
import com.valtafen.etclibrary.listener.OnTimeSelectListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.TimePickerBuilder;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTimePickerViewAppSdkEtc;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkPopUpWindowSpinner;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

public class AppSdkConsumeListMonthActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    private ActivityAppSdkConsumeListMonthBinding activityAppSdkConsumeListMonthBinding;
    /**
     * Index into serviceTypeData, and the spinner position that onItemSelect maps to trade codes.
     */
    private int serviceTypePosition = 0;//0:全部 1:通行交易 2:拓展应用
    private String[] serviceTypeData;
    /**
     * Holds both codes at start, which is the same set that position 0 builds, so the first load
     * matches the initially shown label.
     */
    private ArrayList<String> serviceType = new ArrayList<String>() {{
        add("1");
        add("2");
    }};

    private AppSdkPopUpWindowSpinner appSdkPopUpWindowSpinner;
    /**
     * Last parsed response, kept so the scroll listener can see whether the previous page came
     * back full.
     */
    private AppSdkQueryAccountSumDetailEntity appSdkQueryAccountSumDetailEntity;
    private RecyclerViewConsumeMonthAdapter recyclerViewConsumeMonthAdapter;
    /**
     * One-based page number sent to the server. It is reset to 1 whenever the month or type
     * changes, and stepped back by Fail when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set just before a request is sent and cleared in both callbacks, so a second bottom scroll
     * can't ask for a page while one is still pending.
     */
    private boolean isLoading = false;
    /**
     * Month sent as tradeDate, always "yyyy-MM"; initView sets it to the current month and the
     * picker's callback updates it.
     */
    private String tradeDate;
    /**
     * Month the picker opens on; it starts at now and is moved to each picked date, so reopening
     * shows the last choice.
     */
    private Calendar chooseDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkConsumeListMonthBinding = ActivityAppSdkConsumeListMonthBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeListMonthBinding.getRoot());
        // The stack manager gets only a weak reference, so its list does not keep this screen
        // alive after it finishes.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        // Order matters: initView sets tradeDate and creates the spinner, initRecyclerView creates
        // the adapter that Success writes to, and only then is the first page requested.
        initView();
        initRecyclerView();
        initListener();
        initTradeMonthData(tradeDate, serviceType);
    }


    /**
     * 初始化状态栏
     */
    private void setStatusBarInfo() {
        //获取到顶部栏LinearLayout对象
        LinearLayout.LayoutParams titleView = (LinearLayout.LayoutParams) activityAppSdkConsumeListMonthBinding.etclibraryTopbar.getLayoutParams();
        //修改顶部栏离父布局顶部的位置为状态栏高度
        titleView.topMargin = BarUtils.getStatusBarHeight();
        //修改完后重新将LayoutParams应用到控件上面
        activityAppSdkConsumeListMonthBinding.etclibraryTopbar.setLayoutParams(titleView);
        // The top margin is the status bar height, so the top bar starts just below the status
        // bar.
        activityAppSdkConsumeListMonthBinding.etclibraryTopbar.getTitleButton().setText("月结单");
        activityAppSdkConsumeListMonthBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkConsumeListMonthBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initView() {
        serviceTypeData = new String[]{"全部", "通行交易", "拓展应用"};
        // Shows the label for position 0, which matches the initial serviceType codes.
        activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListType.setText(serviceTypeData[serviceTypePosition]);

        //当前年月
        int yearLast = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; for the third month it gives 2, so
        // monthLast is 3.
        int monthLast = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // Zero-pads to two digits: 3 becomes "03" and 11 stays "11", so tradeDate ends in "-03" or
        // "-11".
        String monthLastStr = monthLast < 10 ? "0" + monthLast : monthLast + "";

        tradeDate = yearLast + "-" + monthLastStr;

        activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListMonth.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // The label uses a space where tradeDate uses a dash; this text is later passed to the
        // adapter in Success.
        activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListMonth.setText(yearLast + " " + monthLastStr);


        // Created once with the same labels and starting position; both listeners are attached
        // later, on each click.
        appSdkPopUpWindowSpinner = new AppSdkPopUpWindowSpinner(this, serviceTypeData, serviceTypePosition);
    }

    private void initListener() {
        activityAppSdkConsumeListMonthBinding.etclibraryLnlytConsumeListMonth.setOnClickListener(this);
        activityAppSdkConsumeListMonthBinding.etclibraryLnlytConsumeListType.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Both the top bar's back button and a back button id close the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_month) {
            showTimePicker(activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListMonth);
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_type) {
            // The arrow points up while the dropdown is open; the dismiss listener below turns it
            // down again.
            activityAppSdkConsumeListMonthBinding.ivArrowType.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // The negative 7dp y offset pulls the dropdown up so it overlaps the bottom of the
            // type row.
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListMonthBinding.etclibraryLnlytConsumeListType, 0, -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            appSdkPopUpWindowSpinner.setOnItemSelectListener(new AppSdkPopUpWindowSpinner.OnItemSelect() {
                @Override
                public void onItemSelect(int position) {
                    serviceTypePosition = position;
                    activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListType.setText(serviceTypeData[position]);
                    // Any new filter restarts the list, so old rows are dropped and paging starts
                    // again from page 1.
                    recyclerViewConsumeMonthAdapter.clearData();
                    pageIndex = 1;
                    // The list is rebuilt in place; it is the same object that later requests send
                    // as txCode.
                    serviceType.clear();
                    switch (position) {
                        case 0://0:全部
                            serviceType.add("1");
                            serviceType.add("2");
                            break;
                        case 1:// 1:通行交易
                            serviceType.add("1");
                            break;
                        case 2:// 2:拓展应用
                            serviceType.add("2");
                            break;
                        // Any position other than 1 or 2 falls back to both codes, as position 0
                        // does.
                        default:
                            serviceType.add("1");
                            serviceType.add("2");
                            break;
                    }

                    initTradeMonthData(tradeDate, serviceType);
                    // Dismissing here also fires the dismiss listener, which resets the arrow.
                    appSdkPopUpWindowSpinner.dismiss();
                }
            });
            appSdkPopUpWindowSpinner.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activityAppSdkConsumeListMonthBinding.ivArrowType.setImageResource(R.mipmap.svw_spinner_arrow_down);
                }
            });
        }
    }


    private void initRecyclerView() {
        activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumeMonthAdapter = new RecyclerViewConsumeMonthAdapter(this);
        // Inflated with the RecyclerView as parent but not attached, so its layout params come
        // from the list while the adapter decides where it goes.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_header_consume_month, activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth, false);
        recyclerViewConsumeMonthAdapter.setHeaderView(headerView);
        activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.setAdapter(recyclerViewConsumeMonthAdapter);
        activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops; the last visible position must be the
                // adapter's final position.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                int totalItemCount = activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.getAdapter().getItemCount();
                int mChildCount = activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.getChildCount();
                // 滑动停止且到达底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && mChildCount > 0 && !isLoading) {
                    // A next page is requested only when the last response had exactly pageSize
                    // rows; a shorter page is taken as the end, e.g. 20 rows ask for page 2 but 13
                    // rows don't.
                    if (appSdkQueryAccountSumDetailEntity != null && appSdkQueryAccountSumDetailEntity.getTradeDetail() != null && appSdkQueryAccountSumDetailEntity.getTradeDetail().size() == pageSize) {
                        pageIndex++;
                        initTradeMonthData(tradeDate, serviceType);
                    }
                }
            }
        });
        recyclerViewConsumeMonthAdapter.setOnItemClick(new RecyclerViewConsumeMonthAdapter.OnItemClick() {
            @Override
            public void click(int position, AccDealDetailBean bean) {
                // Rows without a travel data order id open nothing; others pass the whole bean to
                // the detail screen as "tradeInfo".
                if (bean.getTravelDataOrderId() == null) return;
                startActivity(new Intent(AppSdkConsumeListMonthActivity.this, AppSdkConsumeDetailActivity.class).putExtra("tradeInfo", bean));
            }
        });
    }


    private void showTimePicker(TextView textView) {
        // The date arrow points up while the picker is open, and the dismiss listener below turns
        // it down.
        activityAppSdkConsumeListMonthBinding.ivArrowDate.setImageResource(R.mipmap.svw_spinner_arrow_up);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from five months back to the current month, so six months can be picked.
        startDate.add(Calendar.MONTH, -5);
        endDate.add(Calendar.MONTH, 0);

        //时间选择器
        AppSdkEtcTimePickerViewAppSdkEtc pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two formats from the same date: "yyyy MM" for the label, "yyyy-MM" for the
                // request.
                textView.setText(new SimpleDateFormat("yyyy MM").format(date));
                tradeDate = new SimpleDateFormat("yyyy-MM").format(date);

                chooseDate.setTime(date);

                // A new month keeps the current type filter but restarts paging from page 1.
                recyclerViewConsumeMonthAdapter.clearData();
                pageIndex = 1;
                initTradeMonthData(tradeDate, serviceType);
            }
        })
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleText("选择月份")//标题文字
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))//中间选中字体颜色
                .setTextColorOut(Color.parseColor("#FFC2CACF"))// 中间两侧字体颜色
                .setTitleColor(Color.parseColor("#FF3C484D"))//标题文字颜色
                .setCancelColor(Color.parseColor("#FF6A767D"))//取消按钮颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))//确定按钮颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)//分隔线类型
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(chooseDate)//默认选中的日期
                .build();

        // 隐藏第三列滚轮,只保留年和月
        ((ViewGroup) ((ViewGroup) pvTime.getDialogContainerLayout().getChildAt(0)).getChildAt(1)).getChildAt(2).setVisibility(View.GONE);
        // The same path reaches the first two wheels: index 0 is the year, index 1 the month, and
        // index 2 is the one hidden above. Changing the picker layout breaks these casts.
        AppSdkEtcWheelView yearWheelView = (AppSdkEtcWheelView) ((ViewGroup) ((ViewGroup) pvTime.getDialogContainerLayout().getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Year is pushed right and month left, so the two columns meet near the center.
        yearWheelView.setGravity(AppSdkEtcWheelView.GRAVITY_TOWARD_RIGHT);
        yearWheelView.setLineSpacingMultiplier(3);
        AppSdkEtcWheelView monthWheelView = (AppSdkEtcWheelView) ((ViewGroup) ((ViewGroup) pvTime.getDialogContainerLayout().getChildAt(0)).getChildAt(1)).getChildAt(1);
        monthWheelView.setGravity(AppSdkEtcWheelView.GRAVITY_TOWARD_LEFT);
        monthWheelView.setLineSpacingMultiplier(3);

        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                activityAppSdkConsumeListMonthBinding.ivArrowDate.setImageResource(R.mipmap.svw_spinner_arrow_down);
            }
        });
        pvTime.show();
    }


    private void initTradeMonthData(String tradeDate, ArrayList<String> serviceType) {
        // A fresh transaction id per request: a random UUID with its dashes removed, 32 hex
        // characters.
        String rTransId = UUID.randomUUID().toString().replace("-", "").trim();
        // Request time in whole seconds, not milliseconds.
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> params = new HashMap<String, Object>();
        {
            params.put("tradeDate", tradeDate);
            // The list itself goes into the map, so the JSON carries the codes as an array.
            params.put("txCode", serviceType);
            params.put("pageSize", pageSize);
            params.put("pageIndex", pageIndex);

            //根据缓存的ETC卡号查询
            String cardId = SPUtils.getInstance().getString("cardId");
            params.put("vehicleId", cardId);
        }

        JSONObject jsonObject = new JSONObject(params);
        String url = "";
        // Only user type "1" uses the personal endpoint; any other value, null included, uses the
        // enterprise one.
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkQueryAccountSumDetail;
        } else {
            url = ServerInterfaceConstant.appSdkEnterpriseQueryAccountSumDetail;
        }

        ServerRequest serverRequest = new ServerRequest(jsonObject, url, this, rTransId, time);
        // This activity receives the result through Success or Fail.
        serverRequest.setInterfaceCode(this);
        // Set before sending, so a scroll during the request is ignored.
        isLoading = true;
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int errCode, String errMsg) {
        isLoading = false;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errMsg, this);
        // For a later page the shown rows stay and pageIndex goes back one, so the next bottom
        // scroll asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
            return;
        }
        // Only a failed first page swaps the list for the empty view.
        activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.setVisibility(View.GONE);
        activityAppSdkConsumeListMonthBinding.rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void Success(String result) {
        isLoading = false;
        // Kept in the field so the scroll listener can compare this page's size with pageSize.
        appSdkQueryAccountSumDetailEntity = GsonUtils.fromJson(result, AppSdkQueryAccountSumDetailEntity.class);
        // An empty or missing first page shows the empty view instead of the list.
        if ((appSdkQueryAccountSumDetailEntity.getTradeDetail() == null || appSdkQueryAccountSumDetailEntity.getTradeDetail().size() == 0) && pageIndex == 1) {
            activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.setVisibility(View.GONE);
            activityAppSdkConsumeListMonthBinding.rlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // A later page with no detail list leaves the shown rows as they are.
        if (appSdkQueryAccountSumDetailEntity.getTradeDetail() == null) return;
        // Shows the list again, since an earlier empty or failed first page may have hidden it.
        activityAppSdkConsumeListMonthBinding.etclibraryRvConsumeMonth.setVisibility(View.VISIBLE);
        activityAppSdkConsumeListMonthBinding.rlEmpty.setVisibility(View.GONE);
        if (recyclerViewConsumeMonthAdapter != null) {
            // The adapter gets the whole response and the month label text, such as a "yyyy MM"
            // value, not tradeDate.
            recyclerViewConsumeMonthAdapter.setDatas(appSdkQueryAccountSumDetailEntity, activityAppSdkConsumeListMonthBinding.etclibraryTvConsumeListMonth.getText().toString());
        }
    }
}
