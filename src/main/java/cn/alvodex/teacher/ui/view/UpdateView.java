package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;
import cn.selvonia.commons.download.update.UpdateInfo;

/**
 * App update flow contract covering the update prompt, download progress and the user's final
 * choice.
 */
public interface UpdateView extends ErrorView {
    void showUpdate(UpdateInfo info);

    void onDownloadStart();

    void onDownloadEnd();

    void onProgress(int progress);

    void setTotal(int total);

    void showVersion(String versionWithBuild);

    void showUrl(String updateUrl);

    void showInstall();

    void onRetry();

    void onCancel();

    void onInstall();

    void onSkip();

    void onDismiss();
}
