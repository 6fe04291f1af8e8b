/*
 * Lets a user correct a stored vehicle's registration data and submit it again. On creation it
 * loads the plate-colour list. From that response it then loads the record named by the intent's
 * vehicleNo and fills the form with it. Photographing either side of the driving licence first
 * asks for permissions, then opens a camera screen; the returned image is uploaded for OCR, and
 * the result overwrites the matching fields. All four server calls report to the same Success and
 * Fail callbacks, which branch on the requestCode field set by the most recent request. The Next
 * button is enabled by checkInputInfo; when clicked, it checks colour, plate length and VIN before
 * saving and moving to a bank-card screen.
 */
package com.valtafen.etclibrary.activity.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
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
import com.valtafen.etclibrary.databinding.ActivityAppSdkUpdateVehicleInformationBinding;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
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
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.TimePickerBuilder;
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
 * 重新上传车辆信息
 */
public class AppSdkUpdateVehicleInformationActivity extends AppSdkBaseActivity implements
        View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {

    /**
     * View binding for the whole layout. Every view access goes through it, so it is set first in
     * onCreate, before any listener or request is started.
     */
    private ActivityAppSdkUpdateVehicleInformationBinding activityAppSdkUpdateVehicleInformationBinding;
    //当前请求类型
    private int requestCode;
    //行驶证正反面
    private String side = "";

    //颜色
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    /**
     * Adapter over colorEntities. It is rebuilt each time the colour dialog opens, and
     * ColorItemClickListener reads it to turn a tapped row into a colour name and code.
     */
    CarSelectColorAdapter carSelectColorAdapter;
    //颜色id
    private int colorId = -1;

    /**
     * The colour dialog currently on screen, or null after dismissDialog has closed it.
     */
    private Dialog dialog;
    /**
     * OBU identifier from the starting intent, sent unchanged as obuNumber when the vehicle is
     * saved.
     */
    private String obuIdContent;
    /**
     * Vehicle identifier from the starting intent. It is sent as vehicleId to load the stored
     * record, and again as vehicleNo in the save request.
     */
    private String vehicleNo;
    /**
     * Stored record parsed from the detail response (requestCode 3). It seeds the form, supplies
     * the VIN that the Next button compares against, and provides the image URLs and certifiUnit
     * that saveCardInfo sends back. It stays null until that response arrives.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;
    /**
     * Typeface that checkInputInfo and setTypeFaceTextView put on a field while it is empty; vw
     * replaces it once the field holds text.
     */
    private Typeface qihei;
    /**
     * Typeface for fields that hold text, also applied by the date picker callback to a chosen
     * date.
     */
    private Typeface vw;
    /**
     * Latest OCR result for the licence front, parsed in Success only when side is "FRONT".
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /**
     * Latest OCR result for the licence back, parsed in Success only when side is "BACK".
     */
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;

    /**
     * Inflates the binding and registers this screen with the activity stack manager through a
     * weak reference, which the close button's killAllActivity relies on. It then reads vehicleNo
     * and obuIdContent from the intent. colorEntities is created before getCarsColorsList because
     * that request's response is parsed into it. The vehicle detail request is not sent here; the
     * colour-list branch of Success sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUpdateVehicleInformationBinding = ActivityAppSdkUpdateVehicleInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUpdateVehicleInformationBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        RequestServerDialog.getInstance().setHandler(null);
        vehicleNo = getIntent().getStringExtra("vehicleNo");
        obuIdContent = getIntent().getStringExtra("obuIdContent");
        colorEntities = new ArrayList<>();
        setStatusBarInfo();
        initListener();
        getCarsColorsList();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();

    }

    /**
     * 获取要修改的车辆详细信息
     */
    private void getNeedEditVehicle() {
        // requestCode 3 makes Success parse the response as an AppSdkVehicleEntity and call
        // initDrivingValues. This method is called only from the colour-list branch of Success, so
        // the detail request always follows a colour-list response.
        requestCode = 3;
        // The request id is a random UUID with its four hyphens removed, leaving 32 hex
        // characters. The timestamp is the current time in whole seconds, since milliseconds are
        // divided by 1000.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("vehicleId", vehicleNo);
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap),
                ServerInterfaceConstant.appSdkGetVehicleInfo, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Sends clicks from the Next button, both licence photo frames, the three parts of the colour
     * selector and both date fields to onViewClick. Sixteen text fields report every change to
     * this screen, so each keystroke runs checkInputInfo again. The date fields are clickable only
     * and are not among them. The address field also gets the focus listener that switches it
     * between editable and ellipsized display.
     */
    private void initListener() {
        activityAppSdkUpdateVehicleInformationBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryFlytVehiclelicenseFront.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryFlytVehiclelicenseBack.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryTvRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.llEtcSelectCardColor.setOnClickListener(this);

        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etBrandModelNumber.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etEngineNo.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etFileNumber.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etTotalQuality.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoadQuality.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etQuasiTractionTotalMass.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etTestRecord.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setOnFocusChangeListener(this);
        // The plate field uses the vw typeface from the start, not only once it holds text like
        // the fields restyled in checkInputInfo.
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Each call gives one field its hint text and a hint size of 14.
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin, "请输入车辆识别代码", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etEngineNo, "请输入发动机号码", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etFileNumber, "请输入档案编号", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad, "请输入核载人数", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etTotalQuality, "请输入总质量", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etCurbQuality, "请输入整备质量", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etApprovedLoadQuality, "请输入核定载质量", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etQuasiTractionTotalMass, "请输入准牵引总质量", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions, "请输入外廓尺寸", 14);
    }

    /**
     * Copies the stored record into the form. Each setText on a watched field fires onTextChanged
     * and therefore checkInputInfo. The final explicit call is still needed because the two date
     * fields are not watched; it sets their typeface and size and settles the button state once
     * every field is filled.
     */
    private void initDrivingValues() {
        activityAppSdkUpdateVehicleInformationBinding.etFileNumber.setText(appSdkVehicleEntity.getFileNumber());
        activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad.setText(appSdkVehicleEntity.getAuthoCount());
        activityAppSdkUpdateVehicleInformationBinding.etTotalQuality.setText(appSdkVehicleEntity.getTotalMass());
        activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.setText(appSdkVehicleEntity.getCurbMass());
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoadQuality.setText(appSdkVehicleEntity.getLoadCapacity());
        activityAppSdkUpdateVehicleInformationBinding.etQuasiTractionTotalMass.setText(appSdkVehicleEntity.getTotalQuasiMass());
        activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.setText(appSdkVehicleEntity.getVerandaSize());


        activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setText(appSdkVehicleEntity.getAddress());
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.setText(appSdkVehicleEntity.getRemark());
        activityAppSdkUpdateVehicleInformationBinding.etTestRecord.setText(appSdkVehicleEntity.getCheckRecord());
        String plateNo = appSdkVehicleEntity.getPlateNo();
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setText(appSdkVehicleEntity.getUserName());
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setText(appSdkVehicleEntity.getVehicleType());
        activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.setText(appSdkVehicleEntity.getUseCharacter());
        activityAppSdkUpdateVehicleInformationBinding.etEngineNo.setText(appSdkVehicleEntity.getEngineNum());
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setText(appSdkVehicleEntity.getVin());
        activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setText(appSdkVehicleEntity.getRegistDate());
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(appSdkVehicleEntity.getCertifiDate());
        activityAppSdkUpdateVehicleInformationBinding.etBrandModelNumber.setText(appSdkVehicleEntity.getModel());
        // The plate field gets an 8 dp right margin before its text is written; setFrontValues
        // makes the same adjustment.
        LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getLayoutParams();
        numberParams.rightMargin = SizeUtils.dp2px(8);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setLayoutParams(numberParams);
        // Example: stored "X1AB234" puts "X" in the first plate field and "1 AB234" in the second.
        // The space is for display only; onViewClick and saveCardInfo strip spaces and prepend the
        // first field again, which restores "X1AB234".
        if (!TextUtils.isEmpty(plateNo)) {
            // 拆分第一个字符和剩余的字符
            String firstChar = plateNo.substring(0, 1);
            String remainingChars = plateNo.substring(1);
            // 在剩余字符的第1和第2个字符之间插入空格
            StringBuilder sb = new StringBuilder(remainingChars);
            sb.insert(1, " ");
            // 赋值给两个 EditText
            activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.setText(firstChar);
            activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setText(sb.toString());
        }
        // Runs once after all fields are set, covering the unwatched date fields and the button
        // state.
        checkInputInfo();
    }


    /**
     * Overwrites the nine back-side fields (file number, passenger count, masses, dimensions,
     * remarks, test record) with the OCR back result. Plate, owner and dates are left as they
     * were. It does not recheck input itself; the Success branch calls checkInputInfo right after
     * it.
     */
    private void setBackValues() {
        activityAppSdkUpdateVehicleInformationBinding.etFileNumber.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getFileNo());
        activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getAllowNum());
        activityAppSdkUpdateVehicleInformationBinding.etTotalQuality.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getTotalMass());
        activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getCurbWeight());
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoadQuality.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getLoadQuality());
        activityAppSdkUpdateVehicleInformationBinding.etQuasiTractionTotalMass.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getTotalQuasiMass());
        activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getExternalSize());
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getMarks());
        activityAppSdkUpdateVehicleInformationBinding.etTestRecord.setText(appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getRecord());
    }

    /**
     * Overwrites the front-side fields, including the address, with the OCR front result. The
     * plate is split into the first character and the spaced remainder in the same way
     * initDrivingValues does it.
     */
    private void setFrontValues() {
        String plateNo = appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getPlateNo();
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getOwner());
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getVehicleType());
        activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getUseCharacter());
        activityAppSdkUpdateVehicleInformationBinding.etEngineNo.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getEngineNo());
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getVin());
        activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getRegisterDate());
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getIssueDate());
        activityAppSdkUpdateVehicleInformationBinding.etBrandModelNumber.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getModel());
        activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setText(appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getAddress());
        LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getLayoutParams();
        numberParams.rightMargin = SizeUtils.dp2px(8);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setLayoutParams(numberParams);
        if (!TextUtils.isEmpty(plateNo)) {
            // 拆分第一个字符和剩余的字符
            String firstChar = plateNo.substring(0, 1);
            String remainingChars = plateNo.substring(1);
            // 在剩余字符的第1和第2个字符之间插入空格
            StringBuilder sb = new StringBuilder(remainingChars);
            sb.insert(1, " ");
            // 赋值给两个 EditText
            activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.setText(firstChar);
            activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.setText(sb.toString());
        } else {
            // When OCR returns no plate, a short message asks for a new scan. The plate fields
            // keep their previous content, while the other front fields above have already been
            // replaced.
            RequestServerDialog.getInstance().showCustomAutoDismissDialog("车牌号码不能为空，请重新识别", this);
        }

    }


    /**
     * Opens a wheel picker that shows only year, month and day, and writes the chosen day into the
     * given field as a four-digit year and two-digit month and day joined by hyphens. The
     * selectable range runs from startDate to the moment the picker opens, and the wheel starts at
     * that upper end.
     */
    private void showRegisterDate(TextView textView) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is the first month of the year.
        startDate.set(2000, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { // 选中事件回调
                // The callback styles the field itself (vw, 16 sp) because date fields have no
                // TextWatcher; checkInputInfo applies the same style the next time it runs.
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                textView.setTypeface(vw);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        })

                .setLabel("", "", "", "", "", "") // 设置空字符串以隐藏单位提示   年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("选择时间")
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setTextColorOut(Color.parseColor("#FFC2CACF"))
                .setTitleColor(Color.parseColor("#FF3C484D"))
                .setCancelColor(Color.parseColor("#FF6A767D"))
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setRangDate(startDate, selectedDate)
                .setOutSideColor(Color.parseColor("#99000000"))
                .setDate(selectedDate)
                .setLineSpacingMultiplier(3)
                .build().show();
    }


    /**
     * 请求车辆颜色
     */
    private void getCarsColorsList() {

        // requestCode 2 makes Success read the response as a JSON array of colours into
        // colorEntities and then send the vehicle detail request. The request body is an empty
        // JSON object.
        requestCode = 2;

        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        //请求参数赋值
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkGetCarsColorsList, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    /**
     * Moves the top bar down by the status bar height, then sets its title and close icon. Clicks
     * on the left button go to the leftButton branch of onViewClick.
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.etclibraryTopbar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUpdateVehicleInformationBinding.etclibraryTopbar.setLayoutParams(params);

        activityAppSdkUpdateVehicleInformationBinding.etclibraryTopbar.getTitleButton().setText("重新上传车辆信息");
        activityAppSdkUpdateVehicleInformationBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_close_update_vehicle);
        activityAppSdkUpdateVehicleInformationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Single click handler that branches on view id. It also handles the cancel button inside the
     * colour dialog, because showSelectColorDialog registers this screen as that button's
     * listener.
     */
    @Override
    public void onViewClick(View v) {

        if (v.getId() == R.id.etclibrary_btn_next) {
            // Rebuilds the full plate the same way saveCardInfo does: spaces are removed from the
            // number field and the first-character field is prepended, so "X" with "1 AB234" gives
            // "X1AB234".
            String numberSub = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim();
            String numberReplaceSub = numberSub.replaceAll(" ", "");
            String vehicleLicensePlateFirst = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.getText().toString().trim();
            String trim = vehicleLicensePlateFirst + numberReplaceSub;
            String vin = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim();
            // The checks run in order: a colour is chosen, the plate length fits colour codes 0
            // and 4, and the VIN matches the stored one. The first failure shows a message and
            // stops. Codes other than 0 and 4 get no length check. Example: code 4 with "X1AB234"
            // (7 characters) is rejected, while an 8-character plate passes.
            if (colorId == -1) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请选择车牌颜色", this);
                return;
            }

            if (colorId == 0 && trim.length() != 7) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("号牌号码信息不完整", this);
                return;
            }
            if (colorId == 4 && trim.length() != 8) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("号牌号码信息不完整", this);
                return;
            }

            // The trimmed VIN in the form must equal the stored record's VIN exactly, so any
            // character or case difference counts as a mismatch.
            if (!vin.equals(appSdkVehicleEntity.getVin())) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("车辆识别代码前后不一致", this);
                return;

            }

            // All checks passed, so the form is submitted; navigation happens only after the save
            // succeeds.
            saveCardInfo();
        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            // Both photo frames go through getPhoneStatus. The code passed decides which output
            // file the camera gets and which branch of onActivityResult handles the photo.
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_FRONT);
        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_BACK);
        } else if (v.getId() == R.id.etclibrary_tv_register_etc_select_card_color
                || v.getId() == R.id.etclibrary_img_register_etc_select_card_color
                || v.getId() == R.id.ll_etc_select_card_color) {
            // The selector arrow points up while the dialog is open, and dismissDialog points it
            // down again.
            showSelectColorDialog();
            activityAppSdkUpdateVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            dismissDialog();
        } else if (v.getId() == R.id.et_register_date) {
            showRegisterDate(activityAppSdkUpdateVehicleInformationBinding.etRegisterDate);
        } else if (v.getId() == R.id.et_issue_date) {
            showRegisterDate(activityAppSdkUpdateVehicleInformationBinding.etIssueDate);
        } else if (v.getId() == R.id.leftButton) {
            // The close button starts AppSdkBaseFragmentActivity, then calls killAllActivity on
            // the stack manager this screen registered with in onCreate.
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();

        }
    }


    /**
     * Builds a new dialog on every call from the colour layout, fills its list through a new
     * adapter over colorEntities, and shows it at the bottom of the screen at full width. The back
     * key cancels it; a touch outside does not.
     */
    private void showSelectColorDialog() {

        View view = View.inflate(this, R.layout.layout_card_color_select_dialog, null);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_color);
        TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
        tvDialogCancel.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new AppSdkEtcRecycleViewDividerCopy(this, LinearLayoutManager.HORIZONTAL));
        initColorAdapter(recyclerView);
        //设置窗体背景及位置
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //可返回键取消，点击外部不消失
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();//显示对话框
        // Size and padding are applied after show(). Zero decor padding plus MATCH_PARENT width
        // stretch the dialog from edge to edge, while WRAP_CONTENT height sizes it to the list.
        Window mWindow = dialog.getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        attributes.horizontalMargin = 0;
        mWindow.setAttributes(attributes);
    }

    /**
     * 关闭颜色选择弹窗
     */
    private void dismissDialog() {
        // The null check allows a call when no dialog is open. Clearing the field leaves the next
        // showSelectColorDialog to create a new dialog. The arrow is reset either way.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        activityAppSdkUpdateVehicleInformationBinding.etclibraryImgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }

    /**
     * 初始化车牌颜色适配器
     *
     * @param recyclerView
     */
    private void initColorAdapter(RecyclerView recyclerView) {
        // A new adapter over the shared colorEntities list is made for each dialog, so the dialog
        // shows whatever the colour-list response last loaded; an empty list gives an empty
        // dialog.
        carSelectColorAdapter = new CarSelectColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(new ColorItemClickListener(recyclerView));

        recyclerView.setAdapter(carSelectColorAdapter);

    }


    /**
     * Required by TextWatcher; nothing is done before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any change in one of the sixteen watched fields re-evaluates the Next button and the field
     * fonts.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        checkInputInfo();
    }

    /**
     * Runs after a change in any watched field, but always filters the same three fields: owner,
     * vehicle type and use character, no matter which field changed.
     */
    @Override
    public void afterTextChanged(Editable s) {

        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner, this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype, this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkUpdateVehicleInformationBinding.etUseCharacter, this);
    }

    /**
     * 检测是否输入
     */
    private void checkInputInfo() {

        // Enables Next only when thirteen fields are all non-empty after trimming; the plate is
        // tested both trimmed and with every space removed. File number, total mass, approved
        // load, traction mass, remarks, test record and the first plate character are not required
        // here, and the plate colour is checked on click instead. It also restyles fields so that
        // empty ones use qihei and filled ones use vw.
        String vehicleNumber = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim();
        String vehicleNumberReplace = vehicleNumber.replace(" ", "");
        String vehicleVehicleType = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.getText().toString().trim();
        String vehicleOwner = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.getText().toString().trim();
        String vehicleUseCharacter = activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.getText().toString().trim();
        String vehicleEngineNo = activityAppSdkUpdateVehicleInformationBinding.etEngineNo.getText().toString().trim();
        String vehicleVin = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim();
        String vehicleRegistrationData = activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.getText().toString().trim();
        String vehicleIssueDate = activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim();
        String vNuclearLoad = activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad.getText().toString().trim();
        String vehicleCurbQuality = activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.getText().toString().trim();
        String vehicleOutsideDimensions = activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.getText().toString().trim();
        String vehicleAddress = activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.getText().toString().trim();
        String vBrandModel = activityAppSdkUpdateVehicleInformationBinding.etBrandModelNumber.getText().toString().trim();


        if (TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(vehicleNumberReplace) || TextUtils.isEmpty(vehicleVehicleType) ||
                TextUtils.isEmpty(vehicleOwner) || TextUtils.isEmpty(vehicleUseCharacter) || TextUtils.isEmpty(vehicleEngineNo) ||
                TextUtils.isEmpty(vehicleVin) || TextUtils.isEmpty(vehicleRegistrationData) || TextUtils.isEmpty(vehicleIssueDate) || TextUtils.isEmpty(vNuclearLoad) || TextUtils.isEmpty(vehicleCurbQuality) || TextUtils.isEmpty(vehicleOutsideDimensions) ||
                TextUtils.isEmpty(vehicleAddress) || TextUtils.isEmpty(vBrandModel)) {
            activityAppSdkUpdateVehicleInformationBinding.etclibraryBtnNext.setEnabled(false);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etclibraryBtnNext.setEnabled(true);
        }
        setTypeFaceTextView(vehicleVin, activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin);
        // A filled date also switches to 16 sp, but an empty date only changes typeface, so a date
        // that is cleared keeps 16 sp.
        if (TextUtils.isEmpty(vehicleRegistrationData)) {
            activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setTypeface(qihei);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.setTypeface(vw);
        }
        if (TextUtils.isEmpty(vehicleIssueDate)) {
            activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setTypeface(qihei);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setTypeface(vw);
        }
        // Only these five fields and the VIN get the empty-or-filled font switch here; the other
        // fields keep their layout typeface.
        setTypeFaceTextView(activityAppSdkUpdateVehicleInformationBinding.etEngineNo.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etEngineNo);
        setTypeFaceTextView(activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etFileNumber);
        setTypeFaceTextView(activityAppSdkUpdateVehicleInformationBinding.etTotalQuality.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etTotalQuality);
        setTypeFaceTextView(activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etCurbQuality);
        setTypeFaceTextView(activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions);
    }

    /**
     * Puts qihei on an empty field and vw on a filled one. Callers pass trimmed text, so a field
     * holding only spaces counts as empty.
     */
    private void setTypeFaceTextView(String content, EditText editText) {
        if (TextUtils.isEmpty(content)) {
            editText.setTypeface(qihei);
        } else {
            editText.setTypeface(vw);
        }
    }

    /**
     * Only the address field has this listener. On focus it becomes editable: ellipsizing is
     * removed, a plain TextKeyListener with no capitalisation and no autotext is attached, the
     * cursor moves to the end and the keyboard opens. On losing focus, the key listener is removed
     * so typing no longer reaches it, and long text ends in an ellipsis.
     */
    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setEllipsize(null);
            activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            // The cursor goes to the length of the trimmed text, which never exceeds the real
            // length and so is always a valid position. With trailing spaces, it lands before
            // them.
            activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setSelection(activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.getText().toString().trim().length());
            KeyboardUtils.showSoftInput(this);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setEllipsize(TextUtils.TruncateAt.END);
            activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.setKeyListener(null);
        }
    }

    /**
     * 车辆颜色点击
     */
    private class ColorItemClickListener implements RecycleViewOnclickListener {
        /**
         * Needed to turn the tapped row's view back into an adapter position.
         */
        private RecyclerView recyclerView;

        public ColorItemClickListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Ignores the position it is given and asks the RecyclerView for the tapped view's adapter
         * position. That entity's code becomes colorId, which onViewClick checks and saveCardInfo
         * sends as vehiclePlateColor; its name is shown in the selector. The position is stored in
         * the "carColorPosition" preferences file, which onDestroy and a successful save clear.
         * The dialog then closes and the input is checked again.
         */
        @Override
        public void onItemClick(View view, int position) {
            position = recyclerView.getChildAdapterPosition(view);
            String name = carSelectColorAdapter.getmList().get(position).getName();
            colorId = carSelectColorAdapter.getmList().get(position).getCode();
            activityAppSdkUpdateVehicleInformationBinding.etclibraryTvRegisterEtcSelectCardColor.setText(name);
            SPUtils.getInstance("carColorPosition").put("position", position);

            dismissDialog();
            checkInputInfo();

        }

        /**
         * Second listener overload, not used by this screen.
         */
        @Override
        public void onItemClick(Object object) {

        }
    }

    /**
     * Clears the "carColorPosition" preferences file so a stored colour position does not outlive
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance("carColorPosition").clear();
    }

    /**
     * 行驶证OCR识别
     *
     * @param file 行驶证照片
     * @param code 正反面
     * @throws FileNotFoundException
     */
    private void ocrRequest(File file, String code) throws FileNotFoundException {
        // Logs the file size, sets requestCode 0 and uploads the photo as multipart form data:
        // field "file" holds the image and "cardSide" holds side. Success picks the result type
        // from the side field, not from the response, so side must be set before this call, as
        // onActivityResult does. The FileNotFoundException is the one RequestParams.put declares
        // for file parts.
        LogUtils.e(FileUtils.getSize(file));
        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        //请求参数赋值
        RequestParams params = new RequestParams();
        params.put("file", file);
        params.setForceMultipartEntityContentType(true);
        params.put("cardSide", code);

        ServerRequest serverRequest = new ServerRequest(params, ServerInterfaceConstant.appSdkGetVehicleLicenseInfo, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4PostFile();
    }

    /**
     * 保存车辆信息
     */
    private void saveCardInfo() {
        // Rebuilds the full plate as onViewClick does, sets requestCode 1 and posts the form as
        // JSON. Form values are sent trimmed, and colorId is sent as a string. travelNo and
        // fileNumber both carry the file number field. The image URLs and certifiUnit come from
        // the stored record, not from photos taken on this screen; a few keys carry fixed literal
        // values.
        String numberSub = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlate.getText().toString().trim();
        String numberReplaceSub = numberSub.replaceAll(" ", "");
        String vehicleLicensePlateFirst = activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicensePlateFirst.getText().toString().trim();
        String numberSubSecond = vehicleLicensePlateFirst + numberReplaceSub;
        requestCode = 1;

        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        //请求参数赋值
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("vehiclePlateColor", String.valueOf(colorId));
        stringStringHashMap.put("plateNo", numberSubSecond);
        stringStringHashMap.put("travelNo", activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim());
        stringStringHashMap.put("userName", activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseOwner.getText().toString().trim());
        stringStringHashMap.put("vehicleType", activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVehicletype.getText().toString().trim());
        stringStringHashMap.put("vin", activityAppSdkUpdateVehicleInformationBinding.etclibraryEdtVehiclelicenseVin.getText().toString().trim());
        stringStringHashMap.put("vlicImgUrl1Wb", appSdkVehicleEntity.getVlicImgUrl1Wb());
        stringStringHashMap.put("vlicImgUrl2Wb", appSdkVehicleEntity.getVlicImgUrl2Wb());
        stringStringHashMap.put("vlicImgUrl1Nb", "1");
        stringStringHashMap.put("vlicImgUrl2Nb", "2");
        stringStringHashMap.put("obuNumber", obuIdContent);
        stringStringHashMap.put("engineNum", activityAppSdkUpdateVehicleInformationBinding.etEngineNo.getText().toString().trim());
        stringStringHashMap.put("model", activityAppSdkUpdateVehicleInformationBinding.etBrandModelNumber.getText().toString().trim());
        stringStringHashMap.put("address", activityAppSdkUpdateVehicleInformationBinding.etInputUserAddress.getText().toString().trim());
        stringStringHashMap.put("useCharacter", activityAppSdkUpdateVehicleInformationBinding.etUseCharacter.getText().toString().trim());
        stringStringHashMap.put("registDate", activityAppSdkUpdateVehicleInformationBinding.etRegisterDate.getText().toString().trim());
        stringStringHashMap.put("certifiDate", activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim());
        stringStringHashMap.put("fileNumber", activityAppSdkUpdateVehicleInformationBinding.etFileNumber.getText().toString().trim());
        stringStringHashMap.put("totalMass", activityAppSdkUpdateVehicleInformationBinding.etTotalQuality.getText().toString().trim());
        stringStringHashMap.put("curbMass", activityAppSdkUpdateVehicleInformationBinding.etCurbQuality.getText().toString().trim());
        stringStringHashMap.put("loadCapacity", activityAppSdkUpdateVehicleInformationBinding.etApprovedLoadQuality.getText().toString().trim());
        stringStringHashMap.put("verandaSize", activityAppSdkUpdateVehicleInformationBinding.etOutsideDimensions.getText().toString().trim());
        stringStringHashMap.put("totalQuasiMass", activityAppSdkUpdateVehicleInformationBinding.etQuasiTractionTotalMass.getText().toString().trim());
        stringStringHashMap.put("checkRecord", activityAppSdkUpdateVehicleInformationBinding.etTestRecord.getText().toString().trim());
        stringStringHashMap.put("authoCount", activityAppSdkUpdateVehicleInformationBinding.etNuclearLoad.getText().toString().trim());
        stringStringHashMap.put("effectPeriodDate", "0000-00-00");
        stringStringHashMap.put("certifiUnit", appSdkVehicleEntity.getCertifiUnit());
        stringStringHashMap.put("vehicleNo", vehicleNo);
        stringStringHashMap.put("remark", activityAppSdkUpdateVehicleInformationBinding.etRemarks.getText().toString().trim());

        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringStringHashMap), ServerInterfaceConstant.appSdkSaveCarInfo, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * For the save request (requestCode 1), a fixed message asks the user to upload again or edit
     * by hand; every other request shows the server's message as given. The code argument is not
     * used.
     */
    @Override
    public void Fail(int code, String msg) {
        if (requestCode == 1) {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog("车辆信息有误，请重新上传或手动修改", this);
        } else {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
        }
    }

    /**
     * 接口访问成功的回调
     *
     * @param response
     */
    @Override
    public void Success(String response) {
        // Branches on requestCode from the most recent request: 0 is OCR, 1 is save, 2 is the
        // colour list and 3 is the vehicle detail. A single field holds the value, so each
        // response is read as whichever request was sent last.
        switch (requestCode) {
            case 0:
                // side decides which OCR type is parsed. If side is empty, neither branch runs,
                // but the input is still checked again.
                if (side.equals("FRONT")) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseFront.class);
                    setFrontValues();
                } else if (side.equals("BACK")) {
                    appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseBack.class);
                    setBackValues();
                }
                checkInputInfo();
                break;
            case 1:
                // After a save, currentPagePosition is reset to 0 and the response body is stored
                // as "cardId" in the default preferences. The next screen depends on the isSign
                // flag of the cached user info, and the stored colour position is cleared. This
                // screen is not finished here.
                AppSdkConstant.currentPagePosition = 0;
                SPUtils.getInstance().put("cardId", response);
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity().isSign()) {
                    //是代扣授权，直接跳转绑定已有银行卡
                    startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class));
                } else {
                    //不是代扣授权，跳转到银行卡列表
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                }
                SPUtils.getInstance("carColorPosition").clear();
                break;
            case 2:
                try {
                    // The list is cleared before it is refilled, so a repeated response replaces
                    // the colours instead of appending. Each array element is parsed separately
                    // from its string form. On a JSONException, the trace is printed, the list
                    // keeps the items parsed so far, and the detail request is still sent.
                    colorEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppSdkCarsColorEntity appSdkCarsColorEntity = GsonUtils.fromJson(jsonArray.getString(i), AppSdkCarsColorEntity.class);
                        colorEntities.add(appSdkCarsColorEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail request is chained here, so it is sent only after the colour list has
                // been handled and requestCode moves from 2 to 3.
                getNeedEditVehicle();
                break;
            case 3:
                // The response is parsed directly into the stored record, which then fills the
                // form and serves the later VIN check and save.
                appSdkVehicleEntity = GsonUtils.fromJson(response, AppSdkVehicleEntity.class);
                initDrivingValues();
                break;
            default:
                break;
        }

    }


    /**
     * 申请权限后拍摄行驶证
     */
    private void getPhoneStatus(int code) {
        // Requests storage read, storage write and camera permissions together. If a rationale is
        // needed, the helper dialog is given the request to continue it. When all are granted,
        // CameraActivity opens for a result under the same code. If any is denied, a dialog
        // pointing to the app settings is shown.
        PermissionUtils.permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent in = new Intent(AppSdkUpdateVehicleInformationActivity.this, CameraActivity.class);
                        // The same code is passed as the activity request code, and onActivityResult
                        // switches on it.
                        if (code == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {
                            // The front and back photos pass different names to getSaveFile. A
                            // code matching neither constant adds no outputFilePath extra.
                            in.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(),"frontVehicle").getAbsolutePath());
                        } else if (code == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {
                            in.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(), "BackVehicle").getAbsolutePath());
                        }
                        in.putExtra("contentType", "bankCard");
                        startActivityForResult(in, code);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                }).request();

    }

    /**
     * Acts only on RESULT_OK. Each branch reads the image path from the "bitmap" extra, decodes it
     * at full size (inSampleSize 1), shows it with 8 dp rounded corners and relabels its frame. It
     * then sets side, sends the OCR upload and darkens the frame.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            switch (requestCode) {
                case AppSdkConstant.CAMERA_REQUEST_CODE_BACK:
                    String bitmap = data.getStringExtra("bitmap");
                    File file = FileUtils.getFileByPath(bitmap);
                    Bitmap decodeFile = BitmapFactory.decodeFile(bitmap, options);
                    activityAppSdkUpdateVehicleInformationBinding.etclibraryTvVehiclelicenseBack.setText("重新上传");
                    activityAppSdkUpdateVehicleInformationBinding.etclibraryTvVehiclelicenseBack.setTextColor(Color.WHITE);
                    Glide.with(this)
                            .load(decodeFile)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8))))
                            .into(activityAppSdkUpdateVehicleInformationBinding.etclibraryImvVehiclelicenseBack);
                    // side is set right before ocrRequest because the OCR branch of Success reads
                    // it to choose the parser.
                    side = "BACK";
                    try {
                        ocrRequest(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A half-transparent black background is placed behind the white relabel text
                    // once a photo is shown.
                    activityAppSdkUpdateVehicleInformationBinding.llOcrVehicleBack.setBackgroundColor(Color.parseColor("#80000000"));
                    break;
                case AppSdkConstant.CAMERA_REQUEST_CODE_FRONT:
                    String frontPath = data.getStringExtra("bitmap");
                    File file1 = FileUtils.getFileByPath(frontPath);
                    Bitmap decodeFile1 = BitmapFactory.decodeFile(frontPath, options);
                    activityAppSdkUpdateVehicleInformationBinding.etclibraryTvVehiclelicenseFront.setText("重新上传");
                    activityAppSdkUpdateVehicleInformationBinding.etclibraryTvVehiclelicenseFront.setTextColor(Color.WHITE);
                    Glide.with(this)
                            .load(decodeFile1)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8))))
                            .into(activityAppSdkUpdateVehicleInformationBinding.etclibraryImvVehiclelicenseFront);
                    // Same order as the back branch: side is set first, then the upload is sent.
                    side = "FRONT";
                    try {
                        ocrRequest(file1, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkUpdateVehicleInformationBinding.llOcrVehicleFront.setBackgroundColor(Color.parseColor("#80000000"));
                    break;
            }
            // Runs once after either photo, before the OCR result arrives; the OCR response then
            // triggers another check in Success.
            checkInputInfo();
        }
    }
}
