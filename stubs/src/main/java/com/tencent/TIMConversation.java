/* Stand-in for the Tencent IM SDK (TIM*, not served here): a conversation with a user or group; messages go through LiveCloud. */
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

    /** Sends the message to the user or group; told on the main thread (an error when the app is not logged in). */
    public void sendMessage(TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.setConversation(this);
        String failed = LiveCloud.appSend(type, peer, msg);
        if (failed != null) {
            // Every failure carries the code -1 in this stub, whereas the real SDK reports
            // distinct error codes.
            TIMManager.getInstance().failLater(callback, failed);
        } else {
            TIMManager.getInstance().succeedLater(callback, msg);
        }
    }
}
