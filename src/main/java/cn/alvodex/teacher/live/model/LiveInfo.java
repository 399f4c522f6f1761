/*
 * Holds the details of one live broadcast (start time, title, cover, counters, chat room, host and
 * location) and renders them for logs; the private fields have no accessors, so toString is the
 * only way the shown code exposes them.
 */
package cn.alvodex.teacher.live.model;

/**
 *
 * 直播信息的json对象
 */
public class LiveInfo {
    //直播开始时间
    private int createTime;

    //直播标题
    private String title;

    //直播封面
    private String cover;

    //主播的lbs信息
    private Lbs lbs;

    //主播信息
    private Host host;

    //当前直播的点赞总数
    private int admireCount;

    private String chatRoomId;
    //当前直播的持续时间
    private int timeSpan;

    //当前直播的观众数量
    private int watchCount;

    @Override
    public String toString() {
        // The label reads LiveInfoJson rather than the class name, and string fields are wrapped
        // in single quotes, so a null title prints as 'null'.
        return "LiveInfoJson{" +
                "createTime=" + createTime +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", lbs=" + lbs +
                ", host=" + host +
                ", admireCount=" + admireCount +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", timeSpan=" + timeSpan +
                ", watchCount=" + watchCount +
                '}';
    }

    /**
     * Non-static inner class, so each Host instance is tied to an enclosing LiveInfo instance.
     */
    public class Host {
        private String uid;

        private String avatar;

        private String username;

        @Override
        public String toString() {
            return "HOST{" +
                    "uid='" + uid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }

    public class Lbs {
        private double longitude;

        private double latitude;

        private String address;

        @Override
        public String toString() {
            return "LBS{" +
                    "longitude=" + longitude +
                    ", latitue=" + latitude +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
