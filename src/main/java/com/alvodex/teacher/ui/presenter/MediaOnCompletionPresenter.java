/*
 * Sets a playback-completion listener selected by an int type.
 */
package com.alvodex.teacher.ui.presenter;

/**
 * 文件描述：播放页面的播放完成
 */
public interface MediaOnCompletionPresenter {

    void setOnCompletionListener(int type);
}
