/* Stand-in for the Tencent iLive SDK (not served here): told of a live room's messages. */
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.data.ILiveMessage;

public interface ILiveMessageListener {
    void onNewMessage(ILiveMessage message);
}
