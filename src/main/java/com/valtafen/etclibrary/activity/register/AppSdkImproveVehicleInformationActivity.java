/*
 * Collects a vehicle's registration details for an ETC sign-up flow. The user photographs the
 * front and back pages of a driving licence, and each photo is uploaded for OCR. The recognised
 * values fill editable fields that the user can correct. Field edits, date and colour choices and
 * OCR results all lead to checkInputInfo, which enables the next button only when every required
 * field is filled. Pressing next runs stricter pattern and consistency checks, then either asks
 * for confirmation or saves at once, and a successful save opens the next screen. Three kinds of
 * server call share one Success/Fail pair and are told apart by the requestCode and side fields.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.CarSelectColorAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkImproveVehicleInformationBinding;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.listener.OnTimeSelectListener;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFileUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SoftKeyBoardListener;
import com.valtafen.etclibrary.utils.TimePickerBuilder;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRecycleViewDividerCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, text, keyboard, focus and server-callback listener. Each of these
 * callback methods therefore serves many views or requests, and must branch on the view id or on
 * requestCode to know which one fired.
 */
public class AppSdkImproveVehicleInformationActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener
        , View.OnFocusChangeListener {

    /**
     * View binding inflated in onCreate. Every view access goes through it, so no method here may
     * run before onCreate has assigned it.
     */
    private ActivityAppSdkImproveVehicleInformationBinding activityAppSdkImproveVehicleInformationBinding;
    /**
     * OCR result for the licence front page. It is null until that upload is recognised, and the
     * next button refuses to go on while it is null. saveCardInfo reads its image id and seal from
     * it.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /**
     * OCR result for the licence back page, null until recognised. Its plate number is compared
     * with the typed plate. saveCardInfo copies file number, masses, record and marks straight
     * from it rather than from the screen.
     */
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Colour picker dialog currently open, or null once dismissDialog has run.
     */
    private Dialog dialog;
    /**
     * Identification code passed in by the previous screen. Inside onViewClick a local variable of
     * the same name holds the typed code, and the two are compared when consistency checks are on.
     */
    private String vin;
    /**
     * Taken from the intent and passed along unchanged. It is sent as obuNumber when saving, and
     * forwarded to the activation screen for user types other than "1".
     */
    private String obuIdContent;
    /**
     * Sent in the save request only when the user type is "2".
     */
    private String installCode;
    /**
     * printId and brandId come from the intent and go into every save request as they are. If the
     * extra is missing, the value is null.
     */
    private String printId;
    private String brandId;

    /**
     * Adapter built afresh each time the colour dialog opens. ColorItemClickListener reads the
     * chosen entry from its list.
     */
    CarSelectColorAdapter carSelectColorAdapter;
    /**
     * Tells Success which request answered: 0 for licence OCR, 1 for saving the vehicle, 2 for the
     * colour list. Responses routed through callbackFor set it only while their own Success call
     * runs and then restore it. The value assigned directly stays in force for the save response,
     * which uses this activity itself as its callback.
     */
    private int requestCode;
    /**
     * Names the licence page that an OCR response belongs to, "FRONT" or "BACK". While it is still
     * empty, Success with code 0 matches neither branch and only re-runs checkInputInfo.
     */
    private String side = "";
    /**
     * Code of the chosen plate colour, taken from the server's colour list. The value -1 means
     * nothing has been chosen yet, and it stops the next step.
     */
    private int colorId = -1;
    /**
     * Filled in place by the code-2 response. The adapter is given this same list object, so the
     * dialog shows whatever entries have arrived by the time it opens.
     */
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    /**
     * Identifier returned by the last successful save. It is null before any save, and it is sent
     * back as vehicleNo on any later save from this screen.
     */
    private String vehicleNo;
    /**
     * Typefaces swapped by checkInputInfo: qihei for fields that are still empty, vw once a field
     * holds text.
     */
    private Typeface qihei;
    private Typeface vw;

    /**
     * Order matters here. The binding must exist before setStatusBarInfo and initListener touch
     * views, and colorEntities must exist before getCarsColorsList starts the request whose
     * response fills it. The two typefaces are only read by checkInputInfo, which none of these
     * steps calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkImproveVehicleInformationBinding = ActivityAppSdkImproveVehicleInformationBinding.inflate(LayoutInflater.from(this));
        View view = activityAppSdkImproveVehicleInformationBinding.getRoot();
        setContentView(view);
        // Registers this screen with the shared activity stack through a weak reference, so the
        // stack does not keep a finished screen alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        SoftKeyBoardListener.setListener(this, this);
        // Intent extras may be absent, and each field then stays null. When vin is null or empty,
        // the typed code is not compared with a previous value.
        vin = getIntent().getStringExtra("vin");
        obuIdContent = getIntent().getStringExtra("obuIdContent");
        installCode = getIntent().getStringExtra("installCode");
        printId = getIntent().getStringExtra("printId");
        brandId = getIntent().getStringExtra("brandId");
        colorEntities = new ArrayList<>();
        setStatusBarInfo();
        initListener();
        getCarsColorsList();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        // Clears any colour position left from an earlier visit. The same store is cleared again
        // after a successful save and in onDestroy, so a stored position lasts for one visit only.
        SPUtils.getInstance("carColorPosition").clear();
    }

    /**
     * Wires the views back to this activity. Text watchers go on ten fields, but the two date
     * fields get none, so whatever writes a date must call checkInputInfo itself. Only six fields
     * get the focus listener that clears error styling.
     */
    private void initListener() {
        activityAppSdkImproveVehicleInformationBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryFlytVehiclelicenseFront.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryFlytVehiclelicenseBack.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryTvRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.llEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setOnClickListener(this);

        // This tag is the state of the extra-information section. onViewClick reads it to decide
        // whether to expand or collapse, and showMore rewrites it.
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag("showMore");
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.addTextChangedListener(this);

        // Marks step two of the step indicator as active. The indicator itself is shown only for
        // user type "1".
        activityAppSdkImproveVehicleInformationBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkImproveVehicleInformationBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkImproveVehicleInformationBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);

        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());

        // Hint texts are set through a helper at size 14 instead of coming from the layout. The
        // date, owner, type, use and address fields get no such hint here.
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin, "请输入车辆识别代码", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkImproveVehicleInformationBinding.etEngineNo, "请输入发动机号码", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad, "请输入核载人数", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality, "请输入整备质量", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions, "请输入外廓尺寸", 14);
    }

    /**
     * For the five plain fields, the error text is hidden and the default background restored on
     * both gaining and losing focus. Because of this, clearFocus in the next-button path wipes the
     * previous attempt's error marks before validation runs again.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.etclibrary_edt_vehiclelicense_vin) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_owner) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwnerErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_vehicletype) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletypeErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
        } else if (v.getId() == R.id.et_engine_no) {
            activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
        } else if (v.getId() == R.id.et_use_character) {
            activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
        } else if (v.getId() == R.id.etclibrary_edt_vehiclelicense_plate) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.et_input_user_address) {
            // While focused, the address field gets a key listener so it accepts typing, loses its
            // ellipsis, and places the cursor at the end of the trimmed text. On blur the key
            // listener is removed, which makes the field read-only, and a long address is cut with
            // an ellipsis.
            if (hasFocus) {
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setEllipsize(null);
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setSelection(activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setKeyListener(null);
            }
        }
    }

    /**
     * Opens a wheel date picker limited to the range from 1 January 2000 to the current moment,
     * with today preselected. The chosen date is written to the given field as yyyy-MM-dd, for
     * example 2019-07-03, the shape the date patterns accept. checkInputInfo runs afterwards
     * because the date fields have no text watcher.
     */
    private void showRegisterDate(TextView textView) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 0 here is January.
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                checkInputInfo();
            }
        }).setLabel("", "", "", "", "", "")
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("选择时间")
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(AppSdkImproveVehicleInformationActivity.this, R.color.app_sdk_global_color))
                .setTextColorOut(Color.parseColor("#FFC2CACF"))
                .setTitleColor(Color.parseColor("#FF3C484D"))
                .setCancelColor(Color.parseColor("#FF6A767D"))
                .setSubmitColor(ContextCompat.getColor(AppSdkImproveVehicleInformationActivity.this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setRangDate(startDate, endDate)
                .setOutSideColor(Color.parseColor("#99000000"))
                .setDate(endDate)
                .setLineSpacingMultiplier(3f)
                .build()
                .show();
    }

    /**
     * Posts an empty JSON body to an endpoint chosen by user type: "1" versus any other value. The
     * response is routed through callbackFor(2, ""), so Success parses it as the colour list
     * whatever requestCode holds when it arrives.
     */
    private void getCarsColorsList() {
        requestCode = 2;
        // A random UUID with its four dashes removed leaves 32 hex characters. requestTime is
        // whole seconds since the epoch; for example, 1700000000123 ms becomes 1700000000.
        String requestId=java.util.UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime=TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> dataMap = new HashMap<>();

        String url = "";
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkGetCarsColorsList;
        } else {
            url = ServerInterfaceConstant.appSdkEnterpriseGetVehiclePlateColor;
        }
        ServerRequest serverRequest = new ServerRequest(new JSONObject(dataMap), url, this, requestId
                , requestTime);
        serverRequest.setInterfaceCode(callbackFor(2, ""));
        serverRequest.request4Post();
    }

    private void setStatusBarInfo() {
        // 获取布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getLayoutParams();
        // 设置顶部边距为状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        // 应用修改后的布局参数
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        // The back button is routed to onViewClick, where the leftButton branch closes this
        // screen.
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getTitleButton().setText("车辆信息");
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        if ("1".equals(AppSdkConstant.getUserType())) {
            activityAppSdkImproveVehicleInformationBinding.viewStepLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            activityAppSdkImproveVehicleInformationBinding.viewStepLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Single dispatcher for every click registered in this class, including the cancel text inside
     * the colour dialog. It branches on view id.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus fires onFocusChange for the fields that have that listener, which
            // resets their error text and background before the checks below mark them again.
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.clearFocus();
            // Both pages must be recognised before any other check. The plate comparison below and
            // saveCardInfo both read from the two OCR results.
            if(appSdkOCRDrivingLicenseFront == null){
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传行驶证主页", AppSdkImproveVehicleInformationActivity.this);
                return;
            }
            if(appSdkOCRDrivingLicenseBack == null){
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传行驶证副页", AppSdkImproveVehicleInformationActivity.this);
                return;
            }
            String vehicleType = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.getText().toString();
            String owner = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.getText().toString();
            String useCharacter = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
            String vin = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim();
            String engine = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();

            String plate = "";
            // The plate number recognised on the back page serves only as the reference for the
            // consistency check further down.
            plate = appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getPlateNo();
            // The typed plate is split over two fields: a first part, and the rest with all spaces
            // removed. For example, "P" and "A 12345" combine into "PA12345", seven characters.
            String mNum = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim().replaceAll(" ", "");

            String fullPlateNumber = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.getText().toString().trim() + mNum;
            String registerDate = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.getText().toString().trim();
            String issueDate = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.getText().toString().trim();

            // Checks stop at the first failure, in this order: registration date, issue date,
            // engine number, identification code, owner, vehicle type, use character, colour,
            // plate length. The date pattern needs four digits, a dash, two digits, a dash and two
            // digits, so "2019-07-03" passes and "2019-7-3" fails.
            if (!RegexUtils.isMatch("^\\d{4}-\\d{2}-\\d{2}", registerDate)) {
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDateErrorText.setText("注册日期不正确");
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;
            }
            if (!RegexUtils.isMatch("^\\d{4}-\\d{2}-\\d{2}", issueDate)) {
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDateErrorText.setText("发证日期不正确");
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;
            }
            // The engine number must be one or more ASCII letters or digits only, so a space or a
            // dash fails.
            if (!RegexUtils.isMatch("^[A-Za-z0-9]+$",engine)) {
                activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setText("车辆信息不完整");
                activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;
            }
            // The identification code must be exactly 17 ASCII letters or digits; 16 or 18
            // characters fail.
            if (!RegexUtils.isMatch("^[A-Za-z0-9]{17}$",vin)) {
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVinErrorText.setText("车辆信息不完整");
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;

            }
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{2,10}$",owner)) {
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwnerErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwnerErrorText.setText("车辆信息不完整");
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;

            }
            // The vehicle type allows at most 10 characters from the same range, and the use
            // character below at most 5.
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{0,10}$",vehicleType)) {
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletypeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletypeErrorText.setText("车辆信息不完整");
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;

            }
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{0,5}$",useCharacter)) {
                activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setText("车辆信息不完整");
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                return;
            }
            // Colour is checked only after all text fields pass, so a missing colour is reported
            // last among the field errors.
            if (colorId==-1) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请选择车牌颜色", AppSdkImproveVehicleInformationActivity.this);
                return;
            }
            // The required plate length depends on the colour code: code 0 needs 7 characters and
            // code 4 needs 8. Other codes get no length check. For example, "PA12345" passes with
            // code 0 but fails with code 4.
            if (colorId == 0 && fullPlateNumber.length() != 7) {
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setText("号牌号码信息不完整");
                return;
            }
            if (colorId == 4 && fullPlateNumber.length() != 8) {
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setText("号牌号码信息不完整");
                return;
            }
            // These checks run only when AppSdkConstant.getChecked() is false. The typed plate
            // must equal the back-page plate character for character, and if the previous screen
            // passed a code, the typed code must equal it.
            if (!AppSdkConstant.getChecked()) {
                if (!plate.equals(fullPlateNumber)) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("主副页车牌号码不一致", AppSdkImproveVehicleInformationActivity.this);
                    return;
                }
                // The qualified field is the code from the intent; the bare vin on the next line
                // is the local typed value that shadows it.
                if (!TextUtils.isEmpty(AppSdkImproveVehicleInformationActivity.this.vin)) {//之前页面传入的车辆识别代码
                    if (!vin.equals(AppSdkImproveVehicleInformationActivity.this.vin)) {
                        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVinErrorText.setVisibility(View.VISIBLE);
                        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVinErrorText.setText("车辆识别代码前后不一致");
                        activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input,null));
                        return;
                    }
                }
            }

            // After validation passes, user type "1" reads the real-check flag from the full user
            // info, and other types read it from the mechanise user info. With the flag set, the
            // user must confirm first; otherwise saving starts at once.
            if ("1".equals(AppSdkConstant.getUserType())) {
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().isRealCheck()) {
                    confirmRealCheckCommit();
                } else {
                    saveCardInfo();
                }
            } else {
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().isRealCheck()) {
                    confirmRealCheckCommit();
                } else {
                    saveCardInfo();
                }
            }
        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {//行驶证正面
            // Both upload areas go through the permission request first. The request code chosen
            // here later tells onActivityResult which page the photo belongs to.
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_FRONT);

        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {//行驶证反面
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_BACK);
        } else if (v.getId() == R.id.etclibrary_tv_register_etc_select_card_color
                || v.getId() == R.id.etclibrary_img_register_etc_select_card_color
                || v.getId() == R.id.ll_etc_select_card_color) {
            // Opening the picker turns the arrow up, and dismissDialog turns it back down.
            showSelectColorDialog();
            activityAppSdkImproveVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            dismissDialog();
        } else if (v.getId() == R.id.et_register_date) {
            // Tapping a date field clears its earlier error styling before the picker opens. The
            // picker's result then re-enables the next button through checkInputInfo.
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDateErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
            showRegisterDate(activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate);
        } else if (v.getId() == R.id.et_issue_date) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDateErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input,null));
            showRegisterDate(activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate);
        } else if (v.getId() == R.id.tv_show_more_vehicle_info) {
            // The tag flips between "showMore" and "closeMore". It decides both the next action
            // and the label and arrow shown for it.
            if ("showMore".equals(activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.getTag())) {
                showMore(View.VISIBLE, "closeMore", "收起信息", R.mipmap.svw_spinner_arrow_up);

            } else {
                showMore(View.GONE, "showMore", "更多信息", R.mipmap.svw_spinner_arrow_down);


            }
        }
    }

    /**
     * Applies one expand or collapse state: section visibility, toggle tag, label, and an arrow
     * drawable on the right with 3dp padding. Fail also calls it with the expanded values, so the
     * tag always matches what is on screen.
     */
    private void showMore(int visibility, String tag, String text, int drawable) {
        activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.getRoot().setVisibility(visibility);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag(tag);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setText(text);
        Drawable rightDrawable = getResources().getDrawable(drawable,null);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablePadding(SizeUtils.dp2px(3));

    }

    /**
     * Builds a new bottom-aligned dialog on each call and replaces the dialog field. The cancel
     * text routes to onViewClick and then dismissDialog. The back key cancels the dialog, but a
     * touch outside does not.
     */
    private void showSelectColorDialog() {
        View messageView = View.inflate(this, R.layout.layout_card_color_select_dialog, null);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(messageView);
        RecyclerView recycleView = messageView.findViewById(R.id.rv_select_color);
        TextView textView = messageView.findViewById(R.id.tv_dialog_cancel);
        textView.setOnClickListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new AppSdkEtcRecycleViewDividerCopy(this, LinearLayoutManager.HORIZONTAL));

        initColorAdapter(recycleView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Window size is set after show, to full screen width and content height with no decor
        // padding, so the list sits flush with the screen edges.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0.0f;
        win.setAttributes(lp);

    }

    /**
     * The null check lets a second call do nothing but reset the arrow icon.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activityAppSdkImproveVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }

    /**
     * The adapter gets the shared colorEntities list, and the click listener is handed the
     * RecyclerView it needs to turn a clicked view into a list position.
     */
    private void initColorAdapter(RecyclerView recycleView) {
        carSelectColorAdapter = new CarSelectColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(new ColorItemClickListener(recycleView));
        recycleView.setAdapter(carSelectColorAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Every keystroke in any watched field re-evaluates the whole form. OCR results also fire this
     * path for each field they fill.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInputInfo();

    }

    /**
     * Whichever watched field changed, the special-character filter runs on the owner, vehicle
     * type and use character fields.
     */
    @Override
    public void afterTextChanged(Editable s) {
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner
                , AppSdkImproveVehicleInformationActivity.this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype
                , AppSdkImproveVehicleInformationActivity.this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkImproveVehicleInformationBinding.etUseCharacter, AppSdkImproveVehicleInformationActivity.this);

    }

    /**
     * Enables the next button only when all thirteen trimmed fields are non-empty and both dates
     * match the date pattern. Spaces inside the plate are removed before the check. Licence
     * uploads and colour are not checked here; onViewClick enforces those.
     */
    private void checkInputInfo() {
        String plate = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim().replace(" ", "");
        String vehicleType = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.getText().toString().trim();
        String owner = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.getText().toString().trim();
        String useCharacter = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
        String engineNo = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();
        String vin = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim();
        String registerDate = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.getText().toString().trim();
        String issueDate = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.getText().toString().trim();
        String address = activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim();
        String nuclearLoad = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.getText().toString().trim();
        String curbQuality = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.getText().toString().trim();
        String outsideDimensions = activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.getText().toString().trim();
        String brandModel = activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.getText().toString().trim();

        boolean registerDateValid = RegexUtils.isMatch("^\\d{4}-\\d{2}-\\d{2}", registerDate);
        boolean issueDateValid = RegexUtils.isMatch("^\\d{4}-\\d{2}-\\d{2}", issueDate);

        // Any single empty field or badly shaped date disables the button. For example, a filled
        // form with issue date "2019-7-3" stays disabled.
        if (TextUtils.isEmpty(plate) || TextUtils.isEmpty(plate) || TextUtils.isEmpty(vehicleType) || TextUtils.isEmpty(owner)
                || TextUtils.isEmpty(useCharacter) || TextUtils.isEmpty(engineNo) || TextUtils.isEmpty(vin)
                || TextUtils.isEmpty(registerDate) || TextUtils.isEmpty(issueDate) || !registerDateValid || !issueDateValid
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(nuclearLoad) || TextUtils.isEmpty(curbQuality)
                || TextUtils.isEmpty(outsideDimensions) || TextUtils.isEmpty(brandModel)) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryBtnNext.setEnabled(false);
        } else {
            activityAppSdkImproveVehicleInformationBinding.etclibraryBtnNext.setEnabled(true);
        }
        // Empty fields use qihei, which shows their hint text, and filled fields use vw. Date
        // fields also switch to 16sp once filled, and that size is not set back when they are
        // emptied.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setTypeface(vw);
        }
        if (TextUtils.isEmpty(registerDate)) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//sp
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setTypeface(vw);
        }
        if (TextUtils.isEmpty(nuclearLoad)) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.setTypeface(vw);
        }
        if (TextUtils.isEmpty(curbQuality)) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.setTypeface(vw);
        }
        if (TextUtils.isEmpty(outsideDimensions)) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.setTypeface(vw);
        }
        if (TextUtils.isEmpty(issueDate)) {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//sp
            activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setTypeface(vw);
        }
        if (TextUtils.isEmpty(engineNo)) {
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(qihei);
        } else {
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(vw);
        }
    }

    /**
     * Handles taps in the colour list. It keeps the RecyclerView so the tapped item view can be
     * turned back into an adapter position.
     */
    private class ColorItemClickListener implements RecycleViewOnclickListener {
        private RecyclerView recyclerView;

        public ColorItemClickListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onItemClick(View view, int position) {
            // The position is taken from the view, not from the position argument passed in, and
            // it indexes the adapter's list directly.
            int pos = recyclerView.getChildAdapterPosition(view);//RecyclerView获取Item的position

            String name = carSelectColorAdapter.getmList().get(pos).getName();
            // The colour code, not the list index, becomes colorId. It is what onViewClick checks
            // against -1, 0 and 4, and what saveCardInfo sends.
            colorId = carSelectColorAdapter.getmList().get(pos).getCode();
            activityAppSdkImproveVehicleInformationBinding.etclibraryTvRegisterEtcSelectCardColor.setText(name);
            // The index is stored under "position" in the same store that onCreate, onDestroy and
            // a successful save clear.
            SPUtils.getInstance("carColorPosition").put("position", pos);
            dismissDialog();
            // Choosing a colour re-checks the form, since the plate or other fields may already be
            // complete.
            checkInputInfo();

        }

        /**
         * This overload is part of the listener interface and does nothing here.
         */
        @Override
        public void onItemClick(Object object) {

        }
    }

    /**
     * Both keyboard callbacks only reattach the back-button listener and ignore the height.
     */
    @Override
    public void keyBoardShow(int height) {
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);

    }

    @Override
    public void keyBoardHide(int height) {
        activityAppSdkImproveVehicleInformationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);

    }

    /**
     * Clears the stored colour position when the screen is destroyed, whether or not a save
     * succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance("carColorPosition").clear();
    }

    /**
     * Uploads the photo as multipart data with a cardSide field, to an endpoint chosen by user
     * type. loopj's put(String, File) throws FileNotFoundException when the file is missing.
     * callbackFor(0, side) binds the page to this request, so its response is read as that page
     * even if the other page was uploaded in the meantime.
     */
    private void ocrRequest(File file, String side) throws FileNotFoundException {
        requestCode = 0;
        String requestId=java.util.UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime=TimeUtils.getNowMills() / 1000;

        RequestParams param = new RequestParams();
        param.put("file", file);
        param.setForceMultipartEntityContentType(true);
        param.put("cardSide", side);
        String url = "";
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkGetVehicleLicenseInfo;
        } else {
            url = ServerInterfaceConstant.appSdkEnterpriseGetVehicleLicenseInfo;
        }
        ServerRequest serverRequest=new ServerRequest(param,url,this,requestId,requestTime);
        serverRequest.setInterfaceCode(callbackFor(0, side));
        serverRequest.request4PostFile();
    }

    /**
     * Wraps the shared handlers so a response carries its own request code and page. Success swaps
     * code and side into the fields, calls the shared Success, and restores the old values in
     * finally, even if Success throws. For example, a front OCR reply arriving while requestCode
     * is 1 runs as 0/"FRONT" and then leaves 1 behind. Fail is forwarded as is.
     */
    private RequestServerCallBack callbackFor(final int code, final String cardSide) {
        return new RequestServerCallBack() {
            @Override
            public void Fail(int errorCode, String errorMSg) {
                AppSdkImproveVehicleInformationActivity.this.Fail(errorCode, errorMSg);
            }

            @Override
            public void Success(String beanStr) {
                int previousCode = requestCode;
                String previousSide = side;
                requestCode = code;
                side = cardSide;
                try {
                    AppSdkImproveVehicleInformationActivity.this.Success(beanStr);
                } finally {
                    requestCode = previousCode;
                    side = previousSide;
                }
            }
        };
    }

    /**
     * Asks the user to confirm, warning that the data cannot be changed after submitting.
     * Confirming starts saveCardInfo and then closes the dialog; cancelling only closes it.
     */
    private void confirmRealCheckCommit() {

        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;
        appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("提交后无法修改，请确定信息准确，是否继续提交？");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                saveCardInfo();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Assumes both OCR results are present, which onViewClick has checked before any path reaches
     * here. The plate is rebuilt from the two fields in the same way as in onViewClick.
     */
    private void saveCardInfo() {
        String mNum = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim().replaceAll(" ", "");
        String fullPlateNumber = activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.getText().toString().trim() + mNum;
        requestCode = 1;
        String requestId=java.util.UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime=TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> dataMap = new HashMap<>();

        // Some values come from the screen and others straight from the OCR results. travelNo and
        // fileNumber both carry the back page's file number, and vlicImgUrl1Nb, vlicImgUrl2Nb and
        // effectPeriodDate are fixed strings.
        dataMap.put("vehiclePlateColor", String.valueOf(colorId));
        dataMap.put("plateNo", fullPlateNumber);
        dataMap.put("travelNo", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getFileNo());
        dataMap.put("userName", activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.getText().toString().trim());
        dataMap.put("vehicleType", activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.getText().toString().trim());
        dataMap.put("vin", activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim());
        dataMap.put("vlicImgUrl1Wb", appSdkOCRDrivingLicenseFront.getImgId());
        dataMap.put("vlicImgUrl2Wb", appSdkOCRDrivingLicenseBack.getImgId());
        dataMap.put("vlicImgUrl1Nb", "1");
        dataMap.put("vlicImgUrl2Nb", "2");
        dataMap.put("obuNumber", obuIdContent);

        dataMap.put("engineNum", activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim());
        dataMap.put("model", activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.getText().toString().trim());
        dataMap.put("address", activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim());
        dataMap.put("useCharacter", activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim());
        dataMap.put("registDate", activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.getText().toString().trim());
        dataMap.put("certifiDate", activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.getText().toString().trim());
        dataMap.put("fileNumber", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getFileNo());
        dataMap.put("totalMass", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getTotalMass());
        dataMap.put("curbMass", activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.getText().toString().trim());
        dataMap.put("loadCapacity", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getLoadQuality());
        dataMap.put("verandaSize", activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.getText().toString().trim());
        dataMap.put("totalQuasiMass", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getTotalQuasiMass());
        dataMap.put("checkRecord", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getRecord());
        dataMap.put("authoCount", activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.getText().toString().trim());
        dataMap.put("effectPeriodDate", "0000-00-00");
        dataMap.put("certifiUnit", appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getSeal());
        dataMap.put("vehicleNo", vehicleNo);

        dataMap.put("remark", appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getMarks());
        dataMap.put("printId", printId);
        dataMap.put("brandId", brandId);
        // roleType and installCode are sent only for user type "2". The endpoint below splits on
        // "1" versus all other types.
        if ("2".equals(AppSdkConstant.getUserType())) {
            dataMap.put("roleType", AppSdkConstant.getRoleType());
            dataMap.put("installCode", installCode);
        }

        String url = "";
        if ("1".equals(AppSdkConstant.getUserType())) {
            url = ServerInterfaceConstant.appSdkSaveCarInfo;
        } else {
            url = ServerInterfaceConstant.appSdkEnterpriseSaveVehicleFirstStep;
        }
        ServerRequest serverRequest = new ServerRequest(new JSONObject(dataMap), url, this, requestId
                , requestTime);
        // Unlike the other requests, this one uses the activity itself as callback, so Success
        // reads requestCode as set above, which is 1.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Shown for every failed request: OCR, colour list or save. Expanding the extra-information
     * section makes the fields filled from the back page visible for correction.
     */
    @Override
    public void Fail(int errorCode, String errorMSg) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMSg, AppSdkImproveVehicleInformationActivity.this);
        showMore(View.VISIBLE, "closeMore", "收起信息", R.mipmap.svw_spinner_arrow_up);

    }

    @Override
    public void Success(String beanStr) {
        // Code 0 is a licence OCR reply. The side value decides whether it is parsed as the front
        // or the back page.
        if (requestCode == 0) {
            // Each setText on a watched field fires checkInputInfo. The date and address fields
            // are filled here too, and the final checkInputInfo below covers the date fields,
            // which have no watcher.
            if (side.equals("FRONT")) {
                appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(beanStr, AppSdkOCRDrivingLicenseFront.class);
                String plateNo1 = appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getPlateNo();
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getOwner());
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getVehicleType());
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getUseCharacter());
                activityAppSdkImproveVehicleInformationBinding.etEngineNo.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getEngineNo());
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getVin());
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etRegisterDate.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getRegisterDate());
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etIssueDate.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getIssueDate());
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getAddress());
                activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getModel());
                // Once a front page has been recognised, the plate field gets an 8dp right margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getLayoutParams();
                params.rightMargin = SizeUtils.dp2px(8);
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setLayoutParams(params);
                // The recognised plate is split into its first character and the rest, with a
                // space after the rest's first character. For example, "PA12345" becomes "P" and
                // "A 12345". An empty plate shows a prompt to recognise the page again.
                if (!TextUtils.isEmpty(plateNo1)) {
                    String firstStr = plateNo1.substring(0, 1);
                    String otherStr = plateNo1.substring(1);
                    StringBuilder sb = new StringBuilder(otherStr);
                    sb.insert(1, " ");
                    activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.setText(firstStr);
                    activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setText(sb.toString());
                } else {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog("车牌号码不能为空，请重新识别", AppSdkImproveVehicleInformationActivity.this);
                }
                activityAppSdkImproveVehicleInformationBinding.etclibraryEdtVehiclelicensePlateErrorText.setVisibility(View.INVISIBLE);

            } else if (side.equals("BACK")) {
                // The back page fills only the three extra-information fields on screen. The other
                // back-page values stay in the parsed object until saveCardInfo sends them.
                appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(beanStr, AppSdkOCRDrivingLicenseBack.class);
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etNuclearLoad.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getAllowNum());
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etCurbQuality.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getCurbWeight());
                activityAppSdkImproveVehicleInformationBinding.llShowMoreInfoRootInclude.etOutsideDimensions.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getExternalSize());

            }
            checkInputInfo();
        } else if (requestCode == 1) {
            AppSdkConstant.currentPagePosition = 0;
            vehicleNo = beanStr;
            SPUtils.getInstance().put("cardId", beanStr);
            if (AppSdkConstant.getUserType().equals("1")) {
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().isRealCheck()) {
                    startActivity(new Intent(AppSdkImproveVehicleInformationActivity.this, AppSdkRegisterSelectBankActivity.class));
                } else {
                    startActivity(new Intent(AppSdkImproveVehicleInformationActivity.this, AppSdkRegisterEtcActivity.class));
                }
            } else {
                PermissionPublicUtils.getInstance().etcConn(new Intent(AppSdkImproveVehicleInformationActivity.this, AppSdkRegisterEtcActivationActivity.class)
                        .putExtra("vehicleId", beanStr).putExtra("obuIdContent", obuIdContent),AppSdkImproveVehicleInformationActivity.this);
            }
            SPUtils.getInstance("carColorPosition").clear();
        } else if (requestCode == 2) {
            try {
                colorEntities.clear();
                JSONArray jsonArray = new JSONArray(beanStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String string = jsonArray.getString(i);
                    AppSdkCarsColorEntity carsColorEntity = GsonUtils.fromJson(string, AppSdkCarsColorEntity.class);
                    colorEntities.add(carsColorEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the requestCode field. It is the camera request code returned in
     * onActivityResult, not the server request tag.
     */
    private void getPhoneStatus(final int requestCode) {
        // Storage and camera permissions are requested together. The rationale dialog lets the
        // user approve a repeat request, and any denial opens the app-settings dialog instead of
        // the camera.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The camera screen receives an output path named after the page: "frontVehicle"
                // or "BackVehicle". The contentType extra is fixed at "bankCard".
                Intent intent = new Intent(AppSdkImproveVehicleInformationActivity.this, CameraActivity.class);
                if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {
                    intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(AppSdkImproveVehicleInformationActivity.this.getApplication(), "frontVehicle").getAbsolutePath());//照片存储
                } else if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {
                    intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(AppSdkImproveVehicleInformationActivity.this.getApplication(), "BackVehicle").getAbsolutePath());//照片存储
                }
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                AppSdkEtcDialogHelper.showOpenAppSettingDialog();
            }
        }).request();
    }

    /**
     * Acts only on RESULT_OK. The photo path comes back in the "bitmap" extra. The file is decoded
     * at full size, shown with 8dp rounded corners, marked with its side and uploaded for OCR, and
     * the upload area gets a translucent overlay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            switch (requestCode) {
                case AppSdkConstant.CAMERA_REQUEST_CODE_FRONT:
                    // 获取图片路径
                    String frontImage = data.getStringExtra("bitmap");
                    File frontFile = FileUtils.getFileByPath(frontImage);
                    bitmap = BitmapFactory.decodeFile(frontImage, options);
                    activityAppSdkImproveVehicleInformationBinding.etclibraryTvVehiclelicenseFront.setText("重新上传");
                    activityAppSdkImproveVehicleInformationBinding.etclibraryTvVehiclelicenseFront.setTextColor(Color.WHITE);
                    Glide.with(this).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)))).into(activityAppSdkImproveVehicleInformationBinding.etclibraryImvVehiclelicenseFront);
                    side = "FRONT";
                    try {
                        ocrRequest(frontFile, "FRONT");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkImproveVehicleInformationBinding.llOcrVehicleFront.setBackgroundColor(Color.parseColor("#80000000"));
                    break;
                case AppSdkConstant.CAMERA_REQUEST_CODE_BACK:
                    // 获取图片路径
                    String fileName2Path = data.getStringExtra("bitmap");
                    File fileName2 = FileUtils.getFileByPath(fileName2Path);
                    bitmap = BitmapFactory.decodeFile(fileName2Path, options);
                    activityAppSdkImproveVehicleInformationBinding.etclibraryTvVehiclelicenseBack.setText("重新上传");
                    activityAppSdkImproveVehicleInformationBinding.etclibraryTvVehiclelicenseBack.setTextColor(Color.WHITE);
                    Glide.with(this).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)))).into(activityAppSdkImproveVehicleInformationBinding.etclibraryImvVehiclelicenseBack);
                    side = "BACK";
                    try {
                        ocrRequest(fileName2, "BACK");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkImproveVehicleInformationBinding.llOcrVehicleBack.setBackgroundColor(Color.parseColor("#80000000"));
                    break;
                default:
                    break;
            }checkInputInfo();
        }
    }
}
