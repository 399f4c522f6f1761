/*
 * Keeps one process-wide media path in a static field, empty until set and shared by all callers
 * without synchronization.
 */
package cn.alvodex.teacher.util;

public class MediaPathHolder {
    private static String mediaPath = "";
    private static String lastPath = "";
    private static String tempPath = "";

    public static String getMediaPath() {
        return mediaPath;
    }

    public static void setMediaPath(String mediaPath) {
        MediaPathHolder.mediaPath = mediaPath;
    }
}
