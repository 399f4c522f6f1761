/*
 * Plays one video page. readArguments unwraps the page JSON. bindData builds a player and its
 * controller, resolves the video path and the title, then calls onUserVisible, which attaches both
 * views to the drag box, positions playback and shrinks the box to its centred small size. The
 * lifecycle and page-visibility callbacks share the flags paused, stopped and videoAttached, plus
 * savedPosition: hiding or pausing saves the position, stopping also releases the player, and
 * resuming or showing attaches the views again and seeks. Otto events from the player are
 * forwarded as play, pause, progress and screen-size reports.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.EnabledFlag;
import cn.alvodex.teacher.event.ProgressEvent;
import cn.alvodex.teacher.event.RememberMe;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

/**
 * Video appreciation step ("16"): plays the page's video in a draggable box that starts small and
 * can be switched to full screen; play, pause, progress and the screen size are reported to the
 * students, and a two-finger lift ends the step.
 */
public class BLearningVideoAppreciateFragment extends BaseCourseFragment {
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    @BindView(R.id.tv_appreciate_title)
    TextView tvAppreciateTitle;

    /**
     * Inner page JSON taken from the wrapper; the video file name and the title come from its
     * "video" and "title" keys.
     */
    private String testJsonStr;
    private String videoPath;
    /**
     * False until bindData has built the player, and false again after onDestroyView. While it is
     * false, onUserVisible and onUserHidden do nothing.
     */
    private boolean viewReady;
    private VideoPlayerView videoPlayer;
    private IjkMediaController mediaController;
    /**
     * Playback position saved by onUserHidden and onStop; restorePosition seeks to it when it does
     * not restart from zero.
     */
    private int savedPosition;
    /**
     * True from onPause until onResume. While it is true, attachVideoViews adds nothing and
     * onUserHidden leaves the views in place.
     */
    private boolean paused;
    /**
     * Set by onStop when it releases the player and cleared by onResume; attachVideoViews adds
     * nothing while it is true.
     */
    private boolean stopped;
    /**
     * True while the player and controller are children of flVideo; cleared whenever onUserHidden
     * removes them.
     */
    private boolean videoAttached;

    public static BLearningVideoAppreciateFragment newInstance(String param) {
        BLearningVideoAppreciateFragment fragment = new BLearningVideoAppreciateFragment();
        Bundle args = new Bundle();
        args.putString("learn_video_json", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String learnJson = bundle.getString("learn_video_json");
        // Only the wrapper's inner page JSON is kept; without an argument it stays null.
        if (StringU.isNotEmpty(learnJson)) {
            CourseJson courseJson = GsonU.convert(learnJson, CourseJson.class);
            testJsonStr = courseJson.getTestJsonStr();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_video_appreciate;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void bindData() {
        // The flags are reset before a fresh player and controller are made, so attachVideoViews,
        // reached through onUserVisible below, can add the new pair.
        stopped = false;
        paused = false;
        videoAttached = false;
        videoPlayer = new VideoPlayerView(context);
        mediaController = new IjkMediaController(context);
        // The "video" file name is turned into the stored file path through StaticResources;
        // attachVideoViews hands that path to the player.
        videoPath = StaticResources.getSavedFilePath(JsonFileWriter.getString(testJsonStr, "video"));
        String title = JsonFileWriter.getString(testJsonStr, "title");
        // Without a title, the layout's own text stays in place.
        if (StringU.isNotEmpty(title)) {
            tvAppreciateTitle.setText(title);
        }
        // Set before onUserVisible, which does nothing until the view is ready.
        viewReady = true;
        onUserVisible();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // Every touch on the background is consumed and fed to the gesture detector.
        RxView.touches(rayBg, event -> true).subscribe(this::handleTouch, ErrorLogger::reportError);
    }

    private void handleTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Lifting one of two fingers ends the step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    @Override
    public String getPageName() {
        return testJsonStr;
    }

    @Subscribe
    public void videoPlayState(EnabledFlag flag) {
        // true is reported as play and false as pause.
        reportPlayerEvent(flag.getEnabled() ? "play" : "pause");
    }

    @Subscribe
    public void videoPlayPregress(ProgressEvent event) {
        // Each ProgressEvent is forwarded with its progress value as the parameter.
        reportPlayerEventWithParam("progress", event.getProgress());
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        // A double tap flips speakingEnabled and passes the new value to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is marked first, so onUserHidden keeps the player views and only pauses.
        if (userVisible) {
            paused = true;
            onUserHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // videoPlayer is assigned only in bindData, so a resume before the first bind does
        // nothing.
        if (userVisible && videoPlayer != null) {
            attachVideoViews();
            paused = false;
            stopped = false;
            // The position is restored through the same rule as on showing, and the player's
            // wasPlaying flag decides whether playback starts again.
            restorePosition();
            if (videoPlayer.wasPlaying) {
                videoPlayer.start();
            }
        }
    }

    @Subscribe
    public void changeFullScreen(RememberMe rememberMe) {
        // Events that arrive while this page is not the visible one are ignored, so only the shown
        // page reshapes its box.
        if (!getUserVisibleHint()) {
            return;
        }
        if (rememberMe.getRememberMe()) {
            reportPlayerEventWithParam("fullscreen", 0);
            // The drag offset is cleared so the full-screen video is not shifted.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideo.setTranslationX(0);
            flVideo.setTranslationY(0);
            flVideo.setLayoutParams(params);
            // In full screen, touches on the video go to handleTouch, so the step's gestures still
            // work over it.
            flVideo.setOnTouchListener(new VideoTouchListener());
        } else {
            setSmallScreen(false);
        }
    }

    /**
     * Centres a 16:9 box of width d300, e.g. 300 px wide gives 168 px high. Only the shrink done
     * when the page shows resets the controller's full-screen button.
     */
    private void setSmallScreen(boolean isDefault) {
        reportPlayerEventWithParam("smallscreen", 0);
        if (isDefault) {
            mediaController.setIbFullSrc(false);
        }
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        int height = width * 9 / 16;
        // The same margin is set on opposite sides. With 1920 px from getScreenHeight and a 300 px
        // box, each side gets (1920 - 300) / 2 = 810 px.
        float x = (CustomApplication.getScreenHeight() - width) / 2;
        float y = (CustomApplication.getScreenWidth() - height) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins((int) x, (int) y, (int) x, (int) y);
        flVideo.setLayoutParams(params);
        // The small video takes no gestures.
        flVideo.setOnTouchListener(null);
    }

    /**
     * Touch listener used only in full screen: every event goes to handleTouch and is consumed.
     */
    class VideoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handleTouch(event);
            return true;
        }
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a quick, mostly vertical downward swipe opens drawing: more than 150 px down, over
        // 4000 px/s, and under 150 px sideways.
        if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
            openDrawActivity();
        } else {
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onUserVisible() {
        // Runs only after bindData and while this page is the one shown; the player is started
        // before the box is shrunk.
        if (viewReady && userVisible) {
            attachVideoViews();
            if (videoPlayer != null) {
                restorePosition();
                videoPlayer.start();
            }
            setSmallScreen(true);
        }
    }

    /**
     * Inside the course with a network connection, playback restarts from the beginning;
     * otherwise it resumes from the saved position.
     */
    private void restorePosition() {
        // prepareVideo runs on every call, including after onStop has released the player, and
        // always before the seek.
        videoPlayer.prepareVideo();
        if (getActivity() instanceof BCourseActivity && CustomApplication.getInstance().isNetworkAvailable()) {
            videoPlayer.seekTo(0);
        } else {
            videoPlayer.seekTo(savedPosition);
        }
    }

    private void attachVideoViews() {
        // videoAttached stops the player being added twice; nothing is attached while paused or
        // stopped.
        if (flVideo != null && !paused && !stopped && !videoAttached) {
            // Leftover children are removed, so the box holds exactly the player, with the
            // controller added after it.
            flVideo.removeAllViews();
            flVideo.addView(videoPlayer);
            flVideo.addView(mediaController);
            videoAttached = true;
            mediaController.setGravity(Gravity.BOTTOM);
            videoPlayer.setVideoPath(videoPath);
            videoPlayer.setMediaController(mediaController);
        }
    }

    @Override
    public void onDestroyView() {
        // With viewReady cleared, later visibility calls skip the released player.
        viewReady = false;
        if (videoPlayer != null) {
            stopped = false;
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userVisible && videoPlayer != null) {
            stopped = true;
            // The position is read before release, because it cannot be read afterwards.
            savedPosition = videoPlayer.getCurrentPosition();
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
    }

    @Override
    public void onUserHidden() {
        if (!viewReady || videoPlayer == null) {
            return;
        }
        // The position is read before pausing, so the next restorePosition can resume from it.
        savedPosition = videoPlayer.getCurrentPosition();
        videoPlayer.pause();
        // On a page switch (not onPause) the views are detached, so the next onUserVisible
        // attaches them again.
        if (!paused) {
            flVideo.removeAllViews();
            videoAttached = false;
        }
    }
}
