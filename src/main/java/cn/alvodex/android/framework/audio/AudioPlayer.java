/*
 * Holds one playback request: source type, path and an optional listener. The three path setters
 * all write one field, so the last call wins. reportDuration hands the finished length to that
 * listener when one has been set.
 */
package cn.alvodex.android.framework.audio;

import cn.alvodex.android.framework.ui.listener.CompletionListenerSetter;

/**
 * One playback request for MediaService, posted on the bus. sourceType 0 plays a file path,
 * 1 an asset name; an empty path only stops what is playing.
 */
public class AudioPlayer {

    private int sourceType;
    /**
     * Starts empty rather than null, so a request built without any path setter still reads back
     * as the empty string.
     */
    private String path = "";
    private CompletionListenerSetter progressListener;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getUrl() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFilePath(String filePath) {
        setPath(filePath);
    }

    public void setAudioPath(String audioPath) {
        setPath(audioPath);
    }

    public void setProgressListener(CompletionListenerSetter progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Called by MediaService when the track has played to the end, with its length in ms.
     */
    public void reportDuration(int duration) {
        // With no listener set, the duration is dropped.
        if (progressListener != null) {
            progressListener.setOnCompletionListener(duration);
        }
    }
}
