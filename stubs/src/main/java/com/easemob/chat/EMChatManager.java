/* Stand-in for the EaseMob SDK 2.x (not served here): a chat kept in memory on this device; there is no chat server, so no message reaches or comes from anyone else. */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Logging in opens the local chat of that user (a user name is needed; with no server, no password is checked). Conversations live in
 * memory for the life of the process. Callbacks and listeners are called on the main thread.
 */
public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** Error code of a login without user name. */
    private static final int ERROR_INVALID_USER = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /** Listeners and the events they want; no event arises without other chat users. */
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_INVALID_USER, "user name is empty");
                }
            });
            return;
        }
        synchronized (this) {
            if (!username.equals(currentUser)) {
                conversations.clear();
            }
            currentUser = username;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
                    listener.onConnected();
                }
            }
        });
    }

    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    /** The conversations are already in memory; nothing more to load. */
    public void loadAllConversations() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /** The conversation with the user (or group), made empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** The conversations held, by user (or group) name. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    /** Removes all messages of the conversation; false when there was none. */
    public synchronized boolean clearConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, new ArrayList<>(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** Marks the message from that user as read. */
    public void ackMessageRead(String from, String msgId) {
        EMMessage message;
        synchronized (this) {
            EMConversation conversation = conversations.get(from);
            message = conversation == null ? null : conversation.findMessage(msgId);
        }
        if (message != null) {
            message.isAcked = true;
        }
    }

    /** Fetches the message's attachment: it is there when its local file exists. */
    public void asyncFetchMessage(EMMessage message) {
        String localUrl = message.getBody() instanceof FileMessageBody
                ? ((FileMessageBody) message.getBody()).getLocalUrl() : null;
        message.status = localUrl == null || new File(localUrl).exists()
                ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
    }

    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** No message is sent silently here. */
    public boolean isSlientMessage(EMMessage message) {
        return false;
    }
}
