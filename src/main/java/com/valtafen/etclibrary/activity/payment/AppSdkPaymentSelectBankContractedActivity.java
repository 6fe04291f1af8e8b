/*
 * Loads a bank signing page, passed in as the h5Url extra, into a WebView, then returns the user
 * to the bound card list. On create it asks the stack manager to kill the list activity. Both the
 * back key and the top bar's back button start a fresh list activity with signOrderNo, channelIds
 * and obuState, then finish this one. Because signOrderNo reaches the list as signorderno, the new
 * list asks whether signing is done instead of just reloading. A loading dialog shows at each page
 * start and is dismissed at each page finish.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkPaymentSelectBankContractedBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

/**
 * 签约交费界面
 */
public class AppSdkPaymentSelectBankContractedActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * Signing page URL from the h5Url extra; loaded once in initWebView.
     */
    private String signUrl;
    /**
     * Only forwarded back to the list activity; nothing here reads it otherwise.
     */
    private String obuState;
    private String signOrderNo;
    private String channelIds;

    private ActivityAppSdkPaymentSelectBankContractedBinding activityAppSdkPaymentSelectBankContractedBinding;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activityAppSdkPaymentSelectBankContractedBinding = ActivityAppSdkPaymentSelectBankContractedBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankContractedBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // The list activity is killed here; the back paths below create a new one carrying the
        // signing extras.
        AppSdkEtcActivityStackManager.getInstance().killActivity(AppSdkPaymentSelectBankBoundListActivity.class);
        signUrl = getIntent().getStringExtra("h5Url");
        obuState = getIntent().getStringExtra("obuState");
        signOrderNo = getIntent().getStringExtra("signOrderNo");
        channelIds = getIntent().getStringExtra("channelIds");
        // 初始化WEBVIEW
        initWebView();
        // 设置通知栏
        setStatusBarInfo();

    }

    private void initWebView() {
        // WebSettings 是一个管理WebView 的类
        WebSettings webSettings = activityAppSdkPaymentSelectBankContractedBinding.wvSignPaymentH5.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        // Each load goes to the network: the HTTP cache is skipped, and DOM storage and the
        // application cache are off.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);

        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放装置
        webSettings.setJavaScriptEnabled(true); //是否支持JS脚本

        // A plain WebChromeClient handles browser UI events, while CustomWebViewClient drives the
        // loading dialog and certificate errors.
        activityAppSdkPaymentSelectBankContractedBinding.wvSignPaymentH5.setWebChromeClient(new WebChromeClient());
        activityAppSdkPaymentSelectBankContractedBinding.wvSignPaymentH5.setWebViewClient(new CustomWebViewClient());
        // The URL is loaded through SensorsDataAutoTrackHelper instead of calling loadUrl on the
        // WebView itself.
        SensorsDataAutoTrackHelper.loadUrl(activityAppSdkPaymentSelectBankContractedBinding.wvSignPaymentH5, signUrl);

    }
    private void setStatusBarInfo() {
        // 控制状态栏间距问题
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankContractedBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar below the status bar; the cast requires a LinearLayout parent.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankContractedBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkPaymentSelectBankContractedBinding.etclibraryTopbar.getTitleButton().setText("签约银行");
        activityAppSdkPaymentSelectBankContractedBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkPaymentSelectBankContractedBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is acted on: its key-up starts the list with the signing extras and
        // finishes this page; every key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The extra name signorderno must stay lowercase to match what the list activity
                // reads.
                startActivity(new Intent(AppSdkPaymentSelectBankContractedActivity.this, AppSdkPaymentSelectBankBoundListActivity.class)
                        .putExtra("signorderno",signOrderNo)
                        .putExtra("channelIds",channelIds)
                        .putExtra("obuState",obuState)
                );
                finish();
                break;
        }
        return false;
    }

    @Override
    public void onViewClick(View view) {
        // Returns to the list the same way as the back key.
        if (view.getId() == R.id.leftButton) {
            startActivity(new Intent(AppSdkPaymentSelectBankContractedActivity.this, AppSdkPaymentSelectBankBoundListActivity.class)
                    .putExtra("signorderno",signOrderNo)
                    .putExtra("channelIds",channelIds)
                    .putExtra("obuState",obuState)
            );
            finish();
        }

    }


    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 显示加载中
            if (!isFinishing()) {
                RequestServerDialog.getInstance().showDialog(AppSdkPaymentSelectBankContractedActivity.this);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissal runs on every finished page, pairing with the dialog shown when the page
            // started.
            super.onPageFinished(view, url);
            // 关闭加载中
            RequestServerDialog.getInstance().dismissDialog();
        }
        // 证书校验失败时中止加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so the page does not load past an SSL
            // failure.
            handler.cancel();
        }


    }
}
