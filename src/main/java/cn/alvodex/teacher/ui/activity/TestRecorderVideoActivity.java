/*
 * Runs a single test capture through the camera app and plays the result back. bindViews fixes the
 * file as test.mp4 in the test folder and hides both buttons, and loadData starts the capture at
 * once. onActivityResult then either closes the screen or loads the take and shows the play
 * button. Every run overwrites the same test file. Play and pause clicks, playback completion and
 * onPause keep exactly one of the two buttons visible.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.AppDirs;

import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 设备检测: records a short test video with the camera app into the test camera folder and plays
 * it back, so the teacher can check the camera and the microphone.
 */
public class TestRecorderVideoActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to pick out the camera's reply.
     */
    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.recorder_play)
    ImageView btnPlay;
    @BindView(R.id.vv_paly)
    VideoView vvPlayVideo;
    @BindView(R.id.recorder_pause)
    ImageView btnPause;

    /**
     * Fixed target of the capture; every test run overwrites the same file.
     */
    private File videoFile;

    @Override
    public int getLayoutId() {
        return R.layout.aty_test_recorder_video;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindViews() {
        videoFile = new File(AppDirs.getInstance().getTestCameraDir(), "test.mp4");
        // Both buttons stay hidden until a take exists.
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        vvPlayVideo.setOnCompletionListener(mp -> showPlayButton(true));
    }

    @Override
    protected void loadData() {
        File dir = videoFile.getParentFile();
        // The camera app writes to the file itself, so its folder is created first.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No quality extra is set, so the quality is left to the camera app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            // No camera app handles the capture, so there is nothing to play back.
            ErrorLogger.reportError(e);
        }
    }

    @Override
    public void bindEvents() {
        RxView.clicks(btnPlay).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(v -> {
            vvPlayVideo.start();
            showPlayButton(false);
        }, ErrorLogger::reportError);
        RxView.clicks(btnPause).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(v -> {
            vvPlayVideo.pause();
            showPlayButton(true);
        }, ErrorLogger::reportError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Without a take the screen closes; with one it waits on the play button.
        if (resultCode != RESULT_OK || !videoFile.exists() || videoFile.length() == 0) {
            finish();
            return;
        }
        vvPlayVideo.setVideoPath(videoFile.getAbsolutePath());
        // Seeking to 1 ms shows the take's first frame in place of an empty view.
        vvPlayVideo.seekTo(1);
        showPlayButton(true);
    }

    /**
     * true shows play and hides pause, false does the reverse.
     */
    private void showPlayButton(boolean show) {
        btnPlay.setVisibility(show ? View.VISIBLE : View.GONE);
        btnPause.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        if (vvPlayVideo != null && vvPlayVideo.isPlaying()) {
            // Pausing here keeps the buttons matching the player when the screen comes back.
            vvPlayVideo.pause();
            showPlayButton(true);
        }
        super.onPause();
    }
}
