/*
 * Download screen that marks exit as confirmed when an Otto VersionEvent arrives, and plays speech
 * by posting the AudioPlayer to the shared bus instead of playing it here.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.event.VersionEvent;
import cn.alvodex.teacher.ui.activity.BDownloadActivity;

import com.squareup.otto.Subscribe;

public class DownloadActivity extends BDownloadActivity {
    @Subscribe
    public void forceOffline(VersionEvent event) {
        super.setExitConfirmed();
    }

    @Override
    public void playSpeech(AudioPlayer audioPlayer) {
        BusHelper.getBus().post(audioPlayer);
    }
}
