/*
 * Shows the signed-in account's "mine" screen and sends its taps on to profile, vehicle, bank
 * card, progress, help, rights, OBU rollback and role-change screens. Each resume posts a profile
 * request. Success parses the reply into a personal user entity or an organization entity, chosen
 * by the same AppSdkConstant.getUserType() test used to pick the URL. It then caches the raw JSON,
 * fills the header and swaps the login prompt for the username row. onViewClick reads those
 * entities, so entries that check them do nothing until a reply has arrived. Fail shows the error
 * and, for code 500, shows the login prompt.
 */
package com.valtafen.etclibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkCompanyVehicleListActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineChangeRoleActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineProgressActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineSelectBankCardActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineUserInfoActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicalListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.FragmentAppSdkEtcMineBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * One instance is both the click listener for its rows (reached through BaseFragment.onClick,
 * which debounces first) and the callback for its own server request.
 */
public class AppSdkETCMineFragment extends BaseFragment implements View.OnClickListener, RequestServerCallBack {
    private FragmentAppSdkEtcMineBinding fragmentAppSdkEtcMineBinding;

    /**
     * Set by Success only when user type is "1"; null before the first successful reply.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    /**
     * Set by Success for every user type other than "1"; null before the first successful reply.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_app_sdk_etc_mine, container, false);
        // The binding is kept in a field because every later method, including the server
        // callbacks, writes to views through it.
        fragmentAppSdkEtcMineBinding = FragmentAppSdkEtcMineBinding.bind(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the header and cached entities are reloaded each
        // time the fragment comes back to the foreground.
        getUserInfoFull();
    }

    private void initView() {
        //登录的字体
        fragmentAppSdkEtcMineBinding.tvUsername.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());

        initListener();

        // User type "2" hides bank card and rights, and also hides progress when manager type is
        // "1", then shows the role switch. Every other type instead logs event "112" to both the
        // internal and the external tracker.
        if (AppSdkConstant.getUserType().equals("2")) {
            if (AppSdkConstant.getManagerType().equals("1")) {
                fragmentAppSdkEtcMineBinding.etclibraryLytEtcMineProgressList.setVisibility(View.GONE);
            }
            fragmentAppSdkEtcMineBinding.etclibraryLytEtcMineSelectBankCard.setVisibility(View.GONE);
            //隐藏我的权益
            fragmentAppSdkEtcMineBinding.llMyRights.setVisibility(View.GONE);
            fragmentAppSdkEtcMineBinding.flChangeRole.setVisibility(View.VISIBLE);
            // The role-switch row only gets a listener here, so it is clickable only for user type
            // "2".
            fragmentAppSdkEtcMineBinding.flChangeRole.setOnClickListener(this);
        } else {
            // 内部埋点 eventType --- 112
            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("112", "20101",
                    "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), ""
                    , AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            // The internal event carries type "112", code "20101" and the plate and OBU numbers
            // currently in the disk cache.
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
            // 外部埋点
            AppSdkEtcBuriedPointUtils.appSdkPoint("112");
        }
        String managerType = AppSdkConstant.getManagerType();
        // There is no default branch, so an unknown manager type leaves the label with whatever
        // text the layout gives it.
        switch (managerType) {
            case "1":
                fragmentAppSdkEtcMineBinding.tvChangeRoleResultContent.setText("机构管理者");
                break;
            case "2":
                fragmentAppSdkEtcMineBinding.tvChangeRoleResultContent.setText("代理人");
                break;
            case "3":
                fragmentAppSdkEtcMineBinding.tvChangeRoleResultContent.setText("司机");
                break;
        }
    }

    private void initListener() {
        fragmentAppSdkEtcMineBinding.flUserInfo.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.etclibraryLytEtcMineVehicleInfo.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.etclibraryLytEtcMineSelectBankCard.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.etclibraryLytEtcMineProgressList.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.llMyRights.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.llHelpCenter.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.llObuRollBack.setOnClickListener(this);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfoFull() {
        // The transaction number is a random UUID with dashes removed (32 hex characters). The
        // time is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        String traNo = UUID.randomUUID().toString().replace("-", "").trim();
        long traTime = TimeUtils.getNowMills() / 1000;

        HashMap<String, Object> headMap = new HashMap<>();
        // Only user type "2" sends roleType; for other types the request body is an empty JSON
        // object.
        if ("2".equals(AppSdkConstant.getUserType())) {
            headMap.put("roleType", AppSdkConstant.getRoleType());
        }
        String url = "";
        // Type "1" uses the personal endpoint and any other type uses the enterprise endpoint,
        // matching how Success decides which entity to parse.
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkGetUserInfoFull;
        } else {
            url = ServerInterfaceConstant.appSdkEnterpriseGetInfo;
        }
        JSONObject jsonObject = new JSONObject(headMap);
        ServerRequest sr = new ServerRequest(jsonObject, url, getActivity(), traNo, traTime);
        // Replies arrive in this fragment's Success or Fail.
        sr.setInterfaceCode(this);
        sr.request4Post();
    }

    /**
     * true shows the login prompt and hides the username row, and false does the reverse. Success
     * passes false, and Fail passes true only for code 500.
     */
    private void setMineInfoView(boolean isLogin) {
        fragmentAppSdkEtcMineBinding.tvLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        fragmentAppSdkEtcMineBinding.llUsername.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.fl_user_info) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                if (appSdkUserInfoFullEntity != null) {
                    startActivity(new Intent(getActivity(), AppSdkMineUserInfoActivity.class).putExtra("user", appSdkUserInfoFullEntity));
                }
            } else {
                if (appSdkMechanismEntity != null) {
                    startActivity(new Intent(getActivity(), AppSdkMineUserInfoActivity.class).putExtra("user", appSdkMechanismEntity));
                }
            }

        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_vehicleInfo) {
            if (AppSdkConstant.getUserType().equals("1")) {
                if (appSdkUserInfoFullEntity == null) {
                    return;
                }
                //注册过ETC和没注册过ETC，进入不同的页面。
                if (appSdkUserInfoFullEntity.getVehicles().size() == 0 && !appSdkUserInfoFullEntity.isRealCheck()) {
                    showGoRegisterEtc();
                } else {
                    startActivity(new Intent(getActivity(), AppSdkMineVehicalListActivity.class).putExtra("user", appSdkUserInfoFullEntity));
                }
            } else {
                // Manager type "1" opens the company vehicle list directly, even before any reply.
                // Other types need a loaded organization entity with non-empty car base info.
                if (!"1".equals(AppSdkConstant.getManagerType())) {
                    if (appSdkMechanismEntity == null) {
                        return;
                    }
                    if (ObjectUtils.isEmpty(appSdkMechanismEntity.getCarBaseInfo())) {
                        showGoRegisterEtc();
                        return;
                    }
                }
                startActivity(new Intent(getActivity(), AppSdkCompanyVehicleListActivity.class));
            }
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_select_bank_card) {
            // Only the personal entity is checked here. It stays null unless user type is "1", so
            // for other types this tap does nothing.
            if (appSdkUserInfoFullEntity == null) {
                return;
            }
            //注册过ETC和没注册过ETC，进入不同的页面。
            if (!appSdkUserInfoFullEntity.isRealCheck()) {
                showGoRegisterEtc();
            } else {
                startActivity(new Intent(getActivity(), AppSdkMineSelectBankCardActivity.class));
            }

        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_progress_list) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                if (appSdkUserInfoFullEntity == null) {
                    return;
                }
                //注册过ETC和没注册过ETC，进入不同的页面。
                if (appSdkUserInfoFullEntity.getVehicles().size() == 0 && !appSdkUserInfoFullEntity.isRealCheck()) {
                    showGoRegisterEtc();
                    return;
                }
            } else {
                if (appSdkMechanismEntity == null) {
                    return;
                }
                // Unlike the vehicle entry, manager type "1" gets no bypass here, so it also needs
                // car base info.
                if (ObjectUtils.isEmpty(appSdkMechanismEntity.getCarBaseInfo())) {
                    showGoRegisterEtc();
                    return;
                }
            }
            startActivity(new Intent(getActivity(), AppSdkMineProgressActivity.class));
        } else if (v.getId() == R.id.leftButton) {
            getActivity().finish();
        } else if (v.getId() == R.id.ll_help_center) {
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra("url", ServerInterfaceConstant.appSdkHelpCenter).putExtra("title", "帮助中心"));
        } else if (v.getId() == R.id.ll_my_rights) {
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra("url", ServerInterfaceConstant.appSdkMyRight).putExtra("title", "我的权益"));
        } else if (v.getId() == R.id.ll_obu_roll_back) {
            //obu回拨
            startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class).putExtra("rollBack", true));
        } else if (v.getId() == R.id.fl_change_role) {
            //切换角色
            startActivity(new Intent(getActivity(), AppSdkMineChangeRoleActivity.class));
        }
    }

    @Override
    public void Fail(int ErrorCode, String ErrorMsg) {
        // The error message is shown for every failure code; only 500 also switches the header to
        // the login prompt.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(ErrorMsg, getActivity());
        if (ErrorCode == 500) {
            setMineInfoView(true);
        }
    }

    /**
     * Builds a cancel/register prompt. Register opens personal ETC registration for user type "1"
     * and agent registration otherwise, then dismisses the dialog.
     */
    private void showGoRegisterEtc() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(getActivity());
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("请先注册ETC");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("注册", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("1".equals(AppSdkConstant.getUserType())) {
                    startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
                }
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    @Override
    public void Success(String Data) {
        if ("1".equals(AppSdkConstant.getUserType())) {
            // The reply type is chosen by the same user-type test that chose the URL in
            // getUserInfoFull, so the JSON is parsed into the matching entity.
            appSdkUserInfoFullEntity = GsonUtils.fromJson(Data, AppSdkUserInfoFullEntity.class);
            //将用户信息缓存
            AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(Data);
            if (appSdkUserInfoFullEntity.isRealCheck()) {
                fragmentAppSdkEtcMineBinding.llRealName.setVisibility(View.VISIBLE);
            } else {
                fragmentAppSdkEtcMineBinding.llRealName.setVisibility(View.GONE);
            }
            String phone = SignUtils.mobilePhone(appSdkUserInfoFullEntity.getMobile());
            fragmentAppSdkEtcMineBinding.tvUsername.setText(phone);
        } else {
            appSdkMechanismEntity = GsonUtils.fromJson(Data, AppSdkMechanismEntity.class);
            //将用户信息缓存
            AppSdkEtcCacheDiskDataUtils.getInstance().saveMechaniseInfo(Data);
            // The real-name row is shown only when the organization reports a real-name check, the
            // same rule as the personal branch above.
            if (appSdkMechanismEntity.isRealCheck()) {
                fragmentAppSdkEtcMineBinding.llRealName.setVisibility(View.VISIBLE);
            } else {
                fragmentAppSdkEtcMineBinding.llRealName.setVisibility(View.GONE);
            }
            String phone = SignUtils.mobilePhone(appSdkMechanismEntity.getMobile());
            fragmentAppSdkEtcMineBinding.tvUsername.setText(phone);
        }
        // Reached only after a reply parses, so the username row replaces the login prompt once
        // there is data to show.
        setMineInfoView(false);
    }
}
