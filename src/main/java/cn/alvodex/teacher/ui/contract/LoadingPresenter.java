package cn.alvodex.teacher.ui.contract;

import cn.selvonia.commons.download.update.UpdateInfo;

/**
 * Splash presenter: pings the server, checks the version, and downloads an update.
 */
public interface LoadingPresenter {
    void pingServer();

    void checkVersion();

    void startUpdate(UpdateInfo updateInfo);
}
