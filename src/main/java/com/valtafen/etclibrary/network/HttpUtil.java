package com.valtafen.etclibrary.network;

import android.content.Context;
import android.util.Log;

import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.utils.SignUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Process-wide wrapper around one AsyncHttpClient, so every request shares its settings and
 * client-level headers.
 */
public class HttpUtil {

    private static HttpUtil httpUtil;
    private AsyncHttpClient asyncHttpClient = null;

    private HttpUtil(){
        asyncHttpClient = getAsyncHttpClient();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances and two clients.
     */
    public synchronized static HttpUtil getInstance(){
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    private synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null) {
            // Conscrypt is chosen before the client is built, so the new client's TLS setup uses
            // that provider.
            AsyncHttpClient.useConscryptSSLProvider();
            asyncHttpClient = new AsyncHttpClient();
            // Timeouts are in milliseconds: 30 * 1000 = 30 seconds. Because redirects are
            // disabled, a 3xx reply goes to the handler and is not followed.
            asyncHttpClient.setConnectTimeout(30 * 1000);
            asyncHttpClient.setResponseTimeout(30 * 1000);
            asyncHttpClient.setEnableRedirects(false);
            asyncHttpClient.setTimeout(30  * 1000);
            asyncHttpClient.setLoggingEnabled(true);
            asyncHttpClient.setLoggingLevel(Log.VERBOSE);
        }

        return asyncHttpClient;
    }

    public void get(String url, RequestParams requestParams, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        asyncHttpClient.get(url, requestParams, asyncHttpResponseHandler);
    }

    public void post4FormData(Context context, String url, Header[] headers, RequestParams requestParams
            , String uuid, long timeStamp, String contentType,
                              JsonHttpResponseHandler jsonHttpResponseHandler) {
        // These headers are set on the shared client, not on this request alone, so they also stay
        // in place for later calls.
        asyncHttpClient.addHeader("X-App-Id", SignUtils.getAppId());
        asyncHttpClient.addHeader("X-Timestamp", String.valueOf(timeStamp));
        asyncHttpClient.addHeader("X-Nonce", uuid);
        asyncHttpClient.addHeader("X-User-Token", AppSdkConstant.getToken());
        // The signature is built from the same nonce and timestamp sent in X-Nonce and
        // X-Timestamp, so the caller must pass one value of each to both.
        String sign = SignUtils.getSign(uuid, timeStamp);
        asyncHttpClient.addHeader("X-Sign", sign);
        // Headers the caller passes are sent in addition to the client-level signing headers.
        asyncHttpClient.post(context, url, headers, requestParams, contentType, jsonHttpResponseHandler);
    }

    public void post4json(Context context, String url, StringEntity stringEntity, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.addHeader("X-App-Id", SignUtils.getAppId());
        asyncHttpClient.addHeader("X-Timestamp", String.valueOf(timeStamp));
        asyncHttpClient.addHeader("X-Nonce", uuid);
        asyncHttpClient.addHeader("X-User-Token", AppSdkConstant.getToken());
        String sign = SignUtils.getSign(uuid, timeStamp);
        asyncHttpClient.addHeader("X-Sign", sign);
        asyncHttpClient.post(context, url, stringEntity, contentType, asyncHttpResponseHandler);
    }

    public void post4json(Context context, String url, HttpEntity stringEntity, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.addHeader("X-App-Id", SignUtils.getAppId());
        asyncHttpClient.addHeader("X-Timestamp", String.valueOf(timeStamp));
        asyncHttpClient.addHeader("X-Nonce", uuid);
        asyncHttpClient.addHeader("X-User-Token", AppSdkConstant.getToken());
        String sign = SignUtils.getSign(uuid, timeStamp);
        asyncHttpClient.addHeader("X-Sign", sign);
        asyncHttpClient.post(context, url, stringEntity, contentType, asyncHttpResponseHandler);
    }

    /**
     * Posts form parameters without a Context or an explicit content type.
     */
    public void post4Str(String url, RequestParams requestParams, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp) {
        asyncHttpClient.addHeader("X-App-Id", SignUtils.getAppId());
        asyncHttpClient.addHeader("X-Timestamp", String.valueOf(timeStamp));
        asyncHttpClient.addHeader("X-Nonce", uuid);
        asyncHttpClient.addHeader("X-User-Token", AppSdkConstant.getToken());
        String sign = SignUtils.getSign(uuid, timeStamp);
        asyncHttpClient.addHeader("X-Sign", sign);
        asyncHttpClient.post(url, requestParams, asyncHttpResponseHandler);
    }

    /**
     * Cancels every request started on the shared client, whoever started it.
     */
    public void cancelAllRequest(boolean mayInterruptIfRunning) {
        asyncHttpClient.cancelAllRequests(mayInterruptIfRunning);
    }
}
