/* Stand-in for the Tencent iLive SDK (not served here): settings of the room manager. */
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.listener.ILiveMessageListener;

public class ILiveRoomConfig<T> {

    private ILiveMessageListener roomMsgListener;

    /** Sets who is told of the room's messages. */
    public ILiveRoomConfig<T> setRoomMsgListener(ILiveMessageListener listener) {
        this.roomMsgListener = listener;
        return this;
    }

    ILiveMessageListener roomMsgListener() {
        return roomMsgListener;
    }
}
