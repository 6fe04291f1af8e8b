/*
 * Shows the details of one service location, passed in the launching intent as a parcelable under
 * the key "data", and offers two actions: dialling its phone number and navigating to it in a map
 * app. onCreate inflates the view binding, moves the top bar below the status bar, fills the views
 * from the entity, then registers this activity as the click listener. onViewClick branches on the
 * clicked view's id. Navigation opens a bottom picker listing two map apps; a choice is checked
 * against the installed packages and then confirmed in a second dialog before a map URI is
 * launched. The entity and the picker dialog are fields shared by these handlers.
 */
package com.valtafen.etclibrary.activity.dot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewDotSelectMapAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcDotDetailBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRecycleViewDividerCopy;

import java.util.Objects;

public class AppSdkETCDotDetailActivity extends AppSdkBaseActivity {

    /**
     * Created in onCreate before any other setup, so every later view access goes through it.
     */
    private ActivityAppSdkEtcDotDetailBinding activityAppSdkEtcDotDetailBinding;
    /**
     * Set only when the intent carries a "data" extra and null otherwise; the phone and navigation
     * handlers read it.
     */
    private AppSdkDotDetailEntity appSdkDotDetailEntity;
    /**
     * The map picker currently shown; dismissDialog resets it to null, so null means no picker is
     * open.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setStatusBarInfo and initView run, because both read its
        // views.
        activityAppSdkEtcDotDetailBinding = ActivityAppSdkEtcDotDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcDotDetailBinding.getRoot());
        setStatusBarInfo();
        initView();
        initListener();
    }

    private void setStatusBarInfo() {
        // The cast requires the top bar to sit inside a LinearLayout; a top margin equal to the
        // status bar height, e.g. 24 px, keeps the bar clear of the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcDotDetailBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcDotDetailBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcDotDetailBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back arrow's clicks reach the leftButton branch of onViewClick, which finishes the
        // activity.
        activityAppSdkEtcDotDetailBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);

    }

    private void initListener() {

        activityAppSdkEtcDotDetailBinding.etclibraryBtnDotPhone.setOnClickListener(this);
        activityAppSdkEtcDotDetailBinding.etclibraryBtnDotNavigation.setOnClickListener(this);

    }

    private void initView() {
        // Without the extra, no view is filled and the views keep their layout defaults.
        if (getIntent().getParcelableExtra("data") != null) {
            appSdkDotDetailEntity = getIntent().getParcelableExtra("data");
            String dataHeader = appSdkDotDetailEntity.getStype() + "-" + appSdkDotDetailEntity.getSite();
            // Only the title is cut to 10 characters; e.g. "ABC" and "Central Service Hall" give
            // "ABC-Central Service Hall", shown as "ABC-Centra", while the name view below gets
            // the full text.
            activityAppSdkEtcDotDetailBinding.etclibraryTopbar.getTitleButton().setText(dataHeader.length() > 10 ? dataHeader.substring(0, 10) : dataHeader);
            activityAppSdkEtcDotDetailBinding.etclibraryTvDotDetailName.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFace80s());
            activityAppSdkEtcDotDetailBinding.etclibraryTvDotDetailName.setText(dataHeader);
            // Address and distance are separated by two tabs and the distance gets an "m" suffix,
            // e.g. "12 Main St\t\t350m".
            activityAppSdkEtcDotDetailBinding.etclibraryTvDotDetailAddressAndDistance.setText(appSdkDotDetailEntity.getAddr() + "\t\t" + appSdkDotDetailEntity.getJuli() + "m");
            activityAppSdkEtcDotDetailBinding.etclibraryTvDotDetailBuss.setText(appSdkDotDetailEntity.getBuss());
            activityAppSdkEtcDotDetailBinding.etclibraryTvDotDetailPhone.setText(appSdkDotDetailEntity.getTeln());
            // Only the first photo is loaded, center-cropped; with an empty list the image view
            // keeps whatever the layout gives it.
            if (!appSdkDotDetailEntity.getPhoto().isEmpty()) {
                Glide.with(this).load(appSdkDotDetailEntity.getPhoto().get(0)).centerCrop().into(activityAppSdkEtcDotDetailBinding.etclibraryImgDotDetailPicture);
            }
            if (!appSdkDotDetailEntity.getHutongka().isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Every entry, the last included, is followed by two tabs, so ["A", "B"] becomes
                // "A\t\tB\t\t".
                for (int i = 0; i < appSdkDotDetailEntity.getHutongka().size(); i++) {
                    stringBuilder.append(appSdkDotDetailEntity.getHutongka().get(i)).append("\t\t");
                }
                activityAppSdkEtcDotDetailBinding.etclibraryTvDotEtcDetailService.setText(stringBuilder.toString());
            }
        }
    }

    private void showSelectColorDialog() {
        View inflate = View.inflate(this, R.layout.layout_card_dot_select_map_dialog, null);
        // A new picker dialog replaces the field on each call.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(inflate);

        RecyclerView rv_preview = inflate.findViewById(R.id.rv_select_map);
        TextView tv_cancel = inflate.findViewById(R.id.tv_dialog_cancel);

        // The cancel text is handled by the tv_dialog_cancel branch of onViewClick, which closes
        // the picker.
        tv_cancel.setOnClickListener(this);

        rv_preview.setLayoutManager(new LinearLayoutManager(this));
        rv_preview.addItemDecoration(new AppSdkEtcRecycleViewDividerCopy(this, LinearLayoutManager.HORIZONTAL));
        initMapAdapter(rv_preview);

        // A transparent window background and bottom gravity make the picker appear as a sheet at
        // the screen's bottom edge.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        // Back still closes the picker, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //使弹窗横向铺满屏幕
        Window window = dialog.getWindow();
        // The window is reached only after show(); clearing the decor view's padding removes any
        // inset from the dialog theme, so MATCH_PARENT width reaches both edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;  // 左右边距
        window.setAttributes(params);
    }

    private void initMapAdapter(RecyclerView rv_select_map) {
        // The two labels are listed in order, so position 0 is the first map app and position 1
        // the second in onItemClick.
        RecyclerViewDotSelectMapAdapter etcEquipAdapter = new RecyclerViewDotSelectMapAdapter(this, new String[]{"高德地图", "百度地图"});
        rv_select_map.setAdapter(etcEquipAdapter);
        etcEquipAdapter.setOnItemClickListener(new RecyclerViewDotSelectMapAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each branch opens the confirmation dialog only if the matching package is
                // installed, otherwise it shows an auto-dismissing prompt to install it.
                switch (position) {
                    case 0:
                        //调起高德地图
                        if (checkApkExist(AppSdkETCDotDetailActivity.this, "com.autonavi.minimap")) {
                            navigationByGaoDeMap();
                        } else {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("请安装高德地图", AppSdkETCDotDetailActivity.this);
                        }
                        break;
                    case 1:
                        //调起百度地图
                        if (checkApkExist(AppSdkETCDotDetailActivity.this, "com.baidu.BaiduMap")) {
                            navigationByBaiduMap();
                        } else {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("请安装百度地图", AppSdkETCDotDetailActivity.this);
                        }
                        break;
                }
                // The picker closes after every choice, even when the app is missing; the
                // confirmation dialog is a separate object and stays open.
                dismissDialog();
            }
        });
    }

    /**
     * The null check and reset make repeated calls harmless, e.g. a cancel click after an item
     * click.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Asks for confirmation first; ACTION_DIAL only opens the dialer with the number filled in,
     * e.g. "4001234567" becomes "tel:4001234567", and the user still places the call.
     */
    public void callPhone(final String phoneNum) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessage("您将拨打" + phoneNum);
        appSdkEtcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    private void navigationByBaiduMap() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessage("ETC中心想要打开百度地图");
        appSdkEtcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Latitude and longitude are parsed as doubles, so a non-numeric string throws
                // NumberFormatException here; e.g. "30.50" and "114.3" give
                // "latlng:30.5,114.3|name:" followed by the URI-encoded "stype-site" title.
                String mapUrl = "baidumap://map/direction?destination=latlng:"
                        + Double.parseDouble(appSdkDotDetailEntity.getLat()) + ","
                        + Double.parseDouble(appSdkDotDetailEntity.getLng()) + "|"
                        + "name:" + Uri.encode(appSdkDotDetailEntity.getStype() + "-" + appSdkDotDetailEntity.getSite()) + "&mode=driving";
                Uri uri = Uri.parse(mapUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The confirmation dialog is dismissed only after the map activity has been
                // started.
                startActivity(intent);
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    private void navigationByGaoDeMap() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessage("ETC中心想要打开高德地图");
        appSdkEtcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Builds a route-plan URI whose destination is given by dlat, dlon and an encoded
                // dname; the coordinates pass through Double.parseDouble like in the Baidu branch.
                String mapUrl = "androidamap://route/plan/?" +
                        "dlat=" + Double.parseDouble(appSdkDotDetailEntity.getLat()) +
                        "&dlon=" + Double.parseDouble(appSdkDotDetailEntity.getLng()) +
                        "&dname=" + Uri.encode(appSdkDotDetailEntity.getStype() + "-" + appSdkDotDetailEntity.getSite()) +
                        "&dev=0&t=0";
                Uri uri = Uri.parse(mapUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * Returns false for a null or empty name without querying; otherwise getApplicationInfo either
     * succeeds, meaning the package is known, or throws NameNotFoundException, which maps to
     * false. The GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but
     * kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onViewClick(View v) {
        // leftButton is the top bar's back button and tv_dialog_cancel belongs to the map picker;
        // the two other ids are the detail screen's buttons.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_dot_phone) {
            // Passes the entity's phone number, as shown in the phone text view.
            callPhone(appSdkDotDetailEntity.getTeln());
        } else if (v.getId() == R.id.etclibrary_btn_dot_navigation) {
            showSelectColorDialog();
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            dismissDialog();
        }
    }
}
