/* Stand-in for the EaseMob SDK 2.x (not served here): the chat on this device. Signing in is checked against the chat service's accounts (EMChatService);
 * each account that signs in here has its own local store of conversations, kept for the life of the process; a sent message is delivered into the
 * conversation of the account it is for. */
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
 * Callbacks and listeners are called on the main thread. A message received by the signed-in account is announced to the event listeners
 * (EventNewMessage); a message sent is acknowledged to them once delivered (EventDeliveryAck).
 */
public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** Error code of a sign-in with an unknown user name or a wrong password. */
    private static final int ERROR_INVALID_USER = -1005;
    /** Error code of a message sent without signing in. */
    private static final int ERROR_NOT_CONNECTED = -1001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The local store of each account signed in on this device: user -> (user or group talked with -> conversation). */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /** Listeners and the events they want. */
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();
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

    /**
     * In this stub the account check runs at once on the caller's thread; the SDK signs in over
     * the network in the background.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        if (!EMChatService.checkAccount(username, password)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_INVALID_USER, "invalid user name or password");
                }
            });
            return;
        }
        synchronized (this) {
            currentUser = username;
            conversations = storeOf(username);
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

    /** Signs out; the account's conversations stay in its local store. */
    public synchronized void logout() {
        currentUser = null;
        conversations = new LinkedHashMap<>();
    }

    private Map<String, EMConversation> storeOf(String username) {
        Map<String, EMConversation> store = stores.get(username);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(username, store);
        }
        return store;
    }

    private static EMConversation conversationIn(Map<String, EMConversation> store, String username) {
        EMConversation conversation = store.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            store.put(username, conversation);
        }
        return conversation;
    }

    /**
     * Sends the message to the user (or group) it is for: it is kept in the conversation it was added to, delivered into the receiving account's
     * store, then marked sent. Fails when nobody is signed in.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        // In this stub the delivery and the SUCCESS status happen before this returns, and
        // onProgress is never called; the SDK sends in the background and reports progress for
        // file messages.
        if (!isLoggedIn()) {
            message.status = EMMessage.Status.FAIL;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_NOT_CONNECTED, "not signed in to the chat");
                }
            });
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        deliver(message);
        message.status = EMMessage.Status.SUCCESS;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                fire(EMNotifierEvent.Event.EventDeliveryAck, message);
            }
        });
    }

    /** Puts a copy of the message, as received, into the store of the account it is for; that account, when signed in here, is told. */
    void deliver(EMMessage message) {
        final EMMessage received = message.receivedCopy();
        String to = message.getTo();
        String key = message.getChatType() == EMMessage.ChatType.GroupChat ? to : message.getFrom();
        boolean signedIn;
        synchronized (this) {
            conversationIn(storeOf(to), key).addMessage(received);
            signedIn = to.equals(currentUser);
        }
        if (signedIn) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    fire(EMNotifierEvent.Event.EventNewMessage, received);
                }
            });
        }
    }

    private void fire(EMNotifierEvent.Event event, EMMessage message) {
        List<EMEventListener> listeners = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(event, message));
        }
    }

    /** The conversations are already in memory; nothing more to load. */
    public void loadAllConversations() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /** The conversation with the user (or group), made empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        return conversationIn(conversations, username);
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

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Marks the message from that user as read. */
    public void ackMessageRead(String from, String msgId) {
        // Only the local copy is marked in this stub; unlike the SDK, no read receipt goes back to
        // the sender and no EventReadAck is ever fired.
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
        // Nothing is downloaded in this stub, while the SDK fetches the attachment or thumbnail
        // from the chat server; a message without a file body is marked SUCCESS.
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
