/*
 * Plays audio requested over the Otto bus. The service registers for bus events when created and
 * unregisters when destroyed; each AudioPlayer event resets the single player, loads the event's
 * URL and source type, starts playback and, on completion, reports the clip's duration back to
 * that event. Event handling and the reset in onDestroy lock the same service object, so they
 * never run at once.
 */
package cn.alvodex.teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.media.PlayerController;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.ui.presenter.AudioPlayerPresenter;
import org.apache.commons.lang3.StringUtils;

import com.squareup.otto.Subscribe;

public class MediaService extends Service {
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        BusHelper.getBus().register(this);
        // One player is made per service instance and reused for every event.
        if (player == null) {
            player = new AudioPlayerPresenter();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        BusHelper.getBus().unregister(this);
        synchronized (this) {
            if (player != null) {
                player.reset();
            }
        }
        super.onDestroy();
    }

    private PlayerController player;

    @Subscribe
    public synchronized void playMedia(final AudioPlayer audioPlayer) {
        try {
            String url = audioPlayer.getUrl();
            // An empty URL only stops whatever is playing.
            if (StringUtils.isEmpty(url)) {
                player.reset();
                return;
            }
            player.reset();
            player.setSourceType(audioPlayer.getSourceType());
            player.setPath(url);
            player.play();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioPlayer.reportDuration(mp.getDuration());
                }
            });
        } catch (Exception e) {

        }
    }
}
