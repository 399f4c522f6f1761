package com.alvodex.teacher.ui.presenter;

import android.media.MediaPlayer;

import java.util.List;

/**
 * 文件描述：播放控制的基类
 */
public interface MyPlayerPresenter {

    /**
     * 获取播放链接
     * @return
     */
    String getPlayingPath();

    /**
     * 设置播放链接
     * @param playingPath
     */
    void setPlayingPath(final String playingPath);

    /**
     * 开始
     */
    void start();

    /**
     * 播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止
     */
    void stop();

    /**
     * 重置
     */
    void reset();

    /**
     * 获取播放总时长
     * @return
     */
    int getDuration();

    /**
     * 获取当前播放时间
     * @return
     */
    String getCurrentTime();

    /**
     * 获取播放总时间
     * @return
     */
    String getDurationTime();

    /**
     * 获取当前播放位置
     *
     * @return
     */
    int getCurrentPosition();

    /**
     * 快进
     * @param millisecond
     */
    void forward(int millisecond);

    /**
     * 快退
     * @param millisecond
     */
    void rewind(int millisecond);

    /**
     * 设置播放完成监听
     * @param listener
     */
    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    /**
     * 设置播放错误监听
     * @param listener
     */
    void setOnerrorListener(MediaPlayer.OnErrorListener listener);

    /**
     * Reported separately from isPlaying, so a player can be neither paused nor playing.
     */
    boolean isPause();

    boolean isPlaying();

    /**
     * Sets a playlist that next, previous and skipTo move through.
     */
    void setMediaPathList(List<String> mediaPathList);

    void next();

    void previous();

    void setPlayingType(int type);

    /**
     * The position is an index into the media path list.
     */
    void skipTo(int position);
}
