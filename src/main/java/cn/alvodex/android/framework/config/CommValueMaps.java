/*
 * Integer codes for media source kinds; MediaService hands the request's type to the player as its
 * source type.
 */
package cn.alvodex.android.framework.config;

public class CommValueMaps {

    public static final class MediaType {

        public static final int resource = 0;
        public static final int innerdata = 1;
        //播放音频
        public static final int sound = 2;
        //录音
        public static final int  record = 3;
    }
}
