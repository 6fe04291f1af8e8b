/*
 * Runs the ETC home screen: on each resume it fetches the signed-in profile, fills a ViewPager2 of
 * card pages and a function grid, and routes grid taps to the matching activity. Personal users
 * (type "1") may pass through an authorization exchange that ends in the full user-info request;
 * other user types load an enterprise record instead. Each request registers this fragment as its
 * callback, and the requestCode field, set just before each post, tells Success and Fail which
 * reply arrived. Page selection writes the chosen vehicle into AppSdkConstant and the SPUtils
 * "cardId" key, which the grid handlers read. Real-name-checked replies may also trigger a key
 * pair and certificate renewal.
 */
package com.valtafen.etclibrary.fragment.center;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.HomeFragmentPagerAdapter;
import com.valtafen.etclibrary.activity.agentdriver.home.AppSdkAgentSearchCardActivity;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRealCheckActivity;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceResultActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceVerifyActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.mechanism.agent.AppSdkAgentListActivity;
import com.valtafen.etclibrary.activity.mechanism.branch.AppSdkAgencyListActivity;
import com.valtafen.etclibrary.activity.mechanism.info.AppSdkMechanismInfoActivity;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerListActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchRegisterActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankBoundListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkUpdateVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellVerifyActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.FragmentAppSdkEtcCenterBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserCertificateEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.BaseFragment;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCAUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as its own click listener, server callback, grid item listener and Handler callback, so
 * every listener and reply for this screen lands in a method of this class.
 */
public class AppSdkETCCenterFragment extends BaseFragment implements View.OnClickListener, RequestServerCallBack, AdapterView.OnItemClickListener, Handler.Callback {
    /**
     * Host activity, set in onAttach and cleared in onDetach; requests, dialogs and intents use it
     * as their context, so those calls expect the fragment to be attached.
     */
    private FragmentActivity fragmentActivity;
    /**
     * Holds the key pair made by updateUserCertificate until the certificate reply (requestCode 2)
     * arrives; that reply stores its private key, so a later certificate request replaces the pair
     * before the matching reply reads it.
     */
    private KeyPair keyPair;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_app_sdk_etc_center, container, false);
        // The binding is kept in a field because every other method reaches the card pager, tab
        // strip, grid and empty-state views through it.
        fragmentAppSdkCardInfoBinding = FragmentAppSdkEtcCenterBinding.bind(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler routes its messages to handleMessage; Success case 5 hands it to
        // RequestServerDialog so the "not added as agent" dialog can close the host activity.
        handler = new Handler(this);
        fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(this);
        // Enterprise users (type "2") get a fixed 160dp grid and a different title; personal users
        // keep the default layout and a three-way cell split.
        if (AppSdkConstant.getUserType().equals("2")) {
            fragmentAppSdkCardInfoBinding.tvServiceTitle.setText("ETC服务");
            fragmentAppSdkCardInfoBinding.tvAddUpToCars.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.cardGridRoot.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(160);
            fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
            // Manager types "2" and "3" get the card search bar; any other enterprise manager type
            // loses both the search bar and the whole card header.
            if (AppSdkConstant.getManagerType().equals("2") || AppSdkConstant.getManagerType().equals("3")) {
                fragmentAppSdkCardInfoBinding.llHomeSearch.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.llHomeSearch.setOnClickListener(this);
            } else {
                fragmentAppSdkCardInfoBinding.llHomeSearch.setVisibility(View.GONE);
                fragmentAppSdkCardInfoBinding.llCardRoot.setVisibility(View.GONE);
            }
            // The argument becomes the adapter's divisor for cell height: each cell is the grid's
            // height divided by it, so a 480 px grid gives 240 px cells here and 160 px cells with
            // 3.
            initViewGideView(2);
        } else {
            initViewGideView(3);
        }
    }

    /**
     * Pager adapter and its page list; both pager setups clear and refill fragments and then build
     * a new adapter over it.
     */
    HomeFragmentPagerAdapter homeFragmentPagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Builds a fresh adapter over fragments, links the tab strip to the pager and swaps in a new
     * page callback; initCardInfoHeader fills fragments before calling this.
     */
    private void initRegisterViewPager2Listener() {
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(fragmentActivity, fragments);
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setAdapter(homeFragmentPagerAdapter);
        // The strategy sets no text or icon, so each page gets a blank tab and the strip only
        // marks the pages.
        new TabLayoutMediator(fragmentAppSdkCardInfoBinding.intoTabLayout, fragmentAppSdkCardInfoBinding.etclibraryViewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();
        // The old callback is removed first; otherwise each reload on resume would stack another
        // callback and every page change would run all of them.
        if (pageChangeCallback != null) {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int currentPagePosition) {
                super.onPageSelected(currentPagePosition);
                // Index equal to the vehicle count is the trailing add page: with 3 vehicles,
                // pages 0 to 2 are vehicles and page 3 is the add page. With 5 vehicles there is
                // no add page, so the else branch never runs.
                if (currentPagePosition != responseVehicleBean.size()) {
                    AppSdkConstant.currentPagePosition = currentPagePosition;
                    currentVehicleBean = responseVehicleBean.get(currentPagePosition);
                    // The vehicle id saved under "cardId" is read back by onItemClick when it
                    // opens registration and the loss report.
                    SPUtils.getInstance().put("cardId", currentVehicleBean.getVehicleId());

                } else {
                    // Position -1 marks the add page; every personal-user grid handler checks it
                    // before touching currentVehicleBean.
                    AppSdkConstant.currentPagePosition = -1;
                    currentVehicleBean = null;
                    SPUtils.getInstance().put("cardId", "");
                }
                // An OBU state of "0" turns grid slot 0 into the continue-registration entry; any
                // other state, or the add page, shows the plain register entry.
                if (!ObjectUtils.isEmpty(currentVehicleBean) && "0".equals(currentVehicleBean.getObuState())) {
                    refreshGridview(true);
                } else {
                    refreshGridview(false);
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the host must be a FragmentActivity, or attaching throws
        // ClassCastException.
        fragmentActivity = (FragmentActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disk-cached data is cleared on every resume; Success cases 1 and 5 save the fresh reply
        // back into this cache.
        AppSdkEtcCacheDiskDataUtils.getInstance().clearDiskData();
        // Personal users need READ_PHONE_STATE before any request; with it, the packaged
        // car-factory build starts with the authorization check (code 4) and other builds go
        // straight to the full user info (code 1).
        if (AppSdkConstant.getUserType().equals("1")) {
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                if (AppSdkConstant.isPackageAar() && AppSdkConstant.isCarFactoryAar()) {
                    authUserInfo();
                } else {
                    getUserInfoFull();
                }
            } else {
                // Without the permission no data request goes out on this resume; the permission
                // callbacks are empty, so data loads on a later resume that finds it granted.
                getPhoneStats();
            }
        } else {
            getUserInfoEnterprise();
        }
    }


    /**
     * Loads the enterprise record for the current role type; Success case 5 parses it and builds
     * the enterprise layout.
     */
    private void getUserInfoEnterprise() {

        requestCode = 5;
        // The request id is a random UUID with hyphens removed, giving 32 hex characters; the
        // timestamp is whole seconds, so 5,999 ms becomes 5.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("roleType", AppSdkConstant.getRoleType());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkEnterpriseGetInfo, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 手机状态权限申请
     */
    private void getPhoneStats() {
        // Asks for the phone-state permission; when the system wants a rationale, the helper
        // dialog receives shouldRequest and decides whether to ask again.
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        //重复要求
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);

                    }
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {


                    }
                })
                .request();
    }

    /**
     * One authorization dialog is kept and reused, so repeated "false" replies reconfigure the
     * same instance instead of stacking new ones.
     */
    private AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;

    private void showAuthorizationDialog() {
        // Created lazily on first use; the setters below run on every call, so each showing gets
        // the same title, message and listeners.
        if (appSdkEtcCustomAlertDialogCopy == null) {
            appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        }
        appSdkEtcCustomAlertDialogCopy.setTitle("用户授权");
        appSdkEtcCustomAlertDialogCopy.setMessage("您是否将用户登录信息授权给ETC中心");
        appSdkEtcCustomAlertDialogCopy.setShowAuthorizationLayout(true);
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        // The privacy link opens the user agreement in a web view on top of the dialog without
        // closing it.
        appSdkEtcCustomAlertDialogCopy.setClickPrivacyListener(new AppSdkEtcCustomAlertDialogCopy.clickPrivacyListener() {
            @Override
            public void clickPrivacy() {
                startActivity(new android.content.Intent(fragmentActivity, AppSdkWebViewActivity.class)
                        .putExtra("url", ServerInterfaceConstant.appSdkUserAgreement)
                        .putExtra("title", "用户协议"));
            }
        });
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        // Confirming always sends the grant request with the current enabled value, but only
        // dismisses the dialog when enabled is true, so a false value leaves it open.
        appSdkEtcCustomAlertDialogCopy.setConfirmClickListener("同意",
                new AppSdkEtcCustomAlertDialogCopy.confirmClickListener() {
                    @Override
                    public void confirmClick(boolean enabled) {
                        userGrantRegister(enabled);
                        if (enabled) {
                            appSdkEtcCustomAlertDialogCopy.dismiss();
                        }
                    }
                });
        // Declining closes the dialog and finishes the host activity, leaving the ETC screens.
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("不同意",
                new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                        fragmentActivity.finish();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Sends the user's grant choice with mobile, id and IMEI; the flag is inverted, so agreeFlag
     * true is sent as 0 and false as 1. A successful reply (code 3) saves the token and loads the
     * full user info.
     */
    private void userGrantRegister(boolean agreeFlag) {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("mobile", AppSdkConstant.getMobile());
        stringStringHashMap.put("agreeFlag", !agreeFlag ? 1 : 0);
        stringStringHashMap.put("authNo", AppSdkConstant.getId());
        stringStringHashMap.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkUserGrantRegister, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Asks the server whether this user already granted access; Success case 4 treats a "true"
     * reply as consent and "false" as the cue to show the authorization dialog.
     */
    private void authUserInfo() {
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("mobile", AppSdkConstant.getMobile());
        stringStringHashMap.put("authNo", AppSdkConstant.getId());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkAuthUserInfo, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Requests an OBU rebind for the enterprise car; it reads appSdkMechanismEntity's car info, so
     * it is only called from grid position 2 after that info is checked. No loading dialog is
     * shown, and both Fail and Success open the replace result screen.
     */
    private void sendRebindEqu() {
        requestCode = 6;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("vehicleId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId());
        stringStringHashMap.put("obuNumber", appSdkMechanismEntity.getCarBaseInfo().getObuNumber());
        stringStringHashMap.put("obuSign", "1");
        stringStringHashMap.put("roleType", AppSdkConstant.getRoleType());
        stringStringHashMap.put("businessType", "2");
        stringStringHashMap.put("obuType", "1");
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkEnterpriseRebindEqu, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    /**
     * Installs the grid adapter and clears its item listener; Success cases 1 and 5 reattach it,
     * so taps before the profile arrives do nothing. Personal users also record buried-point event
     * "100" on both the internal server and the analytics helper.
     */
    private void initViewGideView(int num) {
        gridViewAdapter = new HomeGridViewAdapter(num);
        fragmentAppSdkCardInfoBinding.gridView.setAdapter(gridViewAdapter);
        fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(null);
        if ("1".equals(AppSdkConstant.getUserType())) {
            AppSdkInternalBuriedPointBean buriedPointBean = new AppSdkInternalBuriedPointBean("100", "20101", "",
                    "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(),
                    "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(buriedPointBean);
            AppSdkEtcBuriedPointUtils.appSdkPoint("100");
        }
    }

    /**
     * Writes slot 0 of the title and image arrays from AppSdkConstant and notifies the adapter,
     * whose getView reads those same getters; true shows "continue registration", false shows
     * "register ETC".
     */
    private void refreshGridview(boolean register) {
        AppSdkConstant.getHomeFunctionListTitle()[0] = register ? "继续注册" : "注册ETC";
        AppSdkConstant.getHomeFunctionListImage()[0] = register ? R.mipmap.svw_continue_to_register : R.mipmap.svw_etc_center_register_etc;
        gridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Enterprise managers of type "1" see slot 0 as branch registration once an institution number
     * exists, else as institution registration; only the title changes, the image stays.
     */
    private void refreshGridviewAgentDriver(boolean register) {
        AppSdkConstant.getHomeFunctionListTitle()[0] = register ? "分支机构注册" : "机构注册";
        gridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Request tag read by Success and Fail: 1 full user info, 2 certificate, 3 grant, 4
     * authorization check, 5 enterprise info, 6 rebind. Since it is set on send, a reply is routed
     * by whichever request was sent last.
     */
    private int requestCode;
    private FragmentAppSdkEtcCenterBinding fragmentAppSdkCardInfoBinding;
    private HomeGridViewAdapter gridViewAdapter;
    /**
     * Enterprise record from reply 5; it stays null until that reply, and most enterprise grid
     * branches stop early while it is null.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * Personal user record from reply 1; null until then, which is why personal grid branches
     * return early on null.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    /**
     * Vehicle of the selected card page, or null on the add page.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private Handler handler;

    /**
     * Runs when the handler given to RequestServerDialog receives a message: it drops pending
     * what-0 messages, releases the handler, restores the dialog's outside-touch behavior and
     * finishes the host activity.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        handler.removeMessages(0);
        handler = null;
        RequestServerDialog.getInstance().setClickToastOutside(true);
        RequestServerDialog.getInstance().setHandler(null);
        fragmentActivity.finish();
        return false;
    }

    /**
     * Grid taps branch first by position, then by user type, manager type and selected page. Every
     * early return calls trackListView first, so each tap is tracked exactly once, matching the
     * call at the end.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0: {
                if (AppSdkConstant.getUserType().equals("2")) {
                    if (appSdkMechanismEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // MechanisePagePosition -1 means the add page is selected or the record has no
                    // car; registration then depends only on manager type and whether branches
                    // exist.
                    if (AppSdkConstant.MechanisePagePosition == -1) {
                        if ("1".equals(AppSdkConstant.getManagerType())) {
                            if (appSdkMechanismEntity.getResultList().size() == 0) {
                                startActivity(new Intent(getActivity(), AppSdkManagerRegisterActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), AppSdkManagerBranchRegisterActivity.class).putExtra("addNewBranch", true));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
                        }
                    } else if (AppSdkConstant.getManagerType().equals("1")) {
                        if (appSdkMechanismEntity.getResultList().size() == 0) {
                            startActivity(new Intent(getActivity(), AppSdkManagerRegisterActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkManagerBranchRegisterActivity.class).putExtra("addNewBranch", true));
                        }
                    } else {
                        // For an agent with a selected car, the checks run in order: no car info
                        // goes to registration, state "5" blocks, editFlag "1" forces an
                        // information update, and only step "2" continues to activation.
                        if (appSdkMechanismEntity.getCarBaseInfo() == null) {
                            startActivity(new Intent(fragmentActivity, AppSdkAgentRegisterActivity.class));
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if ("5".equals(appSdkMechanismEntity.getCarBaseInfo().getObuState())) {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC停用中，无法注册", getActivity());
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if ("1".equals(appSdkMechanismEntity.getCarBaseInfo().getEditFlag())) {
                            startActivity(new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity.class)
                                    .putExtra("vehicleNo", appSdkMechanismEntity.getCarBaseInfo().getVehicleId())
                                    .putExtra("obuIdContent", appSdkMechanismEntity.getCarBaseInfo().getObuNumber()));
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if ("2".equals(appSdkMechanismEntity.getCarBaseInfo().getStep())) {
                            // The vehicle id comes from the cached enterprise record saved by
                            // Success case 5, and the OBU number from the field parsed from that
                            // same reply.
                            PermissionPublicUtils.getInstance().etcConn(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class)
                                    .putExtra("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getVehicleId())
                                    .putExtra("obuIdContent", appSdkMechanismEntity.getCarBaseInfo().getObuNumber()), getActivity());
                        } else {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("当前车辆已注册\n请切换到“添加车辆”进行注册", getActivity());
                        }
                    }
                } else {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (appSdkUserInfoFullEntity.isRealCheck()) {
                        // On the add page, a real-name-checked user starts a new vehicle: the
                        // packaged build scans the VIN, other builds open the rollback screen.
                        if (AppSdkConstant.currentPagePosition == -1) {
                            if (AppSdkConstant.isPackageAar()) {
                                startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                            }
                        } else {
                            // Order matters: a registered vehicle (step "3") and a lost one (state
                            // "5") are turned away before the edit check, and editFlag "1" wins
                            // over the step-based routing below.
                            if ("3".equals(currentVehicleBean.getStep())) {
                                RequestServerDialog.getInstance().showCustomAutoDismissDialog("当前车辆已注册\n请切换到“添加车辆”进行注册", getActivity());
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                return;
                            }
                            if ("5".equals(currentVehicleBean.getObuState())) {
                                RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC挂失中，无法注册", getActivity());
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                return;
                            }
                            if ("1".equals(currentVehicleBean.getEditFlag())) {
                                startActivity(new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity.class).putExtra("vehicleNo", currentVehicleBean.getVehicleId()).putExtra("obuIdContent", currentVehicleBean.getObuNo()));
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                return;
                            }
                            // Steps "0", "1" and "2" resume registration at vehicle entry, bank
                            // binding and activation; any other step does nothing but track the
                            // tap.
                            if ("0".equals(currentVehicleBean.getStep())) {
                                startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class)
                                        .putExtra("vehicleNo", SPUtils.getInstance().getString("cardId"))
                                        .putExtra("vehicleName", currentVehicleBean.getUserName()));
                            } else if ("1".equals(currentVehicleBean.getStep())) {
                                // The signing flag is read from the record's vehicle list at the
                                // page index, which lines up with responseVehicleBean because both
                                // come from the same reply.
                                if (appSdkUserInfoFullEntity.getVehicles().get(AppSdkConstant.currentPagePosition).isSign()) {
                                    startActivity(new Intent(getActivity(), AppSdkRegisterBoundBankActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), AppSdkRegisterSelectBankActivity.class));
                                }
                            } else if ("2".equals(currentVehicleBean.getStep())) {
                                PermissionPublicUtils.getInstance()
                                        .etcConn(new Intent(fragmentActivity, AppSdkRegisterEtcActivationActivity.class), fragmentActivity);
                            }
                        }
                    } else {
                        startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                    }
                }
            }
            break;
            case 1: {
                if (AppSdkConstant.getUserType().equals("2")) {
                    if (AppSdkConstant.getManagerType().equals("1")) {
                        // Type "1" managers must finish their first institution registration; an
                        // empty institution number blocks positions 1 to 4 with the same message.
                        if (TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo())) {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("尚未完成首次机构注册\n无法操作", fragmentActivity);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        startActivity(new Intent(fragmentActivity, AppSdkMechanismInfoActivity.class).putExtra("appSdkMechanismEntity", appSdkMechanismEntity));
                    } else {
                        if (appSdkMechanismEntity == null) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        // Agents need the car page selected and car info present; otherwise they
                        // are offered the register prompt.
                        if (AppSdkConstant.MechanisePagePosition == -1 ||
                                appSdkMechanismEntity.getCarBaseInfo() == null) {
                            showGoRegisterEtc();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkLossReportActivity.class)
                                    .putExtra("obuState", appSdkMechanismEntity.getCarBaseInfo().getObuState())
                                    .putExtra("enterHome", true)
                                    .putExtra("vehicleId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId())
                                    .putExtra("vin", appSdkMechanismEntity.getCarBaseInfo().getVin())
                            );
                        }
                    }
                } else {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // Personal-user items share one guard order: record loaded, a vehicle page
                    // selected, then a non-empty disk cache.
                    if (AppSdkConstant.currentPagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    startActivity(new Intent(getActivity(), AppSdkVehicleSellVerifyActivity.class)
                            .putExtra("obuStep", currentVehicleBean.getStep()));
                }
            }
            break;
            case 2: {
                if (AppSdkConstant.getUserType().equals("2")) {
                    if (AppSdkConstant.getManagerType().equals("1")) {
                        if (TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo())) {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("尚未完成首次机构注册\n无法操作", fragmentActivity);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        startActivity(new Intent(fragmentActivity, AppSdkManagerListActivity.class).putExtra("institutionNo", appSdkMechanismEntity.getInstitutionNo()));
                    } else {
                        if (appSdkMechanismEntity == null) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if (AppSdkConstant.MechanisePagePosition == -1 ||
                                appSdkMechanismEntity.getCarBaseInfo() == null) {
                            showGoRegisterEtc();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        } else {
                            // Step "0" sends the rebind request; step "1" opens device replacement
                            // through etcConn; any other step only tracks the tap.
                            if ("0".equals(appSdkMechanismEntity.getCarBaseInfo().getStep())) {
                                sendRebindEqu();
                            } else if ("1".equals(appSdkMechanismEntity.getCarBaseInfo().getStep())) {
                                PermissionPublicUtils.getInstance()
                                        .etcConn(new Intent(fragmentActivity, AppSdkEtcReplaceActivity.class).putExtra("vehicleId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId()), fragmentActivity);
                            }
                        }
                    }
                } else {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkConstant.currentPagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // Bank payment needs real-name checking on top of the usual guards.
                    if (!appSdkUserInfoFullEntity.isRealCheck()) {
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("请先通过注册ETC实名认证", getActivity());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The edit check uses the vehicle from the disk cache at the page index, while
                    // the signing check below uses currentVehicleBean.
                    AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean4Position = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition);
                    if ("1".equals(vehiclesBean4Position.getEditFlag())) {
                        startActivity(new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity.class).putExtra("vehicleNo", vehiclesBean4Position.getVehicleId()).putExtra("obuIdContent", vehiclesBean4Position.getObuNo()));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (currentVehicleBean.isSign()) {
                        startActivity(new Intent(getActivity(), AppSdkPaymentSelectBankBoundListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), AppSdkPaymentSelectBankActivity.class).putExtra("obuState", currentVehicleBean.getObuState()));
                    }
                }
            }
            break;
            case 3: {
                if (AppSdkConstant.getUserType().equals("2")) {
                    if (AppSdkConstant.getManagerType().equals("1")) {
                        if (TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo())) {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("尚未完成首次机构注册\n无法操作", fragmentActivity);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkAgentListActivity.class).putExtra("institutionNo", appSdkMechanismEntity.getInstitutionNo()));
                    } else {
                        if (appSdkMechanismEntity == null) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if (AppSdkConstant.MechanisePagePosition == -1 ||
                                appSdkMechanismEntity.getCarBaseInfo() == null) {
                            showGoRegisterEtc();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        } else {
                            PermissionPublicUtils.getInstance().etcConn(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                        }
                    }
                } else {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkConstant.currentPagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The loss report gets the vehicle id from the "cardId" preference written
                    // when the page was selected.
                    startActivity(new Intent(getActivity(), AppSdkLossReportActivity.class)
                            .putExtra("obuState", currentVehicleBean.getObuState())
                            .putExtra("vehicleId", SPUtils.getInstance().getString("cardId")));
                }
            }
            break;
            case 4: {
                if (AppSdkConstant.getUserType().equals("2")) {
                    if (AppSdkConstant.getManagerType().equals("1")) {
                        if (TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo())) {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("尚未完成首次机构注册\n无法操作", fragmentActivity);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkAgencyListActivity.class).putExtra("institutionNo", appSdkMechanismEntity.getInstitutionNo()));
                    } else {
                        if (appSdkMechanismEntity == null) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if (AppSdkConstant.MechanisePagePosition == -1 ||
                                appSdkMechanismEntity.getCarBaseInfo() == null) {
                            showGoRegisterEtc();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        } else {
                            // Only OBU state "3" lets an agent open the consumption list.
                            if (!"3".equals(appSdkMechanismEntity.getCarBaseInfo().getObuState())) {
                                RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC尚未注册成功，无法操作", getActivity());
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                return;
                            }
                            startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class));
                        }
                    }
                } else {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkConstant.currentPagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The vehicle's brand id is passed as "vendorInfo" to the replace verification
                    // screen.
                    startActivity(new Intent(getActivity(), AppSdkEtcReplaceVerifyActivity.class)
                            .putExtra("vendorInfo", currentVehicleBean.getBrandId()));
                }
            }
            break;
            case 5: {
                if (AppSdkConstant.getUserType().equals("1")) {
                    if (appSdkUserInfoFullEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkConstant.currentPagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    PermissionPublicUtils.getInstance().etcConn(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                } else {
                    if (appSdkMechanismEntity == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (AppSdkConstant.MechanisePagePosition == -1) {
                        showGoRegisterEtc();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // Enterprise users reach the mini program only with OBU state "3" and WeChat
                    // installed.
                    if (!"3".equals(appSdkMechanismEntity.getCarBaseInfo().getObuState())) {
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC尚未注册成功，无法操作", getActivity());
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                        ToastUtils.showLong("未安装微信");
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    openMiniProgram();
                }
            }
            break;
            case 6: {
                // Position 6 has no user-type check; the user record is only set by reply 1, so
                // the tap ends here until that reply has arrived.
                if (appSdkUserInfoFullEntity == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (AppSdkConstant.currentPagePosition == -1) {
                    showGoRegisterEtc();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Consumption records need step "3"; earlier steps get the not-yet-registered
                // message.
                if (!"3".equals(currentVehicleBean.getStep())) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC尚未注册成功，无法操作", getActivity());
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (AppSdkEtcCacheDiskDataUtils.getInstance().cacheInfoEmpty()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class));
            }
            break;
            case 7: {
                // Position 7 checks only the page and step before launching the mini program.
                if (AppSdkConstant.currentPagePosition == -1) {
                    showGoRegisterEtc();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (!"3".equals(currentVehicleBean.getStep())) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("ETC尚未注册成功，无法操作", getActivity());
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    ToastUtils.showLong("未安装微信");
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                openMiniProgram();
            }
            break;
            default:
                break;
        }
        // Shared tracking call for branches that reach break; early returns make the same call
        // themselves.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Records buried-point event "110" on the internal server and the analytics helper, then asks
     * WeChat to open the release build of the mini program named in AppSdkConstant.
     */
    private void openMiniProgram() {
        AppSdkInternalBuriedPointBean buriedPointBean = new AppSdkInternalBuriedPointBean("110", "20101", "",
                "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(),
                "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(buriedPointBean);
        AppSdkEtcBuriedPointUtils.appSdkPoint("110");
        // The API object is built with the WeChat app id from AppSdkConstant; sendReq hands the
        // launch request to the installed WeChat app.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(fragmentActivity, AppSdkConstant.weiXinAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AppSdkConstant.weiXinUserName; // 小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 0:正式版 1：测试版 2：体验版
        iwxapi.sendReq(req);
    }

    /**
     * Posts an empty JSON body; the server works out the user from the request itself, and Success
     * case 1 handles the reply.
     */
    private void getUserInfoFull() {
        this.requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkGetUserInfoFull, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();

    }


    /**
     * Makes a new key pair and a PKCS#10 request for the given subject, then posts it with the
     * IMEI to the personal or enterprise certificate endpoint; Success case 2 stores the results.
     */
    private void updateUserCertificate(String userphone, String institutionNo2) {
        this.requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        String certificateRequest = "";
        try {
            // The pair is kept in a field because the reply handler needs its private key after
            // this method returns.
            keyPair = AppSdkEtcCAUtils.generateKeyPair();
            certificateRequest = AppSdkEtcCAUtils.generatePKCS10(keyPair, userphone); //生成 CSR
        } catch (Exception e) {
            // If key or CSR generation throws, the error is logged and the request still goes out
            // with an empty licenceCsr.
            LogUtils.e(e);
        }
        HashMap<Object, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("IMEI", AppSdkConstant.getImei());
        stringStringHashMap.put("licenceCsr", certificateRequest);
        String url;
        // Personal users post to the user certificate endpoint; every other type adds
        // institutionNo and uses the enterprise endpoint.
        if (TextUtils.equals(AppSdkConstant.getUserType(), "1")) {
            url = ServerInterfaceConstant.appSdkGetUserCertificate;
        } else {
            stringStringHashMap.put("institutionNo", institutionNo2);
            url = ServerInterfaceConstant.appSdkEnterpriseGetUserCertificate;
        }
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), url, fragmentActivity, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();

    }

    /**
     * Copy of the reply's vehicle list; its size decides which pager index is the add page.
     */
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> responseVehicleBean = new ArrayList<>();
    /**
     * Kept so the next pager setup can unregister it before registering its replacement.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Builds one card page per vehicle, adds an add page while there are fewer than 5 vehicles,
     * installs the adapter and restores the saved selection.
     */
    private void initCardInfoHeader() {
        fragments.clear();
        for (int i = 0; i < responseVehicleBean.size(); i++) {
            fragments.add(AppSdkFragmentCardInfo.newInstance(responseVehicleBean.get(i), appSdkUserInfoFullEntity));
        }
        // Worked example: 2 vehicles give 3 pages with the add page at index 2; 5 vehicles give 5
        // pages and no add page.
        if (responseVehicleBean.size() < 5) {
            fragments.add(AppSdkFragmentCardInfo.newInstance(null, appSdkUserInfoFullEntity));
        }
        initRegisterViewPager2Listener();
        // A saved position of -1 reopens the last page, which is the add page unless there are 5
        // vehicles.
        if (AppSdkConstant.currentPagePosition == -1) {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(fragments.size() - 1, false);
        } else {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(AppSdkConstant.currentPagePosition, false);
        }
        // The grid is refreshed here only for a valid vehicle index; -1 and out-of-range indexes
        // leave slot 0 as it is.
        if (!(AppSdkConstant.currentPagePosition < 0) && AppSdkConstant.currentPagePosition < responseVehicleBean.size()) {
            String stateCodeArrs = responseVehicleBean.get(AppSdkConstant.currentPagePosition).getObuState();
            if (!TextUtils.isEmpty(stateCodeArrs) && "0".equals(stateCodeArrs)) {
                refreshGridview(true);
            } else {
                refreshGridview(false);
            }
        }
    }

    /**
     * Builds the enterprise pager with exactly two pages, the institution's card and an add page,
     * and sets the grid's first entry from the record.
     */
    private void initEnterpriseCars(AppSdkMechanismEntity appSdkMechanismEntity) {
        if (pageChangeCallback != null) {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        fragments.clear();
        fragments.add(AppSdkFragmentCardInfo.newInstance(appSdkMechanismEntity));
        fragments.add(AppSdkFragmentCardInfo.newInstance(null));
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(fragmentActivity, fragments);
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setAdapter(homeFragmentPagerAdapter);
        new TabLayoutMediator(fragmentAppSdkCardInfoBinding.intoTabLayout, fragmentAppSdkCardInfoBinding.etclibraryViewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 1 is the add page: it clears the selection and "cardId"; page 0 selects the
                // car and stores its vehicle id.
                if (position == 1) {
                    AppSdkConstant.MechanisePagePosition = -1;
                    SPUtils.getInstance().put("cardId", "");
                } else {
                    AppSdkConstant.MechanisePagePosition = 0;
                    SPUtils.getInstance().put("cardId", appSdkMechanismEntity.getCarBaseInfo().getVehicleId());
                    // Assigns the record this pager was built from back to the field, keeping the
                    // field and the shown card in step.
                    AppSdkETCCenterFragment.this.appSdkMechanismEntity = appSdkMechanismEntity;
                }
                AppSdkMechanismEntity currentEntity = AppSdkETCCenterFragment.this.appSdkMechanismEntity;
                refreshGridview(!ObjectUtils.isEmpty(currentEntity) && !ObjectUtils.isEmpty(currentEntity.getCarBaseInfo()) && "0".equals(currentEntity.getCarBaseInfo().getStep()));
            }
        });
        // Type "1" managers get the institution titles; others get the register or continue entry
        // from the car's step, where step "0" means continue.
        if ("1".equals(AppSdkConstant.getManagerType())) {
            refreshGridviewAgentDriver(!TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo()));
        } else {
            refreshGridview(!ObjectUtils.isEmpty(appSdkMechanismEntity) && !ObjectUtils.isEmpty(appSdkMechanismEntity.getCarBaseInfo()) && "0".equals(appSdkMechanismEntity.getCarBaseInfo().getStep()));
        }
    }

    @Override
    public void onViewClick(View view) {
        // Empty-vehicle area: personal users take the same route as the register prompt, with
        // real-name-checked users going to VIN scan or rollback and others to registration;
        // enterprise users go to agent registration.
        if (view.getId() == R.id.ll_vehicles_is_null) {
            if (AppSdkConstant.getUserType().equals("1")) {
                if (appSdkUserInfoFullEntity == null) {
                    return;
                }
                if (appSdkUserInfoFullEntity.isRealCheck()) {
                    if (AppSdkConstant.isPackageAar()) {
                        startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                }
            } else {
                startActivity(new Intent(fragmentActivity, AppSdkAgentRegisterActivity.class));
            }
        } else if (view.getId() == R.id.ll_home_search) {
            // The search bar, shown only for manager types "2" and "3", opens card search.
            startActivity(new Intent(fragmentActivity, AppSdkAgentSearchCardActivity.class));
        }
    }

    /**
     * Shows a new "register ETC first" dialog on each call; cancel just closes it, while register
     * routes by user type and real-name state like the empty-vehicle click.
     */
    private void showGoRegisterEtc() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessage("请先注册ETC");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消",
                new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("注册",
                new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        if ("1".equals(AppSdkConstant.getUserType())) {
                            // This branch reads the user record without a null check; the grid
                            // handlers that show this dialog have already checked it.
                            if (appSdkUserInfoFullEntity.isRealCheck()) {
                                if (AppSdkConstant.isPackageAar()) {
                                    startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
                        }
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });

        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 提示前往实名认证
     */
    private void showRealCheckDialog() {
        // Shown when the enterprise record is not real-name checked; closing finishes the host,
        // and the other button opens the real-name screen.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("是否前往实名认证？");
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("关闭",
                new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                        getActivity().finish();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("实名",
                new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        startActivity(new Intent(fragmentActivity, AppSdkAgentRealCheckActivity.class));
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * A failed rebind (code 6) opens the replace result screen with the error text; every other
     * failure shows the message in an auto-dismissing dialog.
     */
    @Override
    public void Fail(int stateCode, String errMsg) {
        if (requestCode == 6) {
            startActivity(new Intent(fragmentActivity, AppSdkEtcReplaceResultActivity.class).putExtra("errorMessage", errMsg));
        } else {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(errMsg, fragmentActivity);
        }
    }


    @Override
    public void Success(String data) {
        // Dispatches on the code set by the last request; codes 3 and 4 start further requests, so
        // one resume can run authorization check, grant, user info and certificate in sequence.
        switch (requestCode) {
            case 1: {
                // The raw JSON is cached to disk before parsing, so later screens read the same
                // reply.
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(data);
                appSdkUserInfoFullEntity = GsonUtils.fromJson(data, AppSdkUserInfoFullEntity.class);
                // The list is cleared before copying, so a reload on resume replaces the vehicles
                // instead of appending them.
                responseVehicleBean.clear();
                responseVehicleBean.addAll(appSdkUserInfoFullEntity.getVehicles());
                if (responseVehicleBean == null || responseVehicleBean.size() == 0) {
                    fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.VISIBLE);
                    // With no vehicles, the empty-state view replaces the pager and the grid falls
                    // back to the plain register entry.
                    AppSdkConstant.currentPagePosition = -1;
                    refreshGridview(false);
                } else {
                    fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.GONE);
                    // The tab strip is resized to an 8dp indicator with a 20dp bottom margin
                    // whenever the pager is shown.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.intoTabLayout.getLayoutParams();
                    layoutParams.bottomMargin = SizeUtils.dp2px(20);
                    layoutParams.height = SizeUtils.dp2px(8);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setLayoutParams(layoutParams);
                    initCardInfoHeader();
                }
                // Grid taps are enabled only now that appSdkUserInfoFullEntity is set.
                fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(this);
                // Personal users pass an empty institution number, which updateUserCertificate
                // does not send for type "1".
                getCertificate(appSdkUserInfoFullEntity.isRealCheck(), appSdkUserInfoFullEntity.getEtcUserId(), appSdkUserInfoFullEntity.getMobile(), "");
            }
            break;
            case 2: {
                AppSdkUserCertificateEntity appSdkUserCertificateEntity = GsonUtils.fromJson(data, AppSdkUserCertificateEntity.class);
                // The private key is Base64-encoded with DEFAULT flags, which insert line breaks,
                // and stored in the "userKey" preferences beside the licence and end time.
                SPUtils.getInstance("userKey").put("privateKey", Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance("userKey").put("licence", appSdkUserCertificateEntity.getLicence());
                SPUtils.getInstance("userKey").put("endTime", appSdkUserCertificateEntity.getEndDate());
                // The stored phone is what getCertificate compares against the current mobile on
                // the next load.
                SPUtils.getInstance("userKey").put("userPhone", "1".equals(AppSdkConstant.getUserType()) ? appSdkUserInfoFullEntity.getMobile() : appSdkMechanismEntity.getMobile());
            }
            break;
            case 3:
                // Once the grant succeeds, the returned token is saved and the full user info is
                // loaded with it.
                AppSdkConstant.saveToken(JsonUtils.getString(data, "token"));
                getUserInfoFull();
                break;
            case 4:
                // Only the exact strings "true" and "false" act; any other reply ends the chain
                // without further requests.
                switch (data) {
                    case "true":
                        userGrantRegister(true);
                        break;
                    case "false":
                        showAuthorizationDialog();
                        break;
                }
                break;
            case 5: {
                appSdkMechanismEntity = GsonUtils.fromJson(data, AppSdkMechanismEntity.class);
                ArrayList<AppSdkMechanismEntity.ResultListBean> resultList = appSdkMechanismEntity.getResultList();
                AppSdkEtcCacheDiskDataUtils.getInstance().saveMechaniseInfo(data);
                // A record without real-name checking only shows the real-name dialog; grid taps
                // stay disabled and no pager is built.
                if (!appSdkMechanismEntity.isRealCheck()) {
                    showRealCheckDialog();
                } else {
                    // A type "2" manager with an empty result list gets a dialog wired to handler,
                    // so handleMessage can finish the host; the early return leaves grid taps
                    // disabled.
                    if ("2".equals(AppSdkConstant.getManagerType()) && resultList.size() == 0) {
                        RequestServerDialog.getInstance().setClickToastOutside(false).setHandler(handler).showCustomAutoDismissDialog("您还未被添加为代理人\n无此操作权限", fragmentActivity);
                        return;
                    }
                    AppSdkMechanismEntity.CarBaseInfoBean carBaseInfoBean = appSdkMechanismEntity.getCarBaseInfo();
                    // Type "1" managers keep the default view visibility; other types switch
                    // between the empty state and the pager depending on car info.
                    if (!"1".equals(AppSdkConstant.getManagerType())) {
                        if (carBaseInfoBean == null) {
                            fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.GONE);
                            fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.GONE);
                            fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.VISIBLE);
                            AppSdkConstant.MechanisePagePosition = -1;
                        } else {
                            fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.GONE);
                            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.VISIBLE);
                            fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.VISIBLE);
                            fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.intoTabLayout.getLayoutParams();
                            layoutParams.bottomMargin = SizeUtils.dp2px(20);
                            layoutParams.height = SizeUtils.dp2px(8);
                            fragmentAppSdkCardInfoBinding.intoTabLayout.setLayoutParams(layoutParams);
                        }
                    }
                    fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(this);
                    initEnterpriseCars(appSdkMechanismEntity);
                    // A certificate is only requested once the enterprise has an institution
                    // number.
                    if (!TextUtils.isEmpty(appSdkMechanismEntity.getInstitutionNo())) {
                        getCertificate(appSdkMechanismEntity.isRealCheck(), appSdkMechanismEntity.getEtcUserId(), appSdkMechanismEntity.getMobile(), appSdkMechanismEntity.getInstitutionNo());
                    }
                }
            }
            break;
            case 6:
                startActivity(new Intent(fragmentActivity, AppSdkEtcReplaceResultActivity.class).putExtra("success", true));
                break;
        }
    }

    /**
     * Requests a new certificate only for real-name-checked users, when no phone is stored, when
     * the stored phone differs from the current mobile, or when the stored end time is missing or
     * past. Example: with matching phones, endTime 1,000 and now 2,000 a new one is requested;
     * with endTime 5,000 nothing is sent.
     */
    private void getCertificate(boolean realCheck, String etcUserId, String mobile, String institutionNo2) {
        if (realCheck) {
            String string = SPUtils.getInstance("userKey").getString("userPhone", "");
            if (TextUtils.isEmpty(string)) {
                // With no stored phone, the CSR subject is etcUserId; every other branch uses
                // mobile.
                updateUserCertificate(etcUserId, institutionNo2);
            } else if (AppSdkConstant.getMobile().equals(string)) {
                long endTime = SPUtils.getInstance("userKey").getLong("endTime", -1L);
                if (endTime == -1) {
                    updateUserCertificate(mobile, institutionNo2);
                } else {
                    // The stored end time is compared with the current time in milliseconds, so it
                    // must be kept in epoch milliseconds.
                    if (TimeUtils.getNowMills() > endTime) {
                        updateUserCertificate(mobile, institutionNo2);
                    }
                }
            } else {
                updateUserCertificate(mobile, institutionNo2);
            }
        }
    }

    /**
     * Caches an item's text and image views in its tag so recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView tvGrid;
        ImageView ivGrid;
    }

    /**
     * Grid adapter over the shared title and image arrays from AppSdkConstant; refreshGridview
     * changes slot 0 and then notifies it.
     */
    class HomeGridViewAdapter extends BaseAdapter {
        private int mColNumber;


        public HomeGridViewAdapter(int colNumber) {
            this.mColNumber = colNumber;
        }

        @Override
        public int getCount() {
            // Item count follows the title array length, so the image array must be at least as
            // long.
            return AppSdkConstant.getHomeFunctionListTitle().length;
        }

        @Override
        public Object getItem(int position) {
            return AppSdkConstant.getHomeFunctionListTitle()[position];
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; onItemClick switches on position, not on id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflating with no parent drops the item root's layout params, which is why
                // getView sets AbsListView params on every bind.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_view_home, null);
                viewHolder = new ViewHolder();
                viewHolder.tvGrid = convertView.findViewById(R.id.tv_grid);
                viewHolder.ivGrid = convertView.findViewById(R.id.iv_grid);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each cell takes the grid's full width and its height divided by mColNumber; the
            // grid's current height is read on each bind, so a 0 height gives 0-height cells.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (fragmentAppSdkCardInfoBinding.gridView).getHeight() / mColNumber));
            viewHolder.tvGrid.setText(AppSdkConstant.getHomeFunctionListTitle()[position]);
            viewHolder.ivGrid.setImageResource(AppSdkConstant.getHomeFunctionListImage()[position]);
            return convertView;
        }
    }
}
