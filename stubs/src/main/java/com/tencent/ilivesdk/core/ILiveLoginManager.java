/* Stand-in for the Tencent iLive SDK (not served here): login to the live service (LiveCloud, in this process), which checks
 * the user's signature under the SDK app id; the login also signs the app in to IM. */
package com.tencent.ilivesdk.core;

import com.tencent.LiveCloud;
import com.tencent.ilivesdk.ILiveSDK;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

/** Callbacks are called on the main thread. */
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
        return LiveCloud.appUser() != null;
    }

    /** Logs in with the user's signature; told on the main thread (an error when the signature does not verify). */
    @SuppressWarnings("unchecked")
    public void iLiveLogin(final String userId, String userSig, String spearConfig, final ILiveCallBack callback) {
        String refused = LiveCloud.checkLogin(ILiveSDK.getInstance().getAppId(), userId, userSig);
        if (refused != null) {
            ILiveRoomManager.failLater(mainHandler, callback, refused);
            return;
        }
        LiveCloud.appLoggedIn(userId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    /** Logs out (leaving any room); told on the main thread. */
    @SuppressWarnings("unchecked")
    public void iLiveLogout(final ILiveCallBack callback) {
        LiveCloud.appLoggedOut();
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
