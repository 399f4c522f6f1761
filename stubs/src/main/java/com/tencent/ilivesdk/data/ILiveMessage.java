/* Stand-in for the Tencent iLive SDK (not served here): a message of a live room. */
package com.tencent.ilivesdk.data;

public abstract class ILiveMessage {

    public abstract int getMsgType();
}
