/*
 * Sends one POST to requestUrl and reports the result to a RequestServerCallBack, optionally
 * showing a shared progress dialog while it runs. An instance built with a JSONObject uses
 * request4Post, which sends the object as a UTF-8 JSON body. An instance built with RequestParams
 * uses request4PostFile, which sends those params. In both cases the callback must be set with
 * setInterfaceCode first. Each request checks network availability asynchronously and reports Fail
 * with code 0 when the network is unavailable. Success is reported only for a JSON object body
 * whose code is 200, and its data field goes to Success as a string.
 */
package com.valtafen.etclibrary.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest {
    /**
     * The body for request4Post; it is null when the instance was built with RequestParams.
     */
    private JSONObject jsonObject;
    private String requestUrl;
    private Context context;
    /**
     * Every result path calls this without a null check, so it must be set before request4Post or
     * request4PostFile.
     */
    private RequestServerCallBack interfaceCode;
    /**
     * uuid and timeStamp are passed unchanged to HttpUtil, which turns them into the nonce and
     * timestamp signing headers.
     */
    private String uuid;
    private long timeStamp;
    /**
     * Defaults to true; when false, the dialog is neither shown nor dismissed.
     */
    private boolean isShowDialog = true;
    /**
     * The params for request4PostFile; they are null when the instance was built with a
     * JSONObject.
     */
    private RequestParams requestParams;

    public ServerRequest(JSONObject jsonObject, String requestUrl, Context context, String uuid, long timeStamp) {
        this.jsonObject = jsonObject;
        this.requestUrl = requestUrl;
        this.context = context;
        this.uuid = uuid;
        this.timeStamp = timeStamp;
    }

    public ServerRequest(RequestParams requestParams, String requestUrl, Context context, String uuid, long timeStamp) {
        this.requestParams = requestParams;
        this.requestUrl = requestUrl;
        this.context = context;
        this.uuid = uuid;
        this.timeStamp = timeStamp;
    }

    public void setInterfaceCode(RequestServerCallBack interfaceCode){
        this.interfaceCode = interfaceCode;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    /**
     * Both the log line and the body read jsonObject, so this method needs an instance built with
     * the JSONObject constructor.
     */
    public void request4Post(){
        LogUtils.e("request:"+requestUrl+" "+jsonObject.toString());
        // The dialog is shown before the network check, so the no-network branch has to dismiss it
        // itself.
        showProgressDialog();
        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isIpv4Available) {
                if (isIpv4Available) {
                    request4Posts();
                } else {
                    dismissDialog();
                    // Code 0 marks a failure found before any HTTP exchange took place, apart from
                    // real status codes.
                    interfaceCode.Fail(0,"网络异常");
                }
            }
        });
    }

    private void showProgressDialog() {
        // The cast requires context to be an Activity whenever dialogs are enabled; a null context
        // or a finishing Activity gets no dialog.
        if (isShowDialog && context != null && !((Activity) context).isFinishing()) {
            RequestServerDialog.getInstance().showDialog(context);
        }
    }

    private void dismissDialog() {
        // Dismisses the shared dialog even if this request never showed it, for example when
        // context was null.
        if (isShowDialog) {
            RequestServerDialog.getInstance().dismissDialog();
        }
    }

    /**
     * Follows the same flow as request4Post for instances built with RequestParams; the handler
     * dismisses the dialog in onFinish.
     */
    public void request4PostFile(){
        showProgressDialog();
        NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean isIpv4Available) {
                if (isIpv4Available) {
                    request4PostsFile();
                } else {
                    dismissDialog();
                    interfaceCode.Fail(0,"网络异常");
                }
            }
        });
    }

    private void request4Posts() {
        // Converts the JSON text to UTF-8 bytes and posts them as the body with the content type
        // application/json.
        HttpUtil.getInstance().post4json(
                context,
                requestUrl,
                new ByteArrayEntity(ConvertUtils.string2Bytes(jsonObject.toString(), "utf-8")),
                new JsonHttpResponseHandlerCallBack(),
                uuid,
                timeStamp,
                "application/json");
    }

    /**
     * Dismisses the dialog, then makes exactly one interfaceCode call for each library callback;
     * only a JSON object body can lead to Success.
     */
    private class JsonHttpResponseHandlerCallBack extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int i, Header[] headers, JSONObject appSdkResponseMessage) {
            dismissDialog();
            // A 2xx reply with no JSON object is still reported as a failure, carrying the HTTP
            // status.
            if (appSdkResponseMessage == null) {
                interfaceCode.Fail(i,"请求服务器失败");
            }else {
                LogUtils.e("response:"+appSdkResponseMessage.toString());
                // code is compared as text, so a body with code 200 or "200" and data {"id":1}
                // calls Success with the text {"id":1}.
                if (appSdkResponseMessage.optString("code").equals("200")){
                    interfaceCode.Success(appSdkResponseMessage.optString("data"));
                }else {
                    // Any other code is passed on as an int, and a missing or non-numeric code
                    // becomes 0; for example, code 401 with message expired gives Fail(401,
                    // expired).
                    interfaceCode.Fail(appSdkResponseMessage.optInt("code"),appSdkResponseMessage.optString("message"));
                }
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject appSdkResponseMessage) {
            dismissDialog();
            // With no JSON body the HTTP status is reported; with a body but an empty message, the
            // status is also used instead of the body's code.
            if (appSdkResponseMessage == null) {
                interfaceCode.Fail(i,"请求服务器失败");
            }else {
                LogUtils.e("response:"+appSdkResponseMessage.toString());
                String message = appSdkResponseMessage.optString("message");
                if (TextUtils.isEmpty(message)) {
                    interfaceCode.Fail(i,"请求服务器失败");
                }else {
                    interfaceCode.Fail(appSdkResponseMessage.optInt("code"),message);
                }
            }
        }

        /**
         * A 2xx body that is an array or plain text does not have the expected shape, so it is
         * reported as a failure with the HTTP status.
         */
        @Override
        public void onSuccess(int i, Header[] headers, JSONArray response) {
            dismissDialog();
            interfaceCode.Fail(i,"请求服务器失败");
        }

        @Override
        public void onSuccess(int i, Header[] headers, String responseString) {
            dismissDialog();
            interfaceCode.Fail(i,"请求服务器失败");
        }

        /**
         * On a failure with an array or text body, the body is ignored and only the HTTP status is
         * reported.
         */
        @Override
        public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            dismissDialog();
            interfaceCode.Fail(i,"请求服务器失败");
        }

        @Override
        public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
            dismissDialog();
            interfaceCode.Fail(i,"请求服务器失败");
        }
    }

    /**
     * Unlike the JSON handler, this one dismisses the dialog only in onFinish, which the library
     * runs after either outcome.
     */
    private void request4PostsFile() {
        HttpUtil.getInstance().post4Str(
                requestUrl,
                requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // A body that does not parse as a JSON object gives null here and is
                        // reported with the HTTP status.
                        JSONObject jsonObject = ConvertUtils.bytes2JSONObject(responseBody);
                        if (jsonObject == null) {
                            interfaceCode.Fail(statusCode,"请求服务器失败");
                        } else {
                            // code is compared as an int here; optInt turns both 200 and "200"
                            // into 200, so both request paths accept the same codes.
                            if (jsonObject.optInt("code")==200){
                                interfaceCode.Success(jsonObject.optString("data"));
                            }else {
                                interfaceCode.Fail(jsonObject.optInt("code"),jsonObject.optString("message"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        try {
                            if (responseBody == null) {
                                interfaceCode.Fail(statusCode, "请求服务器失败");
                            }else {
                                String result = ConvertUtils.bytes2String(responseBody);
                                // A body that is not a JSON object throws here and is reported
                                // below as code 0 with a parse-error message.
                                JSONObject jsonObject = new JSONObject(result);
                                String message = jsonObject.optString("message");
                                if (TextUtils.isEmpty(message)) {
                                    interfaceCode.Fail(statusCode, "请求服务器失败");
                                } else {
                                    // Unlike the JSON path, this reports the HTTP status rather
                                    // than the body's code.
                                    interfaceCode.Fail(statusCode, message);
                                }
                            }
                        }catch (JSONException jsonException){
                            interfaceCode.Fail(0,"解析异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onFailure, so both outcomes close the dialog
                        // here.
                        super.onFinish();
                        dismissDialog();
                    }
                },
                uuid,
                timeStamp);
    }
}
