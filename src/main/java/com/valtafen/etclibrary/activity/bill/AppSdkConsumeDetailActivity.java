/*
 * Shows the details of one account transaction passed in through the launching Intent, and for
 * transactions with a travel order id also fetches and shows passage details from the server.
 * onCreate inflates the view binding, registers the activity with the stack manager, adjusts the
 * top bar and then fills the fields from the Intent in initView. When an order id is present,
 * initConsumeDataInfo posts a request whose answer arrives through the RequestServerCallBack
 * methods. Success then fills the passage rows and overwrites the amount first taken from the
 * Intent, while Fail shows the server message in a dialog.
 */
package com.valtafen.etclibrary.activity.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeDetailBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkTradeRecordDetailEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkConsumeDetailActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    /**
     * Set in onCreate before any other method runs, and read by every later step, including the
     * server callbacks.
     */
    private ActivityAppSdkConsumeDetailBinding activityAppSdkConsumeDetailBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setContentView and before setStatusBarInfo and initView,
        // because both of those dereference it.
        activityAppSdkConsumeDetailBinding = ActivityAppSdkConsumeDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeDetailBinding.getRoot());
        // Only a WeakReference is handed over, so the stack manager's entry does not on its own
        // keep a finished activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<AppSdkConsumeDetailActivity>(this));
        setStatusBarInfo();
        initView();
    }

    private void initView() {
        // The Intent is expected to carry an AccDealDetailBean under the key "tradeInfo"; every
        // field shown below is read from it.
        AccDealDetailBean tradeInfo = getIntent().getParcelableExtra("tradeInfo");
        activityAppSdkConsumeDetailBinding.etclibraryTvActualAmount.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.etclibraryTvTradeTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.etclibraryTvOrderId.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.etclibraryTvPayTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());

        activityAppSdkConsumeDetailBinding.tvTotalFeeAll.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.tvDiscountOne.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.tvRealPayAll.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());

        // The amount is first taken from the Intent's fee, through SignUtils.fen2Yuan. Success
        // replaces it with the server's fee once passage details arrive.
        activityAppSdkConsumeDetailBinding.etclibraryTvActualAmount.setText(SignUtils.fen2Yuan(tradeInfo.getFee()));
        activityAppSdkConsumeDetailBinding.etclibraryTvTradeTime.setText(tradeInfo.getTradeTime());
        activityAppSdkConsumeDetailBinding.etclibraryTvTradeType.setText(tradeInfo.getTradeName());
        activityAppSdkConsumeDetailBinding.etclibraryTvServiceType.setText(tradeInfo.getServiceType());
        activityAppSdkConsumeDetailBinding.etclibraryTvOrderId.setText(tradeInfo.getTravelDataOrderId());
        activityAppSdkConsumeDetailBinding.etclibraryPayDesc.setText(tradeInfo.getProjectName());

        activityAppSdkConsumeDetailBinding.etclibraryTvPayTime.setText(tradeInfo.getBankAcctDate());

        // A non-empty travel order id selects the passage layout: it requests the details and
        // shows the pass-detail, service-type and order-id rows while hiding the pay description.
        // An empty or null id shows only the pay description row.
        if (!TextUtils.isEmpty(tradeInfo.getTravelDataOrderId())) {
            initConsumeDataInfo(tradeInfo.getTravelDataOrderId());
            activityAppSdkConsumeDetailBinding.llPassDetail.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.llServiceType.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.llOrderId.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.llPayDesc.setVisibility(View.GONE);
        } else {
            activityAppSdkConsumeDetailBinding.llPayDesc.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.llPassDetail.setVisibility(View.GONE);
            activityAppSdkConsumeDetailBinding.llServiceType.setVisibility(View.GONE);
            activityAppSdkConsumeDetailBinding.llOrderId.setVisibility(View.GONE);
        }

    }

    /**
     * 获取通行详情信息
     *
     * @param tradeId 交易流水号
     */
    private void initConsumeDataInfo(String tradeId) {

        // A random UUID has 36 characters; removing its 4 hyphens leaves a 32-character request
        // id.
        String reqId = UUID.randomUUID().toString().replace("-", "").trim();
        // Converts milliseconds to whole seconds by integer division, so 1700000000999 ms becomes
        // 1700000000.
        long reqTime = TimeUtils.getNowMills() / 1000;

        Map<String, String> requestData = new HashMap<>();
        requestData.put("tradeId", tradeId);
        // The vehicle id is read from the default SPUtils store under "cardId", so it must have
        // been saved there before this screen opens.
        requestData.put("vehicleId", SPUtils.getInstance().getString("cardId"));


        // Only a user type of exactly "1" picks appSdkGetTradeRecord; any other value, including
        // null, picks the enterprise endpoint.
        String InterfaceURL = "1".equals(AppSdkConstant.getUserType()) ? ServerInterfaceConstant.appSdkGetTradeRecord
                : ServerInterfaceConstant.appSdkEnterpriseGetTradeRecord;
        ServerRequest serverRequest = new ServerRequest(
                new JSONObject(requestData), InterfaceURL, this, reqId, reqTime
        );
        // This activity is passed both to the constructor and to setInterfaceCode, and it
        // implements the Success and Fail callbacks used for the reply.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    private void setStatusBarInfo() {
        // The cast assumes the top bar sits inside a LinearLayout; pushing its top margin down by
        // the status bar height keeps it clear of the status bar.
        LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) activityAppSdkConsumeDetailBinding.etclibraryTopbar.getLayoutParams();
        temp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkConsumeDetailBinding.etclibraryTopbar.setLayoutParams(temp);
        activityAppSdkConsumeDetailBinding.leftButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Both the top-bar left button and etclibrary_btn_back close the screen; only leftButton
        // gets its listener in setStatusBarInfo.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    public void Fail(int errorType, String message) {
        // 请求失败信息
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
    }

    @Override
    public void Success(String response) {
        activityAppSdkConsumeDetailBinding.tvEnTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.tvExitTime.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());

        activityAppSdkConsumeDetailBinding.tvTotalFee.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.tvDiscount.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkConsumeDetailBinding.tvRealPay.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // If parsing yields null, only the typefaces set above change and every text keeps its
        // earlier value.
        AppSdkTradeRecordDetailEntity tradeRecordDetailEntity = GsonUtils.fromJson(response, AppSdkTradeRecordDetailEntity.class);
        if (null != tradeRecordDetailEntity) {
            activityAppSdkConsumeDetailBinding.tvEnStation.setText(tradeRecordDetailEntity.getEnTollStationName());
            activityAppSdkConsumeDetailBinding.tvEnTime.setText(tradeRecordDetailEntity.getEnTime());
            activityAppSdkConsumeDetailBinding.tvExitStation.setText(tradeRecordDetailEntity.getExTollStationName());
            activityAppSdkConsumeDetailBinding.tvExitTime.setText(tradeRecordDetailEntity.getExTime());
            activityAppSdkConsumeDetailBinding.etclibraryTvActualAmount.setText(SignUtils.fen2Yuan(tradeRecordDetailEntity.getFee()));
            // The real-pay row and the headline amount both come from the same fee field. Discount
            // and total come from discountFee and payFee, each passed through fen2Yuan.
            activityAppSdkConsumeDetailBinding.tvRealPay.setText(SignUtils.fen2Yuan(tradeRecordDetailEntity.getFee()));
            activityAppSdkConsumeDetailBinding.tvDiscount.setText(SignUtils.fen2Yuan(tradeRecordDetailEntity.getDiscountFee()));
            activityAppSdkConsumeDetailBinding.tvTotalFee.setText(SignUtils.fen2Yuan(tradeRecordDetailEntity.getPayFee()));
        }
    }
}
