/*
 * Shows the advertisement's web page in a WebView with JavaScript and DOM storage enabled and
 * caching off. Links clicked inside the page load in the same view. A loading message appears on
 * each progress update and is dismissed when progress reaches 100. The finish button blanks the
 * page before closing the screen.
 */
package cn.alvodex.teacher.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.error.ErrorLogger;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class BAdvertisementDetailActivity extends BaseActivity {

    @BindView(R.id.wb_advanture)
    WebView wbAdvanture;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private String url;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // The URL is read only from the Bundle passed here, under "url"; if that Bundle is null,
        // url stays unset.
        if(savedInstanceState == null) {
            return;
        }
        url = savedInstanceState.getString("url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_badvertisement_detail;
    }

    @Override
    protected void initComponents() {

    }
    @Override
    protected void bindViews() {
        wbAdvanture.getSettings().setJavaScriptEnabled(true);
        wbAdvanture.getSettings().setDomStorageEnabled(true);
        wbAdvanture.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbAdvanture.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress update, so the message stays up until the check below
                // sees 100.
                showMessage(getString(R.string.loading));
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
        wbAdvanture.setWebViewClient(new DetailWebClient());
        // LOAD_NO_CACHE makes each load fetch from the network instead of from the WebView cache.
        wbAdvanture.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wbAdvanture.loadUrl(url);
        wbAdvanture.requestFocus();
    }

    @Override
    public void bindEvents() {
        RxView.clicks(tvFinish).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // The page is blanked before finish so its content is dropped as the screen closes.
            clearWebView();
            finish();
        }, ErrorLogger::reportError);
    }

    @Override
    protected void loadData() {

    }

    public void clearWebView(){
        // Loading an empty HTML document replaces whatever page is currently shown.
        wbAdvanture.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    class DetailWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            // The onProgressChanged handler dismisses this message once the new page reaches 100.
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
