/* Stand-in for the Tencent iLive SDK (not served here): live rooms, kept by LiveCloud (in this process); a room carries no
 * video here, but its messages reach the room message listener and its members' comings the member status listener. */
package com.tencent.ilivesdk.core;

import com.tencent.LiveCloud;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;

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

    /** Creates (or joins) the room and enters it; told on the main thread (an error when not logged in). */
    public int createRoom(int roomId, final ILiveRoomOption option, ILiveCallBack callback) {
        boolean entered = LiveCloud.appEnterRoom((long) roomId, new LiveCloud.AppRoom() {
            @Override
            public void deliver(String sender, byte[] data) {
                if (config != null && config.roomMsgListener() != null) {
                    config.roomMsgListener().onNewMessage(new ILiveCustomMessage(data, sender));
                }
            }

            @Override
            public void memberChanged(int eventId, String identifier) {
                option.memberChanged(eventId, new String[]{identifier});
            }
        });
        if (entered) {
            succeedLater(mainHandler, callback);
        } else {
            failLater(mainHandler, callback, ILiveLoginManager.NOT_CONNECTED);
        }
        return 0;
    }

    /** Leaves the room; told on the main thread (an error when not in a room). */
    public int quitRoom(ILiveCallBack callback) {
        if (LiveCloud.appRoom() == null) {
            failLater(mainHandler, callback, NOT_IN_ROOM);
        } else {
            LiveCloud.appEnterRoom(null, null);
            succeedLater(mainHandler, callback);
        }
        return 0;
    }

    /** Stops sending the stream (there is none to carry here); an error when not in a room. */
    public void stopPushStream(long channelId, ILiveCallBack callback) {
        if (LiveCloud.appRoom() == null) {
            failLater(mainHandler, callback, NOT_IN_ROOM);
        } else {
            succeedLater(mainHandler, callback);
        }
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

    @SuppressWarnings("unchecked")
    static void succeedLater(Handler handler, final ILiveCallBack callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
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
