/*
 * Lets the user pick the bank with which to sign a payment agreement during registration. Each
 * onResume posts a bank-list request whose reply comes through Success, which passes it to
 * handleSuccess with the requestCode field, set to 1. The list's size chooses between a fixed
 * single-bank layout and a RecyclerView adapter. Tapping a bank asks for confirmation, then posts
 * a sign-init request through its own callback that passes code 5. That reply either opens the
 * contracted-bank screen with the sign URL, or shows a dialog leading to the bound-bank screen.
 * The back key and the top-bar back button both return to the home activity and call
 * killAllActivity.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.SigningBankCardListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterSelectBankBinding;
import com.valtafen.etclibrary.entity.AppSdkBankBean;
import com.valtafen.etclibrary.entity.AppSdkSignInitEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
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
 * @description 选择银行界面
 */
public class AppSdkRegisterSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener,
        RequestServerCallBack, RecycleViewOnclickListener {

    private ActivityAppSdkRegisterSelectBankBinding activityAppSdkRegisterSelectBankBinding;


    private SigningBankCardListAdapter signingBankCardListAdapter;

    /**
     * Cleared and refilled on each bank-list reply. Its size decides both the layout and which
     * list showJumpH5Dialog indexes into.
     */
    private ArrayList<AppSdkBankBean> appSdkBankBeans;
    /**
     * Only ever set to 1, by getBankInfoList; Success uses it to route the bank-list reply, while
     * the sign-init request bypasses it.
     */
    private int requestCode;
    /**
     * Saved by getPaymentH5Url so the code-5 branch can forward the chosen channel id to the next
     * screen.
     */
    private String channelIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterSelectBankBinding = ActivityAppSdkRegisterSelectBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterSelectBankBinding.getRoot());

        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        setStatusBarInfo();

        // Creates the list before onResume triggers the first request, so handleSuccess can clear
        // it.
        initData();

        initListener();
    }

    private void initListener() {
        // The layout manager is set here, before any adapter is attached in a later reply.
        activityAppSdkRegisterSelectBankBinding.rvSelectBank.setLayoutManager(new LinearLayoutManager(this));
        // Marks the second and third steps of the progress indicator as reached.
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.viewSecondThirdLine.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.imgStepViewIconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterSelectBankBinding.viewStepLayout.tvStepViewIconThird.setEnabled(true);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }

    /**
     * The back key leaves the whole flow for the home activity, the same as the top-bar back
     * button. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
        return false;
    }

    private void initData() {
        appSdkBankBeans = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list when the user comes back from another
        // screen.
        getBankInfoList();
    }

    /**
     * 获取银行列表
     */
    private void getBankInfoList() {
        requestCode = 1;
        // Each request carries a 32-character dash-free UUID and a timestamp in whole seconds; for
        // example, 12345678 ms becomes 12345.
        String uuid = UUID.randomUUID().toString().replace("-", "").trim();
        long currentTime = TimeUtils.getNowMills() / 1000;
        HashMap hashMap = new HashMap();
        // The bank list needs no parameters, so the body is an empty JSON object.
        JSONObject jsonObject = new JSONObject(hashMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkGetBankList, this, uuid, currentTime);
        // With the activity itself as callback, the reply reaches Success and is routed by
        // requestCode.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void initSigningBankCardListAdapter() {
        // A new adapter is built on every reply, wrapping the same list object that handleSuccess
        // just refilled.
        signingBankCardListAdapter = new SigningBankCardListAdapter(this, this.appSdkBankBeans);
        signingBankCardListAdapter.setRecycleViewOnclickListener(this);
        activityAppSdkRegisterSelectBankBinding.rvSelectBank.setAdapter(signingBankCardListAdapter);
    }


    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterSelectBankBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterSelectBankBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterSelectBankBinding.etclibraryTopbar.getTitleButton().setText("选择签约银行");
        activityAppSdkRegisterSelectBankBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterSelectBankBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void Fail(int i, String s) {
        // Shared by both requests; the server's message is shown in a dialog that closes by
        // itself.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(s, this);
    }

    @Override
    public void Success(String string) {
        handleSuccess(requestCode, string);
    }

    private void handleSuccess(int code, String string) {
        switch (code) {
            //获取银行信息列表
            case 1:
                try {
                    // Clearing first stops the entries from doubling when onResume fetches again.
                    appSdkBankBeans.clear();
                    JSONArray jsonArray = new JSONArray(string);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        appSdkBankBeans.add(GsonUtils.fromJson(jsonArray.get(i).toString(), AppSdkBankBean.class));
                    }
                    //如果就一个银行
                    if (appSdkBankBeans.size() == 1) {
                        initOneBankLayout();
                    } else {
                        initSigningBankCardListAdapter();
                    }
                } catch (JSONException e) {
                    // A parse error only prints the stack trace, and no layout is set up for this
                    // reply.
                    e.printStackTrace();
                }
                break;
            //获取跳转三方签约H5地址
            case 5:
                AppSdkSignInitEntity appSdkSignInitEntity = GsonUtils.fromJson(string, AppSdkSignInitEntity.class);
                // An empty sign URL means the user cannot be sent to a signing page, so the server
                // message is shown instead.
                if (TextUtils.isEmpty(appSdkSignInitEntity.getSignUrl())) {
                    //没有签约地址时提示
                    showSignedDialog(appSdkSignInitEntity.getMessage());
                } else {
                    startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterContractedBankActivity.class)
                            .putExtra("h5Url", appSdkSignInitEntity.getSignUrl())
                            .putExtra("signOrderNo", appSdkSignInitEntity.getSignOrderNo())
                            .putExtra("channelIds", channelIds));
                    // This screen is finished once the contracted-bank screen starts, so back does
                    // not return here.
                    finish();
                }
                break;
        }
    }

    private void initOneBankLayout() {
        activityAppSdkRegisterSelectBankBinding.rvSelectBank.setVisibility(View.GONE);
        activityAppSdkRegisterSelectBankBinding.llOneBankShowMore.setVisibility(View.VISIBLE);
        // The tag records the expand state and flips between "showMore" and "HideMore"; this
        // listener changes only the label and arrow icon.
        activityAppSdkRegisterSelectBankBinding.llOneBankShowMoreBottom.setTag("showMore");
        activityAppSdkRegisterSelectBankBinding.llOneBankShowMoreBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityAppSdkRegisterSelectBankBinding.llOneBankShowMoreBottom.getTag().equals("showMore")) {
                    activityAppSdkRegisterSelectBankBinding.llOneBankShowMoreBottom.setTag("HideMore");
                    activityAppSdkRegisterSelectBankBinding.tvShowMoreBank.setText("收起列表");
                    activityAppSdkRegisterSelectBankBinding.imgShowMoreBank.setImageResource(R.mipmap.svw_spinner_arrow_up);
                } else {
                    activityAppSdkRegisterSelectBankBinding.llOneBankShowMoreBottom.setTag("showMore");
                    activityAppSdkRegisterSelectBankBinding.tvShowMoreBank.setText("更多银行");
                    activityAppSdkRegisterSelectBankBinding.imgShowMoreBank.setImageResource(R.mipmap.svw_spinner_arrow_down);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // get(0) is reached only when the list holds exactly one bank.
        activityAppSdkRegisterSelectBankBinding.layoutOneBank.tvBankName.setText(appSdkBankBeans.get(0).getName());
        Glide.with(this)
                .load(appSdkBankBeans.get(0).getIcon())
                .placeholder(R.drawable.corner_img_bg) //占位图
                .error(R.drawable.corner_img_bg) //错误占位图
                .fallback(R.drawable.corner_img_bg)
                .into(activityAppSdkRegisterSelectBankBinding.layoutOneBank.imgBankIcon);
        activityAppSdkRegisterSelectBankBinding.layoutOneBank.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagging the view "selectBank" lets it pass the check in onItemClick, with
                // position 0 for the only bank.
                v.setTag("selectBank");
                onItemClick(v, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取跳转三方签约H5地址
     */
    private void getPaymentH5Url(String channelId) {
        channelIds = channelId;
        String uuid = UUID.randomUUID().toString().replace("-", "").trim();
        long currentTime = TimeUtils.getNowMills() / 1000;
        HashMap hashMap = new HashMap();
        // The body pairs the chosen bank's id with the cached cardId, sent as vehicleNo.
        hashMap.put("payChannelId", channelId);
        hashMap.put("vehicleNo", SPUtils.getInstance().getString("cardId"));
        JSONObject jsonObject = new JSONObject(hashMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkSignInit, this, uuid, currentTime);
        // This callback fixes the code at 5 instead of reading requestCode, while failures share
        // the activity's Fail handler.
        serverRequest.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Fail(int i, String s) {
                AppSdkRegisterSelectBankActivity.this.Fail(i, s);
            }

            @Override
            public void Success(String string) {
                handleSuccess(5, string);
            }
        });
        serverRequest.request4Post();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only views tagged "selectBank" open the confirmation dialog; other taps are ignored.
        if (view.getTag().equals("selectBank")) {
            showJumpH5Dialog(position);
        }
    }

    @Override
    public void onItemClick(Object item) {

    }

    private void showSignedDialog(String data) {
        AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        etcCustomAlertDialog.setMessage(data);
        etcCustomAlertDialog.setTitle("提示");
        etcCustomAlertDialog.setSingleButton(false);
        etcCustomAlertDialog.setCanceledOnTouchOutside(false);
        etcCustomAlertDialog.setCancelable(false);

        etcCustomAlertDialog.setYesOnclickListener("我知道了", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                etcCustomAlertDialog.dismiss();
                // The bound-bank screen is opened without finishing this one.
                startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class));
            }
        });
        etcCustomAlertDialog.show();
    }

    /**
     * 是否跳转三方签约弹窗
     */
    private void showJumpH5Dialog(int position) {
        AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        etcCustomAlertDialog.setMessage("是否跳转至第三方签约渠道");
        etcCustomAlertDialog.setTitle("提示");
        etcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                etcCustomAlertDialog.dismiss();
            }
        });
        etcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                etcCustomAlertDialog.dismiss();
                AppSdkBankBean appSdkBankBean;
                //判断是标题布局还是recycleview的item
                if (appSdkBankBeans.size() == 1) {
                    appSdkBankBean = appSdkBankBeans.get(position);
                } else {
                    appSdkBankBean = signingBankCardListAdapter.getmList().get(position);
                }
                //获取跳转三方签约H5地址
                getPaymentH5Url(appSdkBankBean.getId());
            }
        });
        etcCustomAlertDialog.show();
    }

}
