/*
 * Wraps the platform VideoView so a video can be stopped and reopened from its remembered path,
 * and so pause() can record whether playback was running. A page calls pause() or release(), then
 * openVideo() to load the same source again; prepare and prepareVideo do exactly the same as
 * openVideo.
 */
package cn.alvodex.teacher.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

/**
 * Video player of the course pages, on the platform VideoView. It can be released and opened
 * again on the same path, and remembers whether it was playing when paused.
 */
public class VideoPlayerView extends VideoView {

    private Uri videoUri;

    /**
     * Set by pause(): whether the video was playing, so the page knows to start it again (the
     * pages read it under these five names).
     */
    public boolean wasPlaying;
    public boolean isClickPause;
    public boolean shouldPlay;
    public boolean startWhenReady;
    public boolean autoStart;

    public VideoPlayerView(Context context) {
        super(context);
    }

    @Override
    public void setVideoPath(String path) {
        // Kept because stopPlayback drops the source; a null path clears it, after which openVideo
        // does nothing.
        videoUri = path == null ? null : Uri.parse(path);
        super.setVideoPath(path);
    }

    /**
     * The controller drives this player and is placed over it.
     */
    public void setMediaController(VideoControllerView controller) {
        // An overload that takes a VideoControllerView, not the platform MediaController; it wires
        // the controller to this view only and never calls super.setMediaController.
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    @Override
    public void pause() {
        // Read before super.pause(), because isPlaying() is false afterwards and all five flags
        // would then be cleared.
        boolean playing = isPlaying();
        wasPlaying = playing;
        shouldPlay = playing;
        startWhenReady = playing;
        autoStart = playing;
        isClickPause = playing;
        super.pause();
    }

    /**
     * Opens the current path again (after release); nothing without a path.
     */
    public void openVideo() {
        if (videoUri != null) {
            setVideoURI(videoUri);
        }
    }

    public void prepare() {
        openVideo();
    }

    public void prepareVideo() {
        openVideo();
    }

    /**
     * Stops and frees the player; with clearTargetState it also forgets that it should play.
     */
    public void release(boolean clearTargetState) {
        // The remembered path is kept, so openVideo() can load it again after this call.
        stopPlayback();
        if (clearTargetState) {
            wasPlaying = false;
            shouldPlay = false;
            startWhenReady = false;
            autoStart = false;
            isClickPause = false;
        }
    }
}
