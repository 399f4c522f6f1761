/* Stand-in for the Tencent iLive SDK (not served here): how to create and join a live room. */
package com.tencent.ilivesdk.core;

public class ILiveRoomOption<T> {

    /** Told of a room error. */
    public interface onExceptionListener {
        void onException(int exceptionId, int errCode, String errMsg);
    }

    /** Told when the room connection is lost. */
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    /** Told when members come, go or change their streams; answers whether it handled the event. */
    public interface MemberStatusListener {
        boolean onEndpointsUpdateInfo(int eventId, String[] updateList);
    }

    private final String hostId;
    private onRoomDisconnectListener disconnectListener;
    private onExceptionListener exceptionListener;
    private MemberStatusListener memberStatusListener;
    private String controlRole;
    private long authBits;
    private boolean imSupport = true;
    private boolean autoFocus;
    private String imGroupId;
    private int videoRecvMode;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILiveRoomOption<T> roomDisconnectListener(onRoomDisconnectListener listener) {
        this.disconnectListener = listener;
        return this;
    }

    public ILiveRoomOption<T> controlRole(String role) {
        this.controlRole = role;
        return this;
    }

    public ILiveRoomOption<T> authBits(long bits) {
        this.authBits = bits;
        return this;
    }

    public ILiveRoomOption<T> imsupport(boolean support) {
        this.imSupport = support;
        return this;
    }

    public ILiveRoomOption<T> autoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    public ILiveRoomOption<T> imGroupId(String groupId) {
        this.imGroupId = groupId;
        return this;
    }

    public ILiveRoomOption<T> setRoomMemberStatusLisenter(MemberStatusListener listener) {
        this.memberStatusListener = listener;
        return this;
    }

    public ILiveRoomOption<T> videoRecvMode(int mode) {
        this.videoRecvMode = mode;
        return this;
    }

    public ILiveRoomOption<T> exceptionListener(onExceptionListener listener) {
        this.exceptionListener = listener;
        return this;
    }

    /** A member came or went (or changed streams): told to the member status listener. */
    void memberChanged(int eventId, String[] identifiers) {
        if (memberStatusListener != null) {
            memberStatusListener.onEndpointsUpdateInfo(eventId, identifiers);
        }
    }
}
