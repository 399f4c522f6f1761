/*
 * Shows a document page in a WebView, with a loading dialog while it loads and a no-data panel
 * with a reload link when loading fails. load fetches the url read in onPreCreate, both at start
 * and from the reload link. load clears loadFailed, onReceivedError sets it and swaps in the
 * panel, and onPageFinished reads it so that a failed load keeps the panel after it finishes. Back
 * steps through the page history before closing, and onDestroy destroys the WebView.
 */
package cn.alvodex.teacher.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Web page of a fixed document (privacy policy, service agreement). The address comes in the
 * "html_url" extra; when it can't be loaded a no-data panel offers a reload.
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.wv_html)
    WebView webview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;

    /**
     * Null when the activity starts without extras.
     */
    private String url;
    /**
     * Shared between load and the web client callbacks; it tells onPageFinished whether the load
     * that just ended had failed.
     */
    private boolean loadFailed;

    @Override
    public void onPreCreate(Bundle extras) {
        if (extras == null) {
            return;
        }
        url = extras.getString("html_url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_html;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindViews() {
        // The pages get JavaScript and DOM storage.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shown on every progress tick and dismissed only when progress reaches 100.
                showMessage(getString(R.string.loading));
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
        webview.setWebViewClient(new HtmlWebClient());
        // Every load goes to the network instead of the cache, so a reload after a failure really
        // fetches again.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void loadData() {
        load();
    }

    private void load() {
        // Reset before each load, so an error from an earlier attempt does not leave the panel up
        // after this one finishes.
        loadFailed = false;
        llNoData.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url);
        webview.requestFocus();
    }

    @Override
    public void bindEvents() {
        // Back steps back through the page history first, and closes the screen at its start.
        RxView.clicks(ibHeaderBack).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> onBackPressed(), ErrorLogger::reportError);
        RxView.clicks(tvRefresh).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // The label keeps the refreshing text until another failure makes showNoData set it
            // back.
            tvRefresh.setText(getString(R.string.refrshing));
            load();
        }, ErrorLogger::reportError);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before the views are bound.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    private void showNoData() {
        webview.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getString(R.string.sorry_to_no_data));
        tvRefresh.setText(getString(R.string.dot_restart));
    }

    class HtmlWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this page.
            view.loadUrl(url);
            // Returning true tells the WebView the link is handled here, because it has just been
            // loaded into the same view.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Set before the panel is shown, so the onPageFinished that follows an error leaves
            // the panel visible.
            loadFailed = true;
            dismissDialog();
            showNoData();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!loadFailed) {
                llNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Destroys the WebView before the activity goes, releasing what it holds.
            webview.destroy();
        }
        super.onDestroy();
    }
}
