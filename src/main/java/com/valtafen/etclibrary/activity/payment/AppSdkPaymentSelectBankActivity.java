/*
 * Lists the payment channels the current vehicle can sign with, and starts signing for the one the
 * user picks. Each time the screen resumes it posts for the channel list, and the response fills
 * appSdkBankBeans. It then shows either a single-channel card or a RecyclerView list. Picking a
 * channel asks for confirmation, then posts a sign-init request. The shared requestCode field, set
 * just before each request, tells Success which reply it is parsing. A returned sign URL moves on
 * to the contract page, while an empty one shows the server message and offers the bound-list
 * page.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.SigningBankCardListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkPaymentSelectBankBinding;
import com.valtafen.etclibrary.entity.AppSdkBankBean;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkSignInitEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约渠道选择界面
 */
public class AppSdkPaymentSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, RecycleViewOnclickListener {
    /**
     * Read once from the launching intent in onCreate; only forwarded unchanged to the contract
     * page.
     */
    private String obuState;
    /**
     * Set to 1 before the channel-list request and to 4 before the sign-init request. Success
     * reads it when a reply arrives, so a reply is interpreted by whichever request was started
     * last.
     */
    private int requestCode;
    private ActivityAppSdkPaymentSelectBankBinding activityAppSdkPaymentSelectBankBinding;
    /**
     * Created empty in initData before the first onResume fetch. Success clears and refills it on
     * every list response, so repeated resumes do not pile up duplicate entries.
     */
    private ArrayList<AppSdkBankBean> appSdkBankBeans;//签约渠道列表
    private SigningBankCardListAdapter signingBankCardListAdapter;
    /**
     * Holds the id of the channel whose sign-init request was sent last, so it can be passed to
     * the contract page once the reply arrives.
     */
    private String channelIds;//签约渠道ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before setStatusBarInfo and
        // initListener, because both read views from it.
        activityAppSdkPaymentSelectBankBinding = ActivityAppSdkPaymentSelectBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankBinding.getRoot());
        // The stack manager is given only a weak reference, so it does not keep this activity
        // alive after it finishes.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        obuState = getIntent().getStringExtra("obuState");
        setStatusBarInfo();
        initListener();
        // Only allocates the list; the channels themselves are loaded in onResume.
        initData();

        //内部埋点
        AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("103", "20101", "",
                "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "",
                "");
        // Sends an internal tracking event carrying the cached plate and OBU numbers, followed by
        // the analytics point with the same page code.
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);

        //埋点
        AppSdkEtcBuriedPointUtils.appSdkPoint("103");
    }

    private void initData() {
        appSdkBankBeans = new ArrayList<>();

    }

    /**
     * description: 设置沉浸式状态栏默认配置
     */
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout. Setting the top margin to
        // the status bar height keeps the bar from sliding under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankBinding.llTopbarRoot.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankBinding.llTopbarRoot.setLayoutParams(layoutParams);
    }

    private void initListener() {
        //设置选择渠道RecyclerView
        activityAppSdkPaymentSelectBankBinding.rvSelectBank.setLayoutManager(new LinearLayoutManager(this));

        activityAppSdkPaymentSelectBankBinding.leftButton.setOnClickListener(this);
        activityAppSdkPaymentSelectBankBinding.rvSelectBank.setLayoutManager(new LinearLayoutManager(this));
        // Looks up the vehicle at AppSdkConstant.currentPagePosition in the cached user info; that
        // index must be valid in the vehicles list.
        AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().getVehicles().get(AppSdkConstant.currentPagePosition);
        if (vehiclesBean.isSign()) {
            //已签约，隐藏步骤条
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.getRoot().setVisibility(View.GONE);
        } else {
            //未签约，显示当前步骤
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
            // When the vehicle is unsigned, the step lines are disabled and the second and third
            // step icons and labels are marked as reached.
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.viewSecondThirdLine.setEnabled(false);
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.imgStepViewIconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
            activityAppSdkPaymentSelectBankBinding.viewStepLayout.tvStepViewIconThird.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the channels whenever the user comes back
        // to this screen.
        getBankInfoList();
    }

    private void getBankInfoList() {
        //获取可签约渠道列表
        requestCode = 1;
        // A random UUID with its dashes removed gives a 32-character hex trace id.
        String traceId = UUID.randomUUID().toString().replace("-", "").trim();
        long time = TimeUtils.getNowMills();
        // The request time is sent in whole seconds; for example, 12,345 ms becomes 12.
        long requestTime = time / 1000;
        String requestUrl = ServerInterfaceConstant.appSdkGetBankList;
        HashMap<String, Object> maps = new HashMap<String, Object>();
        // The list request posts an empty JSON object as its body.
        JSONObject jsonObject = new JSONObject(maps);
        ServerRequest serverRequest = new ServerRequest(jsonObject, requestUrl, this, traceId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void initSigningBankCardListAdapter() {
        activityAppSdkPaymentSelectBankBinding.rvSelectBank.setVisibility(View.VISIBLE);
        // A new adapter is built on every list response and shares the same appSdkBankBeans list
        // instance.
        signingBankCardListAdapter = new SigningBankCardListAdapter(this, appSdkBankBeans);
        signingBankCardListAdapter.setRecycleViewOnclickListener(this);
        activityAppSdkPaymentSelectBankBinding.rvSelectBank.setAdapter(signingBankCardListAdapter);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.left_button) {
            // The back button in the top bar only finishes this screen.
            finish();
        }
    }

    @Override
    public void onItemClick(Object o) {

    }

    @Override
    public void Fail(int requestCode, String message) {
        // Any failure, whichever request caused it, only shows the server message in a dialog that
        // dismisses itself.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, AppSdkPaymentSelectBankActivity.this);
    }

    @Override
    public void Success(String Result) {
        switch (requestCode) {
            case 1:
                //获取可签约渠道列表
                try {
                    // Clearing first means a parse error partway through leaves only the entries
                    // read before it.
                    appSdkBankBeans.clear();
                    JSONArray jsonArray = new JSONArray(Result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Object item = jsonArray.get(i);
                        AppSdkBankBean appSdkBankBean = GsonUtils.fromJson(item.toString(), AppSdkBankBean.class);
                        appSdkBankBeans.add(appSdkBankBean);
                    }
                    // Exactly one channel switches to the single-card layout. Zero channels, like
                    // two or more, go to the list adapter; with an empty list that shows an empty
                    // RecyclerView.
                    if (appSdkBankBeans.size() == 1) {
                        //只有一个渠道
                        initOneBankLayout();
                    } else {
                        initSigningBankCardListAdapter();
                    }

                } catch (JSONException e) {
                    // On a malformed array no layout is set up, so the previous view state stays
                    // on screen.
                    e.printStackTrace();
                }
                break;
            case 4:
                //请求签约报文，没有签约地址时提示返回信息
                AppSdkSignInitEntity appSdkSignInitEntity = GsonUtils.fromJson(Result, AppSdkSignInitEntity.class);
                // TextUtils.isEmpty treats both null and an empty string as having no sign URL.
                if (TextUtils.isEmpty(appSdkSignInitEntity.getSignUrl())) {
                    showSignedDialog(appSdkSignInitEntity.getMessage());
                } else {
                    startActivity(new Intent(AppSdkPaymentSelectBankActivity.this, AppSdkPaymentSelectBankContractedActivity.class)
                            .putExtra("obuState", obuState)
                            .putExtra("h5Url", appSdkSignInitEntity.getSignUrl())
                            .putExtra("signOrderNo",appSdkSignInitEntity.getSignOrderNo())
                            .putExtra("channelIds", channelIds));
                    // Finishing here means pressing back on the contract page skips this selection
                    // screen.
                    finish();
                }
                break;
        }
    }

    private void showSignedDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setMessage(message);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("我知道了", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                // This opens the bound-list page without finishing this screen, so back returns
                // here and triggers a fresh fetch in onResume.
                startActivity(new Intent(AppSdkPaymentSelectBankActivity.this, AppSdkPaymentSelectBankBoundListActivity.class));
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }


    private void initOneBankLayout() {
        // In the single-channel layout the RecyclerView is hidden, and the one channel is shown in
        // its own card.
        activityAppSdkPaymentSelectBankBinding.rvSelectBank.setVisibility(View.GONE);
        activityAppSdkPaymentSelectBankBinding.llOneBankShowMore.setVisibility(View.VISIBLE);
        // The view tag records the toggle state: "showMore" means collapsed, and each click flips
        // it to "HideMore" and back, swapping the label text and the arrow icon to match.
        activityAppSdkPaymentSelectBankBinding.llOneBankShowMoreBottom.setTag("showMore");
        activityAppSdkPaymentSelectBankBinding.llOneBankShowMoreBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityAppSdkPaymentSelectBankBinding.llOneBankShowMoreBottom.getTag().equals("showMore")) {
                    activityAppSdkPaymentSelectBankBinding.llOneBankShowMoreBottom.setTag("HideMore");
                    activityAppSdkPaymentSelectBankBinding.tvShowMoreBank.setText("收起列表");
                    activityAppSdkPaymentSelectBankBinding.imgShowMoreBank.setImageResource(R.mipmap.svw_spinner_arrow_up);
                } else {
                    activityAppSdkPaymentSelectBankBinding.llOneBankShowMoreBottom.setTag("showMore");
                    activityAppSdkPaymentSelectBankBinding.tvShowMoreBank.setText("更多银行");
                    activityAppSdkPaymentSelectBankBinding.imgShowMoreBank.setImageResource(R.mipmap.svw_spinner_arrow_down);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //显示首个渠道的名称和图标
        String bankName = appSdkBankBeans.get(0).getName();
        activityAppSdkPaymentSelectBankBinding.layoutOneBank.tvBankName.setText(bankName);
        // The same corner image is shown while loading, on a load error and when the icon URL is
        // null.
        Glide.with(this).load(appSdkBankBeans.get(0).getIcon()).placeholder(R.drawable.corner_img_bg).error(R.drawable.corner_img_bg).fallback(R.drawable.corner_img_bg).into(activityAppSdkPaymentSelectBankBinding.layoutOneBank.imgBankIcon);
        activityAppSdkPaymentSelectBankBinding.layoutOneBank.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClick(View, int) acts only on views tagged "selectBank", so the tag is set
                // before forwarding position 0.
                view.setTag("selectBank");
                onItemClick(view, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    private void getPaymentH5Url(String bankCode) {
        //查询H5签约网页
        this.channelIds = bankCode;
        requestCode = 4;
        String traceId = UUID.randomUUID().toString().replace("-", "").trim();
        long time = TimeUtils.getNowMills();
        long requestTime = time / 1000;
        String requestUrl = ServerInterfaceConstant.appSdkSignInit;
        HashMap<String, Object> maps = new HashMap<String, Object>();
        // The body carries the channel id, a fixed signOrderNo value and the vehicle id taken from
        // the cached vehicle at the current page position.
        maps.put("payChannelId", bankCode);
        maps.put("signOrderNo", "123456");
        maps.put("vehicleNo", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
        JSONObject jsonObject = new JSONObject(maps);
        ServerRequest serverRequest = new ServerRequest(jsonObject, requestUrl, this, traceId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Views carrying any other tag are ignored, so only a selection click reaches the
        // confirmation dialog.
        if (view.getTag().equals("selectBank")) {
            showJumpH5Dialog(position);
        }
    }


    private void showJumpH5Dialog(int position) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setMessage("是否跳转至第三方签约渠道");
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                AppSdkBankBean appSdkBankBean;
                // With one channel the position is 0 from the single card and indexes
                // appSdkBankBeans directly. Otherwise it indexes the adapter's list, which only
                // exists on the multi-channel path.
                if (appSdkBankBeans.size() == 1) {
                    //只有一个渠道时
                    appSdkBankBean = appSdkBankBeans.get(position);
                } else {
                    appSdkBankBean = signingBankCardListAdapter.getmList().get(position);
                }
                // Sends the chosen channel's id in the sign-init request, whose reply is handled
                // under request code 4.
                getPaymentH5Url(appSdkBankBean.getId());
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }
}
