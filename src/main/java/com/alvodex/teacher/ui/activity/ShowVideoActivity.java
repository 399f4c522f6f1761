/*
 * Sets a VideoView as the whole screen and picks one source from the intent. It then attaches the
 * controls and a completion listener before it starts playback.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * 播放聊天视频: plays the video message's local file ("localpath") when it is there, else its
 * remote file ("remotepath"), with the system playback controls; the screen closes at the end.
 */
public class ShowVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String localPath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        // The local path is used only if the file exists on disk; otherwise the remote path is
        // tried.
        if (localPath != null && new File(localPath).exists()) {
            videoView.setVideoPath(localPath);
        } else if (remotePath != null) {
            videoView.setVideoPath(remotePath);
        } else {
            // With neither path the screen closes at once, and the return skips the controls and
            // start.
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }
}
