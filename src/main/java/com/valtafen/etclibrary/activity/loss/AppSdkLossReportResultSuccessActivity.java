/*
 * Shows the outcome of a request to stop (report loss on) an ETC device and lets the user retry
 * after a failure. onCreate reads the intent extras first, then takes the plate number and
 * pay-channel name from one of four sources, then fills the layout as a success or failure result.
 * On retry, driver and enterHome cases reopen AppSdkLossReportActivity. Every other case sends the
 * stop request itself with this activity as the callback. Fail and Success each relaunch this same
 * activity with "success" set to "2" or "1", then finish the current instance.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkLossReportResultSuccessBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * etc 挂失 取消挂失 结果界面
 */
public class AppSdkLossReportResultSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack {

    private ActivityAppSdkLossReportResultSuccessBinding activityAppSdkLossReportResultSuccessBinding;
    /**
     * Result code from the caller: "1" renders the success layout, "2" the failure layout, and any
     * other value leaves the layout's defaults because the switch has no default branch.
     */
    private String success;
    private String responseMessage;
    /**
     * When true, the plate number and bank name come from the cached mechanise user info, and
     * retry reopens the report form with enterHome set.
     */
    private boolean enterHome;
    /**
     * Chooses the reportAction sent to the server: true sends "1", false sends "2". It is
     * forwarded again when a failed request relaunches this screen.
     */
    private boolean loss;
    private String vehicleId;
    private String plateNo;
    private String obuState;
    private String bankName;
    /**
     * Only filled in the manager-type branch of onCreate, and only passed along when this screen
     * relaunches itself.
     */
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;
    /**
     * Only read from the intent in the final fallback branch of onCreate, so it stays null on the
     * other three paths.
     */
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportResultSuccessBinding = ActivityAppSdkLossReportResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportResultSuccessBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Must run before the branch below, which reads enterHome, and before the switch, which
        // reads success.
        initDatas();
        setStatusBarInfo();
        initListener();
        // Sources are tried in a fixed order: user type "1" uses the cached vehicle at
        // currentPagePosition, then enterHome uses the cached car base info, then manager type "1"
        // uses the parcelable bean, and otherwise the plain extras "plateNo" and "payName" are
        // used. For example, user type "2" with enterHome false and manager type "1" takes the
        // bean path.
        if ("1".equals(AppSdkConstant.getUserType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
        } else if (enterHome) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo();
        } else if ("1".equals(AppSdkConstant.getManagerType())) {
            bigComonCarPlateInfoVosBean = this.getIntent().getParcelableExtra("bigComonCarPlateInfoVosBean");
            bankName = bigComonCarPlateInfoVosBean.getPayChName();
            plateNo = bigComonCarPlateInfoVosBean.getPlateNo();
        }else {
            vin = getIntent().getStringExtra("vin");
            plateNo = getIntent().getStringExtra("plateNo");
            bankName = getIntent().getStringExtra("payName");
        }

        // The bank name is appended after a full-width comma only when it is non-empty. A plate P
        // with bank B gives "(P，B)", and an empty bank gives "(P)". On failure the server message
        // replaces the fixed success sentence.
        switch (success) {
            case "1":
                if (TextUtils.isEmpty(bankName)) {
                    successContent(R.mipmap.svw_icon_report_lose_obu_success, "ETC停用成功", "您的ETC设备已成功停用" + "\n(" + plateNo + ")");
                } else {
                    successContent(R.mipmap.svw_icon_report_lose_obu_success, "ETC停用成功", "您的ETC设备已成功停用" + "\n(" + plateNo + "，" + bankName + ")");
                }
                break;
            case "2":
                if (TextUtils.isEmpty(bankName)) {
                    failedContent(R.mipmap.svw_icon_report_lose_obu_failed, "ETC停用失败", responseMessage + "\n(" + plateNo + ")");
                } else {
                    failedContent(R.mipmap.svw_icon_report_lose_obu_failed, "ETC停用失败", responseMessage + "\n(" + plateNo + "，" + bankName + ")");
                }
                break;
        }
    }

    // 初始化数据
    private void initDatas() {
        success = this.getIntent().getStringExtra("success");
        responseMessage = this.getIntent().getStringExtra("responseMessage");
        enterHome = this.getIntent().getBooleanExtra("enterHome", false);
        loss = this.getIntent().getBooleanExtra("loss", false);
        vehicleId = this.getIntent().getStringExtra("vehicleId");
        obuState = this.getIntent().getStringExtra("obuState");
    }

    // 挂失成功界面内容
    private void successContent(int imgResId, String tip, String content) {
        activityAppSdkLossReportResultSuccessBinding.etclibraryImgLossResult.setImageResource(imgResId);
        activityAppSdkLossReportResultSuccessBinding.etclibraryTvLossResult.setText(tip);
        activityAppSdkLossReportResultSuccessBinding.etclibraryTvLossContent.setText(content);
    }

    // 挂失失败界面内容
    private void failedContent(int imgResId, String tip, String content) {
        // Reuses the success setter for the image and both texts, then adds the failure-only
        // parts: the visible retry button and the finish-button label.
        successContent(imgResId, tip, content);
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setVisibility(View.VISIBLE);
        // The finish button reads "back to ETC home" for drivers or enterHome, and "back to
        // vehicle list" otherwise. onViewClick only opens the home screen for user type "1",
        // though.
        if ("1".equals(AppSdkConstant.getUserType()) || enterHome) {
            activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setText("返回ETC首页");
        } else {
            activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setText("返回车辆列表");
        }
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    // 设置顶部 title
    private void setStatusBarInfo() {
        // 沉浸式状态栏顶部增偏移量
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkLossReportResultSuccessBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportResultSuccessBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkLossReportResultSuccessBinding.etclibraryTopbar.getTitleButton().setText("启用/停用");
    }

    //添加监听回调
    private void initListener() {
        activityAppSdkLossReportResultSuccessBinding.btnLossReportFinish.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setOnClickListener(this);
        // The retry button is enabled here but stays hidden until failedContent makes it visible,
        // so it can only be pressed after a failure.
        activityAppSdkLossReportResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    @Override
    public void onViewClick(View v) {

        // After a success the button only finishes this screen. After a failure, a driver is sent
        // to the home fragment activity and the tracked stack is cleared, while everyone else just
        // finishes.
        if (v.getId() == R.id.btn_loss_report_finish) {
            if ("1".equals(success)) {
                finish();
            } else if ("1".equals(AppSdkConstant.getUserType())) {
                Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
                startActivity(intent);
                AppSdkEtcActivityStackManager.getInstance().killAllActivity();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.btn_resubmit_to_loss) {
            //重新提交
            if ("1".equals(AppSdkConstant.getUserType())) {
                // 驾驶司机 回到挂失界面 此处需要obuState 和vehicleId
                Intent intent = new Intent(this, AppSdkLossReportActivity.class).putExtra("obuState", obuState).putExtra("vehicleId", vehicleId);
                // Finishing after starting the form keeps this failure screen from staying
                // underneath the reopened report screen.
                startActivity(intent);
                finish();
            } else if (enterHome) {
                // 从挂失相关入口里面进入的 不确认车辆信息直接进入挂失界面
                Intent intent = new Intent(this, AppSdkLossReportActivity.class).putExtra("enterHome", true).putExtra("vehicleId", vehicleId).putExtra("vin", vin).putExtra("obuState", obuState);
                startActivity(intent);
                finish();
            } else {
                //提交服务器挂失/取消挂失接口
                sendSdkReportLoss();
            }
        }

    }

    // 发送挂失/取消挂失 请求
    private void sendSdkReportLoss() {
        // The sequence is a random UUID with its dashes removed, which leaves 32 hex characters.
        // The timestamp is in whole seconds, so 12345678901 ms becomes 12345678.
        String reqSeq = UUID.randomUUID().toString().replace("-", "").trim();
        long reqts = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("vehicleId", vehicleId);
        maps.put("mobile", AppSdkConstant.getMobile());
        maps.put("vCode", "123123");
        maps.put("vType", "reportLoss");
        // The same endpoint serves both directions, and only this flag tells them apart.
        maps.put("reportAction", loss ? "1" : "2");
        maps.put("roleType", AppSdkConstant.getRoleType());
        maps.put("IMEI", AppSdkConstant.getImei());
        JSONObject paramObject = new JSONObject(maps);
        // Drivers use the personal endpoint and all other user types use the enterprise endpoint.
        String url = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkReportLoss
                : ServerInterfaceConstant.appSdkEnterpriseReportLoss;
        ServerRequest serverRequestEtcReportLoss = new ServerRequest(paramObject, url, this, reqSeq, reqts);
        // Registers this activity so that the request's outcome arrives in Fail or Success below.
        serverRequestEtcReportLoss.setInterfaceCode(this);
        serverRequestEtcReportLoss.request4Post();
    }


    /**
     * Relaunches this screen as a failure and forwards every field a further retry needs:
     * vehicleId, obuState, loss, enterHome, vin and the bean. The server's errMsg becomes the
     * displayed message.
     */
    @Override
    public void Fail(int errCode, String errMsg) {
        // 复用界面 挂失 停用失败
        startActivity(new Intent(AppSdkLossReportResultSuccessActivity.this, AppSdkLossReportResultSuccessActivity.class).putExtra("success", "2").putExtra("responseMessage", errMsg).putExtra("vehicleId", vehicleId).putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean).putExtra("obuState", obuState)
                .putExtra("loss", loss).putExtra("enterHome", enterHome).putExtra("vin", vin));
        LogUtils.e(loss);
        finish();
    }

    /**
     * Passes only "success", the bean and vin. The new instance therefore sees enterHome as false,
     * and it picks the plate source with that value.
     */
    @Override
    public void Success(String response) {
        // 复用界面 挂失 停用成功
        startActivity(new Intent(AppSdkLossReportResultSuccessActivity.this, AppSdkLossReportResultSuccessActivity.class).putExtra("success", "1")
                .putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean).putExtra("vin", vin));
        finish();

    }

}
