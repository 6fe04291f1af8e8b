/*
 * Runs the identity step of ETC registration. The user photographs both sides of an ID card; the
 * pictures go to the server for OCR, and the recognised number, name and address fill editable
 * fields. A verification SMS is requested for the stored phone number, and after a confirmation
 * dialog the form is submitted for the real-name check. The real-check reply triggers a full user
 * info request, whose reply is cached on disk and triggers a certificate request built from a
 * fresh key pair; the returned licence and the private key are saved before the next screen opens.
 * Every request method writes the shared requestCode field, and the single Success callback
 * branches on whichever value was set last.
 */
package com.valtafen.etclibrary.activity.register;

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
import android.util.Base64;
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeSelectAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterEtcBinding;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkIsNewUserEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkUserCertificateEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCAUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFileUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for clicks, server callbacks, text changes and focus changes, so
 * every form field and request reports back into methods of this one class.
 */
public class AppSdkRegisterEtcActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {

    //给服务器请求数据类型 -1：更改手机号 0：OCR 1：信息认证 2：发送短信验证码 3：获取证件类型  4：获取证书 5：完整信息
    private int requestCode;

    //得到OCR识别出来的身份信息 和 临时身份号
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    /**
     * Set only by a BACK OCR reply; its image id is sent as ownerCertImgBackid in realCheck.
     */
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    //判断用户是否绑定过车辆（新用户）
    private AppSdkIsNewUserEntity appSdkIsNewUserEntity;

    private ActivityAppSdkRegisterEtcBinding activityAppSdkRegisterEtcBinding;

    /**
     * Built in initListener with 60 000 ms and a 1 000 ms step around the SMS button. It is
     * started after a successful SMS send or a phone change, and cancelled in onDestroy.
     */
    private TimeCountDown timeCountDown;
    /**
     * side holds FRONT or BACK. It is written in onActivityResult just before each OCR upload, and
     * Success reads it to pick which entity the reply fills. keyCesrPhone takes the mobile from
     * the refreshed full user info and is saved as userPhone beside the certificate.
     */
    private String phoneNumberAll, side,keyCesrPhone;
    /**
     * The type-selection sheet currently shown. Each opening of the sheet replaces it with a new
     * Dialog, and dismissDialog clears it.
     */
    private Dialog dialog;
    /**
     * Created in getUserCertificate and read by Success case 4 for its private half, so the
     * certificate reply depends on that method having run first.
     */
    private KeyPair keyPair;

    /**
     * qihei is applied while a field is empty and vw once it has text; see checkInputInfo.
     */
    private Typeface qihei,vw;

    /**
     * Filled from the identity-type reply and handed by reference to the adapter, so the sheet
     * lists whatever the last reply held.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities = new ArrayList<>();
    /**
     * Rebuilt each time the sheet opens; the item click reads type names and numbers back through
     * its getmList.
     */
    private IdCardTypeSelectAdapter idCardTypeSelectAdapter;
    /**
     * Sent as userCertType in the SMS request and as identityType in realCheck. This is the value
     * until the type list arrives, which then replaces it with the first entry; a pick in the
     * type sheet replaces it with the chosen one.
     */
    private String identityTypeNo="101";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the view binding first, since every later step reaches views through it.
        activityAppSdkRegisterEtcBinding = ActivityAppSdkRegisterEtcBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRoot());

        // Registers the activity in the shared stack manager through a WeakReference, so the
        // manager's list alone does not keep a finished screen reachable.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        initListener(); //事件监听
        setStatusBarInfo();

        // Starts the identity-type request at once, so identityTypeNo normally holds the server's
        // first type before the user sends anything.
        getIdentityTypes();

        // The two typefaces are loaded after the listeners are attached. checkInputInfo applies
        // them only on later text changes or photo results, by which time both are set.
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
    }

    /**
     * 事件监听
     */
    private void initListener() {
        //读取本地磁盘完整的用户返回信息
        AppSdkUserInfoFullEntity userInfoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity();
        // The phone used for the SMS and the submission comes from the disk cache: etcPhoneNum
        // when the cached user has passed the real check, otherwise mobile.
        phoneNumberAll = userInfoFullEntity.isRealCheck() ? userInfoFullEntity.getEtcPhoneNum() : userInfoFullEntity.getMobile();

        activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setOnClickListener(this);

        //身份证正反面上传
        activityAppSdkRegisterEtcBinding.etclibraryFrameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryFrameIdCardBack.setOnClickListener(this);

        activityAppSdkRegisterEtcBinding.etclibraryEtUserPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Shows the number in the form returned by SignUtils.mobilePhone. phoneNumberAll keeps the
        // full value, which is what goes to the server.
        activityAppSdkRegisterEtcBinding.etclibraryEtUserPhone.setText(SignUtils.mobilePhone(phoneNumberAll));
        activityAppSdkRegisterEtcBinding.btnGetSmsCode.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.tvIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.imgIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.llIdCardType.setOnClickListener(this);

        // The verification code and the three ID fields share this one watcher. A change in any of
        // them re-runs checkInputInfo and the name and address filtering.
        activityAppSdkRegisterEtcBinding.etInputVerificationCode.addTextChangedListener(this);

        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.addTextChangedListener(this);  //只要输入框的文字发生了变化 就开启监听
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.addTextChangedListener(this);
        // Focus changes on these four fields reset their error state; see onFocusChange.
        activityAppSdkRegisterEtcBinding.etInputVerificationCode.setOnFocusChangeListener(this);

        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setOnFocusChangeListener(this);

        //创建一个用户服务器请求的倒计时对象
        timeCountDown = new TimeCountDown(60 * 1000, 1000, activityAppSdkRegisterEtcBinding.btnGetSmsCode, this);

        // Sets the hint text at size 14 for the ID number and code fields.
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber, "请输入身份证号", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkRegisterEtcBinding.etInputVerificationCode, "请输入验证码", 14);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change on a watched field, gained or lost, clears its error message and
        // restores the default look. Errors from the last validation therefore disappear once the
        // user touches the field.
        int id = v.getId();
        if (id == R.id.et_input_verification_code) {
            activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorText.setText("");
            // Restores the neutral underline colour; the next-button validation paints it
            // #FFF34336 when the code is bad.
            activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
            activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_address) {
            // The address field accepts key input only while focused.
            if (hasFocus) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setEllipsize(null);
                // Installing a key listener turns typing back on. The cursor is then placed after
                // the trimmed text, so for example seven characters put it at position 7.
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                // On blur, long text ends in an ellipsis, and the null key listener stops key
                // input until the field is focused again.
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    /**
     * 标题栏
     */
    private void setStatusBarInfo() {
        // Pushes the top bar down by the status bar height read from BarUtils, so its title and
        // back button sit below the status bar.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLayoutParams();
        linearLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.setLayoutParams(linearLayoutParams);
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getTitleButton().setText("身份信息");
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button routes into onViewClick, where the leftButton branch finishes the
        // activity.
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 释放内存 停止倒计时并清除证件类型选择记录
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops the countdown built in initListener.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
        // Clears the stored type position. The type reply resets that position to 0, and each pick
        // in the sheet overwrites it.
        SPUtils.getInstance("idTypeColorPosition").clear();
    }

    /**
     * 该方法接收了 图片的点击、按钮的点击、选框等操作
     */
    @Override
    public void onViewClick(View view) {
        // Both fields are read up front because the next and SMS branches validate them with the
        // same rules.
        String idCardNumber = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim();
        String idCardName = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim();

        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus runs onFocusChange with hasFocus false for the field that had it.
            // That resets its error display and, for the address, ends editing before the checks
            // below run.
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.clearFocus();
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.clearFocus();

            // Checks stop at the first failure. The code must be exactly six digits, so "12345" or
            // "12a456" shows the code error and nothing else is checked.
            if (!RegexUtils.isMatch("^\\d{6}$", activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim())) {
                activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorText.setText("请输入完整的验证码");
                activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor("#FFF34336"));
                activityAppSdkRegisterEtcBinding.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
                return;
            }
            // Accepts 18 digits, or 17 digits followed by a digit, X or x. "12345678901234567X"
            // passes; any 17-character value fails.
            if (!RegexUtils.isMatch("(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", idCardNumber)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumberErrorText.setText("身份证号不完整");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            // Requires 2 to 10 characters from U+4E00 to U+9FA5, so a one-character name, or one
            // containing Latin letters or spaces, is rejected.
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{2,10}$", idCardName)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNameErrorText.setText("姓名格式不正确");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            // Both OCR results must exist because realCheck reads sex, nation, birth date and both
            // image ids from them.
            if (appSdkOCRIDCardFront == null) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传身份证头像面", this);
                return;
            }
            if (appSdkOCRIDCardBack == null) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传身份证国徽面", this);
                return;
            }
            // This entity is set only by the SMS reply, and realCheck sends its newUser and
            // etcUserId, so a code must have been requested first.
            if (appSdkIsNewUserEntity == null) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请先获取验证码", this);
                return;
            }
            // All checks have passed; a confirmation dialog runs before the actual submission.
            confirmRealCheckCommit();
        } else if (view.getId() == R.id.etclibrary_frame_id_card_front) {  //身份证正面
            // getPhoneStatus opens the camera. The request code comes back in onActivityResult to
            // tell the two sides apart.
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_FRONT);
        } else if (view.getId() == R.id.etclibrary_frame_id_card_back) {  //身份证反面
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_BACK);
        } else if (view.getId() == R.id.btn_get_sms_code) { //点击获取短信验证码按钮时进入该方法
            // Clears focus from the code field, then checks only the ID number and name, which the
            // SMS request sends; the code itself is not checked here.
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.clearFocus();
            //对请求获取短信验证码的输入格式进行条件判断，只有满足条件了才去请求网络
            if (!RegexUtils.isMatch("(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", idCardNumber)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumberErrorText.setText("身份证号不完整");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{2,10}$", idCardName)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNameErrorText.setText("姓名格式不正确");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            //开始发送短信请求
            sendSdkUserLoginGetSMSCode();
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            // tv_dialog_cancel lives in the type sheet, which sets this activity as its click
            // listener.
            dismissDialog();
        } else if (view.getId() == R.id.tv_id_card_type || view.getId() == R.id.img_id_card_type || view.getId() == R.id.ll_id_card_type) {
            showSelectIdCardTypeDialog();
            // The arrow flips up while the sheet is open; dismissDialog flips it back down.
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }

    }

    /**
     * 确认请求实名认证 客户端弹框提醒用户
     */
    private void confirmRealCheckCommit() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("提交后无法修改，请确定信息准确，是否继续提交？");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        // Only the confirm button submits. realCheck is started before the dialog is dismissed,
        // while cancel just closes the dialog.
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                realCheck();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 服务器请求证件类型
     */
    private void getIdentityTypes() {
        // Each request method sets requestCode before sending, and Success reads it to decide how
        // to parse the reply. The value 3 here routes the reply to the type-list branch.
        requestCode = 3;
        // Removing the four hyphens from a 36-character UUID leaves a 32-character hex request id.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Milliseconds divided by 1000 give whole seconds, so 12345678 ms becomes 12345.
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> paramMap = new HashMap<>();
        // The type-list request carries an empty JSON object as its body.
        JSONObject json = new JSONObject(paramMap);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkGetIdentityTypes, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Requests the SMS verification code for real-name authentication.
     */
    private void sendSdkUserLoginGetSMSCode() {
        // Code 2 sends the reply to the branch that stores AppSdkIsNewUserEntity and then either
        // starts the countdown or asks about a phone mismatch.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("IMEI", AppSdkConstant.getImei());
        paramMap.put("userName", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim());//输入的姓名
        paramMap.put("userCode", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim()); //输入的证件号
        // identityTypeNo holds the default, the first server type, or the sheet pick, whichever
        // was set last.
        paramMap.put("userCertType", identityTypeNo);   //证件类型
        // Sends the full number, which the mismatch dialog may have replaced.
        paramMap.put("phoneNum", phoneNumberAll);   //预留手机号
        paramMap.put("vType", "realCheck");
        JSONObject json = new JSONObject(paramMap);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkGetSMSCodeRealCheck, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Uploads an ID card picture to the server for OCR recognition.
     *
     * @param file     file
     * @param cardSide FRONT or BACK
     * @throws FileNotFoundException Exception
     */
    private void ocrRequest(File file, String cardSide) throws FileNotFoundException {
        // Code 0 sends the reply to the OCR branch, which uses side to choose between the front
        // and back entity.
        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        RequestParams uploadParams = new RequestParams();
        uploadParams.put("file", file);
        // Forces multipart encoding, so the picture and cardSide go as form parts.
        uploadParams.setForceMultipartEntityContentType(true);
        uploadParams.put("cardSide", cardSide);    //FRONT表示身份证的正面信息; BACK表示身份证的背面信息。

        ServerRequest serverRequest = new ServerRequest(uploadParams, ServerInterfaceConstant.appSdkGetIDCardInfo, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4PostFile();
    }

    /**
     * Submits the identity information and ID card pictures for real-name authentication.
     */
    private void realCheck() {
        // Code 1: on success, Success chains on to getUserInfoFull.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("identityType", identityTypeNo);
        // The ID number, name and address come from the fields, so any edits the user made to the
        // OCR text are what is sent. Sex, nation and birth date come straight from the front OCR
        // reply.
        paramMap.put("idNum", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim());
        paramMap.put("userName", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim());
        paramMap.put("sex", appSdkOCRIDCardFront.getIdCardOCRResp().getSex());
        paramMap.put("nation", appSdkOCRIDCardFront.getIdCardOCRResp().getNation());
        paramMap.put("birthDayDate", appSdkOCRIDCardFront.getIdCardOCRResp().getBirth());
        paramMap.put("address", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim());
        paramMap.put("mobile", phoneNumberAll);
        paramMap.put("imeiCode", AppSdkConstant.getImei());
        paramMap.put("vcode", activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim());
        // The image ids returned by the two OCR uploads link this submission to the uploaded
        // pictures.
        paramMap.put("ownerCertImgFrontid", appSdkOCRIDCardFront.getImgId());
        paramMap.put("ownerCertImgBackid", appSdkOCRIDCardBack.getImgId());
        // Both values come from the SMS reply entity, which the next button checks is non-null
        // before the confirm dialog.
        paramMap.put("newUser", appSdkIsNewUserEntity.isNewUser());
        paramMap.put("etcUserId", appSdkIsNewUserEntity.getEtcUserId());
        // The IMEI is sent under both imeiCode and IMEI.
        paramMap.put("IMEI", AppSdkConstant.getImei());
        paramMap.put("vType", "realCheck");

        JSONObject json = new JSONObject(paramMap);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkRealCheck, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Generates a key pair and a PKCS#10 request and asks the server for the user certificate.
     *
     * @param userId ETC user id used in the certificate request
     */
    private void getUserCertificate(String userId) {
        // Code 4 routes the reply to the branch that saves the licence together with this key
        // pair's private key.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString();
        requestId = requestId.replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;

        String licenceCsr = "";
        try {
            // Each call makes a new key pair and keeps it in keyPair, replacing any earlier one,
            // because Success stores its private key next to the returned licence.
            keyPair = AppSdkEtcCAUtils.generateKeyPair();
            licenceCsr = AppSdkEtcCAUtils.generatePKCS10(keyPair, userId);
        } catch (Exception e) {
            // On any exception the trace is printed, and the request still goes out with the
            // licenceCsr value set before the try.
            e.printStackTrace();
        }

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("IMEI", AppSdkConstant.getImei());
        paramMap.put("licenceCsr", licenceCsr);
        JSONObject json = new JSONObject(paramMap);

        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkGetUserCertificate, this, requestId,
                requestTime);
        serverRequest.setInterfaceCode(this);
        // Built with setShowDialog(false), as confirmPhone is.
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    /**
     * 调用该接口，从新缓存更新磁盘数据
     */
    private void getUserInfoFull() {
        // Code 5 routes the reply to the branch that caches it and then requests the certificate.
        // This call therefore sits between the real-check success and the certificate request.
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> paramMap = new HashMap<>();
        JSONObject json = new JSONObject(paramMap);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkGetUserInfoFull, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /***
     * 显示证件类型
     */
    private void showSelectIdCardTypeDialog() {
        View view = View.inflate(this, R.layout.layout_card_color_select_dialog, null);
        // A new Dialog replaces the field each time, so dismissDialog acts on the latest sheet.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_select_color);
        TextView tvTitle=view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("选择证件类型");
        TextView tvCancel=view.findViewById(R.id.tv_dialog_cancel);
        // The cancel text reports to onViewClick, whose tv_dialog_cancel branch dismisses the
        // sheet.
        tvCancel.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AppSdkEtcRecycleViewDivider(this, LinearLayoutManager.VERTICAL, true,0,true));

        // The adapter is bound before show, over the list already loaded by getIdentityTypes.
        initColorAdapter(recyclerView);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The back key can cancel the sheet, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Window attributes are adjusted after show. Zero decor padding and a full-width,
        // content-high window make the sheet span the bottom of the screen.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0;
        window.setAttributes(attributes);
    }

    /**
     * Dismisses and forgets the sheet, then points the arrow down again. When dialog is already
     * null, only the arrow is reset.
     */
    private void dismissDialog(){
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }

    /***
     * 初始化证件类型
     */
    private void initColorAdapter(RecyclerView recyclerView) {
        // Creates a fresh adapter over the shared type list, with item taps handled by
        // ColorItemClickListener.
        idCardTypeSelectAdapter=new IdCardTypeSelectAdapter(this,appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(new ColorItemClickListener(recyclerView));

        recyclerView.setAdapter(idCardTypeSelectAdapter);
    }

    /**
     * Handles taps in the type sheet. It keeps the RecyclerView so it can turn the tapped view
     * into an adapter position.
     */
    private class ColorItemClickListener implements RecycleViewOnclickListener {
        private RecyclerView recyclerView;
        public ColorItemClickListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
        @Override
        public void onItemClick(Object data) {

        }

        @Override
        public void onItemClick(View view, int position) {
            // The index is taken from the tapped view through the RecyclerView, not from the
            // position argument.
            int positionIndex = recyclerView.getChildAdapterPosition(view);//点击了哪一个Item

            String idCardText=idCardTypeSelectAdapter.getmList().get(positionIndex).getIdentityTypeName();

            activityAppSdkRegisterEtcBinding.tvIdCardType.setText(idCardText);
            // The picked type's number replaces identityTypeNo, which the next SMS request and
            // realCheck send.
            identityTypeNo = idCardTypeSelectAdapter.getmList().get(positionIndex).getIdentityTypeNo();
            // Stores the picked index under position in the idTypeColorPosition store. The type
            // reply resets that same key to 0, and onDestroy clears it.
            SPUtils.getInstance("idTypeColorPosition").put("position", positionIndex);
            dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled camera leaves the form as it was.
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            switch (requestCode) {
                case AppSdkConstant.CAMERA_REQUEST_CODE_FRONT:
                    // CameraActivity returns the saved picture's path under the bitmap extra.
                    String bitmapPathFront = data.getStringExtra("bitmap");
                    File fileFront = FileUtils.getFileByPath(bitmapPathFront);
                    // The decoded bitmap is used only for the preview; the upload sends the file
                    // itself.
                    Bitmap bitmapFront = BitmapFactory.decodeFile(bitmapPathFront, options);

                    activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraFront.setText("重新上传");
                    activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraFront.setTextColor(Color.WHITE);
                    //圆角显示头像信息
                    RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)));
                    // Shows the preview with 8 dp rounded corners, converted to pixels by
                    // SizeUtils.
                    Glide.with(this).load(bitmapFront).apply(options2).into(activityAppSdkRegisterEtcBinding.etclibraryImgIdCardFront);
                    // side must be set before ocrRequest, because Success reads it when the OCR
                    // reply arrives.
                    side = "FRONT";
                    try {
                        ocrRequest(fileFront, "FRONT");

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // #80000000 is black with alpha 0x80, laid as a half-transparent layer over
                    // the preview.
                    activityAppSdkRegisterEtcBinding.llOcrIdCardFront.setBackgroundColor(Color.parseColor("#80000000"));
                    break;

                case AppSdkConstant.CAMERA_REQUEST_CODE_BACK:
                    String bitmapPathBack = data.getStringExtra("bitmap");
                    File fileBack = FileUtils.getFileByPath(bitmapPathBack);
                    Bitmap bitmapBack = BitmapFactory.decodeFile(bitmapPathBack, options);

                    activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraBack.setText("重新上传");
                    activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraBack.setTextColor(Color.WHITE);
                    //圆角显示头像信息
                    RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)));
                    Glide.with(this).load(bitmapBack).apply(options3).into(activityAppSdkRegisterEtcBinding.etclibraryImgIdCardBack);
                    side = "BACK";
                    try {
                        ocrRequest(fileBack, "BACK");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.llOcrIdCardBack.setBackgroundColor(Color.parseColor("#80000000"));
                    break;

                default:
                    break;

            }
            // The OCR results have not arrived yet at this point, so the next button stays off
            // until Success calls checkInputInfo again after parsing.
            checkInputInfo();//检查是否满足下一步的按钮是否可点击
        }
    }

    /**
     * Opens the camera to photograph the ID card.
     *
     * @param requestCode CAMERA_REQUEST_CODE_FRONT front side, CAMERA_REQUEST_CODE_BACK back side
     */
    private void getPhoneStatus(int requestCode) {
        // CameraActivity receives the side as contentType and the target file path as
        // outputFilePath.
        Intent intent = new Intent(this, CameraActivity.class);
        if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {
            intent.putExtra("contentType", "IDCardFront");
            intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(), "frontID").getAbsolutePath());
        } else if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {
            intent.putExtra("contentType", "IDCardBack");
            intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(), "BackID").getAbsolutePath());
        }
        // The request code comes back unchanged in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void Fail(int code, String msg) {
        // Every failed request, whatever its requestCode, shows the server message in an
        // auto-dismissing dialog and changes no state.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);//调用弹框进行错误信息提示

    }

    @Override
    public void Success(String response) {
        // Replies that arrive after the activity is destroyed are dropped, so no view or field is
        // touched.
        if (isDestroyed()) {
            return;
        }
        // requestCode is the value set by the most recently started request. The -1 from
        // confirmPhone has no case, so that reply is ignored.
        switch (requestCode) {
            case 0:   //OCR提取身份信息的向服务器请求的返回值
                if (side.equals("FRONT")) {   //正面的返回信息接收处理
                    appSdkOCRIDCardFront = GsonUtils.fromJson(response, AppSdkOCRIDCardFront.class);
                    // Filling the fields fires the text watcher, which re-runs checkInputInfo and
                    // the name and address filtering.
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIdNum());
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getName());
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getAddress());
                } else if (side.equals("BACK")) {
                    // The back side fills no fields; only its entity is kept, since realCheck
                    // needs its image id.
                    appSdkOCRIDCardBack = GsonUtils.fromJson(response, AppSdkOCRIDCardBack.class);
                }
                checkInputInfo();//检查是否满足下一步的按钮是否可点击，满足了才能继续下一步
                break;

            case 1: //实名认证提交成功
                RequestServerDialog.getInstance().setHandler(null);
                // On real-check success the full user info is requested next, and its reply leads
                // on to the certificate request in case 5.
                getUserInfoFull(); //重新获取完整信息，再申请证书

                break;

            case 2:  //发送验证码返回成功失败行为处理
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, AppSdkIsNewUserEntity.class);
                String msg = appSdkIsNewUserEntity.getPhoneNum();   //手机号
                // A success value of 1 confirms the SMS and starts the countdown, and 2 opens the
                // phone mismatch dialog; any other value does nothing here.
                int success = appSdkIsNewUserEntity.getSuccess();   //返回标识  1：成功 2：弹框提示手机号不一致
                switch (success) {
                    case 1:
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", AppSdkRegisterEtcActivity.this);
                        timeCountDown.start();
                        break;
                    case 2:
                        // The dialog gets the number in SignUtils.mobilePhone form for display,
                        // plus the raw number to adopt.
                        showDifferencePhoneNumber(SignUtils.mobilePhone(msg), msg);
                        break;
                }
                break;

            case 3://获取证件类型
                // A fresh type list resets the stored sheet position to the first row, matching
                // identityTypeNo being set to the first entry below.
                SPUtils.getInstance("idTypeColorPosition").put("position", 0);
                try {
                    // The list is cleared and refilled in place, since the adapter holds this same
                    // list object.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is parsed on its own with Gson.
                        AppSdkIdentityTypesEntity appSdkIdentityTypesEntity = GsonUtils.fromJson(jsonArray.getString(i), AppSdkIdentityTypesEntity.class);
                        appSdkIdentityTypesEntities.add(appSdkIdentityTypesEntity);
                    }

                    identityTypeNo=appSdkIdentityTypesEntities.get(0).getIdentityTypeNo();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 4: //存证书
                AppSdkUserCertificateEntity appSdkUserCertificateEntity = GsonUtils.fromJson(response, AppSdkUserCertificateEntity.class);
                // The private key from getUserCertificate is Base64 encoded with DEFAULT flags,
                // which wrap lines every 76 characters. It is stored in the userKey store together
                // with the licence, its end date and the phone.
                String privateKey = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT);
                SPUtils.getInstance("userKey").put("privateKey", privateKey);
                SPUtils.getInstance("userKey").put("licence", appSdkUserCertificateEntity.getLicence());
                SPUtils.getInstance("userKey").put("endTime", appSdkUserCertificateEntity.getEndDate());
                SPUtils.getInstance("userKey").put("userPhone", keyCesrPhone);
                // isPackageAar picks the next screen: the VIN scan screen when true, otherwise the
                // rollback screen.
                if (AppSdkConstant.isPackageAar()){
                    startActivity(new Intent(this, AppSdkScanVinActivity.class));
                }else{
                    startActivity(new Intent(this, AppSdkEtcRollBackActivity.class));
                }
                break;

            case 5:  //完整信息存入本地磁盘后再去申请证书

                // The raw reply is cached on disk before parsing, so later reads of the cached
                // user info see the refreshed data.
                AppSdkEtcCacheDiskDataUtils.getInstance().saveAppSdkUserInfoFullEntity(response);

                AppSdkUserInfoFullEntity entity = GsonUtils.fromJson(response, AppSdkUserInfoFullEntity.class);
                keyCesrPhone = entity.getMobile();
                // keyCesrPhone is set here, before the certificate reply arrives and saves it as
                // userPhone.
                getUserCertificate(entity.getEtcUserId());
                break;
        }
    }

    /**
     * 两次手机号提示
     * @param signPhone
     * @param userPhoneNum
     */
    private void showDifferencePhoneNumber(String signPhone,String userPhoneNum) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterEtcActivity.this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        // The title is hidden and outside touches are disabled, so the user must choose close or
        // confirm.
        appSdkEtcCustomAlertDialogCopy.setTitleVisibility(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessage("ETC预留手机号非交通部认证手机号，需更改为交通部认证的"+signPhone+"，请确认");
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("关闭", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Adopts the server's number as phoneNumberAll, so confirmPhone and later SMS and
                // real-check requests send it. The phone field shows the formatted version.
                phoneNumberAll=userPhoneNum;
                activityAppSdkRegisterEtcBinding.etclibraryEtUserPhone.setText(signPhone);
                confirmPhone();
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 更改手机号
     */
    private void confirmPhone() {
        // The countdown starts as soon as the change is sent, without waiting for a reply.
        timeCountDown.start();
        requestCode = -1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> paramMap = new HashMap<>();
        // Reads appSdkIsNewUserEntity, which is set here because this path only starts from an SMS
        // reply.
        paramMap.put("etcUserId", appSdkIsNewUserEntity.getEtcUserId());
        paramMap.put("phoneNum", phoneNumberAll);
        JSONObject json = new JSONObject(paramMap);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkConfirmPhone, this,
                requestId, requestTime);
        serverRequest.setInterfaceCode(this);
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text change in the four watched fields updates the next button and the fonts.
        checkInputInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both name and address are filtered after any watched field changes, not only the one
        // being edited.
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName, this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress, this);
    }

    /**
     * Called on every watched text change, after each photo result and after each OCR reply.
     */
    private void checkInputInfo() {
        String verificationCode = activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim();
        String idCardNumber = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim();
        String idCardName = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim();
        String idCardAddress = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim();
        // Next is enabled only when all four fields are non-empty after trimming and both OCR
        // replies have been parsed; format checks wait for the click.
        if (!TextUtils.isEmpty(idCardNumber) && !TextUtils.isEmpty(idCardName) && !TextUtils.isEmpty(idCardAddress)
                && !TextUtils.isEmpty(verificationCode) && appSdkOCRIDCardFront != null && appSdkOCRIDCardBack != null) {
            activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setEnabled(true);
        } else {
            activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setEnabled(false);
        }

        // Empty fields use qihei and filled ones vw, so hint text and typed characters get
        // different fonts.
        if (TextUtils.isEmpty(idCardNumber)) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setTypeface(vw);
        }

        if (TextUtils.isEmpty(verificationCode)) {
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.setTypeface(vw);
        }
    }

}
