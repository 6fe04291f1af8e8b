/*
 * Shows the user's signed payment accounts in a list and lets each row's remark be edited on the
 * server. On create it posts a list request, and the shared requestCode field tells Success which
 * reply it is handling: 1 for the list, 2 for a remark update. A list reply rebuilds
 * appSdkPaymentListEntities and then shows either the RecyclerView or the empty layout. An edited
 * remark from the adapter is posted with that row's channel id, and its success triggers a fresh
 * list request. A failure of either request only shows an auto-dismissing dialog with the server
 * message.
 */
package com.valtafen.etclibrary.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewBankCardAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineSelectBankCardBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SoftKeyBoardListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMineSelectBankCardActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    private ActivityAppSdkMineSelectBankCardBinding activityAppSdkMineSelectBankCardBinding;
    private RecyclerViewBankCardAdapter recyclerViewBankCardAdapter;
    /**
     * Handed to the adapter, and cleared and refilled in place by each list reply. The remark
     * listener resolves adapter positions against it, so its order must match the rows shown.
     */
    private List<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * Set to 1 by getPaymentList and to 2 by sendUpdateRemark just before posting. Success
     * switches on it, so a reply is read as belonging to whichever request was started last.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineSelectBankCardBinding = ActivityAppSdkMineSelectBankCardBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineSelectBankCardBinding.getRoot());
        // Registers with the shared stack manager through a WeakReference, so the manager's entry
        // does not by itself keep this activity from being collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Must exist before getPaymentList runs, since the list reply clears and fills it.
        appSdkPaymentListEntities = new ArrayList<>();
        setStatusBarInfo();
        getPaymentList();
        // Keyboard hide events reach keyBoardHide below, which refreshes the list rows.
        SoftKeyBoardListener.setListener(this, this);
    }

    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout. A top margin equal to the
        // status bar height moves the bar down below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineSelectBankCardBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineSelectBankCardBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkMineSelectBankCardBinding.etclibraryTopbar.getTitleButton().setText("签约账户");
        activityAppSdkMineSelectBankCardBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineSelectBankCardBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initRecycleView() {
        // The first non-empty reply creates the layout manager and adapter. Later replies reuse
        // the adapter and hand it the refilled list.
        if (recyclerViewBankCardAdapter != null) {
            recyclerViewBankCardAdapter.updateData(appSdkPaymentListEntities);
        } else {
            activityAppSdkMineSelectBankCardBinding.etclibraryRvSelectBankCard.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewBankCardAdapter = new RecyclerViewBankCardAdapter(this, appSdkPaymentListEntities);
            activityAppSdkMineSelectBankCardBinding.etclibraryRvSelectBankCard.setAdapter(recyclerViewBankCardAdapter);
        }
        // The listener is reattached on every call. It maps the edited row position to that
        // entry's channel id, which the server receives as signNo.
        recyclerViewBankCardAdapter.setOnItemUpdateListener(new RecyclerViewBankCardAdapter.OnUpdateRemark() {
            @Override
            public void onItemUpdate(int position, String mark) {
                sendUpdateRemark(appSdkPaymentListEntities.get(position).getChannelId(), mark);
            }
        });
    }

    private void getPaymentList() {
        //签约账户列表
        requestCode = 1;
        // A random UUID has 36 characters including four hyphens; removing them leaves a
        // 32-character hex request id.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Integer division turns milliseconds into whole seconds and truncates, so 5,999 ms gives
        // 5.
        long requestTimeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("vehicleId", "");
        String url = ServerInterfaceConstant.appSdkGetPaymentList;
        // The activity is handed to the request and then registered as its RequestServerCallBack,
        // so the reply arrives in Fail or Success.
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), url, this, requestId, requestTimeStamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    private void sendUpdateRemark(String signNo, String remark) {
        // Must be set before posting so that the reply is routed to case 2 of Success.
        requestCode = 2;

        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long requestTimeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("signNo", signNo);
        paramsMap.put("remark", remark);
        String url = ServerInterfaceConstant.appSdkUpdateRemark;
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), url, this, requestId, requestTimeStamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton || viewId == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    public void Fail(int erroCode, String message) {
        // Serves both request kinds. The list and requestCode are left unchanged, so the screen
        // keeps whatever it showed before.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
    }

    @Override
    public void Success(String message) {
        switch (requestCode) {
            case 1:
                // Cleared before parsing so that a reply replaces the previous list rather than
                // appending to it.
                appSdkPaymentListEntities.clear();
                try {
                    // Only this constructor can throw here, because optString does not. A reply
                    // that is not a JSON array therefore leaves the list empty, and the empty
                    // layout is shown.
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppSdkPaymentListEntity appSdkPaymentListEntity = GsonUtils.fromJson(jsonArray.optString(i), AppSdkPaymentListEntity.class);
                        appSdkPaymentListEntities.add(appSdkPaymentListEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty result hides the list and shows rlEmpty. initRecycleView is skipped, so
                // an empty first reply creates no adapter.
                if (appSdkPaymentListEntities.isEmpty()) {
                    activityAppSdkMineSelectBankCardBinding.etclibraryRvSelectBankCard.setVisibility(View.GONE);
                    activityAppSdkMineSelectBankCardBinding.rlEmpty.setVisibility(View.VISIBLE);

                } else {
                    activityAppSdkMineSelectBankCardBinding.etclibraryRvSelectBankCard.setVisibility(View.VISIBLE);
                    activityAppSdkMineSelectBankCardBinding.rlEmpty.setVisibility(View.GONE);
                    initRecycleView();
                }
                break;
            case 2:
                Log.i("修改备注", message);
                // After a successful remark change the list is fetched again. That resets
                // requestCode to 1, so the next reply rebuilds the rows.
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("修改成功", this);
                getPaymentList();
                break;
            default:

                break;
        }
    }

    /**
     * Opening the keyboard needs no action here; only closing it refreshes the rows.
     */
    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // the adapter only exists once a non-empty list has been loaded
        if (recyclerViewBankCardAdapter != null) {
            // Rebinds the rows from the adapter's data each time the soft keyboard closes.
            recyclerViewBankCardAdapter.notifyDataSetChanged();
        }


    }
}
