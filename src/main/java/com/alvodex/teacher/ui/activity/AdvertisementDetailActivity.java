/*
 * Opens the link passed in the "url" extra in a WebView with JavaScript and DOM storage enabled
 * and caching turned off. Links tapped inside the page load in the same WebView. A loading dialog
 * shows until progress reaches 100. The finish text blanks the WebView and closes the screen.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class AdvertisementDetailActivity extends BaseActivity {

    @BindView(R.id.wb_advanture)
    WebView wbAdvanture;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private String url;

    @Override
    public void getArgs(Bundle bundle) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public int setView() {
        return R.layout.aty_advertisement_detail;
    }

    @Override
    public void initView() {
        wbAdvanture.getSettings().setJavaScriptEnabled(true);
        wbAdvanture.getSettings().setDomStorageEnabled(true);
        wbAdvanture.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbAdvanture.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This runs on every progress update, so the dialog is shown again on each step
                // until the update with 100 hides it.
                showLoadingDialog(getString(R.string.loading));
                if (newProgress == 100){
                    hideLoadingDialog();
                }
            }
        });
        wbAdvanture.setWebViewClient(new ClassWebView());
        wbAdvanture.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wbAdvanture.loadUrl(url);
        wbAdvanture.requestFocus();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    class ClassWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            showLoadingDialog(getString(R.string.loading));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void setListener() {
        // throttleFirst keeps only the first tap in each 300 ms window.
        RxView.clicks(tvFinish).throttleFirst(300,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    clearCache();
                    finish();
                },throwable -> BaseException.print(throwable) );
    }

    public void clearCache() {
        // Loading an empty HTML string replaces the current page with a blank one before the
        // screen finishes.
        wbAdvanture.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }
}
