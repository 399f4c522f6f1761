/*
 * Shows a guide page in a WebView under a header title, with the URL and title read from the
 * launching intent. initView sets up the WebView: JavaScript and DOM storage, a loading dialog
 * driven by page progress, and a client that keeps every link inside the view. setListener wires
 * the header back button and the key listener. Both back paths step through the WebView history
 * first; only when none remains do the header button and onBackPressed blank the page with
 * clearCache and close the screen.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 新手引导详情
 */

public class GuideDetailActivity extends BaseActivity{

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Both stay null when getArgs receives a null bundle, and url is then passed as-is to loadUrl
     * in initView.
     */
    private String url;
    private String title;

    @Override
    public void getArgs(Bundle args) {
        if (args != null) {
            // The bundle only gates the read; the values come from the intent extras under
            // guideurl and guidetitle.
            url = getIntent().getStringExtra("guideurl");
            title = getIntent().getStringExtra("guidetitle");
        }
    }

    @Override
    public int setView() {
        return R.layout.aty_teacher_guide_detail;
    }

    @Override
    public void initView() {
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(title);
        // These settings are applied before loadUrl, so the first page load already runs with
        // them.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress step, so the dialog is shown again each time: at 40 it
                // stays up, and at 100 it is shown and then hidden at once.
                showLoadingDialog(getString(R.string.loading));
                if (newProgress == 100) {
                    hideLoadingDialog();
                }
            }
        });
        webview.setWebViewClient(new ClassWebView());
        webview.loadUrl(url);
        webview.requestFocus();
    }

    @Override
    public void setListener() {
        // Taps within 500 ms of an accepted one are dropped; each accepted tap goes back one page,
        // or blanks and closes the screen when the WebView has no history.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        clearCache();
                        finish();
                    }
                }, throwable -> BaseException.print(throwable));
        webview.setOnKeyListener((view, i, keyEvent) -> {
            boolean ret = false;
            // Only a back key-down with history is consumed; returning false leaves the key to the
            // activity's own back handling.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                if (webview.canGoBack()) {
                    webview.goBack();
                    ret = true;
                }
            }
            return ret;
        });


    }

    class ClassWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView, and returning true marks the URL as handled
            // here; the dialog shown now is hidden when progress reaches 100.
            view.loadUrl(url);
            showLoadingDialog(getString(R.string.loading));
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            clearCache();
            super.onBackPressed();
        }

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Replaces the displayed page with an empty HTML document.
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }
}
