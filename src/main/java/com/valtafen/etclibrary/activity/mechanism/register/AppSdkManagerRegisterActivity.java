/*
 * Runs the organisation registration screen. On start it fetches the certificate types from the
 * server and preselects the first one. It photographs a business licence through CameraActivity
 * and uploads the photo for OCR, whose result fills the company name and registration number. Both
 * server requests report back through the same Success and Fail callbacks, and Success tells them
 * apart by the shape of the response. The next button is enabled only once both text fields are
 * non-empty, an OCR result exists and a type is chosen. The next button copies the values into
 * static AppSdkConstant fields and opens the pay type screen.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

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
import android.text.method.DigitsKeyListener;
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
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeSelectAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerRegisterBinding;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcRecycleViewDividerCopy;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 类说明：机构注册
 *
 */
public class AppSdkManagerRegisterActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack, View.OnFocusChangeListener {
    /**
     * View binding for the whole layout; every method reads and writes widgets through it, so it
     * must be set in onCreate before anything else runs.
     */
    private ActivityAppSdkManagerRegisterBinding activityAppSdkManagerRegisterBinding;
    /**
     * Set to 1 before the certificate type request and to 2 before the OCR upload; Success does
     * not read it and branches on the response text instead.
     */
    private int requestCode;
    /**
     * Certificate types parsed from the server; the dialog adapter is built on this same list, so
     * clearing and refilling it changes what the picker shows.
     */
    private ArrayList<AppSdkIdentityTypesEntity> types = new ArrayList<>();
    /**
     * Stays null until an OCR response is parsed; checkInputInfo keeps the next button disabled
     * while it is null.
     */
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private Typeface qihei;
    private Typeface vw;
    /**
     * Holds the type picker only while it is open; dismissDialog sets it back to null.
     */
    private Dialog dialog;
    /**
     * Recreated each time the picker opens; the item click listener reads the chosen entry from
     * its list.
     */
    IdCardTypeSelectAdapter idCardTypeSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set from the binding before any other setup, because all later steps
        // look widgets up through it.
        activityAppSdkManagerRegisterBinding = ActivityAppSdkManagerRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerRegisterBinding.getRoot());
        // Registers a weak reference with the shared stack manager, so the manager can track this
        // screen without keeping it alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Both typefaces must be loaded before the first checkInputInfo call; that method swaps
        // them on the text fields and would otherwise apply null.
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        setStatusBarInfo();
        initView();
    }

    /**
     * Wires every click, text and focus listener to this activity and then starts the certificate
     * type request, so the reply can arrive only after the listeners are in place.
     */
    private void initView() {
        activityAppSdkManagerRegisterBinding.imgSelectCardType.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.llSelectCardType.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.tvSelectCardType.setOnClickListener(this);
        // The tag is a marker that checkInputInfo compares against "unChoose"; it becomes "Choose"
        // once a type is set from the server list or picked by the user.
        activityAppSdkManagerRegisterBinding.tvSelectCardType.setTag("unChoose");
        activityAppSdkManagerRegisterBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.etclibraryFlytVehiclelicenseFront.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.etCompanyName.addTextChangedListener(this);
        activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.addTextChangedListener(this);
        activityAppSdkManagerRegisterBinding.etCompanyName.setOnFocusChangeListener(this);
        activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setOnFocusChangeListener(this);
        getIdentityTypes();
    }

    /**
     * Moves the top bar below the status bar by setting its top margin to the status bar height,
     * then sets the title and the back icon; the back button's click is handled in onViewClick by
     * finishing.
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams etclibraryTopbar = (LinearLayout.LayoutParams) activityAppSdkManagerRegisterBinding.etclibraryTopbar.getLayoutParams();
        etclibraryTopbar.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerRegisterBinding.etclibraryTopbar.setLayoutParams(etclibraryTopbar);
        activityAppSdkManagerRegisterBinding.etclibraryTopbar.getTitleButton().setText("机构注册");
        activityAppSdkManagerRegisterBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerRegisterBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 获取证件类型
     */
    private void getIdentityTypes() {
        // The request sends an empty JSON body. The request id is a random UUID with its dashes
        // removed, giving 32 hex characters. The timestamp is in whole seconds, for example
        // 12,345,678 ms becomes 12,345.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long time = TimeUtils.getNowMills() / 1000L;
        HashMap map = new HashMap<>();
        JSONObject value = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(value, ServerInterfaceConstant.appSdkEnterpriseGetCertificatesType, this, requestId, time);
        // Registers this activity as the callback, so the reply is handled by Success or Fail.
        serverRequest.setInterfaceCode(this);
        //访问服务端
        serverRequest.request4Post();
    }

    /**
     * 营业执照OCR
     */
    private void ocrRequest(File file) throws FileNotFoundException {
        // Uploads the licence photo as a multipart field named "file". The loopj RequestParams.put
        // throws FileNotFoundException when the file does not exist, and the caller in
        // onActivityResult catches it.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long time = TimeUtils.getNowMills() / 1000L;
        RequestParams requestParams = new RequestParams();
        requestParams.put("file", file);
        // Forces the multipart content type even though only a file part is sent.
        requestParams.setForceMultipartEntityContentType(true);
        ServerRequest serverRequest = new ServerRequest(requestParams, ServerInterfaceConstant.appSdkEnterpriseGetBusinessLicense, this, requestId, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4PostFile();
    }

    /**
     * 弹出dialog
     */
    private void showSelectIdCardTypeDialog() {
        // Builds a new bottom dialog on every call, with an adapter over the current types list.
        // If the type request has not returned yet, the list is empty.
        View inflate = View.inflate(AppSdkManagerRegisterActivity.this, R.layout.layout_card_color_select_dialog, null);
        dialog = new Dialog(AppSdkManagerRegisterActivity.this, R.style.dialog);
        dialog.setContentView(inflate);
        RecyclerView selectColorRecycleView = inflate.findViewById(R.id.rv_select_color);
        TextView title = inflate.findViewById(R.id.tv_dialog_title);
        TextView cancel = inflate.findViewById(R.id.tv_dialog_cancel);
        // Cancel clicks are routed to onViewClick, which closes the dialog through dismissDialog.
        cancel.setOnClickListener(this);
        title.setText("选择证件类型");
        //设置RecyclerView管理器
        selectColorRecycleView.setLayoutManager(new LinearLayoutManager(this));
        //设置分隔线
        selectColorRecycleView.addItemDecoration(new AppSdkEtcRecycleViewDividerCopy(this, LinearLayoutManager.HORIZONTAL));
        //设置adpter
        initColorAdapter(selectColorRecycleView);
        //背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //dialog底部弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //返回键可取消弹出框
        dialog.setCancelable(true);
        //点击空白不取消弹出框
        dialog.setCanceledOnTouchOutside(false);
        //显示dialog
        dialog.show();
        // The window attributes are changed after show(), so the dialog spans the full screen
        // width with no decor padding and its height wraps the list.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置左右无边距
        params.horizontalMargin = 0f;
        window.setAttributes(params);
    }

    /**
     * 设置adapter
     */
    private void initColorAdapter(RecyclerView selectColorRecycleView) {
        // The adapter is given the types field itself, so the picker lists the entries from the
        // last successful type request.
        idCardTypeSelectAdapter = new IdCardTypeSelectAdapter(AppSdkManagerRegisterActivity.this, types);
        //设置点击事件
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(new ColorItemClickListener(selectColorRecycleView));
        selectColorRecycleView.setAdapter(idCardTypeSelectAdapter);
    }

    // 证件类型选择的监听
    private class ColorItemClickListener implements RecycleViewOnclickListener {
        private RecyclerView recyclerView;

        public ColorItemClickListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onItemClick(Object o) {

        }

        @Override
        public void onItemClick(View view, int position) {
            // The position argument is not used; the row index is read from the tapped view's
            // adapter position instead.
            int postion = recyclerView.getChildAdapterPosition(view);
            String licenseName = idCardTypeSelectAdapter.getmList().get(postion).getIdentityTypeName();
            activityAppSdkManagerRegisterBinding.tvSelectCardType.setText(licenseName);
            AppSdkConstant.companyManagerCertificatesType = idCardTypeSelectAdapter.getmList().get(postion).getIdentityTypeNo();
            SPUtils.getInstance("idTypeColorPosition").put("position", postion);
            // Marks a type as chosen, closes the picker and rechecks the inputs, so the next
            // button can become enabled straight away.
            activityAppSdkManagerRegisterBinding.tvSelectCardType.setTag("Choose");
            dismissDialog();
            checkInputInfo();
        }
    }

    /**
     * Can be called when no dialog is open, for example from the cancel path after an item click.
     * The null check makes that a no-op for the dialog, but the arrow icon is reset either way.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activityAppSdkManagerRegisterBinding.imgSelectCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInputInfo();
    }

    /**
     * Enables the next button only when all four conditions hold. For example, name "Acme" and
     * number "123" with an OCR result present and tag "Choose" enable it, while a number made only
     * of spaces trims to empty and disables it. Each field then shows the qihei typeface while
     * empty and vw once it has text.
     */
    private void checkInputInfo() {
        String name = activityAppSdkManagerRegisterBinding.etCompanyName.getText().toString().trim();
        String idCardNumber = activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.getText().toString().trim();
        String tag = (String) activityAppSdkManagerRegisterBinding.tvSelectCardType.getTag();
        if ((!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(idCardNumber)) && (appSdkBusinessLicense != null) && !"unChoose".equals(tag)) {
            activityAppSdkManagerRegisterBinding.etclibraryBtnNext.setEnabled(true);
        } else {
            activityAppSdkManagerRegisterBinding.etclibraryBtnNext.setEnabled(false);
        }
        if (TextUtils.isEmpty(name)) {
            activityAppSdkManagerRegisterBinding.etCompanyName.setTypeface(qihei);
        } else {
            activityAppSdkManagerRegisterBinding.etCompanyName.setTypeface(vw);
        }

        if (TextUtils.isEmpty(idCardNumber)) {
            activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setTypeface(qihei);
        } else {
            activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setTypeface(vw);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkManagerRegisterBinding.etCompanyName, AppSdkManagerRegisterActivity.this);
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber, AppSdkManagerRegisterActivity.this);
        AppSdkEtcCustomUtils.editChineseCharacterFiltering(activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber, AppSdkManagerRegisterActivity.this);
    }

    @Override
    public void Fail(int status, String response) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(response, this);
    }

    @Override
    public void Success(String response) {
        // The branch is chosen by the text, not by requestCode. A reply whose trimmed text starts
        // with "[" is taken as the certificate type list (case 1). Anything else, for example
        // "{...}", is taken as the OCR result (case 2).
        switch (response != null && response.trim().startsWith("[") ? 1 : 2) {
            case 1:
                // The stored picker position is reset to 0 to match the default of the first entry
                // chosen below.
                SPUtils.getInstance("idTypeColorPosition").put("position", 0);
                try {
                    types.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is taken as its JSON string and parsed with Gson into
                        // a type entity, in server order.
                        AppSdkIdentityTypesEntity identityTypesEntity = GsonUtils.fromJson(jsonArray.getString(i), AppSdkIdentityTypesEntity.class);
                        types.add(identityTypesEntity);
                    }
                    // The first type becomes the default selection, which satisfies the type
                    // condition in checkInputInfo without opening the picker.
                    activityAppSdkManagerRegisterBinding.tvSelectCardType.setText(types.get(0).getIdentityTypeName());
                    AppSdkConstant.companyManagerCertificatesType = types.get(0).getIdentityTypeNo();
                    activityAppSdkManagerRegisterBinding.tvSelectCardType.setTag("Choose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The licence is assigned before the fields are filled, so the text watcher calls
                // triggered by setText already see a non-null result.
                appSdkBusinessLicense = GsonUtils.fromJson(response, AppSdkBusinessLicense.class);
                // The raw OCR JSON is cached to disk through the shared cache helper.
                AppSdkEtcCacheDiskDataUtils.getInstance().saveBusinessLicense(response);
                activityAppSdkManagerRegisterBinding.etCompanyName.setText(appSdkBusinessLicense.getBizLicenseOCRResponse().getName());
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setText(appSdkBusinessLicense.getBizLicenseOCRResponse().getRegNum());
                // Checks the inputs once more after both fields and the licence are set, so the
                // next button reflects the final state.
                checkInputInfo();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_company_name) {
            if (hasFocus) {
                activityAppSdkManagerRegisterBinding.etCompanyName.setEllipsize(null);
                activityAppSdkManagerRegisterBinding.etCompanyName.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                // The caret goes to the trimmed length, so for "Acme  " it lands at 4, before the
                // trailing spaces.
                activityAppSdkManagerRegisterBinding.etCompanyName.setSelection(activityAppSdkManagerRegisterBinding.etCompanyName.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(AppSdkManagerRegisterActivity.this);
            } else {
                activityAppSdkManagerRegisterBinding.etCompanyName.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkManagerRegisterBinding.etCompanyName.setKeyListener(null);
            }
        } else if (v.getId() == R.id.et_company_id_card_number) {
            if (hasFocus) {
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setEllipsize(null);
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setInputType(0x00000020);
                // The DigitsKeyListener limits accepted characters to those listed in the
                // edit_text_digits_company_id_number string resource. It is set after setInputType
                // because it replaces the key listener.
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.edit_text_digits_company_id_number)));
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setSelection(activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(AppSdkManagerRegisterActivity.this);
            } else {
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.setKeyListener(null);
            }
        }
    }

    /**
     * Asks for the storage and camera permissions as one group. If any of them is denied, the app
     * settings dialog is shown instead of the camera.
     */
    private void getPhoneStatus(final int code) {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale dialog receives the ShouldRequest handle and decides
                        // whether to ask again.
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(AppSdkManagerRegisterActivity.this, CameraActivity.class);
                        // The code picks the output file, "frontVehicle" or "BackVehicle" in app
                        // storage. Any other code launches the camera without an output path.
                        if (code == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {
                            intent.putExtra("outputFilePath",
                                    AppSdkEtcFileUtils.getSaveFile(getApplication(), "frontVehicle").getAbsolutePath());
                        } else if (code == AppSdkConstant.CAMERA_REQUEST_CODE_BACK) {
                            intent.putExtra("outputFilePath",
                                    AppSdkEtcFileUtils.getSaveFile(getApplication(), "BackVehicle").getAbsolutePath());
                        }
                        intent.putExtra("contentType", "bankCard");
                        // The permission request code is reused as the activity request code, so
                        // onActivityResult can tell which photo returned.
                        startActivityForResult(intent, code);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are processed, and among them only the front code loads a
        // photo. Any OK result still rechecks the inputs at the end.
        if (resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 不缩放
            options.inSampleSize = 1;
            if (requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_FRONT) {
                // The camera screen returns the saved image path in the "bitmap" extra. The path
                // is both decoded for preview and wrapped as a File for upload.
                String srcPath = data.getStringExtra("bitmap");
                File file = FileUtils.getFileByPath(srcPath);
                Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
                activityAppSdkManagerRegisterBinding.etclibraryTvVehiclelicenseFront.setText("重新上传");
                activityAppSdkManagerRegisterBinding.etclibraryTvVehiclelicenseFront.setTextColor(Color.WHITE);
                // Shows the photo with 8 dp rounded corners in the licence frame, after the label
                // is switched to "重新上传" in white.
                Glide.with(this)
                        .load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8))))
                        .into(activityAppSdkManagerRegisterBinding.etclibraryImvVehiclelicenseFront);
                try {
                    // The upload only starts the OCR request; the text fields are filled later in
                    // Success.
                    ocrRequest(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Dims the frame behind the label with semi-transparent black so the white text
                // stays readable over the photo.
                activityAppSdkManagerRegisterBinding.llOcrVehicleFront.setBackgroundColor(Color.parseColor("#80000000"));
            }
            // Runs before the OCR reply arrives. After a first photo, the licence is still null
            // here, so the next button stays disabled until Success.
            checkInputInfo();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.img_select_card_type || v.getId() == R.id.ll_select_card_type || v.getId()
                == R.id.tv_select_card_type) {
            showSelectIdCardTypeDialog();
        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            getPhoneStatus(AppSdkConstant.CAMERA_REQUEST_CODE_FRONT);
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // The trimmed name and number go into static AppSdkConstant fields, which the pay type
            // screen can read. This screen is not finished, so returning shows it again.
            String companyName = activityAppSdkManagerRegisterBinding.etCompanyName.getText().toString().trim();
            AppSdkConstant.companyName = companyName;
            String companyIdCardNumber = activityAppSdkManagerRegisterBinding.etCompanyIdCardNumber.getText().toString().trim();
            AppSdkConstant.companyIdCardNumber = companyIdCardNumber;
            Intent payIntent = new Intent(AppSdkManagerRegisterActivity.this, AppSdkManagerRegisterPayTypeActivity.class);
            startActivity(payIntent);
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            dismissDialog();
        }
    }
}
