/*
 * Runs one live-class audio and video room for an activity on the Tencent iLive SDK. It can enter
 * the room in a given role, quit it, refresh by quitting and rejoining, stop the push stream, and
 * apply a beauty filter to local video while inside. Room events arrive three ways: SDK callbacks
 * from create and quit, the member-status, exception and disconnect listeners attached in the room
 * options, and custom messages that LiveMessageDispatcher passes to update. Custom messages are
 * decoded from UTF-8 JSON into UserActionMessage and routed by action code to LiveListener calls.
 * The shared state is the listener, which detach clears so that late SDK callbacks stop reaching
 * the UI, and the filter, which starts after a successful enter and is released after a successful
 * exit.
 */
package cn.alvodex.teacher.live;

import android.os.Handler;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.live.listener.LiveListener;
import cn.alvodex.teacher.live.log.LiveLog;
import cn.alvodex.teacher.live.log.LogConstants;
import cn.alvodex.teacher.live.model.LiveSession;
import cn.alvodex.teacher.live.model.RoomConfig;
import cn.alvodex.teacher.model.UserActionMessage;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.tools.GsonU;

import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivefilter.TILFilter;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;

import java.util.Observable;
import java.util.Observer;

public class LiveHelper extends BaseLiveHelper implements ILiveRoomOption.onExceptionListener, ILiveRoomOption.onRoomDisconnectListener, Observer {
    private final String logTag = "LiveHelper";
    /**
     * UI listener for room outcomes; detach sets it to null, and every SDK callback checks it
     * before use, so results that arrive after detach are dropped.
     */
    private LiveListener callback;
    public BaseActivity activity;
    /**
     * Set to true when a custom message with action 2058 arrives, just before the listener's
     * onClose.
     */
    private boolean kickedOut = false;
    private boolean inRoom = false;
    /**
     * Room passed to stopPushStream; this class does not assign it.
     */
    private long roomId;

    public interface RefreshListener {
        void refreshed();
    }

    /**
     * Each instance must later be paired with detach, because the singleton dispatcher otherwise
     * keeps a reference to this helper and, through it, to the activity.
     */
    public LiveHelper(BaseActivity activity, LiveListener callback) {
        this.activity = activity;
        this.callback = callback;
        // From here on, every room message the SDK delivers to the dispatcher also reaches update
        // on this object, including messages that arrive before a room is entered.
        LiveMessageDispatcher.getInstance().addObserver(this);

        // The filter is created once per helper and reused by every startFilter call, including
        // the re-entry that refreshRoom performs.
        filter = new TILFilter(activity);
    }

    /**
     * Requests already made to the SDK still finish after this, but their callbacks skip all
     * listener calls; exitRoom's success path still releases the filter, so calling exitRoom and
     * then detach stays consistent.
     */
    public void detach() {
        callback = null;
        activity = null;
        LiveMessageDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * 用户身份进房
     */
    public void enterRoomAsUser() {
        // Always enters with the fixed role "user", which is also the role refreshRoom uses when
        // it rejoins.
        enterRoom("user");
    }

    /**
     * 停止推流
     */
    public void stopPush() {
        // The outcome is only logged and reported; no listener call is made on either success or
        // failure.
        ILiveRoomManager.getInstance().stopPushStream(roomId, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                OnlineCourseTracker.reportDebugMessage("stopPush->success");
                LiveLog.verbose(logTag, "stopPush->success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                OnlineCourseTracker.reportDebugMessage("stopPush->failed:" + module + "|" + errCode + "|" + errMsg);
                LiveLog.verbose(logTag, "stopPush->failed:" + module + "|" + errCode + "|" + errMsg);

            }
        });
    }

    /**
     * Exceptions are only reported to the tracker; the listener is not told and inRoom is left
     * unchanged.
     */
    @Override
    public void onException(int exceptionId, int errCode, String errMsg) {
        OnlineCourseTracker.reportDebugMessage("exceptionId = " + exceptionId + " errCode = " + errCode + " errMsg" + errMsg);
    }

    //刷新回调
    private RefreshListener refreshListener;

    /**
     * Called after enterRoom finishes, on success and, when the listener is still attached, on
     * failure too, so a pending refresh indicator is always cleared.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Rejoins by quitting and then calling enterRoomAsUser; the filter is not released here, so
     * the re-entry's startFilter reconfigures the same filter and replaces the frame callback.
     */
    public void refreshRoom() {
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                OnlineCourseTracker.reportDebugMessage("刷新退出房间成功");
                AlvodexLog.printSeparatorAndMessage("刷新退出房间成功");
                // The no-argument Handler binds to the Looper of the thread that runs onSuccess.
                // The 2000 ms delay spaces the quit and the new createRoom apart, and the callback
                // check skips re-entry if detach ran in the meantime.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            enterRoomAsUser();
                            OnlineCourseTracker.reportDebugMessage("刷新之后开始重新进入房间");
                        }
                    }
                }, 2000);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                AlvodexLog.printSeparatorAndMessage("刷新退出房间失败 = " + module + "|" + errCode + "|" + errMsg);
                OnlineCourseTracker.reportDebugMessage("刷新退出房间失败" + module + "|" + errCode + "|" + errMsg);
                if (callback != null)
                    callback.onLiveInfo(RoomConfig.getInstance().getAudienceCount(), true, null);
            }
        });
    }

    /**
     * 正常退出房间
     */
    public void exitRoom() {
        // Both outcomes give the listener the same onLiveInfo call with the current audience
        // count, so the UI leaves the room either way; only success resets the watch count and
        // releases the filter.
        OnlineCourseTracker.reportDebugMessage("开始退出房间");
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveLog.d(logTag, "ILVB-DBG|quitRoom->success");
                LiveSession.setWatchCount(0);
                if (callback != null) {
                    OnlineCourseTracker.reportDebugMessage("正常退出房间成功");
                    callback.onLiveInfo(RoomConfig.getInstance().getAudienceCount(), true, null);
                }
                releaseFilter();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveLog.d(logTag, "ILVB-DBG|quitRoom->failed:" + module + "|" + errCode + "|" + errMsg);
                if (callback != null) {
                    callback.onLiveInfo(RoomConfig.getInstance().getAudienceCount(), true, null);
                    OnlineCourseTracker.reportDebugMessage("正常退出房间失败" + "failed:" + module + "|" + errCode + "|" + errMsg);
                }
            }
        });
    }

    /**
     * A disconnect is only reported; no listener call is made and no re-entry is attempted.
     */
    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        OnlineCourseTracker.reportDebugMessage("房间异常errCode = " + errCode + " errMsg = " + errMsg);
    }

    /**
     * Any exception thrown while decoding the bytes as UTF-8, parsing the JSON or dispatching the
     * action is caught and printed, so a bad payload is dropped. The sender id is passed on, and
     * the name argument is an empty string.
     */
    private void handleLiveMessage(ILiveMessage message) {
        ILiveCustomMessage msg = (ILiveCustomMessage) message;
        String str = null;
        try {
            str = new String(msg.getData(), "UTF-8");
            UserActionMessage messageBean = GsonU.convert(str, UserActionMessage.class);
            handleCustomMsg(messageBean.getUserAction(), messageBean.getActionParam(), msg.getSender(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the thread that calls the dispatcher's onNewMessage; only type 5,
     * custom messages, is handled, and every other type is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        ILiveMessage message = (ILiveMessage) arg;
        switch (message.getMsgType()) {
            case 5://自定义消息
                handleLiveMessage(message);
                break;
            default:
                break;
        }
    }

    /**
     * 创建并进入房间
     */
    public void enterRoom(String role) {
        // Creating the room also enters it. The options make this helper the disconnect and
        // exception listener and send member-status events to onRoomMemberStatus; IM is off while
        // the group id still comes from LiveSession.
        OnlineCourseTracker.reportDebugMessage("开始进入音视频房间");
        LiveHelper me = this;
        ILiveRoomOption liveRoomOption = new ILiveRoomOption<>(RoomConfig.getInstance().getTitle())
                .roomDisconnectListener(me) //设置断开监听
                .controlRole(role)//角色
                .authBits(-1L)
                .imsupport(false)//不启用IM
                .autoFocus(true)//自动聚焦
                .imGroupId(LiveSession.getRoomId())//设置IM群组
                .setRoomMemberStatusLisenter((eventId, updateList) -> me.onRoomMemberStatus(eventId, updateList))
                .videoRecvMode(1)
                .exceptionListener(this);//增加异常监听
        ILiveRoomManager.getInstance().createRoom(RoomConfig.getInstance().getQuality(), liveRoomOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                OnlineCourseTracker.reportDebugMessage("进入房间成功");
                ILiveLog.d(logTag, "ILVB-DBG|startEnterRoom->create room sucess");
                // The status change goes out before refreshed, so a refresh listener sees the room
                // already entered; the filter starts last, once video is flowing.
                inRoom = true;
                if (callback != null) callback.onStatusChanged(RoomConfig.getInstance().getAudienceCount(), true);
                if (refreshListener != null)
                    refreshListener.refreshed();
                startFilter();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                OnlineCourseTracker.reportDebugMessage("进入房间失败errCode = " + errCode + "errMsg = " + errMsg);
                ILiveLog.d(logTag, "ILVB-DBG|startEnterRoom->create room failed:" + module + "|" + errCode + "|" + errMsg);
                if (callback != null) {
                    callback.onEnterRoomFailed();
                    if (refreshListener != null)
                        refreshListener.refreshed();
                }
            }
        });
    }

    /**
     * Logs the list size and each entry. For event 3 the first id goes to onNotice and for event 4
     * to onFailure, but only when the list is non-empty and a listener is attached; any other
     * event is only logged. The return value is always false.
     */
    private boolean onRoomMemberStatus(int eventId, String[] updateList) {
        AlvodexLog.printSeparatorAndMessage("updateList.length =  " + updateList.length);

        for (int i = 0, length = updateList.length; i < length; ++i)
            AlvodexLog.printSeparatorAndMessage("eventid = " + eventId + " updateList = " + updateList[i]);

        switch (eventId) {
            case 3:
                if (callback != null && updateList.length != 0)
                    callback.onNotice(updateList[0]);
                break;
            case 4:
                if (callback != null && updateList.length != 0)
                    callback.onFailure(updateList[0]);
                break;
        }
        return false;
    }

    TILFilter filter;

    /**
     * The frame callback is cleared before the filter is destroyed, so frames still arriving from
     * the SDK no longer reach processData on a destroyed filter.
     */
    private void releaseFilter() {
        ILiveSDK.getInstance().getAvVideoCtrl().setLocalVideoPreProcessCallback(null);
        if (filter != null) {
            filter.setFilter(-1);
            filter.destroyFilter();
        }
    }

    /**
     * Sets the filter, beauty and white levels, then registers a callback that passes each local
     * video frame's buffer, length, size and source type to filter.processData.
     */
    private void startFilter() {
        filter.setFilter(1);
        filter.setBeauty(4);
        filter.setWhite(5);
        ILiveSDK.getInstance().getAvVideoCtrl().setLocalVideoPreProcessCallback(new AVVideoCtrl.LocalVideoPreProcessCallback() {
            @Override
            public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                filter.processData(videoFrame.data, videoFrame.dataLen, videoFrame.width, videoFrame.height, videoFrame.srcType);
            }
        });
    }

    /**
     * Maps a UserActionMessage action code onto listener calls: 2049 is only logged, 2058 sets
     * kickedOut and then calls onClose, 2088 calls onEnd, 2057 calls onConnected, and both 2051
     * and 2052 call onMessage with the sender id. Codes not listed are ignored.
     */
    private void handleCustomMsg(int cmd, String param, String id, final String name) {
        LiveLog.info(logTag, "handleCustomMsg->action: " + cmd);
        OnlineCourseTracker.reportDebugMessage("handleCustomMsg->action: " + cmd + " param = " + param + " identifier = " + id + " nickname = " + name);
        // Returning early here also skips the auto-login change for action 3, so that setting
        // changes only while a listener is attached.
        if (callback == null) return;
        switch (cmd) {
            case 2049://邀请上麦
                LiveLog.info(logTag, LogConstants.INVITE_ACTION + LogConstants.SEPARATOR + RoomConfig.getInstance().getTitle() + LogConstants.SEPARATOR + "receive invite message" + LogConstants.SEPARATOR + "id " + id);
                break;
            case 2058:
                kickedOut = true;
                callback.onClose();
                break;
            case 2088:
                callback.onEnd();
                break;
            case 2057:
                callback.onConnected();
                break;
            case 2051:
                LiveLog.debug(logTag, "handleCustomMsg " + id);
                callback.onMessage(id);
                break;
            // A param equal to "android" turns auto-login off; any other param turns it on.
            case 3:
                if (StringArrays.equals("android", param)) {
                    CustomApplication.getInstance().setAutoLogin(false);
                } else {
                    CustomApplication.getInstance().setAutoLogin(true);
                }
                break;
            case 2052:
                callback.onMessage(id);
                break;
            // Receives the sender id and the name argument, which is empty when called from
            // handleLiveMessage.
            case 1:
                callback.onUserEvent(id, name);
                break;
        }
    }

}
