/*
 * Shows one web page, whose address and title come from the starting Intent, in a WebView under a
 * custom top bar, and turns "tel:" links into a confirm-then-dial dialog. onCreate fills url and
 * title first, then sets up the bar, and only then configures and loads the WebView. The inner
 * WebViewClient shows the shared RequestServerDialog while a page loads and hides it when loading
 * finishes. It also sends link navigations through dealWithWebViewUrl. Back walks the WebView
 * history before leaving the activity.
 */
package com.valtafen.etclibrary.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class AppSdkWebViewActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private WebView webView;
    private AppSdkEtcTopBar appSdkEtcTopBar;
    /**
     * Filled from the Intent extras in initView; either stays null if its extra is missing.
     */
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_web_view);
        appSdkEtcTopBar = findViewById(R.id.etc_top_bar);
        webView = findViewById(R.id.etc_web_view);
        // A weak reference lets the shared stack manager list this activity without keeping it
        // from being garbage-collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Must run before the next two calls: setStatusBarInfo shows title and initWebView loads
        // url, and both would see null otherwise.
        initView();
        setStatusBarInfo();
        initWebView();

    }

    private void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // http images and media still load inside https pages; http scripts do not.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        // The load goes through the analytics library's helper rather than a direct call on the
        // WebView.
        SensorsDataAutoTrackHelper.loadUrl(webView,url);
    }

    /**
     * Returning true tells the WebView the link is handled, so it does not load it. "tel:123"
     * opens the dial dialog and returns true. Any other address, including http(s), returns false
     * and loads as usual. The prefix test is case-sensitive, so "TEL:" is not caught.
     */
    private boolean dealWithWebViewUrl(String url) {
        if (url.startsWith("tel:")) {
            callPhone(url);
            return true;
        }
        return false;
    }

    public void callPhone(final String phoneNum) {
        final com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        // Shows only the part after the first colon, so "tel:123" is displayed as "123". The full
        // URI is kept for the dial Intent.
        appSdkEtcCustomAlertDialogCopy.setMessage("您将拨打" + phoneNum.substring(phoneNum.indexOf(":")+1));
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call there.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
                startActivity(dialIntent);
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    private void setStatusBarInfo() {
        //实现沉浸式状态栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkEtcTopBar.getLayoutParams();
        // Pushes the bar down by the status bar height, so it is not drawn under the status bar in
        // the immersive layout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        appSdkEtcTopBar.setLayoutParams(layoutParams);

        appSdkEtcTopBar.getTitleButton().setText(title);
        appSdkEtcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The activity is the listener; onViewClick matches the leftButton id and finishes.
        appSdkEtcTopBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Closes the page at once, without walking the web history as the system back key does.
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class CustomWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A loading dialog is not shown on an activity that is already finishing. The dismiss
            // in onPageFinished runs unconditionally.
            if(!AppSdkWebViewActivity.this.isFinishing()){
                RequestServerDialog.getInstance().showDialog(AppSdkWebViewActivity.this);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            RequestServerDialog.getInstance().dismissDialog();
        }

        /**
         * Android calls the request overload on newer API levels and the String overload on older
         * ones. Both defer to dealWithWebViewUrl, so the behaviour is the same on every version.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return dealWithWebViewUrl(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return dealWithWebViewUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate check fails, without asking
            // the user.
            handler.cancel();
        }
    }
}
