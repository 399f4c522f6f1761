/*
 * Callback contract for a live session: implementers receive status changes, room info, messages,
 * user events, notices and connection lifecycle events such as connected, failure, close and end.
 */
package cn.alvodex.teacher.live.listener;

import cn.alvodex.teacher.live.model.LiveInfo;

/**
 * 直播过程中的回调
 */

public interface LiveListener {

    /**
     * 用来表征直播的状态
     *
     * @param liveStatus 直播状态
     * @param status     状态结果
     */
    void onStatusChanged(int liveStatus, boolean status);

    void onLiveInfo(int type, boolean status, LiveInfo liveInfo);

    void onMessage(String msg);

    void onUserEvent(String type, String msg);

    void onEnterRoomFailed();

    void onEnd();

    void onNotice(String json);

    void onConnected();

    void onFailure(String state);

    void onClose();
}
