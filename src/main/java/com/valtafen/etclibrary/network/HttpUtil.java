/*
 * Sends GET and POST requests through one lazily built AsyncHttpClient, which is set up once with
 * 30-second timeouts, no redirects and verbose logging. Callers reach it through getInstance.
 * Every POST variant builds a fresh set of five signing headers from the caller's nonce and
 * timestamp plus the current app id and token. The get method sends only what the caller passes.
 * cancelAllRequest acts on the shared client, so it affects requests issued by any caller.
 */
package com.valtafen.etclibrary.network;

import android.content.Context;
import android.util.Log;

import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.utils.SignUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.util.Arrays;

/**
 * Process-wide wrapper around one AsyncHttpClient, so every request shares its settings; each
 * request carries its own signing headers.
 */
public class HttpUtil {

    /**
     * The sole instance, created on the first getInstance call and guarded by the class lock that
     * the synchronized static method holds.
     */
    private static HttpUtil httpUtil;
    /**
     * Assigned by the constructor and never reassigned, so every method below uses the same
     * client.
     */
    private AsyncHttpClient asyncHttpClient = null;

    private HttpUtil(){
        asyncHttpClient = getAsyncHttpClient();
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot build two
     * instances.
     */
    public synchronized static HttpUtil getInstance(){
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    /**
     * Builds the client only while the field is still null; the constructor is the only caller,
     * and the field is always null at that point.
     */
    private synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null) {
            // Switches the library's SSL provider before the client is constructed.
            AsyncHttpClient.useConscryptSSLProvider();
            asyncHttpClient = new AsyncHttpClient() {
                // Each request runs in a context of its own over the client's shared one: the
                // HTTP client keeps the request's connection in it, which requests in flight
                // together would otherwise read from each other.
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                               String contentType, ResponseHandlerInterface responseHandler, Context context) {
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
                }
            };
            // 30 * 1000 is 30000 milliseconds, or 30 seconds, for connecting; the response and
            // general timeouts below use the same value.
            asyncHttpClient.setConnectTimeout(30 * 1000);
            asyncHttpClient.setResponseTimeout(30 * 1000);
            // A 3xx reply reaches the response handler as it is instead of being followed.
            asyncHttpClient.setEnableRedirects(false);
            asyncHttpClient.setTimeout(30  * 1000);
            asyncHttpClient.setLoggingEnabled(true);
            asyncHttpClient.setLoggingLevel(Log.VERBOSE);
        }

        return asyncHttpClient;
    }

    /**
     * Adds no signing headers, unlike the POST methods; only the caller's params are sent.
     */
    public void get(String url, RequestParams requestParams, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        asyncHttpClient.get(url, requestParams, asyncHttpResponseHandler);
    }

    /**
     * headers may be null, in which case only the five signing headers are sent, as handled by
     * concat.
     */
    public void post4FormData(Context context, String url, Header[] headers, RequestParams requestParams
            , String uuid, long timeStamp, String contentType,
                              JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The caller's headers are sent with this request's own signing headers.
        asyncHttpClient.post(context, url, concat(headers, signed(uuid, timeStamp)), requestParams, contentType, jsonHttpResponseHandler);
    }

    /**
     * Sends the entity as the body with only the signing headers and uses contentType as the
     * body's type; the overload below does the same for any HttpEntity.
     */
    public void post4json(Context context, String url, StringEntity stringEntity, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.post(context, url, signed(uuid, timeStamp), stringEntity, contentType, asyncHttpResponseHandler);
    }

    public void post4json(Context context, String url, HttpEntity stringEntity, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.post(context, url, signed(uuid, timeStamp), stringEntity, contentType, asyncHttpResponseHandler);
    }

    /**
     * Passes no Context and no content type, so the body's type comes from what the library builds
     * from requestParams.
     */
    public void post4Str(String url, RequestParams requestParams, AsyncHttpResponseHandler asyncHttpResponseHandler, String uuid, long timeStamp) {
        asyncHttpClient.post(null, url, signed(uuid, timeStamp), requestParams, null, asyncHttpResponseHandler);
    }

    /**
     * Cancels every pending and running request on the shared client, whoever issued it.
     */
    public void cancelAllRequest(boolean mayInterruptIfRunning) {
        asyncHttpClient.cancelAllRequests(mayInterruptIfRunning);
    }

    /**
     * The signing headers of one request. They go with the request itself, not on the shared
     * client, whose headers are read only when a request executes on a worker thread.
     */
    private static Header[] signed(String uuid, long timeStamp) {
        // Builds new Header objects on each call, and reads the app id and token at call time, so
        // a changed token applies to the next request.
        return new Header[]{new BasicHeader("X-App-Id", SignUtils.getAppId()),
                new BasicHeader("X-Timestamp", String.valueOf(timeStamp)),
                new BasicHeader("X-Nonce", uuid),
                new BasicHeader("X-User-Token", AppSdkConstant.getToken()),
                new BasicHeader("X-Sign", SignUtils.getSign(uuid, timeStamp))};
    }

    /**
     * Appends b after a, and returns b itself when a is null. For example, two caller headers plus
     * the five signing headers give a seven-element array with the caller's headers first. b must
     * not be null, and signed always returns an array.
     */
    private static Header[] concat(Header[] a, Header[] b) {
        if (a == null) return b;
        Header[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
