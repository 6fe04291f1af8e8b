/*
 * Renders one vehicle card on the SDK home screen and turns taps on it into the next registration
 * or lookup step. It has two modes, chosen by AppSdkConstant.getUserType(): "1" reads a
 * VehiclesBean, and any other value reads the CarBaseInfoBean of an AppSdkMechanismEntity.
 * onViewCreated fills the plate, device-status banner, model and bank, then stores one of three
 * tags on the banner: "continueRegister", "lookReason" or "lookCar". onViewClick routes taps by
 * view id and that tag. The "lookReason" path posts a request whose reply comes back through
 * Success or Fail and is shown in an auto-dismissing dialog.
 */
package com.valtafen.etclibrary.fragment.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkUpdateVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.FragmentAppSdkCardInfoBinding;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkObuReasonEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.BaseFragment;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 用户 - 共享sdk - 首页 - 车卡信息
 */
public class AppSdkFragmentCardInfo extends BaseFragment implements View.OnClickListener, RequestServerCallBack {

    /**
     * Factory for the personal mode; either parcelable may be null, and a null vehiclesBean later
     * shows the empty "no vehicle" panel.
     */
    public static AppSdkFragmentCardInfo newInstance(AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean, AppSdkUserInfoFullEntity appSdkUserInfoFullEntity) {
        AppSdkFragmentCardInfo appSdkFragmentCardInfo = new AppSdkFragmentCardInfo();
        Bundle args = new Bundle();
        args.putParcelable("vehiclesBean", vehiclesBean);
        args.putParcelable("appSdkUserInfoFullEntity", appSdkUserInfoFullEntity);
        appSdkFragmentCardInfo.setArguments(args);
        return appSdkFragmentCardInfo;
    }

    /**
     * Factory for the institution mode; only the mechanism entity is stored, so vehiclesBean and
     * appSdkUserInfoFullEntity stay null after onCreate.
     */
    public static AppSdkFragmentCardInfo newInstance(AppSdkMechanismEntity appSdkMechanismEntity) {
        AppSdkFragmentCardInfo appSdkFragmentCardInfo = new AppSdkFragmentCardInfo();
        Bundle args = new Bundle();
        args.putParcelable("appSdkMechanismEntity", appSdkMechanismEntity);
        appSdkFragmentCardInfo.setArguments(args);
        return appSdkFragmentCardInfo;
    }

    /**
     * Assigned in onCreateView and read by onViewCreated, so it is only valid once the view
     * exists.
     */
    private FragmentAppSdkCardInfoBinding fragmentAppSdkCardInfoBinding;

    /**
     * At most one of these data sources is filled, depending on which factory built the fragment;
     * the user type decides which one onViewCreated and the click handler read.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean;
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    private AppSdkMechanismEntity appSdkMechanismEntity;

    private int bannerImgResourceId;//根据设备状态切换对应bannerImg图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key that was never put into the bundle reads back as null, which onViewCreated treats
        // as "no vehicle" for the active mode.
        if (getArguments() != null) {
            vehiclesBean = getArguments().getParcelable("vehiclesBean");
            appSdkUserInfoFullEntity = getArguments().getParcelable("appSdkUserInfoFullEntity");
            appSdkMechanismEntity = getArguments().getParcelable("appSdkMechanismEntity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentAppSdkCardInfoBindingView = inflater.inflate(R.layout.fragment_app_sdk_card_info, container, false);
        fragmentAppSdkCardInfoBinding = FragmentAppSdkCardInfoBinding.bind(fragmentAppSdkCardInfoBindingView);
        return fragmentAppSdkCardInfoBindingView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwBold());
        fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatusTv.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // The user type is read again here instead of from the arguments, so it must match the
        // factory used; otherwise the branch reads a null source and shows the empty panel.
        if ("1".equals(AppSdkConstant.getUserType())) {//个人
            fragmentAppSdkCardInfoBinding.tvCompanyName.setVisibility(View.GONE);
            if (vehiclesBean == null) {
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.llCarInfo.setVisibility(View.GONE);
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(this);//先判断有无车辆,无车辆,展示无车辆页面,隐藏有车辆,反之同理
            } else {
                String vehiclesBeanPlateNo = vehiclesBean.getPlateNo();
                // Splits the plate into its first character and the rest, and puts a space after
                // the rest's first character. For "X1234" that gives "X" and "1 234".
                String vehiclesBeanPlateNoFirst = vehiclesBeanPlateNo.substring(0, 1);
                String vehiclesBeanPlateNoSecond = vehiclesBeanPlateNo.substring(1);
                StringBuilder vehiclesBeanPlateNoSecond_StringBuilder = new StringBuilder(vehiclesBeanPlateNoSecond);
                // insert(1, …) needs the remaining part to have at least one character, so the
                // plate must be at least two characters long; an empty plate fails already at
                // substring(0, 1).
                vehiclesBeanPlateNoSecond_StringBuilder.insert(1, " ");
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumberFirst.setText(vehiclesBeanPlateNoFirst);
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setText(vehiclesBeanPlateNoSecond_StringBuilder.toString());//车牌号
                // "continueRegister" is the default action; the status switch and bank check below
                // may replace it, and the later assignment wins.
                fragmentAppSdkCardInfoBinding.tvShowReason.setText("继续注册");
                fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("continueRegister");
                String obuStatusBannerDesc = "";
                // A string switch on a null state throws. Codes not listed, such as "1" or "2",
                // leave the description empty and bannerImgResourceId at its earlier value, which
                // is 0 the first time.
                switch (vehiclesBean.getObuState()) {
                    case "0"://未激活
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_unactivation_without_car;
                        obuStatusBannerDesc = "未激活";
                        break;
                    case "3"://已激活
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_activation_without_car;
                        obuStatusBannerDesc = "已激活";
                        break;
                    case "4":
                    case "5":
                    case "6":
                    case "7"://限制使用
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText("查看原因");
                        fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("lookReason");
                        obuStatusBannerDesc = "限制使用";
                        break;
                }
                // Uses whatever the switch left in the field, so an unlisted state reuses the
                // image from an earlier render of this instance.
                fragmentAppSdkCardInfoBinding.imgObuStatusBannerBg.setImageResource(bannerImgResourceId);
                fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatus.setText(obuStatusBannerDesc);//设备状态
                fragmentAppSdkCardInfoBinding.etclibraryVehiclType.setText(vehiclesBean.getModel());//车型
                if (TextUtils.isEmpty(vehiclesBean.getPayChName())) {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText("未绑定");//扣款银行
                } else {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(vehiclesBean.getPayChName());//扣款银行
                    //1.有绑定银行 2.已激活
                    if ("3".equals(vehiclesBean.getStep()) && "3".equals(vehiclesBean.getObuState())) {
                        // Only reached when a bank is bound, step is "3" and the device state is
                        // "3". Since lookCar needs state "3", it can never replace the
                        // "lookReason" tag set for states 4–7.
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText("查看车辆");
                        fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("lookCar");
                    }
                }
                // The banner gets a listener only when a vehicle exists, so every tap that reaches
                // the banner branch of onViewClick has a tag and a non-null data source.
                fragmentAppSdkCardInfoBinding.carBannerRoot.setOnClickListener(this);
            }
        } else {//机构代办
            // The institution mode hides the add-cars label and shows the institution name instead
            // of hiding it.
            fragmentAppSdkCardInfoBinding.tvAddUpToCars.setVisibility(View.GONE);
            if (appSdkMechanismEntity == null) {
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.llCarInfo.setVisibility(View.GONE);
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(this);//先判断有无车辆,无车辆,展示无车辆页面,隐藏有车辆,反之同理
            } else {
                fragmentAppSdkCardInfoBinding.tvCompanyName.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.tvCompanyName.setText(appSdkMechanismEntity.getInstitutionName());//客户名称
                AppSdkMechanismEntity.CarBaseInfoBean carBaseInfoBean = appSdkMechanismEntity.getCarBaseInfo();//车辆信息
                //车辆相关信息包括绑定银行等绑定信息、设备状态
                String vehiclesBeanPlateNo = carBaseInfoBean.getPlateNo();
                String vehiclesBeanPlateNoFirst = vehiclesBeanPlateNo.substring(0, 1);
                String vehiclesBeanPlateNoSecond = vehiclesBeanPlateNo.substring(1);
                StringBuilder vehiclesBeanPlateNoSecond_StringBuilder = new StringBuilder(vehiclesBeanPlateNoSecond);
                vehiclesBeanPlateNoSecond_StringBuilder.insert(1, " ");
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumberFirst.setText(vehiclesBeanPlateNoFirst);
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setText(vehiclesBeanPlateNoSecond_StringBuilder.toString());//车牌号
                fragmentAppSdkCardInfoBinding.tvShowReason.setText("继续注册");
                fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("continueRegister");
                String obuStatusBannerDesc = "";
                String obuState = carBaseInfoBean.getObuState();
                // Same mapping as the personal branch: "0" is not activated, "3" is activated, "4"
                // to "7" are limited use. The same null and unlisted-code behaviour applies.
                switch (obuState) {
                    case "0"://未激活
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_unactivation_without_car;
                        obuStatusBannerDesc = "未激活";
                        break;
                    case "3"://已激活
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_activation_without_car;
                        obuStatusBannerDesc = "已激活";
                        break;
                    case "4":
                    case "5":
                    case "6":
                    case "7"://限制使用
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText("查看原因");
                        fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("lookReason");
                        obuStatusBannerDesc = "限制使用";
                        break;
                }
                fragmentAppSdkCardInfoBinding.imgObuStatusBannerBg.setImageResource(bannerImgResourceId);
                fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatus.setText(obuStatusBannerDesc);//设备状态
                fragmentAppSdkCardInfoBinding.etclibraryVehiclType.setText(carBaseInfoBean.getModel());//车型
                if (TextUtils.isEmpty(carBaseInfoBean.getPayChName())) {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText("未绑定");//扣款银行
                } else {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(carBaseInfoBean.getPayChName());//扣款银行
                    // Unlike the personal branch, this only checks the device state and not the
                    // registration step. A bound bank plus state "3" is enough to show "view
                    // vehicle".
                    if ("3".equals(carBaseInfoBean.getObuState())) {
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText("查看车辆");
                        fragmentAppSdkCardInfoBinding.carBannerRoot.setTag("lookCar");
                    }
                }
                fragmentAppSdkCardInfoBinding.carBannerRoot.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        // Dispatches first by view id and then, for the banner, by the tag chosen in
        // onViewCreated. Each branch reads the same data source that onViewCreated used for that
        // mode.
        if (view.getId() == R.id.ll_vehicles_is_null) {
            if ("1".equals(AppSdkConstant.getUserType())) {//如果是个人版本跳转
                // With no vehicle, a personal user is sent to the VIN scan when isPackageAar() is
                // true and to the rollback screen otherwise; institution users always go to agent
                // registration.
                if (AppSdkConstant.isPackageAar()) {//扫一扫
                    startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                } else {//跳转回滚页面
                    startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                }
            } else {//如果是机构版本跳转
                startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
            }
        } else if (view.getId() == R.id.car_banner_root) {
            if ("1".equals(AppSdkConstant.getUserType())) {//个人
                // getTag() cannot be null here because every path that registers the banner
                // listener also sets a tag first.
                if (view.getTag().equals("lookReason")) {//查看原因
                    showToastObuMessage();
                } else if (view.getTag().equals("continueRegister")) {//继续注册
                    String registerStep = vehiclesBean.getStep();
                    String bindBank = vehiclesBean.getPayChName();
                    // The edit flag takes priority over the step. With editFlag "1" the user
                    // always goes to the edit screen, whatever the step, and the method returns so
                    // no step screen opens as well.
                    if ("1".equals(vehiclesBean.getEditFlag())) {//编辑标识0/1表示是否可以编辑，若编辑标识为1，跳转至编辑页面，0表示还以注册原流程继续进行。
                        startActivity(new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity.class)
                                .putExtra("vehicleNo", vehiclesBean.getVehicleId())
                                .putExtra("obuIdContent", vehiclesBean.getObuNo())
                        );
                        return;
                    }
                    if ("0".equals(registerStep)) {//注册ETC
                        // The vehicle number extra comes from the "cardId" entry in SPUtils
                        // storage, not from the bean, so it depends on that value having been
                        // saved earlier.
                        startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class)
                                .putExtra("vehicleNo", SPUtils.getInstance().getString("cardId"))
                                .putExtra("vehicleName", vehiclesBean.getUserName())
                        );
                    } else if ("1".equals(registerStep)) {//签约银行
                        // Step "1" branches on the sign flag: a signed vehicle goes to bank
                        // binding, an unsigned one to bank selection.
                        if (vehiclesBean.isSign()) {//该:车牌有银行签约标志，跳转绑定银行界面，否则跳转签约银行界面
                            startActivity(new Intent(getActivity(), AppSdkRegisterBoundBankActivity.class));
                        } else {//选择银行
                            startActivity(new Intent(getActivity(), AppSdkRegisterSelectBankActivity.class));
                        }
                    } else if ("2".equals(registerStep)) {//ETC启用
                        // The activation screen is not started directly; the Intent is handed to
                        // PermissionPublicUtils.etcConn together with the activity, and that
                        // helper decides when to launch it.
                        PermissionPublicUtils.getInstance().etcConn(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class),getActivity());
                    } else {//提示用户已经注册过
                        // Any step other than "0", "1" or "2", including null, ends here with the
                        // "already registered, switch to Add Vehicle" message.
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("当前车辆已注册\n请切换到“添加车辆”进行注册", getActivity());
                    }
                } else if (view.getTag().equals("lookCar")) {//查看车辆
                    startActivity(new Intent(getActivity(), AppSdkMineVehicleInfoDetailActivity.class)
                            .putExtra("vehicleId", vehiclesBean.getVehicleId())
                    );
                }
            } else {//机构
                if (view.getTag().equals("lookReason")) {//查看原因
                    showToastObuMessage();
                } else if (view.getTag().equals("continueRegister")) {//继续注册
                    // The institution flow reads the same four fields from CarBaseInfoBean. Unlike
                    // the personal flow, it passes vehicleId and the OBU number to the activation
                    // screen as extras.
                    String step = appSdkMechanismEntity.getCarBaseInfo().getStep();
                    String vehicleId = appSdkMechanismEntity.getCarBaseInfo().getVehicleId();
                    String editFlag = appSdkMechanismEntity.getCarBaseInfo().getEditFlag();
                    String obuNumber = appSdkMechanismEntity.getCarBaseInfo().getObuNumber();
                    if ("1".equals(editFlag)) {//编辑标识0/1表示是否可以编辑，若编辑标识为1，跳转至编辑页面，0表示还以注册原流程继续进行。
                        startActivity(new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity.class)
                                .putExtra("vehicleNo", vehicleId)
                                .putExtra("obuIdContent", obuNumber)
                        );
                        return;
                    }
                    // The institution flow only handles step "2"; steps "0" and "1" fall through
                    // to the already-registered message along with every other value.
                    if ("2".equals(step)) {//ETC启用
                        PermissionPublicUtils.getInstance().etcConn(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class)
                                .putExtra("vehicleId",vehicleId)
                                .putExtra("obuIdContent",obuNumber)
                        ,getActivity());

                    }else{//提示用户已经注册过
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("当前车辆已注册\n请切换到“添加车辆”进行注册",getActivity());
                    }
                } else if (view.getTag().equals("lookCar")) {//查看车辆
                    startActivity(new Intent(getActivity(), AppSdkMineVehicleInfoDetailActivity.class)
                            .putExtra("vehicleId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId())
                    );
                }
            }
        }
    }

    /**
     * 获取设备查看原因信息
     */
    private void showToastObuMessage() {
        // Removing the dashes from a random UUID leaves 32 hex characters, which are passed to
        // ServerRequest along with the timestamp.
        String random32String = UUID.randomUUID().toString().replace("-", "").trim();
        // Converts milliseconds to whole seconds by integer division; for example, 1700000000999
        // ms becomes 1700000000.
        long now_m = TimeUtils.getNowMills() / 1000;

        Map<String, String> map = new HashMap<>();
        if ("1".equals(AppSdkConstant.getUserType())) {//个人
            map.put("vehicleId", vehiclesBean.getVehicleId());
            map.put("obuNumber", vehiclesBean.getObuNo());
        } else {//机构
            map.put("vehicleId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId());
            map.put("obuNumber", appSdkMechanismEntity.getCarBaseInfo().getObuNumber());
        }

        // The endpoint is chosen by the same user-type test as the map above, so the body fields
        // and the URL always belong to the same mode.
        String url = "1".equals(AppSdkConstant.getUserType()) ? ServerInterfaceConstant.appSdkGetObuMessage
            : ServerInterfaceConstant.appSdkEnterpriseGetObuMessage;
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map),
                url,
                getActivity(),
                random32String,
                now_m
        );
        // The callback must be registered before request4Post so the reply reaches this fragment's
        // Success or Fail.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    @Override
    public void Fail(int errorCode, String errorMsg) {
        // The server's error text is shown as-is; errorCode is not used to choose a message.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMsg, getActivity());
    }
    @Override
    public void Success(String jsonContent) {
        // Parses the reply into AppSdkObuReasonEntity and joins its message list into one dialog
        // text. The list is used directly, so the reply must contain a message array.
        AppSdkObuReasonEntity appSdkObuReasonEntity = GsonUtils.fromJson(jsonContent, AppSdkObuReasonEntity.class);
        List<String> msgs = appSdkObuReasonEntity.getMessage();
        StringBuilder msgWithSpaces = new StringBuilder();
        // Each entry is followed by one space, so ["a", "b"] becomes "a b " with a trailing space,
        // and an empty list shows an empty dialog.
        for (int i = 0; i < msgs.size(); i++) {
            String tempMsg = msgs.get(i);
            msgWithSpaces.append(tempMsg).append(" ");
        }
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msgWithSpaces.toString(), getActivity());
    }
}
