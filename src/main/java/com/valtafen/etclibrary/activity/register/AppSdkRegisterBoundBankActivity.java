/*
 * Shows the bank card registered for the vehicle cached under "cardId" and lets the user bind it.
 * On start it fetches and caches the full user info. If no sign order number came in the intent,
 * it then loads the card list; otherwise it first asks whether bank signing is finished and
 * queries the signing result. Every request method writes the shared requestCode field before
 * posting, and Success and Fail read that field to decide what a response means. Binding an
 * unbound card posts a bind request, reloads the list on success, and opens the failure page on
 * error.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterBoundBankBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择绑定的银行卡页面
 */
public class AppSdkRegisterBoundBankActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    private ActivityAppSdkRegisterBoundBankBinding activityAppSdkRegisterBoundBankBinding;
    /**
     * Entries parsed from the latest payment-list response. The list is cleared before each parse,
     * and only its first entry is ever shown.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * The card on screen, set by initCardList from the first list entry. It stays null until a
     * non-empty list arrives, and the bind label gets its click listener only after that.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;
    /**
     * Tells Success and Fail which request the response belongs to: 0 is the card list, 1 is bind,
     * 2 is sign inquiry, 3 is the initial user info and 4 is the user info refresh. Each request
     * method overwrites it before posting, so a response is read as belonging to the last request
     * started.
     */
    private int requestCode;
    /**
     * Replaced in onCreate by the intent extra, which is null when absent. Null or empty means
     * there is no signing to confirm, so the page loads the card list directly. Any other value is
     * sent as signOrderNo in the sign inquiry.
     */
    private String signorderno = "";
    /**
     * Intent extra used only as payChannelId in the sign inquiry.
     */
    private String channelIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterBoundBankBinding = ActivityAppSdkRegisterBoundBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankBinding.getRoot());
        // Registers this page so that killAllActivity, called from the back key or the left
        // button, can close it.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        signorderno = getIntent().getStringExtra("signorderno");
        channelIds = getIntent().getStringExtra("channelIds");
        setStatusBarInfo();
        initView();
    }

    private void initView() {
        initData();
        initListener();
        // Starts the request chain; every later request is triggered from Success or from a dialog
        // button.
        getUserVehiclesList();
    }

    /**
     * Posts an empty body to the full-user-info endpoint under code 3. Its response is cached, and
     * Success then chooses between the signing dialog and the card list.
     */
    private void getUserVehiclesList() {
        requestCode = 3;
        ServerRequest serverRequest;
        String uuid = UUID.randomUUID().toString();
        // Strips the four hyphens from the 36-character random UUID, leaving a 32-character
        // request code.
        String code = uuid.replace("-", "").trim();
        // Converts milliseconds to whole seconds by integer division, for example 1234567 ms
        // becomes 1234.
        long currentTimeMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> dataMaps = new HashMap<>();
        serverRequest = new ServerRequest(new JSONObject(dataMaps), ServerInterfaceConstant.appSdkGetUserInfoFull, this, code, currentTimeMills);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 银行签约完成
     */
    private void showConfirmSignDone() {
        // Asked only when a sign order number arrived. "没有" sends the user back to bank selection
        // and closes this page; "已完成" queries the signing result and records a payment tracking
        // point.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("您已经完成银行签约了吗？");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("没有", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                startActivity(new Intent(AppSdkRegisterBoundBankActivity.this,AppSdkRegisterSelectBankActivity.class));
                finish();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("已完成", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getBankListSignInquire();
                AppSdkEtcBuriedPointUtils.appSdkPaymentPoint("ETC_ICBC");
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    private void initData() {
        appSdkPaymentListEntities = new ArrayList<>();
    }

    private void initListener() {
        // Marks steps two and three of the step indicator as reached and disables the connector
        // lines between steps.
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.viewSecondThirdLine.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.imgStepViewIconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.viewStepLayout.tvStepViewIconThird.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setOnClickListener(this);
    }

    /**
     * 设置状态栏的样式
     */
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; the top margin equal to the
        // status bar height keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankBinding.llTopbarRoot.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankBinding.llTopbarRoot.setLayoutParams(layoutParams);
        activityAppSdkRegisterBoundBankBinding.leftButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankBinding.tvHowUnbind.setOnClickListener(this);
    }

    /**
     * 绑定的银行卡业务接口
     */
    private void getPaymentList() {
        // The cached vehicle id is sent as vehicleId, so the list returned is for that vehicle.
        String cardID = SPUtils.getInstance().getString("cardId");
        ServerRequest serverRequest;
        requestCode = 0;
        String uuid = UUID.randomUUID().toString();
        String code = uuid.replace("-", "").trim();
        long currentTimeMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> dataMaps = new HashMap<>();
        dataMaps.put("vehicleId", cardID);
        serverRequest = new ServerRequest(new JSONObject(dataMaps), ServerInterfaceConstant.appSdkGetPaymentList, this, code, currentTimeMills);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 银行签约结果查询接口
     */
    private void getBankListSignInquire() {
        ServerRequest serverRequest;
        // Code 2 makes a successful answer reload the card list.
        requestCode = 2;
        String uuid = UUID.randomUUID().toString();
        String code = uuid.replace("-", "").trim();
        long currentTimeMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> dataMaps = new HashMap<>();

        // Combines the intent's order number and channel with the cached vehicle id, sent here as
        // vehicleNo.
        dataMaps.put("signOrderNo", signorderno);
        dataMaps.put("payChannelId", channelIds);
        dataMaps.put("vehicleNo", SPUtils.getInstance().getString("cardId"));
        serverRequest = new ServerRequest(new JSONObject(dataMaps), ServerInterfaceConstant.appSdkSignInquire, this, code, currentTimeMills);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 获取并缓存用户完整信息
     */
    private void getUserInfoFull() {
        ServerRequest serverRequest;
        // Code 4 makes Success only cache the answer, with no further navigation.
        requestCode = 4;
        String uuid = UUID.randomUUID().toString();
        String code = uuid.replace("-", "").trim();
        long currentTimeMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> dataMaps = new HashMap<>();
        serverRequest = new ServerRequest(new JSONObject(dataMaps), ServerInterfaceConstant.appSdkGetUserInfoFull, this, code, currentTimeMills);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void onViewClick(View view) {
        // The left button and the back key both open AppSdkBaseFragmentActivity and then ask the
        // stack manager to close its tracked activities.
        if (view.getId() == R.id.left_button) {
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        } else if (view.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // 签约其他银行卡
            PermissionPublicUtils.getInstance().etcConn(new Intent(this, AppSdkRegisterEtcActivationActivity.class), AppSdkRegisterBoundBankActivity.this);
        } else if (view.getId() == R.id.tv_how_unbind) {
            // 查看帮助
            RequestServerDialog.getInstance().showCustomAutoDismissDialog("请到银行柜台解绑银行卡", this);
        } else if (view.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            // 绑定银行卡
            showBindDialog(appSdkPaymentListEntity.getBankName());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Does not call super, so Activity's default key-up handling is skipped. Returning false
        // reports the event as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
        return false;
    }

    @Override
    public void Fail(int type, String msg) {
        // Only a failed bind (code 1) opens the failure page, carrying the server message. Other
        // failures show a self-dismissing message. The failure page is started without finishing
        // this one, so its rebind button returns here.
        if (requestCode != 1) {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
        } else {
            startActivity(new Intent(this, AppSdkRegisterBoundBankResultFailedActivity.class).putExtra("errorMessage", msg));
        }
    }

    @Override
    public void Success(String result) {
        switch (requestCode) {
            case 0:
                // An empty body or the literal text "null" is treated as having no cards.
                if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                    // The card views are shown before parsing, so a JSONException leaves them
                    // visible behind the error message.
                    activityAppSdkRegisterBoundBankBinding.llNoBoundBankCard.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.llBankCard.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setVisibility(View.VISIBLE);
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(result);
                        // Clearing first keeps a reload after binding or signing from appending
                        // duplicates.
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            appSdkPaymentListEntities.add(GsonUtils.fromJson(jsonArray.get(i).toString(), AppSdkPaymentListEntity.class));
                        }
                        // A body of "[]" parses without error but yields no entries, so the
                        // no-card layout is restored.
                        if (appSdkPaymentListEntities.size() == 0) {
                            activityAppSdkRegisterBoundBankBinding.llNoBoundBankCard.setVisibility(View.VISIBLE);
                            activityAppSdkRegisterBoundBankBinding.llBankCard.setVisibility(View.GONE);
                            activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setVisibility(View.GONE);
                        } else {
                            /**
                             * 绑定的银行卡,初始化里面的内容
                             */
                            initCardList();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("数据解析失败", this);
                    }
                } else {
                    activityAppSdkRegisterBoundBankBinding.llNoBoundBankCard.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.llBankCard.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setVisibility(View.GONE);
                }
                break;
            case 1:
            // Both a successful bind and a successful sign inquiry reload the list under code 0.
            case 2:
                /**
                 * 绑定或签约查询返回后刷新银行卡列表
                 */
                getPaymentList();
                break;
            case 3:
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(result);
                // isEmpty is true for both null and "", so a missing extra also leads straight to
                // the list.
                if (TextUtils.isEmpty(signorderno)) {
                    getPaymentList();
                } else {
                    showConfirmSignDone();
                }
                break;


            case 4:

                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(result);
                break;

        }
    }

    private void showBindDialog(String bankName) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        // Warns that a binding can only be undone at a bank counter.
        appSdkEtcCustomAlertDialogCopy.setMessage("确定绑定" + bankName + "?\n绑定后只能去银行柜台解绑");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Starts the bind request before dismissing the dialog; its result comes back
                // through Success case 1 or Fail.
                unbindOrBindBank();
                appSdkEtcCustomAlertDialogCopy.dismiss();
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

    /**
     * Informational notice with a single acknowledgement button that only closes the dialog.
     */
    private void showUnbindDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("请到柜台解绑银行卡\n解绑后14天内，无法再次绑定该银行");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);

        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("我知道了", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 绑定或解绑
     */
    private void unbindOrBindBank() {
        // Sends only a bind request, to appSdkBankBind, with code 1. The card's channelId is sent
        // as signNo, as the inline note says.
        requestCode = 1;
        ServerRequest serverRequest;
        String uuid = UUID.randomUUID().toString();
        String code = uuid.replace("-", "").trim();
        long currentTimeMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> dataMaps = new HashMap<>();
        dataMaps.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        dataMaps.put("signNo", appSdkPaymentListEntity.getChannelId());// signNo=channelId
        serverRequest = new ServerRequest(new JSONObject(dataMaps), ServerInterfaceConstant.appSdkBankBind, this, code, currentTimeMills);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 初始化绑定卡信息
     */
    private void initCardList() {
        // Callers reach this only when the list is non-empty, so index 0 exists.
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankName.setText(appSdkPaymentListEntity.getBankName());
        activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankRemarks.setText(appSdkPaymentListEntity.getRemark());
        // The bank icon is circle-cropped and uses the same placeholder drawable while loading, on
        // error and for a null URL. The background image sets only a placeholder.
        Glide.with(this).load(appSdkPaymentListEntity.getBankIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.corner_img_bg).error(R.drawable.corner_img_bg).fallback(R.drawable.corner_img_bg).into(activityAppSdkRegisterBoundBankBinding.llBankCardInclude.imgBankIcon);
        Glide.with(this).load(appSdkPaymentListEntity.getBankBackGroundIcon()).placeholder(R.drawable.corner_img_bg).into(activityAppSdkRegisterBoundBankBinding.llBankCardInclude.imgBankCardBg);
        // Overrides the remark text set above, showing "备注" when the remark is null or empty.
        String cardId = TextUtils.isEmpty(appSdkPaymentListEntity.getRemark()) ? "备注" : appSdkPaymentListEntity.getRemark();
        activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankRemarks.setText(cardId);
        // A bound card's label is not clickable and enables the other-bank button. An unbound
        // card's label opens the bind dialog and keeps that button disabled until binding
        // succeeds.
        if (appSdkPaymentListEntity.isBind()) {
            // 已绑定 不能解绑
            activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setText("已绑定");
            activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setOnClickListener(null);
            activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setEnabled(true);
        } else {
            // 未绑定 点击可绑定
            activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setText("未绑定");
            activityAppSdkRegisterBoundBankBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setOnClickListener(this);
            activityAppSdkRegisterBoundBankBinding.etclibraryBtnSigningOtherBank.setEnabled(false);
        }
        // Refreshes the cached user info after the card is shown. It uses code 4, so the response
        // only updates the cache.
        getUserInfoFull();
    }


}
