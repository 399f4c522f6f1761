/*
 * Shows a fixed website inside the app in a `WebView`, with the app name as the header title.
 * `bindViews` turns on JavaScript and DOM storage, installs a progress client and a navigation
 * client, then loads the page. A loading message is shown while pages load and dismissed when
 * progress reaches 100. The back button blanks the page before closing the screen.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 我们的网站
 */

public class OurWebsiteActivity extends BaseActivity {
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @Override
    public int getLayoutId() {
        return R.layout.aty_teacher_guide_detail;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.alvodex_name));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Progress arrives many times per page; each call re-shows the loading message, and only
        // progress 100 dismisses it.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showMessage(getString(R.string.loading));
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
        webview.setWebViewClient(new LoadingWebViewClient());
        webview.loadUrl("http://www.company.example/");
        webview.requestFocus();
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
    }

    private void onBackClicked(Void v) {
        // Replaces the current page with empty HTML before finishing, so the page's content stops
        // showing before the screen closes.
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }

    /**
     * Returning true after loading the URL into the same view keeps link navigation inside this
     * `WebView`, and shows the loading message for the new page.
     */
    class LoadingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            showMessage(getString(R.string.loading));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
