/*
 * String keys and numeric ids grouped by topic in nested constant classes: system keys, screen
 * measurement keys, an update package path key, first-launch flags and channel ids. Only the key
 * names are fixed here, and none of the classes hold behaviour.
 */
package cn.alvodex.android.framework.config;

public class CommKeyMaps {

    /**
     * 系统方面的常用静态值
     */
    public static final class System {

        public static final String pong = "pong";
        public static final String userID = "sysUserId";
        /**
         * The key text differs from the constant name: token stands for the string access_token.
         */
        public static final String token  = "access_token";
    }

    /**
     * Keys for measured sizes; the constants only name the entries and fix no unit.
     */
    public static final class Screen {
        /**
         * 测量内容区域的高度
         */
        public static final String contentHeight = "contentHeight";

        /**
         * 测量屏幕的宽度
         */
        public static final String screenWidth = "screenWidth";

        /**
         * 测量屏幕的高度
         */
        public static final String screenHeight = "screenHeight";
    }

    public static final class UpdateVersion {
        /**
         * 安装包路径
         */
        public static final String UPDATE_DOWNLOAD = "updateDownload";
    }

    public static final class Guide {
        /**
         * 判断应用是否首次打开
         */
        public static final String ISFIRST = "is_first";

        /**
         * 标志Activity页面是否首次打开
         */
        public static final String ACTIVITY_ISFIRST = "isFirstIn";
    }

    /**
     * Each id is a distinct power of two, from 1 up to 524288 (2 to the 19th), so each one sets a
     * single bit. Several ids can therefore be combined in one long with bitwise OR and tested
     * with AND without clashing; for example 1 | 4 gives 5, and 5 & 4 is non-zero.
     */
    public static final class ChannelId {
        public static final long tencent      = 1L;
        public static final long _360         = 2L;
        public static final long xiaomi       = 4L;
        public static final long baidu        = 8L;
        public static final long huawei       = 16L;
        public static final long _91          = 32L;
        public static final long wandoujia    = 64L;
        public static final long youdao       = 128L;
        public static final long yingyonghui  = 256L;
        public static final long anzhuo       = 512L;
        public static final long alvodex      = 1024L;
        public static final long heziyu       = 2048L;
        public static final long meizu        = 4096L;
        public static final long yangcongshuxue = 8192L;
        public static final long jifen = 16384L;
        public static final long xiaoxuntong=32768L;
        public static final long oppo=65536L;
        public static final long samsung=131072L;
        public static final long google=262144L;
        public static final long guangdiantong=524288L;
    }
}
