/*
 * Hosts a web page that introduces homework setup and lets the page start the homework settings
 * screen. bindData builds a WebView with JavaScript and DOM storage on and caching off, exposes a
 * HomeworkJsBridge to the page as the object android, and adds the view to flWebView. When the
 * page calls publishHomeWork, the bridge posts a message with what set to 1 to messageHandler,
 * which then runs openHomeworkSetting. That method either warns that there are no classes or opens
 * HomeworkSettingActivity with the activity's homework config. onDestroy drops pending messages
 * and destroys the WebView.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.HomeworkSettingActivity;
import com.alvodex.teacher.ui.activity.HomeworkSettingIntroductionAndORCWorkActivity;

public class HomeworkSettingIntroductionFragment extends BaseFragment {

    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;

    /**
     * Created with the no-argument constructor, so it delivers on the Looper of the thread that
     * constructs the fragment; only what equal to 1 does anything.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                openHomeworkSetting();
            }
        }
    };

    private WebView webView;

    public HomeworkSettingIntroductionFragment() {
    }

    public static HomeworkSettingIntroductionFragment newInstance() {
        return new HomeworkSettingIntroductionFragment();
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_homework_setting_introduction;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void bindData() {
        // Built on the application context rather than the hosting activity.
        webView = new WebView(ChineseApplication.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The loading message is shown on every progress update and dismissed only when
                // progress reaches 100.
                showMessage(getString(R.string.loading));
                if (progress == 100) {
                    dismissDialog();
                }
            }
        });
        webView.setWebViewClient(new HomeworkWebViewClient());
        // LOAD_NO_CACHE makes each load fetch from the network rather than the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches the bridge as window.android, and only methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new HomeworkJsBridge(), "android");
        webView.loadUrl("https://www.teacher-app.example/class/homework/index.html");
        webView.requestFocus();
        flWebView.addView(webView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void bindListeners() {

    }

    private void openHomeworkSetting() {
        // Returns when the fragment is no longer attached, since the message can arrive after it
        // has been detached.
        if (getActivity() == null) {
            return;
        }

        // The host activity must be this type; any other host makes the cast throw
        // ClassCastException.
        HomeworkSettingIntroductionAndORCWorkActivity activity = (HomeworkSettingIntroductionAndORCWorkActivity) this.activity;
        // An empty class list shows a dialog instead of opening the settings screen.
        if (ListU.isEmpty(activity.getClassList())) {
            activity.showDialog(getString(R.string.title_no_class), getString(R.string.homework_introduction_no_class), getString(R.string.ok));
        } else {
            Bundle bundle = new Bundle();
            // The config travels as a Serializable extra under the key homeworkConfigs.
            bundle.putSerializable("homeworkConfigs", activity.getHomeworkConfig());
            openActivity(HomeworkSettingActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages, so a late publishHomeWork cannot run openHomeworkSetting after
        // destroy.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            // Detaches child views and the client before destroy, then drops the reference.
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView = null;
        }
    }

    class HomeworkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loads every link in this same WebView and returns true, so no link is handed to
            // another app; the loading message shows again.
            webView.loadUrl(url);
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

    class HomeworkJsBridge {
        public HomeworkJsBridge() {
        }

        /**
         * The page's JavaScript calls this on a WebView background thread, so it only posts a
         * message and leaves the UI work to messageHandler.
         */
        @JavascriptInterface()
        public void publishHomeWork() {
            Message message = new Message();
            message.what = 1;
            messageHandler.sendMessage(message);
        }
    }
}
