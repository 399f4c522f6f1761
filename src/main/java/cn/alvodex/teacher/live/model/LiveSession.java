/*
 * Process-wide static record of the current live session (room, user, counters, live type and
 * elapsed duration), shared by every caller since nothing in it is per-instance.
 */
package cn.alvodex.teacher.live.model;

/**
 *
 * 现场直播中，最新的状态和值
 */
public class LiveSession {
    public static String userId;

    /** 观看人数 */
    public static int watchCount = 0;
    /** 赞总数 */
    public static int admireCount = 0;
    /** 时长 */
    private static long duration = 0;
    public static String roomId;
    private static String lastMessage = "";
    private static String lastError = "";
    public static int liveType = 0;

    public static String getRoomId() {
        return roomId;
    }

    public static void setRoomId(String roomId) {
        LiveSession.roomId = roomId;
    }

    public static void setWatchCount(int watchCount) {
        LiveSession.watchCount = watchCount;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static long getDuration() {
        return duration;
    }

    /**
     * Advances duration by one per call; the unit is whatever interval the caller ticks at.
     */
    public static void tick() {
        ++duration;
    }

    public static void setDuration(long duration) {
        LiveSession.duration = duration;
    }

    /**
     * Clears only duration; watchCount, admireCount, roomId and the other fields keep their
     * values.
     */
    public static void reset() {
        duration = 0;
    }

    public static void setLiveType(int liveType) {
        LiveSession.liveType = liveType;
    }
}
