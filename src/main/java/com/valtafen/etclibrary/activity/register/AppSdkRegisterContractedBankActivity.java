/*
 * Shows a bank-signing web page in a WebView and, when the user leaves it, opens
 * AppSdkRegisterBoundBankActivity with the order number and channel ids this screen received.
 * onCreate reads the three intent extras before initWebView loads the page, so the URL field is
 * set by the time it is used. CustomWebViewClient shows a progress dialog when each page starts
 * and dismisses it when each page finishes. The hardware back key (on key up) and the top bar's
 * left button both take the same route to the bound-bank screen and then finish this one, while
 * onBackPressed is left empty so the system back handling does not also close the activity.
 */
package com.valtafen.etclibrary.activity.register;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterContractedBankBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class AppSdkRegisterContractedBankActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * Read from the "h5Url" extra in onCreate and loaded once by initWebView.
     */
    private String signUrl;
    // 签约订单号
    private String signOrderNo;
    /**
     * Received from the launching screen and passed unchanged to the bound-bank screen on both
     * exit paths.
     */
    private String channelIds;
    /**
     * Assigned in onCreate before initWebView and setStatusBarInfo, which both read it.
     */
    private ActivityAppSdkRegisterContractedBankBinding activityAppSdkRegisterContractedBankBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterContractedBankBinding = ActivityAppSdkRegisterContractedBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterContractedBankBinding.getRoot());
        // The stack manager gets only a weak reference, so it does not keep this activity
        // reachable after it finishes.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // These extras must be read before initWebView, because it loads signUrl straight away.
        signUrl = getIntent().getStringExtra("h5Url");
        channelIds = getIntent().getStringExtra("channelIds");
        signOrderNo = getIntent().getStringExtra("signOrderNo");
        initWebView();
        setStatusBarInfo();
    }

    private void initWebView() {
        WebSettings webSettings = activityAppSdkRegisterContractedBankBinding.wvSignPaymentH5.getSettings();
        //排版适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // Together with the next two lines this turns off HTTP cache use, DOM storage and the
        // application cache for this WebView.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);
        //支持缩放。若为false,则该WebView不可缩放
        webSettings.setSupportZoom(true);
        //显示原生的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);//设置JS可用
        // A plain WebChromeClient gives default browser-chrome behaviour, such as JavaScript
        // dialogs and progress callbacks.
        activityAppSdkRegisterContractedBankBinding.wvSignPaymentH5.setWebChromeClient(new WebChromeClient());
        activityAppSdkRegisterContractedBankBinding.wvSignPaymentH5.setWebViewClient(new CustomWebViewClient());
        SensorsDataAutoTrackHelper.loadUrl(activityAppSdkRegisterContractedBankBinding.wvSignPaymentH5, signUrl);
    }


    /**
     * Ties the shared loading dialog to page navigation: shown on start, dismissed on finish.
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Skipping the dialog while the activity is finishing avoids attaching it to a window
            // that is being torn down.
            if (!isFinishing()) {
                RequestServerDialog.getInstance().showDialog(AppSdkRegisterContractedBankActivity.this);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any SSL certificate error the load is cancelled instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissed on every finished load, which balances each showDialog from onPageStarted.
            RequestServerDialog.getInstance().dismissDialog();
        }
    }

    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; the top margin equal to the
        // status bar height keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterContractedBankBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterContractedBankBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterContractedBankBinding.etclibraryTopbar.getTitleButton().setText("签约银行");
        activityAppSdkRegisterContractedBankBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterContractedBankBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key navigates; every key returns false, so the key-up event is reported as
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The order number is passed on under the lower-case key "signorderno", and the
            // channel ids under "channelIds".
            startActivity(new Intent(AppSdkRegisterContractedBankActivity.this, AppSdkRegisterBoundBankActivity.class).putExtra("signorderno", signOrderNo).putExtra("channelIds", channelIds));
            finish();
        }
        //表示按返回键时的操作
        return false;
    }

    @Override
    public void onViewClick(View v) {
        // Same route as the back key, so both exits give the bound-bank screen the same extras.
        if (v.getId() == R.id.leftButton) {
            startActivity(new Intent(AppSdkRegisterContractedBankActivity.this, AppSdkRegisterBoundBankActivity.class).putExtra("signorderno", signOrderNo).putExtra("channelIds", channelIds));
            finish();
        }
    }

    /**
     * Left empty so the default back handling does not finish the activity; back navigation runs
     * in onKeyUp instead.
     */
    @Override
    public void onBackPressed() {

    }
}
