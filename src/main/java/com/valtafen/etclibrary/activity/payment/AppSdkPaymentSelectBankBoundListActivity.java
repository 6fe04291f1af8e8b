/*
 * Shows the payment bank card tied to the current vehicle and drives signing and binding through
 * server calls that all report back to this activity's Success and Fail. On start it does one of
 * two things. If a sign order number arrives in the intent, it first asks whether bank signing is
 * done and, on yes, confirms with the server before loading the list. Otherwise it loads the card
 * list straight away. The field requestCode is set just before each request and alone tells
 * Success and Fail which reply they hold: 0 list, 1 bind, 2 sign confirm, 3 full user info.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankResultFailedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkPaymentSelectBankBoundListBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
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

public class AppSdkPaymentSelectBankBoundListActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    /**
     * Cards parsed from the list reply; refilled on each list load, and only its first entry is
     * ever shown.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * The card on screen, set only in initCardList; the bind dialog and bind request read its bank
     * name and channel id, so it stays null until a non-empty list has loaded.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;
    /**
     * Sign order number from the intent; when non-empty it switches startup to the confirm-signing
     * dialog and is sent as signOrderNo in the confirm request.
     */
    private String signorderno;
    /**
     * Payment channel id from the intent, sent only with the sign confirm request as payChannelId.
     */
    private String channelIds;
    /**
     * Which server call is in flight: 0 list, 1 bind, 2 sign confirm, 3 user info. Each request
     * method overwrites it, so a reply is read against the most recently started call.
     */
    private int requestCode;
    // 是否保持激活状态
    private boolean isObuActivation;
    // 判断是否是停用状态
    private String obuStatus;
    /**
     * View binding inflated in onCreate; every view access in this class goes through it.
     */
    private ActivityAppSdkPaymentSelectBankBoundListBinding activityAppSdkPaymentSelectBankBoundListBinding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activityAppSdkPaymentSelectBankBoundListBinding = ActivityAppSdkPaymentSelectBankBoundListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankBoundListBinding.getRoot());
        // Registered by weak reference with the shared stack manager, which the signing page uses
        // to close this activity by class.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Both extras are null on a plain launch; the signing page's back paths fill them when
        // returning here.
        signorderno = getIntent().getStringExtra("signorderno");
        channelIds = getIntent().getStringExtra("channelIds");
        // Reads the vehicle at the current page position from the disk cache; "1".equals is false
        // for a null value, so a missing core flag counts as not activated.
        isObuActivation = "1".equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getRequestCore());
        // Kept as a string and compared with "5" when the other-bank button is tapped.
        obuStatus = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getObuState();
        // 设置通知栏
        setStatusBarInfo();
        // 初始化页面
        initView();
        // Internal event record with codes "103" and "20101" plus the cached plate and OBU
        // numbers; the remaining slots are empty strings.
        AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("103",
                "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(),"",  AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
        // 内部埋点数据上报
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
        // 外部埋点数据上报
        // 进入绑定银行页面
        AppSdkEtcBuriedPointUtils.appSdkPoint("103");

    }

    /**
     * Listeners and the empty list must exist before any request goes out, because the list reply
     * fills appSdkPaymentListEntities and clicks route to onViewClick.
     */
    private void initView() {
        initListener();
        initData();
        // TextUtils.isEmpty covers both null and "", so a plain launch loads the list and only a
        // non-empty sign order number shows the confirm dialog.
        if (TextUtils.isEmpty(signorderno)) {
            getPaymentList();
        } else {
            showConfirmSignDone();
        }
        // When not activated, the step indicator appears with the second and third steps marked as
        // reached and the title switches to the signing text; activated vehicles keep the layout
        // defaults.
        if (!isObuActivation) {
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.getRoot().setVisibility(View.VISIBLE);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.viewSecondThirdLine.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.imgStepViewIconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.viewStepLayout.tvStepViewIconThird.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.tvPaymentTitle.setText("签约绑定");
        }

    }

    /**
     * 弹出是否完成签约的对话框
     */
    private void showConfirmSignDone() {
        // Yes sends the sign confirm request, whose success caches the reply and reloads the list;
        // No opens the bank selection page and closes this one.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("您已经完成银行签约了吗？");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("已完成", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getBankListSignInquire();
                AppSdkEtcBuriedPointUtils.appSdkPaymentPoint("ETC_ICBC");
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("没有", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setVisibility(View.GONE);
                // This activity finishes right after starting bank selection, so going back from
                // there does not return here.
                startActivity(new Intent(AppSdkPaymentSelectBankBoundListActivity.this, AppSdkPaymentSelectBankActivity.class));
                finish();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 确定已经完成签约
     *
     */
    private void getBankListSignInquire() {
        // Set before sending so Success treats the reply as a sign confirmation and Fail shows its
        // message in a dialog.
        requestCode = 2;
        // Transaction number is a random UUID with its four hyphens removed, turning 36 characters
        // into 32 hex digits.
        String transNum = UUID.randomUUID().toString().replace("-", "").trim();
        // Seconds, not milliseconds: 1234567 ms becomes 1234 by integer division.
        long stamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("signOrderNo", signorderno);
        map.put("payChannelId", channelIds);
        // Vehicle number comes from the cardId entry in SharedPreferences, the same key the list
        // and bind requests send as vehicleId.
        map.put("vehicleNo", SPUtils.getInstance().getString("cardId"));
        // This activity is passed as the callback, so the reply lands in Success or Fail.
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkSignInquire, this, transNum, stamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 获取用户绑定的缴费平台列表
     */
    private void getPaymentList() {
        // Code 0 makes Success parse the reply as a JSON array of cards.
        requestCode = 0;
        String transNum = UUID.randomUUID().toString().replace("-", "").trim();
        long stamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkGetPaymentList, this, transNum, stamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 查询完整的个人信息
     */
    private void getUserInfoFull() {
        // Code 3 makes Success only cache the reply; nothing on screen changes.
        requestCode = 3;
        String transNum = UUID.randomUUID().toString().replace("-", "").trim();
        long stamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        // The body is an empty JSON object.
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkGetUserInfoFull, this, transNum, stamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    private void initListener() {
        activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        // 控制状态栏间距问题
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankBoundListBinding.llTopbarRoot.getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not drawn under it; the cast
        // requires the bar's parent to be a LinearLayout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankBoundListBinding.llTopbarRoot.setLayoutParams(layoutParams);
        // Back and the unbind-help text share onViewClick with the card controls.
        activityAppSdkPaymentSelectBankBoundListBinding.leftButton.setOnClickListener(this);
        activityAppSdkPaymentSelectBankBoundListBinding.tvHowUnbind.setOnClickListener(this);
    }

    private void initData() {
        appSdkPaymentListEntities = new ArrayList<>();

    }


    @Override
    public void onViewClick(View v) {
        // Back only finishes; unlike the signing page it starts nothing.
        if (v.getId() == R.id.left_button) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // A status of "5" only shows the stopped message; any other value, null included,
            // hands an activation intent to PermissionPublicUtils.etcConn.
            if ("5".equals(obuStatus)) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC停用中，无法注册", this);
            } else {
                Intent intent = new Intent(this, AppSdkRegisterEtcActivationActivity.class);
                PermissionPublicUtils.getInstance().etcConn(intent, this);
            }
        } else if (v.getId() == R.id.tv_how_unbind) {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog("请到银行柜台解绑银行卡", this);
        } else if (v.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            // 进入绑定或解绑
            showBindDialog(appSdkPaymentListEntity.getBankName());
        }
    }

    @Override
    public void Fail(int code, String str) {
        // A failed bind (code 1) opens the failed-result page with the server message; failures of
        // the list, confirm and user info calls only show the message.
        if (requestCode != 1) {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(str, this);
        } else {
            // 跳转到失败的页面
            startActivity(new Intent(this, AppSdkRegisterBoundBankResultFailedActivity.class)
                    .putExtra("errorMessage", str)
            );
        }
    }

    @Override
    public void Success(String result) {
        // Dispatches on requestCode, not on anything in the reply, so the code set by the last
        // request decides how result is read.
        switch (requestCode) {
            case 0:
                // The literal text "null" means there is no card list: the no-card layout shows
                // and the card area hides.
                if ("null".equals(result)) {
                    activityAppSdkPaymentSelectBankBoundListBinding.llNoBoundBankCard.setVisibility(View.VISIBLE);
                    activityAppSdkPaymentSelectBankBoundListBinding.llBankCard.setVisibility(View.GONE);

                } else {
                    activityAppSdkPaymentSelectBankBoundListBinding.llNoBoundBankCard.setVisibility(View.GONE);
                    activityAppSdkPaymentSelectBankBoundListBinding.llBankCard.setVisibility(View.VISIBLE);
                    try {
                        // Example: a two-element array fills the list with two entities and
                        // initCardList shows the first; "[]" parses but leaves the list empty,
                        // which falls back to the no-card layout.
                        JSONArray listArray = new JSONArray(result);
                        // Cleared first so a reload after binding or confirming does not keep old
                        // entries.
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < listArray.length(); i++) {
                            appSdkPaymentListEntities.add(GsonUtils.fromJson(listArray.get(i).toString(), AppSdkPaymentListEntity.class));
                        }
                        if (appSdkPaymentListEntities.isEmpty()) {
                            activityAppSdkPaymentSelectBankBoundListBinding.llNoBoundBankCard.setVisibility(View.VISIBLE);
                            activityAppSdkPaymentSelectBankBoundListBinding.llBankCard.setVisibility(View.GONE);
                        } else {
                            initCardList();
                        }
                    } catch (JSONException e) {
                        // On unparseable text the error shows, but the visibility switch above has
                        // already hidden the no-card layout.
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("数据解析失败", this);
                    }
                }
                break;
            case 1:
                // 绑定或解绑完成，保存信息并刷新列表
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(result);
                getPaymentList();
                break;
            case 2:
                // 确定已经完成签约
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(result);
                // Handled the same way as a bind: cache the reply, then reload the list.
                getPaymentList();
                break;
            case 3:
                // 查询个人完整信息
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(result);
                break;
            default:
                break;

        }
    }


    /**
     * 弹出是否绑定的对话框
     */
    private void showBindDialog(String bankName) {
        // Confirm sends the bind request and cancel just closes the dialog; the message warns that
        // unbinding is only possible at a bank counter.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("确定绑定" + bankName + "?\n绑定后只能去银行柜台解绑");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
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
     * 绑定或解绑银行卡
     */
    private void unbindOrBindBank() {
        // Code 1 routes a failure to the failed-result page instead of a dialog.
        requestCode = 1;
        String transNum = UUID.randomUUID().toString().replace("-", "").trim();
        long stamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        // The shown card's channel id is sent as signNo, so appSdkPaymentListEntity must already
        // be set, which only initCardList does.
        map.put("signNo", appSdkPaymentListEntity.getChannelId());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkBankBind, this, transNum, stamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();

    }


    /**
     * 初始化银行卡列表
     *
     */
    private void initCardList() {
        // Only the first card is displayed, so any non-empty list gives the same screen; the
        // method ends by requesting full user info, which sets requestCode to 3.
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankName.setText(appSdkPaymentListEntity.getBankName());
        activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankRemarks.setText(appSdkPaymentListEntity.getRemark());
        // The bank logo is cropped to a circle and uses the same rounded drawable while loading,
        // on failure and for a null URL; the background image sets only a loading placeholder.
        Glide.with(this)
                .load(appSdkPaymentListEntity.getBankIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.corner_img_bg)
                .error(R.drawable.corner_img_bg)
                .fallback(R.drawable.corner_img_bg)
                .into(activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.imgBankIcon);
        Glide.with(this)
                .load(appSdkPaymentListEntity.getBankBackGroundIcon())
                .placeholder(R.drawable.corner_img_bg)
                .into(activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.imgBankCardBg);
        // Overrides the remark set above: an empty or null remark shows the default label instead.
        String remark = "备注";
        if (!TextUtils.isEmpty(appSdkPaymentListEntity.getRemark())) {
            remark = appSdkPaymentListEntity.getRemark();
        }
        activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankRemarks.setText(remark);
        // Activated vehicles never see the other-bank button; otherwise it shows, and is enabled
        // only while the card is bound.
        if (isObuActivation) {
            activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setVisibility(View.GONE);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setVisibility(View.VISIBLE);
        }
        // A bound card's label stops taking clicks; an unbound one routes clicks to onViewClick,
        // which opens the bind dialog.
        if (appSdkPaymentListEntity.isBind()) {
            activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setText("已绑定");
            activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setOnClickListener(null);
            activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setEnabled(true);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setText("未绑定");
            activityAppSdkPaymentSelectBankBoundListBinding.llBankCardInclude.etclibraryTvBankBindingOrNot.setOnClickListener(this);
            activityAppSdkPaymentSelectBankBoundListBinding.etclibraryBtnSigningOtherBank.setEnabled(false);
        }

        // 查询个人完整信息
        getUserInfoFull();


    }


}
