/*
 * Single shared holder for the room setup a broadcast uses: title, cover, quality, audience count
 * and tags, plus a started flag.
 */
package cn.alvodex.teacher.live.model;

import java.util.List;

public class RoomConfig {
    private static final String TAG = "c";
    /**
     * Static, so setStarted called on any instance changes it for all.
     */
    private static boolean started;

    private String title;
    private String cover;
    /**
     * Stays -1 until setQuality is called.
     */
    private int quality = -1;
    private int audienceCount;
    private List<String> tags;

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static RoomConfig instance = new RoomConfig();

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public static RoomConfig getInstance() {
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
