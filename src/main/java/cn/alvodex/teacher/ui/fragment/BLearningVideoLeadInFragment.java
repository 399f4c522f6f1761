/*
 * Plays one course step's lead-in video from a file path, shows the step's question as a title and
 * turns touch gestures into navigation. The JSON argument is parsed twice: the outer object yields
 * an inner JSON string, and that string yields the video bean and the title. bindData builds a
 * fresh player and controller and starts playback, and attachVideoViews puts them into the video
 * container only when no blocking flag is set. The lifecycle callbacks and visibility hooks share
 * savedPosition and the paused, stopped and videoAttached flags to save, release and restore
 * playback. Otto events report play state and progress and switch between a full-screen video and
 * a small centred one.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import cn.alvodex.teacher.model.CourseBean;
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

public class BLearningVideoLeadInFragment extends BaseCourseFragment {
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    @BindView(R.id.tv_appreciate_title)
    TextView tvAppreciateTitle;
    @BindView(R.id.sv_leadin)
    ScrollView svLeadin;

    /**
     * Set true at the end of bindData and false first in onDestroyView, so onUserVisible and
     * onUserHidden do nothing while no views are bound.
     */
    private boolean viewReady;
    /**
     * Starts true on every bind and is changed only by changeFullScreen; while false,
     * attachVideoViews and updateVideoLayout do nothing and onUserHidden leaves the player views
     * in place.
     */
    private boolean fullScreen;
    private CourseBean leadInVideo;
    /**
     * Inner JSON of the step: the source of the video bean and the "question" title, and also
     * returned as the page name.
     */
    private String testJsonStr;

    private VideoPlayerView videoPlayer;
    private IjkMediaController mediaController;
    /**
     * Playback position in milliseconds, captured in onStop and onUserHidden and sought to again
     * on resume or when the page becomes visible.
     */
    private int savedPosition;
    private boolean paused;
    private boolean stopped;
    /**
     * Guards attachVideoViews so the player and controller are added once per attach; cleared when
     * onUserHidden empties the container.
     */
    private boolean videoAttached;


    public static BLearningVideoLeadInFragment newInstance(String param) {
        BLearningVideoLeadInFragment fragment = new BLearningVideoLeadInFragment();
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

        // With an empty argument, testJsonStr and leadInVideo stay null, so attachVideoViews never
        // adds the player.
        if (StringU.isNotEmpty(learnJson)) {
            CourseJson courseJson = GsonU.convert(learnJson, CourseJson.class);
            testJsonStr = courseJson.getTestJsonStr();
            leadInVideo = GsonU.convert(testJsonStr, CourseBean.class);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_video_leadin;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void bindData() {
        // Reset on each bind so a recreated view starts full screen, unpaused and unattached.
        fullScreen = true;
        stopped = false;
        paused = false;
        videoAttached = false;
        videoPlayer = new VideoPlayerView(context);
        mediaController = new IjkMediaController(context);
        String title = JsonFileWriter.getString(testJsonStr, "question");

        if (StringU.isNotEmpty(title)) {
            tvAppreciateTitle.setText(title);
        }
        viewReady = true;
        // Called directly so a page that is already visible when its view binds starts playback at
        // once.
        onUserVisible();
    }


    @Override
    public void initListeners() {
        // The filter accepts every event, so each touch reaches the handler; stream errors go to
        // ErrorLogger instead of crashing.
        RxView.touches(rayBg, event -> true).subscribe(this::handleBgTouch,
                ErrorLogger::reportError);
        RxView.touches(flVideo, event -> true).subscribe(this::handleVideoTouch,
                ErrorLogger::reportError);
    }

    private void handleBgTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Two pointers with ACTION_POINTER_UP means one finger of a two-finger touch has just
        // lifted, which ends the current step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private void handleVideoTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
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
        reportPlayerEvent(flag.getEnabled() ? "play" : "pause");
    }

    @Subscribe
    public void videoPlayPregress(ProgressEvent event) {
        reportPlayerEventWithParam("progress", event.getProgress());
    }


    @Override
    protected void onDoubleTapped() {
        // Toggles the flag and resizes the video: when enabled it gets a 1-pixel bottom margin,
        // when disabled it fills the parent with no margins.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
        updateVideoLayout(speakingEnabled, 0, 0, 0, 1);
    }

    public void updateVideoLayout(boolean enabled, int left, int top, int right, int bottom) {
        // Skipped in small-screen mode so the centred small layout is not overwritten.
        if (getUserVisibleHint() && fullScreen) {
            if (!enabled) {
                RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(videoLayoutParams);
            }
            else {
                RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoLayoutParams.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(videoLayoutParams);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is set before onUserHidden so that it keeps the player views attached while the
        // fragment is only paused.
        if (userVisible) {
            paused = true;
            onUserHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the paused and stopped flags, re-prepares the player and seeks to the saved
        // position, restarting only if the player's wasPlaying flag is set.
        if (userVisible && videoPlayer != null) {
            attachVideoViews();
            paused = false;
            stopped = false;
            videoPlayer.prepareVideo();
            videoPlayer.seekTo(savedPosition);
            if (videoPlayer.wasPlaying) {
                videoPlayer.start();
            }
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onSingleTapped() {

    }

    @Subscribe
    public void changeFullScreen(RememberMe rememberMe) {
        if (getUserVisibleHint()) {
            // Full screen clears any drag translation and reinstalls the touch listener; small
            // screen removes it.
            if (rememberMe.getRememberMe()) {
                reportPlayerEventWithParam("fullscreen", 0);
                fullScreen = true;
                RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(videoLayoutParams);
                flVideo.setOnTouchListener(new VideoTouchListener());
            } else {
                reportPlayerEventWithParam("smallscreen", 0);
                fullScreen = false;
                int smallScreenWidth = getResources().getDimensionPixelSize(R.dimen.d300);
                // Keeps a 16:9 window; with d300 = 640 px the height is 640 * 9 / 16 = 360.
                int smallScreenHeight = smallScreenWidth * 9 / 16;
                // Width is centred against getScreenHeight and height against getScreenWidth; with
                // 1920 and 1080 the margins are (1920 - 640) / 2 = 640 and (1080 - 360) / 2 = 360.
                float translationX = (CustomApplication.getScreenHeight() - smallScreenWidth) / 2;
                float translationY = (CustomApplication.getScreenWidth() - smallScreenHeight) / 2;
                RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(
                        smallScreenWidth, smallScreenHeight);
                videoLayoutParams.setMargins((int) translationX, (int) translationY,
                        (int) translationX, (int) translationY);
                flVideo.setLayoutParams(videoLayoutParams);
                flVideo.setOnTouchListener(null);
            }
        }
    }


    /**
     * Returns true, so the container consumes every touch after feeding it to the gesture
     * detector.
     */
    class VideoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            return true;
        }
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling opens drawing only if it moves down more than 150 px, faster than 4000 px/s
            // vertically and drifts under 150 px sideways; from y 100 to 400 with 50 px drift
            // qualifies. Any exception is swallowed.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 &&
                    Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onUserVisible() {
        // Needs both a bound view and a visible page, since bindData and the visibility callback
        // can arrive in either order.
        if (viewReady && userVisible) {
            attachVideoViews();
            if (videoPlayer != null) {
                seekToSavedPosition();
                videoPlayer.start();
            }
        }
    }

    private void seekToSavedPosition() {
        videoPlayer.prepareVideo();
        // Inside BCourseActivity with a network connection the video always restarts from 0;
        // otherwise it resumes at savedPosition.
        if (getActivity() instanceof BCourseActivity &&
                CustomApplication.getInstance().isNetworkAvailable()) {
            videoPlayer.seekTo(0);
        } else {
            videoPlayer.seekTo(savedPosition);
        }
    }

    private void attachVideoViews() {
        // Attaches only when the container exists, the video bean parsed, playback is neither
        // paused nor stopped, the page is full screen and the views are not already attached.
        if (flVideo != null && !paused && !stopped && fullScreen && !videoAttached &&
                leadInVideo != null) {
            // Emptying the container first keeps a single player and controller in it.
            flVideo.removeAllViews();
            flVideo.addView(videoPlayer);
            flVideo.addView(mediaController);
            videoAttached = true;
            mediaController.setGravity(Gravity.BOTTOM);
            videoPlayer.setVideoPath(StaticResources.getSavedFilePath(leadInVideo.getVideo()));
            videoPlayer.setMediaController(mediaController);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before release so any later onUserHidden call returns early.
        viewReady = false;
        if (videoPlayer != null) {
            // A player already released by onStop is not released again; stopped is reset for the
            // next view.
            if (!stopped) {
                videoPlayer.stopPlayback();
                videoPlayer.release(true);
            }
            stopped = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userVisible && videoPlayer != null) {
            // Blocks attachVideoViews until onResume clears it and tells onDestroyView the player
            // is already released.
            stopped = true;
            savedPosition = videoPlayer.getCurrentPosition();
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
    }

    @Override
    public void onUserHidden() {
        if (!viewReady) {
            return;
        }
        if (videoPlayer != null) {
            savedPosition = videoPlayer.getCurrentPosition();
            videoPlayer.pause();
            // The container is emptied only for a full-screen video not hidden by onPause; a small
            // window or a paused page keeps its views.
            if (!paused && fullScreen) {
                flVideo.removeAllViews();
                videoAttached = false;
            }
        }
    }
}
