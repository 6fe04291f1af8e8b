/*
 * Shows the details of one vehicle and, for one kind of account, lets the user report its ETC unit
 * lost, enable it again, or unbind it. onCreate reads the vehicle bean from the intent, and
 * initView sets up the buttons and then asks the server for the details. Each request stores its
 * kind in requestCode before it is sent. The Success and Fail callbacks use that field to decide
 * between filling the views, opening a result screen, or showing an error. The loss flag set in
 * initView decides both the reportAction sent to the server and which result screen opens later.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkUncouplingResultSuccessActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellEtcCleanActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineVehicleInfoDetailBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMineVehicleInfoDetailActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack
{
    /**
     * View binding inflated in onCreate; every view access below goes through it, so it must be
     * set before initView runs.
     */
    private ActivityAppSdkMineVehicleInfoDetailBinding activityAppSdkMineVehicleInfoDetailBinding;

    /**
     * Details parsed from the server reply to the request with requestCode 1; stays null until
     * that reply arrives.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;

    /**
     * Vehicle passed in by the caller under the "vehicle" extra. Its obuStatus and step choose the
     * button behaviour, and it is handed on to the result screens.
     */
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;

    // 1: vehicle info, 2: report loss / re-enable, 3: unbind (sale)
    private int requestCode;

    /**
     * True means the next report request is a loss report (reportAction "1"). False means it
     * enables the unit again (reportAction "2"). Only initView sets it, to false, when obuStatus
     * is "5".
     */
    private boolean loss = true;

    /**
     * Read from the "vehicleId" extra in getVehicleInfo, so the loss request can only use it after
     * that method has run.
     */
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityAppSdkMineVehicleInfoDetailBinding = ActivityAppSdkMineVehicleInfoDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineVehicleInfoDetailBinding.getRoot());
        // The stack manager holds this activity only through a weak reference, so the registry
        // does not keep a finished activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Must be read before initView, which calls getObuStatus on it in the account-type branch.
        bigComonCarPlateInfoVosBean = getIntent().getParcelableExtra("vehicle");
        setStatusBarInfo();
        initView();
    }

    private void initView()
    {
        activityAppSdkMineVehicleInfoDetailBinding.tvCarLoadNum.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkMineVehicleInfoDetailBinding.tvCarEngineCode.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkMineVehicleInfoDetailBinding.tvCarIdentifyingCode.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Buttons get listeners only in this branch. For other account types they are never wired,
        // so onViewClick only ever sees the back button.
        if ("1".equals(AppSdkConstant.getManagerType()) && "2".equals(AppSdkConstant.getUserType()))
        {

            // Status "5" is treated as already reported lost. The sell button is relabelled and
            // tagged "unLoss" so that a click sends an enable request instead of an unbind.
            // INVISIBLE keeps the loss button's layout space.
            if ("5".equals(bigComonCarPlateInfoVosBean.getObuStatus()))
            {
                loss = false;
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.INVISIBLE);
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setText("启用");
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag("unLoss");
            } else
            {
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.VISIBLE);
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                // The tag set here or in the branch above is what onViewClick compares against.
                // Both branches set it, so the tag is not null when a click arrives.
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag("unBind");
            }
            activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setOnClickListener(this);
            activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setOnClickListener(this);
        }
        getVehicleInfo();
    }

    private void getVehicleInfo()
    {
        // Set before sending so that onViewClick ignores the action buttons until Success or Fail
        // resets it to 0.
        requestCode = 1;
        vehicleId = getIntent().getStringExtra("vehicleId");
        // A UUID with its dashes stripped gives a 32-character hex id for this request, sent
        // alongside the time in whole seconds.
        String orderid = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("vehicleId", vehicleId);
        // User type "1" uses the personal endpoint. Any other value, including null, falls through
        // to the enterprise endpoint.
        String url = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkGetVehicleInfo
                : ServerInterfaceConstant.appSdkEnterpriseGetFullVehicleInfo;

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), url, this, orderid, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void setStatusBarInfo()
    {
        // Moves the top bar down by the status bar height, so its content is not drawn under the
        // status bar.
        ConstraintLayout.LayoutParams mLayoutParams1 = (ConstraintLayout.LayoutParams) activityAppSdkMineVehicleInfoDetailBinding.etcTopBar.getLayoutParams();
        mLayoutParams1.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineVehicleInfoDetailBinding.etcTopBar.setLayoutParams(mLayoutParams1);
        activityAppSdkMineVehicleInfoDetailBinding.etcTopBar.getTitleButton().setText("车辆信息");
        activityAppSdkMineVehicleInfoDetailBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineVehicleInfoDetailBinding.etcTopBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view)
    {
        // Back is handled first, so it works even while the details request is still pending.
        if (view.getId() == R.id.leftButton
                || view.getId() == R.id.etclibrary_btn_back)
        {
            finish();
        } else if (requestCode == 1)
        {
            return;
        } else if (view.getId() == R.id.btn_etc_loss)
        {
            sendSdkReportLoss();
        } else if (view.getId() == R.id.btn_etc_sell)
        {
            if (view.getTag().equals("unLoss"))
            {
                sendSdkReportLoss();
            } else if ("1".equals(bigComonCarPlateInfoVosBean.getStep()))
            {
                PermissionPublicUtils.getInstance().etcConn(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra("first", true).putExtra("vehicle", bigComonCarPlateInfoVosBean), this);
                finish();
            } else
            {
                showSureUnbindObu();
            }
        }
    }

    /**
     * Only the confirm button sends the unbind request. Cancel just closes the dialog, and
     * requestCode is left unchanged.
     */
    private void showSureUnbindObu()
    {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("确认解绑当前车辆ETC？");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener()
        {
            @Override
            public void onNoClick()
            {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });

        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener()
        {
            @Override
            public void onYesClick()
            {
                // The request is sent before the dialog is dismissed; the reply arrives later
                // through Success or Fail with requestCode 3.
                sendSaleVehicle();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    private void sendSaleVehicle()
    {
        requestCode = 3;
        String orderid = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> hashMap = new HashMap<>();

        String url = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkSaleVehicle
                : ServerInterfaceConstant.appSdkEnterpriseSaleCar;
        // For user type "1" the ids come from the cached vehicle at the current page position
        // rather than from the intent bean. The enterprise path uses the bean's vehicleId and
        // obuNumber.
        if ("1".equals(AppSdkConstant.getUserType()))
        {

            hashMap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
            hashMap.put("obuNumber", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getObuNo());
        } else
        {
            hashMap.put("vehicleId", bigComonCarPlateInfoVosBean.getVehicleId());
            hashMap.put("obuNumber", bigComonCarPlateInfoVosBean.getObuNumber());
        }

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), url, this, orderid, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * One request serves both reporting loss and enabling again; the loss flag picks the action.
     * It relies on vehicleId already set by getVehicleInfo.
     */
    private void sendSdkReportLoss()
    {

        requestCode = 2;
        String orderid = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> hashMap = new HashMap<>();

        hashMap.put("vehicleId", vehicleId);
        hashMap.put("mobile", AppSdkConstant.getMobile());
        hashMap.put("vCode", "123123");
        hashMap.put("vType", "reportLoss");
        // Example: obuStatus "5" made loss false, so reportAction is "2" and the reply later opens
        // the uncoupling result screen.
        hashMap.put("reportAction", loss ? "1" : "2");
        hashMap.put("roleType", AppSdkConstant.getRoleType());
        hashMap.put("IMEI", AppSdkConstant.getImei());


        String url = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkReportLoss
                : ServerInterfaceConstant.appSdkEnterpriseReportLoss;

        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), url, this, orderid, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int responseCode, String responseMessage)
    {
        // A failed loss or enable request is not shown here. It opens the matching result screen
        // with success "2" and the server message, then closes this screen.
        if (requestCode == 2)
        {
            if (loss)
            {
                startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class).putExtra("success", "2").putExtra("responseMessage", responseMessage).putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean).putExtra("vehicleId", bigComonCarPlateInfoVosBean.getVehicleId()).putExtra("loss", loss));
            } else
            {
                startActivity(new Intent(this, AppSdkUncouplingResultSuccessActivity.class).putExtra("success", "2").putExtra("vehicleId", vehicleId).putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean).putExtra("responseMessage", responseMessage));
            }

            finish();
        } else
        {
            // Other failures reset requestCode to 0, which unlocks the buttons, and show the
            // message in a dialog that closes by itself.
            requestCode = 0;
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(responseMessage, this);
        }
    }

    @Override

    public void Success(String responseString)
    {
        // Dispatches on the kind of request stored just before sending. A value of 0, or any other
        // unmatched value, makes the reply do nothing.
        switch (requestCode)
        {
            case 1:
                // Reset first so that button clicks are accepted again once the details have
                // loaded.
                requestCode = 0;
                appSdkVehicleEntity = GsonUtils.fromJson(responseString, AppSdkVehicleEntity.class);
                // The plate number is formatted through SignUtils before display; the other fields
                // are shown as the server sent them.
                activityAppSdkMineVehicleInfoDetailBinding.tvCarNum.setText(SignUtils.formatPlateNumber(appSdkVehicleEntity.getPlateNo()));
                activityAppSdkMineVehicleInfoDetailBinding.tvCarBrand.setText(appSdkVehicleEntity.getModel());
                activityAppSdkMineVehicleInfoDetailBinding.tvCarCharacter.setText(appSdkVehicleEntity.getUseCharacter());
                activityAppSdkMineVehicleInfoDetailBinding.tvCarType.setText(appSdkVehicleEntity.getVehicleType());
                activityAppSdkMineVehicleInfoDetailBinding.tvCarLoadNum.setText(appSdkVehicleEntity.getAuthoCount());
                activityAppSdkMineVehicleInfoDetailBinding.tvCarEngineCode.setText(appSdkVehicleEntity.getEngineNum());
                activityAppSdkMineVehicleInfoDetailBinding.tvCarIdentifyingCode.setText(appSdkVehicleEntity.getVin());
                break;
            case 2:
                // Success uses the same two result screens as Fail, passing success "1" and the
                // bean, so the user sees the outcome on a separate screen.
                if (loss)
                {
                    startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class).putExtra("success", "1").putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean));
                } else
                {
                    startActivity(new Intent(this, AppSdkUncouplingResultSuccessActivity.class).putExtra("success", "1").putExtra("bigComonCarPlateInfoVosBean", bigComonCarPlateInfoVosBean));
                }

                finish();
                break;
            case 3:
                // After a successful unbind only the sell success screen opens, with no extras,
                // and this screen closes.
                startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class));
                finish();
                break;
        }
    }
}
