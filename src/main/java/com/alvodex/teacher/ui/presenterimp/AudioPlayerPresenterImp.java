/*
 * Keeps one MediaPlayer and two flags. play() resets the player, loads playingPath as a file or an
 * asset, prepares it synchronously and starts it. The prepared and paused flags record what the
 * player may be asked next; pause, stop, the seeks and the time getters check them first, so the
 * getters return 0 until preparation succeeds. skipTo moves through the list from setMediaPathList
 * and calls play().
 */
package com.alvodex.teacher.ui.presenterimp;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.ui.presenter.MyPlayerPresenter;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 音频播放 of the old screens (MediaService): one MediaPlayer plays the path set, read as a file
 * (type 0) or as an asset (type 1); a list of paths can be stepped through with next, previous and
 * skipTo.
 */
public class AudioPlayerPresenterImp implements MyPlayerPresenter {

    private static final int TYPE_FILE = 0;
    private static final int TYPE_ASSET = 1;

    private final MediaPlayer player = new MediaPlayer();
    private String playingPath = "";
    private int playingType = TYPE_FILE;
    private boolean paused;
    /**
     * prepared turns true only after prepare() succeeded, and every reset, stop and new play()
     * clears it.
     */
    private boolean prepared;
    private List<String> mediaPathList = new ArrayList<>();
    private int position;

    @Override
    public String getPlayingPath() {
        return playingPath;
    }

    @Override
    public void setPlayingPath(String playingPath) {
        this.playingPath = playingPath;
    }

    @Override
    public void setPlayingType(int type) {
        this.playingType = type;
    }

    /** Goes on after a pause; otherwise plays the path from the start. */
    @Override
    public void start() {
        // Resuming needs both flags; after stop(), or when nothing was paused, playback restarts
        // from the beginning of playingPath.
        if (paused && prepared) {
            paused = false;
            player.start();
        } else {
            play();
        }
    }

    @Override
    public void play() {
        try {
            // reset() first puts the player back in its idle state, so setDataSource is accepted
            // whatever the player was doing.
            player.reset();
            prepared = false;
            paused = false;
            if (playingType == TYPE_ASSET) {
                AssetFileDescriptor fd = TeacherApplication.context().getAssets().openFd(playingPath);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                FileInputStream in = new FileInputStream(playingPath);
                player.setDataSource(in.getFD());
                in.close();
            }
            player.prepare();
            prepared = true;
            player.start();
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    @Override
    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            player.stop();
        }
        prepared = false;
        paused = false;
    }

    @Override
    public void reset() {
        player.reset();
        prepared = false;
        paused = false;
    }

    @Override
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    /** mm:ss of the position played. */
    @Override
    public String getCurrentTime() {
        return format(getCurrentPosition());
    }

    /** mm:ss of the whole length. */
    @Override
    public String getDurationTime() {
        return format(getDuration());
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        // Example: 125400 ms gives 125 s, shown as 02:05; the leftover 400 ms is dropped.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void forward(int millisecond) {
        if (prepared) {
            // At 170000 ms of a 180000 ms track, forward(15000) seeks to 180000, not 185000;
            // rewind clamps at 0 the same way.
            player.seekTo(Math.min(getDuration(), getCurrentPosition() + millisecond));
        }
    }

    @Override
    public void rewind(int millisecond) {
        if (prepared) {
            player.seekTo(Math.max(0, getCurrentPosition() - millisecond));
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    @Override
    public void setOnerrorListener(MediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void setMediaPathList(List<String> mediaPathList) {
        // A null list becomes an empty one, so skipTo always has a list to check; the index
        // returns to 0 without playing anything.
        this.mediaPathList = mediaPathList == null ? new ArrayList<>() : mediaPathList;
        position = 0;
    }

    @Override
    public void next() {
        // At the last path next() does nothing, since skipTo rejects an index past the end; the
        // list does not wrap around.
        skipTo(position + 1);
    }

    @Override
    public void previous() {
        skipTo(position - 1);
    }

    /** Plays the list's path at this index; an index outside the list does nothing. */
    @Override
    public void skipTo(int position) {
        if (position < 0 || position >= mediaPathList.size()) {
            return;
        }
        this.position = position;
        playingPath = mediaPathList.get(position);
        play();
    }
}
