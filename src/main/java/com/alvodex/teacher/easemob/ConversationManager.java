/*
 * Reads and clears EaseMob chat state through the SDK's singleton chat manager: loadConversations
 * builds a fresh list on each call, deleteConversation empties one conversation, and
 * getMessageDigest turns a message into a list preview.
 */
package com.alvodex.teacher.easemob;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表: the EaseMob conversations that hold messages, newest chat first.
 */
public class ConversationManager {

    /**
     * Conversations with at least one message, sorted by the time of their last message, newest
     * first.
     */
    public static List<EMConversation> loadConversations() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Keeps only conversations that hold messages, so the sort below always has a last
            // message to compare.
            if (conversation.getAllMessages().size() != 0) {
                list.add(conversation);
            }
        }
        // Arguments are reversed in Long.compare so the newest comes first: last-message times 200
        // and 100 put the 200 conversation ahead.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    /** Clears the conversation with this user, so it no longer shows in the list. */
    public static void deleteConversation(String userName) {
        EMChatManager.getInstance().clearConversation(userName);
    }

    /** The text shown for a message in the conversation list. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            // Only text messages show their content; any type not listed yields an empty preview.
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            default:
                return "";
        }
    }
}
