package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;
import cn.selvonia.commons.download.update.UpdateInfo;

/**
 * Splash screen contract: version check, the update prompt, download progress and installing,
 * then moving on when there is nothing to update.
 */
public interface UpdateView extends ErrorView {
    void onCheckingVersion();

    void showCheckInfo(String info);

    void onUpdateInfo(UpdateInfo info);

    void showLoading();

    void hideLoading();

    void setProgressMax(int max);

    void setLoadingProgress(int progress);

    void installApk(String target);

    void navigateNext();
}
