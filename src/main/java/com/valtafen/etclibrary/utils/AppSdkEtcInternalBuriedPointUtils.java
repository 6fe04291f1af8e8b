package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Sends internal event-log entries to the server in the background: no dialog, and the reply,
 * success or failure, is only logged.
 */
public class AppSdkEtcInternalBuriedPointUtils {
    private static final String TAG = "AppSdkEtcInternalBuriedPoint";
    private static AppSdkEtcInternalBuriedPointUtils instance;

    private AppSdkEtcInternalBuriedPointUtils() {
    }

    public static synchronized AppSdkEtcInternalBuriedPointUtils getInstance() {
        if (instance == null) {
            instance = new AppSdkEtcInternalBuriedPointUtils();
        }
        return instance;
    }

    /**
     * Posts the bean's fields (eventModule, eventType, keyError, errorMsg, vehicleNo, signNo,
     * obuNo, obuVersion, btStatus, others) as one JSON object to the event-log endpoint.
     */
    public void requestServerSaveEventInfo(AppSdkInternalBuriedPointBean bean) {
        JSONObject body;
        try {
            body = new JSONObject(GsonUtils.toJson(bean));
        } catch (JSONException e) {
            AppSdkEtcLogTutils.e(TAG, e.getMessage());
            return;
        }
        String nonce = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        ServerRequest serverRequest = new ServerRequest(body, ServerInterfaceConstant.appSdkEventLogAdd, Utils.getApp(), nonce, timestamp);
        serverRequest.setShowDialog(false);
        serverRequest.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String jsonObject) {
            }

            @Override
            public void Fail(int code, String message) {
                AppSdkEtcLogTutils.e(TAG, code + " " + message);
            }
        });
        serverRequest.request4Post();
    }
}
