/* Stand-in for the Tencent IM SDK (TIM*, not served here): a conversation with a user or group; the IM service can't be reached here, so sending fails. */
package com.tencent;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /** The user or group id of the other side. */
    public String getIdentifer() {
        return peer;
    }

    /** Reports, on the main thread, that the message could not be sent. */
    public void sendMessage(TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.setConversation(this);
        TIMManager.getInstance().failLater(callback);
    }
}
