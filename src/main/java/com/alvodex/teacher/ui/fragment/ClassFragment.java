/*
 * Shows the class-management web page in a WebView and connects it to native features. initData
 * builds the page URL from server config, access token, user id and app version, loads it, and
 * binds an OSS upload service whose binder receives the presenter's upload callback. The page
 * calls JsBridge methods, and most of them post a numbered message to handler so the UI work runs
 * on the handler's thread. Choosing a class image goes popup, then camera or gallery, crop, then
 * upload through onActivityResult; the uploaded URL is pushed back into the page by message 4.
 * ClassWebViewClient sends other-host links out of the WebView and shows the no-data view when a
 * load fails.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.BaseOssFragment;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.UpdateConfig;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.ClassFragmentComponentImpl;
import com.alvodex.teacher.api.homework.ClassRequest;
import com.alvodex.teacher.di.module.GradeUploadModule;
import com.alvodex.teacher.easemob.FileHelper;
import com.alvodex.teacher.event.FriendListRefreshEvent;
import com.alvodex.teacher.event.StringHolder;
import com.alvodex.teacher.ui.activity.ChatActivity;
import com.alvodex.teacher.ui.activity.MainActivity;
import com.alvodex.teacher.ui.presenter2.GradeUploadPresenter;
import com.alvodex.teacher.ui.view.MessageOnlyView;
import com.easemob.chat.EMChat;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ClassFragment extends BaseOssFragment implements MessageOnlyView {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Created in initData rather than injected; the bridge methods and the upload step all go
     * through it.
     */
    GradeUploadPresenter presenter;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    MainActivity activity;
    String imageUrl;
    /**
     * Set by the page through uploadClassImage, then used both for the upload and for the
     * updateClassImage call back into the page.
     */
    String classId;

    /**
     * Receives the raw image, written by the camera or copied from the gallery, before cropping.
     */
    private File cameraFile;
    /**
     * Crop output; this is the file that is uploaded.
     */
    private File cropFile;
    private GradeUploadPresenter.UploadCallback uploadCallback;
    /**
     * Stays null until the service connects; the upload in request 2 gets whatever value it holds
     * at that moment.
     */
    private OSSUploadService.UploadBinder uploadBinder;

    //弹框
    private View contentView;
    SelectPhotoPopup popupWindow;
    /**
     * Window alpha applied while the photo popup is showing.
     */
    private float dimAlpha = 0.7f;

    String classUrl;
    View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //隐藏弹框
            popupWindow.dismiss();

            switch (v.getId()) {
                // EXTRA_OUTPUT makes the camera write the full image into cameraFile, so request 1
                // reads that file and not the result intent. A failure to start the camera, such
                // as no camera app, is reported instead of crashing.
                case R.id.ll_camera:  // 拍照
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    try {
                        startActivityForResult(openCameraIntent, 1);
                    } catch (Exception ex) {
                        ErrorLogger.reportError(ex);
                    }
                    break;
                // Gallery pick as request 0; the chosen image comes back as a content URI in the
                // result data.
                case R.id.ll_local_pic:
                    Intent openAlbumIntent = new Intent();
                    openAlbumIntent.setType("image/*");
                    openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(openAlbumIntent, 0);
                    break;
                case R.id.ll_exit: // 退出
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    private ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (OSSUploadService.UploadBinder) service;
            // The callback is attached as soon as the binder arrives, so upload results reach the
            // presenter.
            uploadBinder.setSuccessListener(uploadCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public ClassFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ClassFragment.
     */
    public static ClassFragment newInstance() {
        Bundle args = new Bundle();
        ClassFragment fragment = new ClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_class;
    }

    @Override
    protected void inject() {
        ClassFragmentComponentImpl.builder().classModule(new GradeUploadModule(this)).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter = new GradeUploadPresenter(new ClassRequest(), this);

        // The host must be a MainActivity, or this cast throws; the tab bar calls rely on it.
        activity = (MainActivity) getActivity();

        // Inflated but never put on screen; the popup is anchored to the attached webview instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.aty_class, null);

        popupWindow = new SelectPhotoPopup(hostActivity, popupClickListener, true);

        // JavaScript must be on for both the page and the JsBridge calls.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive after the fragment has left its activity;
                // they are ignored then.
                if (hostActivity == null) {
                    return;
                }
                try {
                    // Runs on every progress update, so the dialog is shown again at, say, 30 and
                    // 60, and at 100 it is shown and then dismissed in the same call.
                    showLoadingDialog(getString(R.string.loading));
                    if (newProgress == 100) {
                        dismissLoadingDialog();
                    }
                } catch (Exception ex) {
                    ErrorLogger.reportError(ex);
                }
            }
        });

        webview.setWebViewClient(new ClassWebViewClient());

        // Every load goes to the network, so a reload always fetches fresh page content.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches the bridge as window.android, for example
        // window.android.uploadClassImage('12').
        webview.addJavascriptInterface(new JsBridge(), "android");

        // Query values are appended as they are; topbar_height and tabbar_height are fixed at 53
        // and 0 for the page's layout.
        classUrl = CustomApplication.getInstance().getServerConfig().getClassUrl() + "/classManagement.html?access_token=" + CustomApplication.getAccessToken()
                + "&user_id=" + CustomApplication.getUserId() + "&topbar_height=53&tabbar_height=0&version="
                + UpdateConfig.getVersionName(context) + "&host=" + CustomApplication.getInstance().getServerConfig().getApiUrl();
        webview.loadUrl(classUrl);
        webview.requestFocus();

        cropFile = FileStorage.getAvatarFile();
        cameraFile = FileStorage.getTempAvatarFile();

        // UploadCallback is an inner class, so this instance is tied to this presenter.
        uploadCallback = presenter.new UploadCallback();

        Intent intent = new Intent(getActivity(), OSSUploadService.class);
        // Paired with unbindService in onDestroy; binding starts the service if it is not running.
        getActivity().bindService(intent, uploadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onLazyLoad() {
    }


    @Override
    public void initListeners() {
        // throttleFirst drops taps within 800 ms of an accepted one: taps at 0, 300 and 900 ms let
        // through 0 and 900.
        RxView.clicks(llNoData)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onRefresh, ErrorLogger::reportError);
    }

    /**
     * The label changes at once, but the WebView stays hidden until onPageFinished reveals it.
     */
    private void onRefresh(Void v) {
        reloadWebView();
        tvRefresh.setText(getString(R.string.refrshing));
    }

    @Override
    public void showNoData(String objects) {
        webview.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvRefresh.setText(getString(R.string.dot_restart));
        tvNoData.setText(objects);
    }

    private void showPopup() {
        // Anchoring on the attached webview gives the popup a valid window token, then the host
        // window is dimmed.
        popupWindow.showAtLocation(webview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(dimAlpha);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        Window window = hostActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED goes ahead, including custom result codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                //如果是直接从相册获取
                case 0:
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            // The picked image is copied into cameraFile, so gallery and camera
                            // both crop from the same file.
                            FileHelper.saveStreamToFile(cameraFile, hostActivity.getContentResolver().openInputStream(uri));
                            cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                        } catch (IOException e) {
                            ErrorLogger.reportError(e);
                        }
                    }
                    break;
                //如果是调用相机拍照时
                case 1:
                    cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                    break;
                //取得裁剪后的图片
                case 2:
                    // Request 2 uploads the cropped file for the class the page named in
                    // uploadClassImage.
                    presenter.uploadAvatar(uploadBinder, cropFile.getPath(), classId);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setTabbarHidden(boolean hidden) {
        if (hidden) {
            activity.hideTabBar();
        } else {
            activity.showTabBar();
        }
    }

    public void goBack() {
        // Back navigation is left to the page's own app.goBack function.
        webview.loadUrl("javascript:app.goBack()");
    }

    @Override
    public void onClassImageUploaded(String imageUrl) {
        this.imageUrl = imageUrl;
        // The page call is handed to handler so it runs on the handler's thread, not the caller's.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bindService in initData.
        getActivity().unbindService(uploadConnection);
    }

    /**
     * Message codes: 0 photo popup, 1/2 hide/show tab bar, 3 re-login message, 4 push image URL to
     * page, 5 relationship event, 6 badge, 7 friend list refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideKeyboard();
                    showPopup();
                    break;
                case 1:
                    setTabbarHidden(true);
                    break;
                case 2:
                    setTabbarHidden(false);
                    break;
                case 3:
                    showMessageText(getString(R.string.re_login_by_downline));
                    break;
                case 4:
                    //刷新图片
                    webview.loadUrl("javascript:app.updateClassImage({classId:'" + classId + "',imgUrl:'" + imageUrl + "'})");
                    break;
                case 5:
                    StringHolder nEvent = new StringHolder();
                    nEvent.setValue("USER_RELATIONSHIP_APPLY");
                    // Posts a StringHolder carrying USER_RELATIONSHIP_APPLY on the shared bus for
                    // any subscriber.
                    BusHelper.getBus().post(nEvent);
                    break;
                case 6:
                    ((MainActivity) hostActivity).setNotificationBadge(1);
                    break;
                case 7:
                    FriendListRefreshEvent refreshEvent = new FriendListRefreshEvent();
                    BusHelper.getBus().post(refreshEvent);
                    // Besides the bus event, the presenter also reloads its no-group data.
                    presenter.loadNoGroup();
                    break;
            }
        }
    };

    class ClassWebViewClient extends WebViewClient {
        /**
         * Reset on each page start and set on error, so one failure only affects the page being
         * loaded.
         */
        private boolean loadFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to another host, or with a non-http(s) scheme such as tel:, go to the system
            // through ACTION_VIEW; true tells the WebView not to load them itself.
            if (!isClassPageUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                    ErrorLogger.reportError(ex);
                }
                return true;
            }
            // Same-host pages are loaded here by hand with the loading dialog shown; true keeps
            // the WebView from loading them a second time.
            view.loadUrl(url);
            showLoadingDialog(getString(R.string.loading));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is revealed only when the load did not fail and the network check passes;
            // otherwise the no-data view stays.
            if (!loadFailed && CustomApplication.checkNetwork()) {
                webview.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Blocks onPageFinished from revealing the page, which would otherwise hide the
            // no-data view again.
            loadFailed = true;
            showNoData(getString(R.string.sorry_to_no_data));
        }
    }

    /**
     * Every method is exposed to page script through the android name added in initData.
     */
    class JsBridge {
        @JavascriptInterface
        public void updateClassInfo() {
            presenter.loadGrades();
        }

        @JavascriptInterface
        public void updateClassMemberInfo(int classId) {
            // The page passes the class id as an int here, while uploadClassImage passes a string.
            presenter.loadClassesByGrade(classId);
        }

        @JavascriptInterface
        public void uploadClassImage(String classId) {
            ClassFragment.this.classId = classId;
            handler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void handleUnAuthorized() {
            handler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void hideTabbar() {
            // Tab bar changes are delayed, 200 ms to hide and 140 ms to show.
            handler.sendEmptyMessageDelayed(1, 200);
        }

        @JavascriptInterface
        public void showTabbar() {
            handler.sendEmptyMessageDelayed(2, 140);
        }

        @JavascriptInterface
        public void consumeNotification() {
            handler.sendEmptyMessage(5);
        }

        @JavascriptInterface
        public void addNewBadage() {
            handler.sendEmptyMessage(6);
        }

        @JavascriptInterface
        public void refreshFriendList() {
            handler.sendEmptyMessage(7);
        }

        @JavascriptInterface
        public void sendMessage(long classId, String className, String classTeacher) {
            // Nothing happens unless chat is logged in; only classTeacher is used, as the userId,
            // with chatType 1.
            if (EMChat.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", classTeacher);
                intent.putExtra("chatType", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Matches on scheme and host only, ignoring port and path, and the host check ignores case. An
     * https URL on classUrl's host gives true; another host, a null URL, or a URL with no host
     * gives false.
     */
    private boolean isClassPageUrl(String url) {
        if (url == null || classUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(classUrl);
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(base.getHost());
    }

    public void reloadWebView() {
        // Skips when classUrl is empty or not built yet, before initData.
        if (StringU.isNotEmpty(classUrl)) {
            webview.loadUrl(classUrl);
            webview.requestFocus();
        }
    }
}
