/* Stand-in for the Tencent iLive SDK (not served here): live rooms; the live service can't be reached here, so no room is ever entered. */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.tools.quality.ILiveQualityData;
import com.tencent.ilivesdk.view.ILiveRootView;

/** Callbacks are called on the main thread. */
public class ILiveRoomManager {

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private static final String NOT_IN_ROOM = "not in a room";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ILiveRoomConfig config;
    private ILiveRootView[] rootViews = new ILiveRootView[0];

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int init(ILiveRoomConfig config) {
        this.config = config;
        return 0;
    }

    /** Reports, on the main thread, that the room could not be created (the live service is not reachable). */
    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callback) {
        failLater(mainHandler, callback, ILiveLoginManager.NOT_CONNECTED);
        return 0;
    }

    /** Reports, on the main thread, that there is no room to quit. */
    public int quitRoom(ILiveCallBack callback) {
        failLater(mainHandler, callback, NOT_IN_ROOM);
        return 0;
    }

    /** Reports, on the main thread, that there is no stream to stop. */
    public void stopPushStream(long channelId, ILiveCallBack callback) {
        failLater(mainHandler, callback, NOT_IN_ROOM);
    }

    /** Sets the views that show the room's videos. */
    public void initRootViewArr(ILiveRootView[] views) {
        this.rootViews = views == null ? new ILiveRootView[0] : views;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Lets the video views go. */
    public void onDestory() {
        for (ILiveRootView view : rootViews) {
            if (view != null) {
                view.closeVideo();
            }
        }
        rootViews = new ILiveRootView[0];
    }

    /** Quality figures of the current room; null, as there is no room. */
    public ILiveQualityData getQualityData() {
        return null;
    }

    static void failLater(Handler handler, final ILiveCallBack callback, final String message) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ILiveLoginManager.MODULE, ILiveLoginManager.ERROR_NOT_CONNECTED, message);
            }
        });
    }
}
