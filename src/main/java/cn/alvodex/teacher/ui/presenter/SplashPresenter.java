/*
 * Runs the splash-screen startup steps for an UpdateView. First a ping records whether the server
 * is reachable, then a version check runs against a bundled version description, then an optional
 * APK download and install follows. pingServer ends in onCheckingVersion on every outcome.
 * checkVersion ends either in onUpdateInfo, whose UpdateInfo startUpdate takes, or in
 * navigateNext. A patch file, when listed, is downloaded in the background independently of that
 * flow.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.android.framework.config.CommKeyMaps;
import cn.alvodex.android.framework.http.PingApi;
import cn.alvodex.android.framework.http.RetrofitProvider;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.LoadingPresenter;
import cn.alvodex.teacher.ui.view.UpdateView;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.AppVersionInfo;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.UpdateConfig;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.download.update.UpdateAppManager;
import cn.selvonia.commons.download.update.UpdateInfo;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;

public class SplashPresenter extends BaseRepository implements LoadingPresenter {
    private UpdateView view;

    public SplashPresenter(UpdateView view) {
        this.view = view;
    }

    @Override
    public void pingServer() {
        RetrofitProvider.getRetrofit().create(PingApi.class).ping().enqueue(new StringCallback() {
            @Override
            public void success(String response) {
                // The server is marked reachable only when the body contains pong. An unexpected
                // body or a transport failure both mark it unreachable, and startup continues in
                // every case.
                if (StringU.contains(response, "pong")) {
                    CustomApplication.setServerReachable(true);
                    AlvodexLog.printSeparatorAndMessage("ping-success-true");
                } else {
                    CustomApplication.setServerReachable(false);
                    AlvodexLog.printSeparatorAndMessage("ping-success-false");
                }
                view.onCheckingVersion();
            }

            @Override
            public void failure(RetrofitError error) {
                AlvodexLog.logInfo(error.getMessage());
                AlvodexLog.logInfo(error.getCode());
                CustomApplication.setServerReachable(false);
                AlvodexLog.printSeparatorAndMessage("ping-false-false");
                view.onCheckingVersion();
            }
        });
    }

    @Override
    public void checkVersion() {
        this.view.showMessage(getStringRes(ResourceIds.StringRes.check_version));
        String updateVersionFile = StaticResources.getVersionJson();
        String targetFilePath = "";
        if (StringU.isNotEmpty(updateVersionFile)) {

            //存在差分包的更新
            String patchsUrl = AppVersionInfo.getPatch(updateVersionFile, context);
            if (StringU.isNotEmpty(patchsUrl)) {
                downloadPatch(patchsUrl);
            }

            int currentVersion = UpdateConfig.getVersionCode(context);
            int checkVersion = UpdateConfig.getNewVersion(updateVersionFile, context);
            String channel = CustomApplication.getInstance().getPackerChannel();
            // The channel constant is read by name. An unknown channel yields 0, which can never
            // force an update.
            long forceUpgrade = readLongConstant(channel);
            String updateUrl = UpdateConfig.getConfigValue(updateVersionFile, context, channel + "_url");
            // Named after the offered version, such as 57.apk. The same path is both the download
            // target and the leftover deleted when no update is offered.
            targetFilePath = AppDirs.getFilesDir() + File.separator + checkVersion + ".apk";
            if (currentVersion < checkVersion && StringU.isNotEmpty(updateUrl)) {

                // The update is forced when the channel constant and the force-update id share a
                // set bit: 4 & 6 = 4 forces it, while 4 & 2 = 0 does not.
                boolean isForce = (forceUpgrade & UpdateConfig.getForceUpdateId(updateVersionFile, context)) != 0;
                UpdateInfo info = new UpdateInfo();
                info.setCurrentVersionCode(currentVersion);
                info.setNewVersionCode(checkVersion);
                info.setUrl(updateUrl);
                info.setForceUpdate(isForce);
                info.setTarget(targetFilePath);
                this.view.onUpdateInfo(info);
                // Returning here leaves navigation to the view once it has handled the update
                // offer.
                return;
            }
        }
        // No update applies, so any previously downloaded APK at that path is removed before
        // moving on.
        FileStorage.deleteFile(new File(targetFilePath));
        this.view.navigateNext();
    }

    @Override
    public void startUpdate(final UpdateInfo updateInfo) {
        view.showLoading();
        view.showMessage(getStringRes(ResourceIds.StringRes.loadingandwait));
        UpdateAppManager.getInstance()
                .updateApp(updateInfo, null, (current,total, finished) -> {
                    onUpdateProgress(updateInfo, current, total, finished);
                });
    }

    private void onUpdateProgress(UpdateInfo updateInfo, long currentBytes, long totalBytes, boolean isCompleted) {
        // On completion the updateDownload flag is set and the file at the target path is handed
        // to the installer. Otherwise the byte counts, cast to int, drive the progress bar.
        if (isCompleted) {//完成或已下载
            view.hideLoading();
            PreferenceU.getInstance(context).saveBoolean("updateDownload", true);
            view.installApk(updateInfo.getTarget());
        } else {
            view.setProgressMax((int) totalBytes);
            view.setLoadingProgress((int) currentBytes);
        }
    }

    private void downloadPatch(String patchsUrl) {
        // The file name is the MD5 of the URL, so each distinct patch URL is downloaded once and
        // skipped on later starts while the file exists. No progress listener is attached.
        String target = context.getFilesDir().getPath() + File.separator + "patchs" + File.separator + MD5.GetMD5Code(patchsUrl) + ".apatch";
        File file = new File(target);
        if (!file.exists()) {
            UpdateInfo patchInfo = new UpdateInfo();
            patchInfo.setUrl(patchsUrl);
            patchInfo.setTarget(target);
            UpdateAppManager.getInstance().updateApp(patchInfo, null, null);
        }
    }

    private long readLongConstant(String fieldName) {
        try {
            // For a static field the object argument is ignored. Any lookup failure is reported,
            // and the method falls back to 0.
            return CommKeyMaps.ChannelId.class.getField(fieldName).getLong(CommKeyMaps.ChannelId.class);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return 0;
    }

}
