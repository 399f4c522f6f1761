/*
 * Drives one video take through the external camera app and a preview screen. bindViews fixes the
 * file path from the videoName extra that onPreCreate reads, and loadData starts the first capture
 * at once. onActivityResult uses the result code and the file's size to decide whether a take
 * exists, and the recorded flag then gates useVideo. Retake runs capture again on the same file,
 * so each new take overwrites the last one. Play, pause, playback completion and onPause keep
 * exactly one of the play and pause buttons visible while the preview is up.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Records one evaluation video with the camera app into the video folder as "videoName.mp4"
 * (e.g. "42_2.mp4" for work order 42, video 2), lets the teacher watch it, and gives its path back
 * in the "video_path" result extra when it is used. Retake records it again; cancel gives no
 * result.
 */
public class BRecorderVideoActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches, so the camera's reply is told apart from other
     * results.
     */
    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.btn_use_video)
    Button btnUseVideo;
    @BindView(R.id.btn_retake)
    Button btnRetake;
    @BindView(R.id.recorder_play)
    ImageView btnPlay;
    @BindView(R.id.vv_paly)
    VideoView vvPlayVideo;
    @BindView(R.id.recorder_pause)
    ImageView btnPause;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_which_video)
    TextView tvWhichVideo;
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;
    @BindView(R.id.ll_video_tips)
    LinearLayout llVideoTips;

    /**
     * Null when the activity starts without extras.
     */
    private String videoName;
    /**
     * Target of every capture and the path handed back; it is set once in bindViews, so every
     * retake writes the same file.
     */
    private File videoFile;
    /**
     * True only after the last capture returned OK with a non-empty file; a failed retake sets it
     * false again, so use is refused.
     */
    private boolean recorded;

    @Override
    public void onPreCreate(Bundle extras) {
        if (extras == null) {
            return;
        }
        videoName = extras.getString("videoName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_recorder_video;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindViews() {
        // capture reads this file, so it must be set before the first capture starts in loadData.
        videoFile = new File(AppDirs.getInstance().getVideoDir(), videoName + ".mp4");
        // The name ends with the video's number, e.g. "42_2" is the second video.
        if (videoName != null && videoName.lastIndexOf('_') >= 0) {
            // Takes the text after the last '_', e.g. "42_2" shows "2"; a name without '_' leaves
            // the label as inflated.
            tvWhichVideo.setText(videoName.substring(videoName.lastIndexOf('_') + 1));
        }
        // Starts in the tips state until a take comes back.
        showPreview(false);
        // At the end of playback the play button comes back, so the take can be watched again.
        vvPlayVideo.setOnCompletionListener(mp -> showPlayButton(true));
    }

    @Override
    protected void loadData() {
        capture();
    }

    @Override
    public void bindEvents() {
        // throttleFirst drops further clicks inside the window, so a quick double click can't
        // finish twice or launch two captures.
        RxView.clicks(btnUseVideo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> useVideo(), ErrorLogger::reportError);
        RxView.clicks(btnRetake).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> capture(), ErrorLogger::reportError);
        RxView.clicks(btnCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> cancel(), ErrorLogger::reportError);
        RxView.clicks(btnPlay).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(v -> play(), ErrorLogger::reportError);
        RxView.clicks(btnPause).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(v -> pause(), ErrorLogger::reportError);
    }

    /**
     * Opens the camera app in video mode, writing straight into the target file.
     */
    private void capture() {
        // Stops any running preview before the camera app writes the new take into the same file.
        vvPlayVideo.stopPlayback();
        File dir = videoFile.getParentFile();
        // The camera app writes into videoFile itself, so its folder has to exist first; the
        // result of mkdirs is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        // 1 asks the camera app for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            // No camera app handles the capture; the teacher can retake or cancel.
            ErrorLogger.reportError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Cancelling in the camera app, or a missing or empty file, makes this false, and the tips
        // come back with no use button.
        recorded = resultCode == RESULT_OK && videoFile.exists() && videoFile.length() > 0;
        showPreview(recorded);
        if (recorded) {
            vvPlayVideo.setVideoPath(videoFile.getAbsolutePath());
            // Shows the first frame.
            vvPlayVideo.seekTo(1);
        }
    }

    /**
     * Before a take the tips are shown; with a take the player, its buttons and "use" are shown.
     */
    private void showPreview(boolean hasVideo) {
        llVideoTips.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        vvPlayVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        btnUseVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // Pause is hidden in both states; play shows it later.
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * true shows play and hides pause, false does the reverse.
     */
    private void showPlayButton(boolean show) {
        btnPlay.setVisibility(show ? View.VISIBLE : View.GONE);
        btnPause.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void play() {
        vvPlayVideo.start();
        showPlayButton(false);
    }

    private void pause() {
        vvPlayVideo.pause();
        showPlayButton(true);
    }

    private void useVideo() {
        // Ignores a use click before any successful take; the button is also hidden then.
        if (!recorded) {
            return;
        }
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the recorded file from this extra.
        bundle.putString("video_path", videoFile.getAbsolutePath());
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onPause() {
        // Pausing through pause() also switches the buttons back to play; the null check covers a
        // pause before the views are bound.
        if (vvPlayVideo != null && vvPlayVideo.isPlaying()) {
            pause();
        }
        super.onPause();
    }
}
