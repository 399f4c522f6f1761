package com.alvodex.teacher.ui.presenter;

import cn.selvonia.commons.download.update.UpdateInfo;

/**
 * 文件描述：引导页的Presenter
 */
public interface LoadingPresenter {

    /**
     * 初始化一些落库的类
     */
    void initApp();

    /**
     * 下载最新版本
     * @param updateInfo
     */
    void downloadApp(UpdateInfo updateInfo);

    /**
     * 删除缓存以及日志信息
     */
    void deleteCache();

    /**
     * 进行版本相关的操作（提示.应用升级）
     */
    void checkVersion();
}
