/*
 * Declares callbacks for a loading screen: progress with a maximum, APK install by file name, app
 * and service start, info text, delayed forwarding and an update dialog.
 */
package com.alvodex.teacher.ui.features;

import cn.selvonia.commons.download.update.UpdateInfo;

import com.alvodex.teacher.ui.commons.BaseViewInferface;

public interface ILoading extends BaseViewInferface {

    void setLoadingMax(int total);

    void setLoadingProgress(int progress);

    void installAPK(String apkFileName);

    void startApp();

    void showLoading();

    void hideLoading();

    void startService();

    void checkingInfo(String info);

    void forward(long delay);

    void showUpdateDialog(UpdateInfo updateInfo);
}
