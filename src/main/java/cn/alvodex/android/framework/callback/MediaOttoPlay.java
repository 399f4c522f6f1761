/*
 * Carries one media play request on the event bus: a path, a source type code and an optional
 * callback. MediaService plays the path and, when playback ends, calls OnCompletionListener with
 * the player's duration, which passes it on to the callback if one was set.
 */
package cn.alvodex.android.framework.callback;

import cn.alvodex.android.framework.ui.listener.CompletionListenerSetter;

public class MediaOttoPlay {

    private String        mediaPath;
    private CompletionListenerSetter onCompletionPresenter;
    /**
     * Defaults to 0, the same value as CommValueMaps.MediaType.resource.
     */
    private int type = 0;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setOnCompletionPresenter(CompletionListenerSetter onCompletionPresenter) {
        this.onCompletionPresenter = onCompletionPresenter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaOttoPlay() {
    }

    public void OnCompletionListener(int during) {
        // Without a callback the duration is simply dropped, so a request may leave
        // onCompletionPresenter unset.
        if (onCompletionPresenter != null)
            onCompletionPresenter.setOnCompletionListener(during);
    }
}
