/*
 * Collects an agent's identity details for real-name verification and submits them to the server.
 * On start it loads the list of ID types. The user then photographs both sides of the ID card
 * through CameraActivity, and each photo is uploaded for OCR; the front result fills the number,
 * name and address fields. Next validates the input, asks for confirmation and sends the real-name
 * request. Every server reply arrives in Success, which uses the shared requestCode field, set
 * just before each request, to tell the replies apart. The side field marks which card face an OCR
 * reply belongs to.
 */
package com.valtafen.etclibrary.activity.agentdriver.register;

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
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgentRealCheckBinding;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.listener.RecycleViewOnclickListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFileUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkAgentRealCheckActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener  {

    /**
     * View binding for the whole layout; every view access in the class goes through it.
     */
    private ActivityAppSdkAgentRealCheckBinding activityAppSdkRegisterEtcBinding;
    private String vehicleNo;
    private String obuIdContent;
    /**
     * Kind of the most recent server request: 0 is OCR, 1 is real-name submission and 3 is the
     * ID-type list. Success switches on it, so only the kind set by the latest request is tracked.
     */
    private int requestCode;
    private KeyPair keyPair;
    private IdCardTypeSelectAdapter idCardTypeSelectAdapter;
    /**
     * "FRONT" or "BACK", set just before an OCR upload so that the case-0 branch of Success knows
     * which entity to parse into.
     */
    private String side;
    /**
     * OCR results for the two card faces; null until their upload succeeds. Both must be non-null
     * before Next is enabled or a submission is attempted.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    /**
     * Currently shown ID-type picker; dismissDialog resets it to null.
     */
    private Dialog dialog;
    /**
     * Backing list for the picker adapter, filled by the case-3 branch of Success. The same
     * instance is handed to the adapter, so the picker shows whatever has loaded by the time it
     * opens.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;
    /**
     * Number of the selected ID type, sent as identityType. It defaults to the first loaded entry
     * and changes when the user picks a row.
     */
    private String identityType;
    /**
     * Typefaces for the ID number field: qihei while it is empty, vw once it has text (see
     * checkInputInfo).
     */
    private Typeface qihei;
    private Typeface vw;

    /**
     * The ID-type request is sent here, but its reply comes back later through Success. The
     * typefaces are assigned last; checkInputInfo reads them, but it only runs after a text change
     * or an activity result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcBinding = ActivityAppSdkAgentRealCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRoot());
        // The manager receives a WeakReference, so registration does not keep this activity from
        // being garbage-collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        initData();
        initListener();
        setStatusBarInfo();
        getIdentityTypes();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
    }

    private void initData() {
        vehicleNo = getIntent().getStringExtra("vehicleNo");
        obuIdContent = getIntent().getStringExtra("obuIdContent");
        // Starts empty so the picker adapter can be built even before the type list arrives.
        appSdkIdentityTypesEntities = new ArrayList<>();
    }

    /**
     * This activity handles every click. The type label, its arrow and its row all open the same
     * picker. The three text fields share one watcher and one focus listener.
     */
    private void initListener() {
        activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryFrameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryFrameIdCardBack.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.tvIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.imgIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.llIdCardType.setOnClickListener(this);

        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setOnFocusChangeListener(this);

        // Sets the ID-number hint text with a hint size of 14 through the shared helper.
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber,"请输入身份证号",14);
    }

    /**
     * For the number and name fields, any focus change, whether gained or lost, clears the error
     * message and restores the default background. The address field switches between an editable
     * full view and a read-only one-line view.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        int id = v.getId();
        if (id == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));

        } else if (id == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));

        } else if (id == R.id.etclibrary_et_user_id_card_address) {
            if (hasFocus) {
                // Gaining focus removes the ellipsis and restores a key listener so the field
                // accepts typing again. The cursor is then placed at the trimmed text length,
                // which is the end when there is no surrounding whitespace.
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setEllipsize(null);//展示全部
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                //将光标移至最后
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim().length());
                //强制输入法弹出
                KeyboardUtils.showSoftInput(this);
            } else {
                // Losing focus truncates the text with an ellipsis at the end, and the null key
                // listener stops typed input until focus returns.
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLayoutParams();
        // Adds a top margin equal to the status bar height so the bar sits below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();//把 title 栏顶到状态栏下面
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getTitleButton().setText("身份信息");//设置标题
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back arrow goes to onViewClick, whose leftButton branch finishes the activity.
        activityAppSdkRegisterEtcBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored picker position so the next instance starts without it.
        SPUtils.getInstance("idTypeColorPosition").clear();
    }

    /**
     * Both input values are read and trimmed once, up front; only the Next branch uses them.
     */
    @Override
    public void onViewClick(View v) {
        String etclibraryEtUserIdCardNumber = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim();
        String etclibraryEtUserIdCardName = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim();
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {//点击下一步
            // Focus is cleared before validating because the focus handler empties the error text
            // and resets the background. Done afterwards, it would wipe the error just shown.
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.clearFocus(); //点击下一步 改变输入框状态
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.clearFocus();
            // Accepts 18 digits, or 17 digits followed by a digit or X/x. For example,
            // "12345678901234567X" passes, while a 17-digit value stops here with an error on the
            // number field.
            if (!RegexUtils.isMatch("(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", etclibraryEtUserIdCardNumber)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumberErrorText.setText("身份证号不完整");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            // The name must be 2 to 10 characters, all in U+4E00–U+9FA5. Latin letters, digits,
            // spaces or a single character fail. Checks run in order and the first failure
            // returns.
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5]{2,10}$", etclibraryEtUserIdCardName)) {
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNameErrorText.setText("姓名格式不正确");
                activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            // The address is not validated here; it only has to be non-empty, which checkInputInfo
            // already requires before Next is enabled.
            if (appSdkOCRIDCardFront == null) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传身份证头像面", this);
                return;
            }
            if (appSdkOCRIDCardBack == null) {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("请上传身份证国徽面", this);
                return;
            }
            confirmRealCheckCommit();
        } else if (v.getId() == R.id.etclibrary_frame_id_card_front) {//点击身份证正面
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_FRONT);
        } else if (v.getId() == R.id.etclibrary_frame_id_card_back) {// 点击身份证反面
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_BACK);
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            dismissDialog();
        } else if (v.getId() == R.id.tv_id_card_type || v.getId() == R.id.img_id_card_type || v.getId() == R.id.ll_id_card_type) {
            showSelectIdCardTypeDialog();
            // The arrow points up while the picker is open, and dismissDialog points it down
            // again.
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }
    }

    /**
     * Asks for confirmation before submitting. Choosing yes calls realCheck and then closes the
     * dialog; choosing no only closes it, and nothing is sent.
     */
    private void confirmRealCheckCommit() {
        //提交后无法修改，请确定信息准确，是否继续提交？
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessage("提交后无法修改，请确定信息准确，是否继续提交？");
        appSdkEtcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                realCheck();
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();

    }

    /**
     * 获取证件类型请求
     */
    private void getIdentityTypes() {
        // Set before sending so the reply is parsed as the type list in Success.
        requestCode = 3;
        // Request id is a random UUID with its hyphens removed, giving 32 hex characters.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Whole seconds by integer division; for example, 12345 ms gives 12.
        long nowSeconds = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> detailMap = new HashMap<>();
        // An empty map produces an empty JSON object as the request body.
        JSONObject jsonObject = new JSONObject(detailMap);
        ServerRequest request = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkEnterpriseGetIdentityTypes, this, requestId, nowSeconds);
        request.setInterfaceCode(AppSdkAgentRealCheckActivity.this);
        request.request4Post();
    }

    /**
     * 身份证OCR
     */
    private void ocrRequest(File file, String cardSide) throws FileNotFoundException {
        // Set before the upload so the reply is handled by the OCR branch of Success; side must
        // already be set by the caller.
        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long nowSeconds = TimeUtils.getNowMills() / 1000;
        RequestParams requestParams = new RequestParams();
        // RequestParams.put with a File throws FileNotFoundException when the file does not exist,
        // which is why the method declares it.
        requestParams.put("file", file);
        // Forces the multipart content type, so the image and the cardSide field go as form parts.
        requestParams.setForceMultipartEntityContentType(true);
        requestParams.put("cardSide", cardSide);
        ServerRequest request = new ServerRequest(requestParams, ServerInterfaceConstant.appSdkEnterpriseAuthorGetIDCardInfo, this, requestId, nowSeconds);
        request.setInterfaceCode(AppSdkAgentRealCheckActivity.this);
        request.request4PostFile();
    }

    /**
     * 实名认证
     */
    private void realCheck() {
        // Called only from the confirmation dialog, after onViewClick has ensured both OCR results
        // are non-null, so the getters below are reached with data present.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long nowSeconds = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> detailMap = new HashMap<>();
        detailMap.put("userType", AppSdkConstant.getRoleType());
        detailMap.put("identityType", identityType);
        // ID number, name and address come from the text fields, so user edits override the OCR
        // values. Sex, nation and birth date come straight from the front OCR result and cannot be
        // edited here.
        detailMap.put("idNum", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim());
        detailMap.put("userName", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim());
        detailMap.put("sex", appSdkOCRIDCardFront.getIdCardOCRResp().getSex());
        detailMap.put("nation", appSdkOCRIDCardFront.getIdCardOCRResp().getNation());
        detailMap.put("phoneNum", AppSdkConstant.getMobile());
        detailMap.put("birthDayDate", appSdkOCRIDCardFront.getIdCardOCRResp().getBirth());
        detailMap.put("address", activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim());
        // Image ids from the two OCR replies link the uploaded card photos to this submission.
        detailMap.put("idCardPicPositve", appSdkOCRIDCardFront.getImgId());
        detailMap.put("idCardPicOther", appSdkOCRIDCardBack.getImgId());
        JSONObject jsonObject = new JSONObject(detailMap);
        ServerRequest request = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkEnterpriseRealNameAuthentication, this, requestId, nowSeconds);
        request.setInterfaceCode(AppSdkAgentRealCheckActivity.this);
        request.request4Post();
    }

    private void showSelectIdCardTypeDialog() {
        View v = View.inflate(this, R.layout.layout_card_color_select_dialog, null);
        //Dialog样式
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(v);

        RecyclerView rv_select_color = v.findViewById(R.id.rv_select_color);
        TextView tv_dialog_cancel = v.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);

        tv_dialog_title.setText("选择证件类型");
        tv_dialog_cancel.setOnClickListener(this);
        rv_select_color.setLayoutManager(new LinearLayoutManager(this));
        rv_select_color.addItemDecoration(new AppSdkEtcRecycleViewDivider(this, LinearLayoutManager.VERTICAL, true, 0, true));
        initColorAdapter(rv_select_color);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);//设置弹出位置
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(false);//点击外部不关闭
        dialog.show();//设置完后show最好

        // Padding and full-width sizing are applied after show() and then pushed back to the
        // window with setAttributes.
        window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);//去掉内边距
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置宽度占满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度自适应
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.horizontalMargin = 0f;//左右边距
        //最后,设置窗口属性
        window.setAttributes(attributes);
    }

    /**
     * 结束掉dialog
     */
    private void dismissDialog() {
        // The null check makes repeated calls harmless. The arrow is reset even when no dialog is
        // open.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }

    private void initColorAdapter(RecyclerView rvSelectColor) {
        // Wraps the shared type list; see the appSdkIdentityTypesEntities field.
        idCardTypeSelectAdapter = new IdCardTypeSelectAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(new ColorItemClickListener(rvSelectColor));
        rvSelectColor.setAdapter(idCardTypeSelectAdapter);
    }

    /**
     * Holds the RecyclerView so a clicked row view can be turned back into its adapter position.
     */
    private class ColorItemClickListener implements RecycleViewOnclickListener {
        private RecyclerView recyclerView;

        public ColorItemClickListener(RecyclerView rvSelectColor) {
            this.recyclerView = rvSelectColor;
        }

        @Override
        public void onItemClick(View v, int p) {
            // The position comes from the clicked view, not from the p argument. For example,
            // tapping the second row gives 1, which selects the entry at index 1 in the list.
            int position = recyclerView.getChildAdapterPosition(v);
            String IdentityTypeName = idCardTypeSelectAdapter.getmList().get(position).getIdentityTypeName();
            activityAppSdkRegisterEtcBinding.tvIdCardType.setText(IdentityTypeName);
            identityType = idCardTypeSelectAdapter.getmList().get(position).getIdentityTypeNo();
            // Saves the chosen index in the same preferences store that the type-list reply resets
            // to 0 and onDestroy clears.
            SPUtils.getInstance("idTypeColorPosition").put("position", position);
            dismissDialog();
        }

        @Override
        public void onItemClick(Object o) {

        }
    }

    /**
     * The requestCode parameter shadows the field here, so this compares the camera request code.
     * The field is changed only inside ocrRequest. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {                //back
                // The camera screen returns the saved image path under the "bitmap" extra. The
                // image is decoded with default options for the preview and shown with 8 dp
                // rounded corners.
                String backName = data.getStringExtra("bitmap");
                File backFile = FileUtils.getFileByPath(backName);
                Bitmap bitmap1 = BitmapFactory.decodeFile(backName, options);
                activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraBack.setText("重新上传");
                activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraBack.setTextColor(Color.WHITE);
                Glide.with(this).load(bitmap1).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)))).into(activityAppSdkRegisterEtcBinding.etclibraryImgIdCardBack);
                // side must be set before ocrRequest so the reply is stored as the back result.
                side = "BACK";
                try {
                    ocrRequest(backFile, "BACK");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Lays a semi-transparent dark background over the back card area; the front
                // branch does the same for the front.
                activityAppSdkRegisterEtcBinding.llOcrIdCardBack.setBackgroundColor(Color.parseColor("#80000000"));
            } else if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {           //front
                String FrontName = data.getStringExtra("bitmap");
                File frontFile = FileUtils.getFileByPath(FrontName);
                Bitmap bitmap2 = BitmapFactory.decodeFile(FrontName, options);
                activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraFront.setText("重新上传");
                activityAppSdkRegisterEtcBinding.etclibraryTvIdCardCameraFront.setTextColor(Color.WHITE);
                Glide.with(this).load(bitmap2).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8)))).into(activityAppSdkRegisterEtcBinding.etclibraryImgIdCardFront);
                side = "FRONT";
                try {
                    ocrRequest(frontFile, "FRONT");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.llOcrIdCardFront.setBackgroundColor(Color.parseColor("#80000000"));
            }
            // Runs before the OCR reply arrives. A retake keeps the earlier result for that side
            // until a new reply replaces it.
            checkInputInfo();
        }
    }

    /**
     * Opens the camera screen for one card face, passing its content type and output file. The
     * request code is passed through to startActivityForResult, so onActivityResult can tell front
     * from back.
     */
    private void getPhoneStatus(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {//身份证正面
            intent.putExtra("contentType", "IDCardFront");
            intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(), "frontID").getAbsolutePath());
        } else if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {
            intent.putExtra("contentType", "IDCardBack");
            intent.putExtra("outputFilePath", AppSdkEtcFileUtils.getSaveFile(getApplication(), "BackID").getAbsolutePath());
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Any failed request, of any kind, only shows the server message. No state is changed, so a
     * failed OCR leaves the previous result for that side in place.
     */
    @Override
    public void Fail(int error_code, String error_msg) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(error_msg, this);
    }

    @Override
    public void Success(String result) {
        // Dispatch depends on requestCode, the kind set by the most recent request.
        switch (requestCode) {
            case 0: {
                if (side.equals("FRONT")) {//正面传来的参数
                    appSdkOCRIDCardFront = GsonUtils.fromJson(result, AppSdkOCRIDCardFront.class);
                    // Filling the three fields fires the text watchers, so checkInputInfo runs
                    // once for each field as well as the explicit call below.
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIdNum());
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getName());
                    activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getAddress());
                } else if (side.equals("BACK")) {
                    appSdkOCRIDCardBack = GsonUtils.fromJson(result, AppSdkOCRIDCardBack.class);
                }
                checkInputInfo();
                break;
            }
            case 1: {
                // After a successful submission, the dialog helper's handler is cleared and the
                // screen closes.
                RequestServerDialog.getInstance().setHandler(null);
                finish();
                break;
            }
            case 3: {
                // Resets the stored picker position to 0, matching the default identityType chosen
                // below.
                SPUtils.getInstance("idTypeColorPosition").put("position", 0);
                try {
                    // Cleared first so a repeat response replaces the list rather than appending
                    // to it. Each array element is read as a JSON string and mapped with Gson.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String o = jsonArray.getString(i);
                        AppSdkIdentityTypesEntity identityTypesEntity = GsonUtils.fromJson(o, AppSdkIdentityTypesEntity.class);
                        appSdkIdentityTypesEntities.add(identityTypesEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With an empty list, identityType stays unset.
                if (appSdkIdentityTypesEntities.size() != 0) {
                    identityType = appSdkIdentityTypesEntities.get(0).getIdentityTypeNo();
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the Next button on every edit of any of the three fields.
        checkInputInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both the name and address fields go through the filtering helper, whichever field
        // actually changed.
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName, this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress, this);
    }

    /**
     * 只要有一个为空下一步就不可点
     */
    private void checkInputInfo() {
        // Next is enabled only when all three trimmed fields are non-empty and both OCR results
        // exist. For example, an address of only spaces trims to empty and keeps the button
        // disabled.
        String etclibraryEtUserIdCardNumber = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.getText().toString().trim();
        String etclibraryEtUserIdCardName = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardName.getText().toString().trim();
        String etclibraryEtUserIdCardAddress = activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardAddress.getText().toString().trim();
        if (TextUtils.isEmpty(etclibraryEtUserIdCardNumber) || TextUtils.isEmpty(etclibraryEtUserIdCardName) || TextUtils.isEmpty(etclibraryEtUserIdCardAddress)
                || appSdkOCRIDCardFront == null || appSdkOCRIDCardBack == null) {
            activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setEnabled(false);
        } else {
            activityAppSdkRegisterEtcBinding.etclibraryBtnNext.setEnabled(true);
        }
        // The number field's typeface depends on whether its trimmed text is empty, so
        // whitespace-only input still uses qihei.
        if (TextUtils.isEmpty(etclibraryEtUserIdCardNumber)) {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.etclibraryEtUserIdCardNumber.setTypeface(vw);
        }
    }
}
