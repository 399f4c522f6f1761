/*
 * Plays audio in the background when a MediaOttoPlay event arrives on the Otto bus. The service
 * registers with the bus in onCreate and unregisters in onDestroy, where it also resets the
 * player. Every event resets the shared presenter first; an empty path only stops playback, and
 * any other path is played.
 */
package com.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.ui.presenter.MyPlayerPresenter;
import com.alvodex.teacher.ui.presenterimp.AudioPlayerPresenterImp;
import cn.selvonia.commons.tools.StringU;
import com.squareup.otto.Subscribe;

public class MediaService extends Service {
    Context context;

    /**
     * Created once in onCreate and shared by every event that follows.
     */
    private MyPlayerPresenter playerPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OttoManager.getInstance().register(this);
        if (playerPresenter == null)
            playerPresenter = new AudioPlayerPresenterImp();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        OttoManager.getInstance().unregister(this);
        if (playerPresenter != null) {
            playerPresenter.reset();
        }
        super.onDestroy();
    }

    @Subscribe
    public synchronized void playMedia(final MediaOttoPlay mediaOttoPlay) {
        try {
            String mediaPath = mediaOttoPlay.getMediaPath();
            if (StringU.isEmpty(mediaPath)) {
                playerPresenter.reset();
                return;
            }

            playerPresenter.reset();
            playerPresenter.setPlayingType(mediaOttoPlay.getType());
            playerPresenter.setPlayingPath(mediaPath);
            playerPresenter.play();
            // Attached after play(); on completion, the player's duration is passed back to the
            // event that asked for playback.
            playerPresenter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaOttoPlay.OnCompletionListener(mediaPlayer.getDuration());
                }
            });
        } catch (Exception e) {
            BaseException.print(e);
        }
    }
}
