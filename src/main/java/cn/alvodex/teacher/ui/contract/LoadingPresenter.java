package cn.alvodex.teacher.ui.contract;

import cn.selvonia.commons.download.update.UpdateInfo;

/**
 * Update flow: check, show and dismiss. showUpdate receives the commons library's UpdateInfo.
 */
public interface LoadingPresenter {
    void showUpdate(UpdateInfo updateInfo);

    void dismissUpdate();

    void checkUpdate();
}
