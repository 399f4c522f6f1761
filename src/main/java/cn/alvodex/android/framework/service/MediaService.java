/*
 * Background service that plays audio requests posted on the Otto bus. It registers with the bus
 * when created, and it unregisters and resets its player when destroyed, so events are handled
 * only between those two points. Each MediaOttoPlay event stops the current sound. If the event
 * gives a path, the service then starts the new sound and reports completion back through the
 * event.
 */
package cn.alvodex.android.framework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cn.alvodex.android.framework.callback.MediaOttoPlay;
import cn.alvodex.android.framework.media.PlayerController;
import cn.alvodex.android.framework.ui.OttoManager;
import cn.alvodex.teacher.ui.presenter.AudioPlayerPresenter;
import org.apache.commons.lang3.StringUtils;

import com.squareup.otto.Subscribe;

public class MediaService extends Service {

    Context                context;
    private PlayerController playerPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OttoManager.getInstance().register(this);
        if (playerPresenter == null) {
            playerPresenter = new AudioPlayerPresenter();
        }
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
            // An empty or null path acts as a stop request: the player is reset and nothing new
            // plays.
            if (StringUtils.isEmpty(mediaPath)) {
                playerPresenter.reset();
                return;
            }

            // Resetting first stops any sound already playing before the new source type and path
            // are applied.
            playerPresenter.reset();
            playerPresenter.setSourceType(mediaOttoPlay.getType());
            playerPresenter.setPath(mediaPath);
            playerPresenter.play();
            // The listener captures this event, so the duration goes to the callback stored in
            // this request, not in a later one.
            playerPresenter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaOttoPlay.OnCompletionListener(mp.getDuration());
                }
            });


        } catch (Exception e) {

        }


    }

}
