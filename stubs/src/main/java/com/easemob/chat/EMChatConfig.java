/* Stand-in for the EaseMob SDK 2.x (not served here): the chat configuration; there is no chat file server here. */
package com.easemob.chat;

public class EMChatConfig {

    private static final EMChatConfig INSTANCE = new EMChatConfig();

    public static EMChatConfig getInstance() {
        return INSTANCE;
    }

    /** Base address of the chat file storage; empty, as no chat file server is reachable here. */
    public String getStorageUrl() {
        return "";
    }
}
