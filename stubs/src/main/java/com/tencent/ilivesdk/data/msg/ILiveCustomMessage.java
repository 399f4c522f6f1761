/* Stand-in for the Tencent iLive SDK (not served here): a room message carrying the app's own data. */
package com.tencent.ilivesdk.data.msg;

import com.tencent.ilivesdk.data.ILiveMessage;

public class ILiveCustomMessage extends ILiveMessage {

    /** Message type of custom messages. */
    private static final int TYPE_CUSTOM = 5;

    private final byte[] data;
    private final String sender;

    public ILiveCustomMessage(byte[] data, String sender) {
        this.data = data;
        this.sender = sender;
    }

    @Override
    public int getMsgType() {
        return TYPE_CUSTOM;
    }

    public byte[] getData() {
        return data;
    }

    public String getSender() {
        return sender;
    }
}
