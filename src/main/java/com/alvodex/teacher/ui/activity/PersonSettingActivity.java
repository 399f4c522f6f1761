/*
 * Holds the settings screen's three actions: checking device permissions, clearing local data, and
 * checking for an app update. The update check reads the cached version JSON and compares version
 * codes. When an update is confirmed, the APK is downloaded to a versioned path and installed once
 * done. Clearing empties the course and resource tables on the UI thread, then deletes cached
 * files on a worker thread. Progress comes back through ClearCacheHandler, which shows the result
 * and records an analytics event. bindViews must run before any click, because it creates the
 * handler and database helper these paths use.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.callbacks.StartStopCallback;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.AppVersionInfo;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.PermissionUtil2;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.database.helper.ResourcesManager;
import cn.alvodex.teacher.event.NetworkEvent;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.download.update.UpdateAppManager;
import cn.selvonia.commons.download.update.UpdateInfo;
import cn.selvonia.commons.tools.VersionU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.utils.config.ValueMaps;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PersonSettingActivity extends BaseActivity {

    /**
     * Assigned in bindViews and used by dismissSafely to wipe course update records; null until
     * bindViews has run.
     */
    CourseUpdateManager databaseHelper;
    /**
     * Receives messages from the background cache-clearing thread and runs them on the looper of
     * the thread that built it in bindViews, so UI calls in handleMessage stay off the worker
     * thread.
     */
    ClearCacheHandler messageHandler;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.iv_title_btn_left)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.rl_person_setting_clear_data)
    RelativeLayout rlPersonSettingClearData;
    @BindView(R.id.rl_person_setting_update_version)
    RelativeLayout rlPersonSettingUpdateVersion;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.rl_person_setting_check_device)
    RelativeLayout rlPersonSettingCheckDevice;
    @BindView(R.id.ib_check_devie)
    ImageButton ibCheckDevice;

    /**
     * Passed to FileStorage.clearCache, whose start and stop reports are turned into handler
     * messages rather than touching the UI directly.
     */
    StartStopCallback clearCallback = new StartStopCallback() {
        @Override
        public void onStart() {
            messageHandler.sendEmptyMessage(1);
        }

        @Override
        public void onStop() {
            messageHandler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void bindViews() {
        messageHandler = new ClearCacheHandler();
        databaseHelper = CourseUpdateManager.getInstance();
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.preference_setting));
        // Set here so the indicator matches the permissions granted when the screen first opens.
        refreshCheckDeviceVisibility();
    }

    /**
     * Shows the indicator while any of the audio, camera or storage permissions is missing, and
     * hides it only when all three are granted.
     */
    private void refreshCheckDeviceVisibility() {
        if (PermissionUtil2.hasAudioPermission(this) && PermissionUtil2.hasCameraPermission(this) && PermissionUtil2.hasStoragePermission(this)) {
            ibCheckDevice.setVisibility(View.GONE);
        } else {
            ibCheckDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindClicks() {
        // throttleFirst keeps the first tap and drops any others for the next 500 ms, so a quick
        // double tap opens DeviceCheckActivity once.
        RxView.clicks(rlPersonSettingCheckDevice).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onCheckDeviceClicked, AlvodexLog::logException);
    }

    private void onCheckDeviceClicked(Void aVoid) {
        openActivity(DeviceCheckActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_person_setting;
    }

    @Override
    public void onPreCreate(Bundle bundle) {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_title_btn_left, R.id.rl_person_setting_clear_data, R.id.rl_person_setting_update_version})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_setting_clear_data:
                showClearDataConfirm(getString(R.string.tocleardatatip), getString(R.string.sure));
                break;
            case R.id.iv_title_btn_left:
                finish();
                break;
            case R.id.rl_person_setting_update_version:
                checkAppUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Without a network it only shows an error. With an empty version JSON it shows nothing. An
     * update is offered only when the new code is higher and a download URL exists. For example,
     * current 40 and new 42 with a URL target the file 42.apk in the app files dir. Current 42 and
     * new 42 give the up-to-date message.
     */
    public void checkAppUpdate() {
        if (!CustomApplication.checkNetwork()) {
            showError(getString(R.string.server_error));
        } else {
            String jsonVersion = StaticResources.getVersionJson();
            String apkPath;
            if (!StringArrays.isEmpty(jsonVersion)) {
                int currentVersion = VersionU.getVersionCode(context);
                int newVersion = AppVersionInfo.getNewVersion(jsonVersion, context);
                // The channel name is the packer market value, with "alvodex" as the fallback. It
                // selects the config key, so channel "x" reads "x_url".
                String channelName = PackerNg.getMarket(context, "alvodex");
                String downloadUrl = AppVersionInfo.getConfigValue(jsonVersion, context, channelName + "_url");
                apkPath = AppDirs.getFilesDir() + File.separator + newVersion + ".apk";
                if (currentVersion < newVersion && !StringArrays.isEmpty(downloadUrl)) {
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.setCurrentVersionCode(currentVersion);
                    updateInfo.setNewVersionCode(newVersion);
                    updateInfo.setUrl(downloadUrl);
                    updateInfo.setForceUpdate(false);
                    updateInfo.setTarget(apkPath);
                    showUpdateDialog(updateInfo);
                } else {
                    showError(getString(R.string.already_new_version));
                }
            } else {
                apkPath = "";
            }
            // Remove any apk left at the target path
            FileStorage.deleteFile(new File(apkPath));
        }
        dialog.dismiss();
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        // Takes the dialog body text from the same cached version JSON. The update begins only
        // from the confirm callback.
        showCancelDialog(
                getString(R.string.find_new_version),
                AppVersionInfo.getMessage(StaticResources.getVersionJson(), context),
                getString(R.string.ok),
                dialog -> onUpdateConfirmed(updateInfo, dialog));
    }

    private void onUpdateConfirmed(UpdateInfo updateInfo, SweetAlertDialog dialog) {
        startUpdate(updateInfo);
    }

    private void startUpdate(final UpdateInfo updateInfo) {
        // The progress listener closes over updateInfo so that, on completion, it can install from
        // the same target path the download was written to.
        UpdateAppManager.getInstance().updateApp(updateInfo, null, (readBytes, totalBytes, isDone)
                -> onUpdateProgress(updateInfo, readBytes, totalBytes, isDone));
    }

    /**
     * Progress is the percentage readBytes / totalBytes × 100 formatted to one decimal. For
     * example, 1 of 3 bytes shows "33.3%" and 512 of 2048 shows "25.0%". When isDone is set, the
     * progress dialog is closed and the file is installed.
     */
    private void onUpdateProgress(UpdateInfo updateInfo, long readBytes, long totalBytes, boolean isDone) {
        if (isDone) {
            dismissDialog();
            installApk(updateInfo.getTarget());
        } else {
            DecimalFormat format = new DecimalFormat("##0.0");
            format.setRoundingMode(RoundingMode.HALF_DOWN);
            showMessage(getString(R.string.downloading) + " " + format.format((float) readBytes / totalBytes * 100) + "%");
        }
    }

    private void installApk(String filePath) {
        File apkFile = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // From Android N, exposing a file URI to another app is rejected. So a FileProvider
        // content URI under the package name plus ".fileprovider" is used, with a read grant for
        // the installer. Older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivityForResult(installIntent, ValueMaps.INSTALL_REQUEST_CODE);
    }

    /**
     * 清除数据提示对话框
     */
    public void showClearDataConfirm(String contentText, String okText){
        showTipConfirmDialog(contentText, okText, this::dismissSafely);
    }

    /**
     * Sends message 0 first so the "clearing" message shows before the work begins. The three
     * database wipes run on the calling thread. Only the file cache deletion moves to a new
     * thread, whose completion reaches the handler through clearCallback.
     */
    private void dismissSafely(SweetAlertDialog dialog) {
        messageHandler.sendEmptyMessage(0);
        databaseHelper.deleteAll();
        CourseListManager.getInstance().deleteAll();
        ResourcesManager.getInstance().deleteAll();
        new Thread(() -> clearCacheFiles()).start();
    }

    private void clearCacheFiles() {
        FileStorage.clearCache(clearCallback);
    }

    /**
     * Records a "clear_cache" event in the "track" category with reason "manual". It is called
     * only from the handler's success case.
     */
    private void reportClearCache() {
        Map<String, Object> settingValue = new HashMap<>();
        settingValue.put("reason", "manual");
        Analytics.getInstance().recordEvent("track", "clear_cache", settingValue);
    }

    // 0: clearing started, 1: cleared, 2: clearing failed
    class ClearCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any unlisted message code still closes the progress dialog, so the screen is not
            // left waiting.
            switch (msg.what) {
                case 0:
                    showMessage(getString(R.string.clean_deta));
                    break;
                case 1:
                    dismissDialog();
                    showError(getString(R.string.clear_data_success));
                    reportClearCache();
                    break;
                case 2:
                    dismissDialog();
                    showError(getString(R.string.clear_data_fail));
                    break;
                default:
                    dismissDialog();
                    break;
            }
        }
    }

    /**
     * Re-checks the three permissions on each NetworkEvent, so the indicator reflects permissions
     * granted while the screen is open.
     */
    @Subscribe
    public void permissionRefresh(NetworkEvent event) {
        refreshCheckDeviceVisibility();
    }
}
