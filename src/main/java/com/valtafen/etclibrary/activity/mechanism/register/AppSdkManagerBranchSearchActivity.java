/*
 * Lets the user look up one agent from a typed name-and-phone string and hand the chosen match
 * back to the calling screen. Typing toggles the search area, the search button splits the text
 * into a name part and a digit part and posts both to the server, and Success fills
 * appSdkAgentEntities from the JSON array reply. Only the first entry is shown, and tapping it
 * returns that entry to the caller as the "agentContent" extra with RESULT_OK. The shared
 * requestCode field tells Success which request a reply belongs to, so getBigAgent sets it before
 * sending.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerBranchSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分公司管理人员搜索Activity
 */
public class AppSdkManagerBranchSearchActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, RequestServerCallBack {

    /**
     * View binding for the layout; every view access in this class goes through it.
     */
    private ActivityAppSdkManagerBranchSearchBinding activityAppSdkManagerBranchSearchBinding;
    //接口标识
    private int requestCode;
    //声明大代理list的集合对象
    private ArrayList<AppSdkMechaniseAgentEntity> appSdkAgentEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置activity_app_sdk_manager_branch_search.xml为activity的内容视图
        activityAppSdkManagerBranchSearchBinding = ActivityAppSdkManagerBranchSearchBinding.inflate(LayoutInflater.from(this));
        // The content view must be set before setStatusBarInfo and initListener, since both read
        // views through the binding and would fail on a null binding.
        setContentView(activityAppSdkManagerBranchSearchBinding.getRoot());
        //将AppSdkManagerBranchSearchActivity添加到自定义的activity管理器中
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        //设置etInputBranchEnterprise可聚焦
        activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.setFocusable(true);
        //请求获取etInputBranchEnterprise的焦点
        activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.requestFocus();
        //跳转到activity时打开软键盘
        KeyboardUtils.showSoftInput();
        //获取状态栏高度,动态设置头部间距
        setStatusBarInfo();
        //设置监听器
        initListener();
    }

    /**
     * Registers this activity as the TextWatcher of the input and as the click listener of the
     * search button, the clear icon and the result text; the back icon is wired separately in
     * setStatusBarInfo.
     */
    private void initListener() {
        //对etInputBranchEnterprise内容监听
        activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.addTextChangedListener(this);
        //设置监听器
        activityAppSdkManagerBranchSearchBinding.tvSearchBranchEnterprise.setOnClickListener(this);
        //设置监听器
        activityAppSdkManagerBranchSearchBinding.imgClearInputContent.setOnClickListener(this);
        //设置tvSearchAgentResult点击事件监听器
        activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setOnClickListener(this);
        //设置etInputBranchEnterprise的提示文字及其字体大小
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise, "输入代理人姓名和手机号(不加空格)", 14);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //跳转到activity时打开软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard again each time the screen comes back to the front, not only on
        // first creation; flag 0 asks for it with no extra options.
        inputMethodManager.showSoftInput(activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise, 0);
    }

    /**
     * 获取状态栏高度,动态设置头部间距
     */
    private void setStatusBarInfo() {
        // The cast needs llHomeSearch to sit in a ConstraintLayout; its top margin is set to the
        // status bar height so the header clears the status bar, and setLayoutParams applies the
        // change.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkManagerBranchSearchBinding.llHomeSearch.getLayoutParams();
        //获取状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();

        //动态设置头部间距
        activityAppSdkManagerBranchSearchBinding.llHomeSearch.setLayoutParams(layoutParams);
        //设置组件点击事件，点击时关闭当前页面
        activityAppSdkManagerBranchSearchBinding.imgHeaderBackIcon.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change re-runs the visibility check, so clearing the field also hides any
        // earlier result.
        showSearchLinearLayout();
    }

    /**
     * 判断etInputBranchEnterprise搜索内容的长度
     */
    private void showSearchLinearLayout() {
        //没有输入搜索内容，隐藏提示文案
        if (activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.getText().toString().trim().length() > 0) {
            // Whitespace-only input counts as empty because of trim, so the search row appears
            // only once a visible character is typed.
            activityAppSdkManagerBranchSearchBinding.llSearch.setVisibility(View.VISIBLE);
        } else {
            // On empty input the result and no-result views are hidden too, but
            // appSdkAgentEntities keeps its old entries.
            activityAppSdkManagerBranchSearchBinding.llSearch.setVisibility(View.GONE);
            //隐藏组件
            activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.viewSearchAgentResult.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.tvSearchNoResult.setVisibility(View.GONE);
            activityAppSdkManagerBranchSearchBinding.imgSearchNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //EditText限制输入非法字符
        AppSdkEtcCustomUtils.editSpecialCharacterFiltering(activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise, this);
    }

    @Override
    public void onViewClick(View view) {
        // The result text only becomes visible after Success has put at least one entry in
        // appSdkAgentEntities, which keeps the get(0) below in bounds.
        int i = view.getId();
        //返回
        if (i == R.id.img_header_back_icon) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
        } else if (i == R.id.img_clear_input_content) {
            //清除输入内容
            activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.setText("");
        } else if (i == R.id.tv_search_branch_enterprise) {
            //查询
            KeyboardUtils.hideSoftInput(this);
            //按代理人姓名和手机号搜索
            getBigAgent();
        } else if (i == R.id.tv_search_agent_result) {
            //将选择的代理人信息返回上一页
            setResult(RESULT_OK, new Intent().putExtra("agentContent", appSdkAgentEntities.get(0)));
            //销毁activity
            finish();
        }
    }

    /**
     * 按代理人姓名和手机号搜索 -- getBigAgent
     */
    private void getBigAgent() {
        // Spaces are removed everywhere, not only at the ends, so "张三 138 0000 1111" becomes
        // "张三13800001111".
        String searchAgentContent = activityAppSdkManagerBranchSearchBinding.etInputBranchEnterprise.getText().toString().trim().replace(" ", "");
        // Matches a digit run with no leading zero, or a lone 0, optionally followed by a decimal
        // fraction.
        String nameRegex = "([1-9]+[0-9]*|0)(\\.[\\d]+)?";
        // Deleting every numeric run leaves the name: "张三13800001111" gives "张三".
        String searchAgentName = searchAgentContent.replaceAll(nameRegex, "");
        // The phone is what remains after removing the name text, here "13800001111"; with digits
        // only the name is "" and replacing "" changes nothing, so the whole input becomes the
        // phone.
        String searchAgentPhone = searchAgentContent.replace(searchAgentName, "");
        //接口标识
        requestCode = 1;
        //uuid, 全局唯一标识码
        String uuid = UUID.randomUUID().toString().replace("-", "").trim();
        //时间戳
        long timeStamp = TimeUtils.getNowMills() / 1000;
        // The uuid above is a 32-character hex string from a random UUID with its dashes removed,
        // and the timestamp is in whole seconds; the body carries the phone, the name and the
        // roleType constant.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phoneNum", searchAgentPhone);
        hashMap.put("userName", searchAgentName);
        hashMap.put("roleType", AppSdkConstant.roleType);
        /**
         * 相关参数(请求json体,请求地址,请求回调类,请求uuid,请求时间戳)
         */
        ServerRequest serverRequest = new ServerRequest(new JSONObject(hashMap), ServerInterfaceConstant.appSdkEnterpriseGetBigAgent,
                this, uuid, timeStamp);
        //接口标识
        serverRequest.setInterfaceCode(this);
        //发送post请求, 访问服务器接口
        serverRequest.request4Post();
    }

    /**
     * 接口请求失败或者通讯故障
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void Fail(int errorCode, String errorMessage) {
        //提示信息展示
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMessage, this);
    }

    /**
     * 返回成功
     *
     * @param successMessage json字符串
     */
    @Override
    public void Success(String successMessage) {

        /**
         * code:接口标识，判断不同接口
         */
        //代理人信息
        if (requestCode == 1) {
            //清空appSdkAgentEntities的list集合
            appSdkAgentEntities.clear();
            // Only replies tagged requestCode 1 are handled, and the list is cleared first so each
            // search replaces the previous results rather than adding to them.
            try {
                // The reply must be a JSON array; any other text throws JSONException here and
                // falls to setGone with the list already empty.
                JSONArray jsonArray = new JSONArray(successMessage);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString gives each element's JSON text, which Gson maps to an entity, so a
                    // three-element array leaves three entries in server order.
                    appSdkAgentEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkMechaniseAgentEntity.class));
                }
                // An empty array shows the no-result hint instead of a result row.
                if (appSdkAgentEntities.size() == 0) {
                    //显示无结果提示
                    setGone();
                } else {
                    //隐藏没有搜索到相关代理商文案提示
                    activityAppSdkManagerBranchSearchBinding.imgSearchNoResult.setVisibility(View.GONE);
                    // Hides the no-result hint and shows the result row and its divider; only
                    // index 0 is displayed, as the name directly followed by the phone.
                    activityAppSdkManagerBranchSearchBinding.tvSearchNoResult.setVisibility(View.GONE);
                    activityAppSdkManagerBranchSearchBinding.viewSearchAgentResult.setVisibility(View.VISIBLE);
                    activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.VISIBLE);
                    //搜索到的信息并且展示(姓名 + 手机号码)
                    activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setText(
                            appSdkAgentEntities.get(0).getUserName() + appSdkAgentEntities.get(0).getPhone());
                }
            } catch (JSONException ignored) {
                //显示无结果提示
                setGone();
            }
        }
    }

    /**
     * 显示无结果提示，隐藏搜索结果
     */
    private void setGone() {
        //显示没有搜索到相关代理商文案提示
        activityAppSdkManagerBranchSearchBinding.imgSearchNoResult.setVisibility(View.VISIBLE);
        // Mirror of the success branch: shows the no-result image and text and hides the result
        // row and divider, used both for an empty array and for an unparsable reply.
        activityAppSdkManagerBranchSearchBinding.tvSearchNoResult.setVisibility(View.VISIBLE);
        activityAppSdkManagerBranchSearchBinding.viewSearchAgentResult.setVisibility(View.GONE);
        activityAppSdkManagerBranchSearchBinding.tvSearchAgentResult.setVisibility(View.GONE);
    }
}
