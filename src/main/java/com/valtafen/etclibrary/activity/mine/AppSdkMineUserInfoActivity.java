/*
 * Displays the signed-in user's profile, read from the launching intent's "user" extra, plus the
 * SDK version taken from app metadata. The user type from AppSdkConstant decides which parcelable
 * type that extra is read as: type "1" reads a personal user entity, and any other value reads a
 * mechanism entity. Both paths fill the same views. The real-name check flag decides whether the
 * ID, address and real-name rows appear. Only personal users can see the ETC phone row and open
 * its explanatory dialog from the tips icon.
 */
package com.valtafen.etclibrary.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineUserInfoBinding;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;

public class AppSdkMineUserInfoActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkMineUserInfoBinding activityAppSdkMineUserInfoBinding;
    /**
     * Only one of these two fields is filled, depending on the user type that initView checks.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    private AppSdkMechanismEntity appSdkMechanismEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineUserInfoBinding = ActivityAppSdkMineUserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineUserInfoBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        initView();
    }

    private void initView() {
        // Putting the constant first also sends a null user type to the else branch.
        if ("1".equals(AppSdkConstant.getUserType())) {
            // The caller must put a parcelable of the matching type under "user". A missing extra
            // yields null, and isRealCheck then throws; an extra of the wrong type fails the cast.
            appSdkUserInfoFullEntity = getIntent().getParcelableExtra("user");
            boolean isReal = appSdkUserInfoFullEntity.isRealCheck();
            // The number and version fields share one typeface from the fonts helper, while the
            // name and address keep the layout's font.
            activityAppSdkMineUserInfoBinding.tvPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvEtcPhoneNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvIdCard.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvCurrentVersion.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            // Raw phone and ID numbers pass through SignUtils before display rather than being
            // shown as stored.
            activityAppSdkMineUserInfoBinding.tvPhone.setText(SignUtils.mobilePhone(appSdkUserInfoFullEntity.getMobile()));
            activityAppSdkMineUserInfoBinding.tvEtcPhoneNumber.setText(SignUtils.mobilePhone(appSdkUserInfoFullEntity.getEtcPhoneNum()));
            activityAppSdkMineUserInfoBinding.tvIdCard.setText(SignUtils.idCardNumber(appSdkUserInfoFullEntity.getIdNumber()));
            activityAppSdkMineUserInfoBinding.tvRealName.setText(appSdkUserInfoFullEntity.getName());
            activityAppSdkMineUserInfoBinding.tvAddress.setText(appSdkUserInfoFullEntity.getAddress());
            // Rows are hidden with GONE rather than INVISIBLE, so users who are not real-name
            // checked see no gap where those rows were. The phone row stays visible in either
            // case.
            activityAppSdkMineUserInfoBinding.flIdCard.setVisibility(isReal ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flAddress.setVisibility(isReal ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flRealName.setVisibility(isReal ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flEtcPhoneNumber.setVisibility(isReal ? View.VISIBLE : View.GONE);
            // The tips click listener is attached only in this branch, so the dialog cannot open
            // for mechanism users.
            activityAppSdkMineUserInfoBinding.imgEtcPhoneTips.setOnClickListener(this);
        } else {
            appSdkMechanismEntity = getIntent().getParcelableExtra("user");
            boolean isReal = appSdkMechanismEntity.isRealCheck();
            activityAppSdkMineUserInfoBinding.tvPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvEtcPhoneNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvIdCard.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvCurrentVersion.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            activityAppSdkMineUserInfoBinding.tvPhone.setText(SignUtils.mobilePhone(appSdkMechanismEntity.getMobile()));
            activityAppSdkMineUserInfoBinding.tvEtcPhoneNumber.setText(SignUtils.mobilePhone(appSdkMechanismEntity.getEtcPhoneNum()));
            activityAppSdkMineUserInfoBinding.tvIdCard.setText(SignUtils.idCardNumber(appSdkMechanismEntity.getIdNumber()));
            activityAppSdkMineUserInfoBinding.tvRealName.setText(appSdkMechanismEntity.getName());
            activityAppSdkMineUserInfoBinding.tvAddress.setText(appSdkMechanismEntity.getAddress());
            activityAppSdkMineUserInfoBinding.flIdCard.setVisibility(isReal ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flAddress.setVisibility(isReal ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flRealName.setVisibility(isReal ? View.VISIBLE : View.GONE);
            // Hidden for mechanism users whatever their real-name flag is.
            activityAppSdkMineUserInfoBinding.flEtcPhoneNumber.setVisibility(View.GONE);
        }
        // Read after either branch from the app's manifest meta-data under "sdk_version_name".
        activityAppSdkMineUserInfoBinding.tvCurrentVersion.setText(MetaDataUtils.getMetaDataInApp("sdk_version_name"));
    }

    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; the status bar height as
        // top margin keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineUserInfoBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineUserInfoBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkMineUserInfoBinding.etclibraryTopbar.getTitleButton().setText("个人信息");
        activityAppSdkMineUserInfoBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineUserInfoBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton || viewId == R.id.etclibrary_btn_back) {
            finish();
        } else if (viewId == R.id.img_etc_phone_tips) {
            showEtcPhoneNumberDialog();
        }
    }

    private void showEtcPhoneNumberDialog() {
        // The local dialog is effectively final, which lets the yes listener below dismiss it.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setMessage("该手机号用于开具发票和ETC认证");
        appSdkEtcCustomAlertDialogCopy.setTitleVisibility(false);
        appSdkEtcCustomAlertDialogCopy.setMessageTextColor(Color.parseColor("#333333"));
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        // The button only dismisses the dialog; nothing else happens on confirm.
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("我知道了", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }
}
