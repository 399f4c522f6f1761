/*
 * Player contract whose completion callback reuses the platform MediaPlayer listener type, so an
 * implementation can hand the listener straight to a MediaPlayer.
 */
package cn.alvodex.android.framework.media;

import android.media.MediaPlayer;

/**
 * What MediaService needs of a player: set the source, play it, reset, and hear the end.
 */
public interface PlayerController {

    void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    void play();

    void reset();

    void setPath(String path);

    void setSourceType(int sourceType);
}
