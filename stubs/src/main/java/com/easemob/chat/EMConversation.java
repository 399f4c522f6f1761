/* Stand-in for the EaseMob SDK 2.x (not served here): the messages exchanged with one user or group, kept in memory. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** All messages are in memory, so there is never more to load from a database. */
public class EMConversation {

    private final String username;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    /** Adds the message in time order; a received message counts as unread until it is acked. */
    public synchronized void addMessage(EMMessage message) {
        if (findMessage(message.getMsgId()) != null) {
            return;
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            unreadMsgCount++;
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = findMessage(msgId);
        if (message != null) {
            messages.remove(message);
        }
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    synchronized void clear() {
        messages.clear();
        unreadMsgCount = 0;
    }

    /** The messages in time order; the list is live. */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    /** Number of messages, stored ones included (all are in memory here). */
    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Number of messages loaded. */
    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void resetUnreadMsgCount() {
        unreadMsgCount = 0;
    }

    /** Loads older messages before the given one; all are in memory already, so there are none. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return Collections.emptyList();
    }

    /** Group form of loadMoreMsgFromDB. */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return Collections.emptyList();
    }
}
