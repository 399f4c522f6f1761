/* Stand-in for the Tencent iLive SDK (not served here): login to the live service, which can't be reached here, so a login reports an error. */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

/** Callbacks are called on the main thread. Nobody is ever logged in. */
public class ILiveLoginManager {

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    static final String MODULE = "ILiveSDK";
    static final int ERROR_NOT_CONNECTED = -1;
    static final String NOT_CONNECTED = "live service not reachable";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StatusListener statusListener;

    /** Told when the login is lost (e.g. logged in elsewhere). */
    public interface StatusListener {
        void onForceOffline(int status, String msg);
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    /** Reports, on the main thread, that the login could not reach the live service. */
    public void iLiveLogin(String userId, String userSig, String spearConfig, final ILiveCallBack callback) {
        ILiveRoomManager.failLater(mainHandler, callback, NOT_CONNECTED);
    }

    /** Nobody is logged in, so logging out succeeds at once (on the main thread). */
    @SuppressWarnings("unchecked")
    public void iLiveLogout(final ILiveCallBack callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    public void setUserStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }
}
