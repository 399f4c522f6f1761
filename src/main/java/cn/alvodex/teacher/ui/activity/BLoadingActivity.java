/*
 * Runs the startup sequence of a launcher screen and leaves the destinations to subclasses.
 * loadData binds AlvodexService, whose connection callback prepares static resources, and calls
 * presenter.pingServer. The presenter reports back through the UpdateView callbacks:
 * onCheckingVersion starts checkVersion, and onUpdateInfo opens the update dialog. Confirming
 * installs a package that is already downloaded or asks the presenter to download it. Cancelling,
 * or returning from the installer without RESULT_OK, closes the screen for a forced update and
 * otherwise calls navigateNext.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.di.SplashViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.injection.component.LoadingComponentImpl;
import cn.alvodex.teacher.service.AlvodexService;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.LoadingPresenter;
import cn.alvodex.teacher.ui.dialogs.DoubleButtonDialog;
import cn.alvodex.teacher.ui.view.UpdateView;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.UpdateConfig;
import cn.selvonia.commons.download.update.UpdateInfo;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.utils.config.ValueMaps;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import javax.inject.Inject;

/**
 * Base for loading screens. It binds AlvodexService to prepare static resources, runs the
 * presenter's version check, and handles the update dialog, the install flow and where to go next.
 */
public abstract class BLoadingActivity extends BaseActivity implements UpdateView {
    @BindView(R.id.tv_loading_checkinfo) TextView tvLoadingCheckinfo;
    @BindView(R.id.iv_loading) SimpleDraweeView ivLoading;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    /**
     * Set by a subclass before bindViews; when it is null, no image is loaded.
     */
    public String imageUrl;
    /**
     * When true, the image is scaled to fit inside the view.
     */
    public boolean centerInside;
    @Inject protected LoadingPresenter presenter;


    Intent serviceIntent;
    private AlvodexService.LocalBinder binder;
    DoubleButtonDialog updateDialog;
    /**
     * Taken from the last UpdateInfo shown; decides whether cancel or a failed install ends the
     * screen instead of moving on.
     */
    boolean forceUpdate = false;


    @Override
    public int getLayoutId() {
        return R.layout.aty_bloading;
    }

    @Override
    protected void bindViews() {
        pbLoading.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Content height is the screen height minus the status bar and two fixed dimensions. With
        // heightPixels 1920, a status bar of 60 px and dimensions of 100 and 110 px, it stores
        // 1650. If the status bar lookup fails, that part counts as 0.
        int mPageHeight = metrics.heightPixels - getStatusBarHeight() - getResources().getDimensionPixelSize(R.dimen.d48) - getResources().getDimensionPixelSize(R.dimen.d53);
        CustomApplication.setContentHeight(mPageHeight);
        if (imageUrl != null) {
            // The image is requested at screen width by screen height.
            ivLoading.setController(FrescoFactory.resize(imageUrl, CustomApplication.getScreenWidth(), CustomApplication.getScreenHeight()));
        }
        if (centerInside) {
            ivLoading.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    protected void loadData() {
        serviceIntent = new Intent(activity, AlvodexService.class);
        // bindService returns before the connection exists, so pingServer runs without waiting for
        // onServiceConnected.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        presenter.pingServer();
    }

    @Override
    protected void initComponents() {
        // presenter stays null until this injection runs.
        LoadingComponentImpl
                .builder()
                .initialize(new SplashViewPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCheckingVersion() {
        showCheckInfo(getString(R.string.check_version));
        presenter.checkVersion();
    }

    @Override
    public void showCheckInfo(String info) {
        // Skips the update when isAlive() is false; the text itself is set on the UI thread.
        if (!isAlive()) return;
        runOnUiThread(() -> {
          tvLoadingCheckinfo.setText(info);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            // Releases the binding made in loadData.
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        // The dialog and views are touched only on the UI thread.
        activity.runOnUiThread(() -> {
            showNeedUpdate(info);
        });
    }

    private void showNeedUpdate(UpdateInfo info) {
        pbLoading.setVisibility(View.GONE);
        tvLoadingCheckinfo.setText(R.string.need_update);
        showUpdateDialog(info);
    }

    private void showUpdateDialog(UpdateInfo info) {
        if (!isAlive()) return;
        // Outside taps are disabled, so only the two buttons close the dialog. The message comes
        // from the stored version JSON, not from info.
        forceUpdate = info.isForceUpdate();
        updateDialog = DoubleButtonDialog.getInstance(context);
        updateDialog.setOutsideClickDismiss(false)
                .setMessageText(UpdateConfig.getMessage(StaticResources.getVersionJson(), context))
                .setCancelableOnOutside(false)
                .setRightListener((y) -> onUpdateConfirm(info, y))
                .setLeftListener(this::onUpdateCancel);
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    private void onUpdateConfirm(UpdateInfo info, View view) {
        // When "updateDownload" is true, the package at info.getTarget() is installed directly;
        // otherwise the presenter starts the download. The dialog is dismissed either way.
        if (preferenceUtil.getBoolean("updateDownload")) {
            installApk(info.getTarget());
        } else {
            presenter.startUpdate(info);
        }

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    private void onUpdateCancel(View view) {
        // A forced update cannot be skipped, so cancel closes the screen.
        if (forceUpdate) {
            finish();
        } else {
            navigateNext();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    // 通过反射读取状态栏高度，失败时为 0
    private int getStatusBarHeight() {
        int height = 0;
        try {
            // The field value is a resource id, which getDimensionPixelSize turns into pixels; any
            // exception is logged.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int status_bar_height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            height = getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return height;
    }

    @Override
    public void installApk(String tartget) {
        AlvodexLog.printSeparatorAndMessage("installAPK = " + tartget);
        File file = new File(tartget);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // The request code is matched in onActivityResult.
        startActivityForResult(intent, ValueMaps.INSTALL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ValueMaps.INSTALL_REQUEST_CODE) {// 从安装界面返回
            AlvodexLog.printSeparatorAndMessage("resultCode = " + resultCode);
            AlvodexLog.printSeparatorAndMessage("forceInstall = " + forceUpdate);
            // Only a result other than RESULT_OK acts here; super is called for every request.
            if (resultCode != RESULT_OK) {
                if (forceUpdate) {
                    finish();
                } else {
                    navigateNext();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // showLoading touches the bar on the caller's thread; the progress callbacks call it from
        // inside runOnUiThread.
        if (pbLoading.getVisibility() != View.VISIBLE) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> hideProgressBar());
    }

    private void hideProgressBar() {
        if (pbLoading.getVisibility() != View.GONE) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressMax(int max) {
        // showLoading and the max both run on the UI thread.
        runOnUiThread(() -> {
            showLoading();
            setMaxValue(max);
        });
    }

    private void setMaxValue(int max) {
        pbLoading.setMax(max);
    }

    @Override
    public void setLoadingProgress(int progress) {
        // Progress is measured against the max from setProgressMax; with max 200 and progress 50
        // the bar shows a quarter.
        runOnUiThread(() -> {
            showLoading();
            showToastResSafe(progress);
        });
    }

    private void showToastResSafe(int progress) {
        pbLoading.setProgress(progress);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void navigateNext() {
        // clearCacheIfNeeded always runs before choosing a target.
        clearCacheIfNeeded();
        // isFirstIn defaults to true when unset. Without an access token, a first launch goes to
        // navigateToGuide and a later one to navigateOnFirstLaunch. With a token,
        // navigateOnNewVersion runs whatever isFirstIn holds.
        boolean firstIn = preferenceUtil.getBoolean("isFirstIn", true);
        String token = PreferenceU.getInstance(context).getString("access_token");
        if (StringU.isEmpty(token)) {
            if (firstIn) {
                navigateToGuide();
            } else {
                navigateOnFirstLaunch();
            }
        } else {
            navigateOnNewVersion();
        }
    }


    /**
     * Filled by the launcher screen: the cache clean-up before moving on, and the three targets.
     */
    public abstract void clearCacheIfNeeded();

    public abstract void navigateToGuide();

    public abstract void navigateOnFirstLaunch();

    public abstract void navigateOnNewVersion();

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to AlvodexService.LocalBinder, and static resources are prepared
            // as soon as the service connects.
            binder = (AlvodexService.LocalBinder) service;
            binder.prepareStaticRes();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
