/*
 * Shows an introduction page for assigning homework in a WebView that bindViews builds and adds to
 * a frame layout. When the page calls publishHomeWork through the bridge named android, the call
 * is posted to messageHandler. The handler checks the class list and either shows a no-class
 * dialog or opens HomeworkSettingActivity with the homework config. The config and the class list
 * JSON are read only from the saved-instance bundle in onPreCreate. onDestroy drops pending
 * messages and tears down the WebView.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.event.FinishEvent;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 作业布置 - 介绍
 */
public class HomeworkSettingIntroductionActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;//web页面

    /**
     * Both this field and classList stay null unless onPreCreate receives a non-null saved state
     * bundle.
     */
    private HomeworkConfigs homeworkConfig;
    private List<ClassItem> classList;//所有的班级列表
    private WebView webView;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            homeworkConfig = (HomeworkConfigs) savedInstanceState.getSerializable("homeworkConfigs");
            String list = savedInstanceState.getString("homeworkList");
            // An empty list string returns early and leaves classList null.
            if (StringArrays.isEmpty(list)) return;
            // The TypeToken keeps the generic List<ClassItem> type, so Gson builds ClassItem
            // elements rather than untyped maps.
            classList = GsonU.convert(list, new TypeToken<List<ClassItem>>() {
            }.getType());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.aty_homework_setting_introduction;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Handles message what == 1 from the JavaScript bridge. JavascriptInterface methods run on a
     * WebView background thread, so the dialog and activity work is moved here. Other codes are
     * ignored.
     */
    final private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    checkClassesAndProceed();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void bindViews() {
        tvHeaderTitle.setVisibility(View.VISIBLE);//显示左边的title文字
        tvHeaderTitle.setText(getString(R.string.title_introduction));
        // Built with the application context rather than this activity, then attached to flWebView
        // at the end of this method.
        webView = new WebView(ChineseApplication.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the loading message on every progress update and dismisses it once
                // progress reaches 100.
                showMessage(getString(R.string.loading));
                if (newProgress == 100) dismissDialog();
            }
        });
        webView.setWebViewClient(new HomeworkWebViewClient());

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，总是从网络加载

        // Exposes HomeworkJsInterface to page scripts as window.android; only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new HomeworkJsInterface(), "android");

        webView.loadUrl("https://www.class-portal.example/class/homework/index.html");
        webView.requestFocus();
        flWebView.addView(webView);
    }

    class HomeworkJsInterface {
        /**
         * Sends only a message code and no data; the class check happens on the handler side.
         */
        @JavascriptInterface
        public void publishHomeWork() {
            Message message = new Message();
            message.what = 1;
            messageHandler.sendMessage(message);
        }
    }

    class HomeworkWebViewClient extends WebViewClient {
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

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void bindEvents() {
        // Keeps only the first tap in each 500 ms window before finishing.
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((res) -> {
            onBackClicked(res);
        });
    }

    private void onBackClicked(Void res) {
        this.finish();
    }

    //判断是否有班级，有，才去布置作业
    private void checkClassesAndProceed() {
        // With no classes it shows a dialog with an OK button and stays on this screen; otherwise
        // it forwards the config.
        if (ListU.isEmpty(classList)) {
            showDialog(getString(R.string.title_no_class), getString(R.string.homework_introduction_no_class), getString(R.string.ok));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("homeworkConfigs", homeworkConfig);
            openActivity(HomeworkSettingActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending bridge messages so none reach checkClassesAndProceed after destruction.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            // The WebView loses its client and is destroyed before the container is cleared and
            // the references are nulled.
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void finishThis(FinishEvent event) {
        // Otto delivers FinishEvent here; the isAlive check skips finishing an activity that is
        // already going away.
        if (!isAlive()) return;
        finish();
    }
}
