/*
 * Plays one audio clip at a time through one MediaPlayer subclass created with the presenter,
 * reading the clip either from a file path or from the app's assets. A caller sets the source type
 * and the path, and play() then attaches the data source and starts playback. reset() returns the
 * player to its idle state, which MediaPlayer requires before a new data source is set. Load
 * errors are caught and ignored, so play() reports no failure.
 */
package cn.alvodex.teacher.ui.presenter;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import cn.alvodex.android.framework.media.PlayerController;
import cn.alvodex.teacher.ui.commons.BaseRepository;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerPresenter extends BaseRepository implements PlayerController {
    /**
     * These are the values for setSourceType. sourceType defaults to 0, so if setSourceType is
     * never called, files are read from a path.
     */
    private static final int FROM_PATH = 0;
    private static final int FROM_ASSETS = 1;

    private int sourceType;
    private String path;
    private List<String> pendingPaths;

    FileInputStream inputStream;
    private List<Integer> positions;

    private int position;
    private MediaPlayerWrapper player;

    public AudioPlayerPresenter() {
        positions = new ArrayList<>();
        path = "";
        position = 0;
        pendingPaths = new ArrayList<>();
        player = null;
        // player was just set to null, so this branch always runs and each presenter owns a new
        // MediaPlayerWrapper.
        if (player == null) {
            player = new MediaPlayerWrapper();
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        player.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void play() {
        player.load(path);
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    private class MediaPlayerWrapper extends MediaPlayer {
        private boolean paused;

        protected MediaPlayerWrapper() {
            super();
            paused = false;
        }

        public void load(String path) {
            // A sourceType that matches neither constant skips both branches, so play() does
            // nothing.
            if (sourceType == FROM_PATH) {
                try {
                    inputStream = new FileInputStream(path);
                    setDataSource(inputStream.getFD());
                    // MediaPlayer allows the descriptor to be closed once setDataSource returns,
                    // so closing the stream here does not stop playback.
                    inputStream.close();
                    // paused is true only between pause() and the next stop() or reset(). While it
                    // is true, prepare is skipped and start() is called directly.
                    if (!paused) {
                        super.prepare();
                    }
                    super.start();
                } catch (IllegalArgumentException e) {
                    // playback errors are ignored
                } catch (IllegalStateException e) {
                    // playback errors are ignored
                } catch (IOException ex) {
                    // playback errors are ignored
                }
            } else if (sourceType == FROM_ASSETS) {
                AssetManager manager = getAssetManager();
                AssetFileDescriptor assetFileDescriptor = null;
                try {
                    assetFileDescriptor = manager.openFd(path);
                    // Offset and length limit playback to this asset's bytes within the package.
                    // For example, offset 4096 and length 20000 cover bytes 4096 through 24095.
                    setDataSource(assetFileDescriptor.getFileDescriptor(),
                            assetFileDescriptor.getStartOffset(), assetFileDescriptor
                                    .getLength());
                    if (!paused) {
                        super.prepare();
                    }
                    super.start();
                } catch (IllegalArgumentException e) {
                    // playback errors are ignored
                } catch (IllegalStateException e) {
                    // playback errors are ignored
                } catch (IOException e) {
                    // playback errors are ignored
                }
            }
        }

        @Override
        public void stop() {
            paused = false;
            super.stop();
        }

        @Override
        public void pause() {
            paused = true;
            super.pause();
        }

        @Override
        public void reset() {
            paused = false;
            super.reset();
        }


    }
}
