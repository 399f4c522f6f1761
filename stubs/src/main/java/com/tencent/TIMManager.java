/* Stand-in for the Tencent IM SDK (TIM*, not served here): the IM client. The IM service is LiveCloud (in this process): the
 * app is logged in to it through the iLive login; messages sent to the app reach the listeners added here. */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Callbacks are called on the main thread; new messages go to every listener added. */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    /** Error code of every operation that needs the IM service. */
    static final int ERROR_NOT_CONNECTED = -1;
    static final String NOT_CONNECTED = "IM service not reachable";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private Object userStatusListener;
    private TIMLogLevel logLevel;
    private boolean logPrintEnabled = true;
    private int sdkAppId;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMManager() {
        LiveCloud.setAppInbox(this::deliver);
    }

    /** A new message for the app: handed to each listener until one answers true, as the SDK does. */
    private void deliver(TIMMessage message) {
        List<TIMMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        List<TIMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(messages)) {
                break;
            }
        }
    }

    public void init(Context context, int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /** Reports, on the main thread, that the login could not reach the IM service. */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callback) {
        // The user and signature are never checked and no login happens in this stub, unlike the
        // real SDK, which logs in to the IM service with them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
            }
        });
    }

    /** Logs the app out of the IM service. */
    public void logout() {
        LiveCloud.appLoggedOut();
    }

    /** Logs the app out of the IM service; told on the main thread. */
    public void logout(final TIMCallBack callback) {
        LiveCloud.appLoggedOut();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Sets (or, with null, removes) the listener of forced logouts. */
    public void setUserStatusListener(Object listener) {
        // The listener is only kept and never called in this stub, so no forced logout is ever
        // reported, unlike the real SDK.
        this.userStatusListener = listener;
    }

    public void setLogLevel(TIMLogLevel level) {
        this.logLevel = level;
    }

    public void setLogPrintEnable(boolean enabled) {
        this.logPrintEnabled = enabled;
    }

    /** Same as setLogPrintEnable (old spelling). */
    public void setLogPrintEanble(boolean enabled) {
        setLogPrintEnable(enabled);
    }

    /** Nothing is reported anywhere here; nothing to turn off. */
    public void disableBeaconReport() {
    }

    /** Nothing is reported anywhere here; nothing to turn off. */
    public void disableCrashReport() {
    }

    /** No recent-contact list is kept here; nothing to turn off. */
    public void disableRecentContact() {
    }

    /** Nothing is stored here; nothing to turn off. */
    public void disableStorage() {
    }

    void failLater(final TIMValueCallBack<?> callback, final String why) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_CONNECTED, why);
            }
        });
    }

    void succeedLater(final TIMValueCallBack<TIMMessage> callback, final TIMMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(message);
            }
        });
    }
}
