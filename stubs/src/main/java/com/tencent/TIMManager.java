/* Stand-in for the Tencent IM SDK (TIM*, not served here): the IM client; the IM service can't be reached here, so logins and sends report an error. */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Callbacks are called on the main thread. No message ever arrives, so listeners are only kept. */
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

    public void init(Context context, int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /** Reports, on the main thread, that the login could not reach the IM service. */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
            }
        });
    }

    /** Nobody is logged in; nothing to do. */
    public void logout() {
    }

    /** Nobody is logged in, so logging out succeeds at once (on the main thread). */
    public void logout(final TIMCallBack callback) {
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

    void failLater(final TIMValueCallBack<?> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
            }
        });
    }
}
