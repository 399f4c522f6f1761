/*
 * Runs one open-question step of a course: a question video with its caption text, and an optional
 * answer (reference) video with answer text. Both videos share one player and one media
 * controller, which are moved between two containers. The course JSON from the arguments is parsed
 * into questionInfo; bindData resolves the video paths, then starts playback through onUserVisible
 * once the view is ready and the page is visible. The reference and question labels switch the
 * video and caption shown, and each video's position is saved before the player is released and
 * restored when it is shown again. Whether flReferenceVideo is GONE decides which container the
 * full-screen and small-screen layouts act on.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

/**
 * 开放问答题
 */

public class BLearningOpenQuestionFragment extends BaseCourseFragment {


    /**
     * Holds the shared player while the question video is shown. When hidden it is made INVISIBLE,
     * not GONE, so it keeps its layout slot.
     */
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;


    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Besides being the reference button, its current text is the toggle state: onReferenceClick
     * compares it with the refrence string to choose its branch.
     */
    @BindView(R.id.tv_reference)
    TextView tvReference;


    @BindView(R.id.sv_caption)
    ScrollView svCaption;
    @BindView(R.id.tv_caption_content)
    TextView tvCaptionContent;
    /**
     * Button back to the question. It is made visible only when the answer video is switched in.
     */
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    /**
     * Holds the player for the answer video. Its GONE state is what changeFullScreen and
     * layoutSmallScreen read to decide that the question video is the active one.
     */
    @BindView(R.id.fl_reference_video)
    DragFramLayout flReferenceVideo;

    /**
     * Inner JSON string of the step. It is parsed into questionInfo and also returned as the page
     * name.
     */
    private String testJson;
    private CourseBean questionInfo;

    /**
     * One player instance serves both videos. Showing one video first detaches it from the other
     * container.
     */
    private VideoPlayerView videoPlayer;

    private String questionVideo;
    private String answerVideo;
    private IjkMediaController mediaController;

    /**
     * True between bindData and onDestroyView. Playback is started and saved only while it holds.
     */
    private boolean viewReady;
    private boolean isFullScreen;

    /**
     * Last saved positions of the question and answer videos. seekTo reads them back when each
     * video is shown again.
     */
    private int videoPosition;
    private int referenceVideoPosition;

    private String questionText;
    private String answerText;

    /**
     * True while the question video owns the player. onUserHidden uses it to store the position in
     * the right field.
     */
    private boolean mainVideoShown;
    private boolean firstReferencePlay;

    /**
     * The JSON is stored under learn_video_json, the key readArguments reads back.
     */
    public static BLearningOpenQuestionFragment newInstance(String testJson) {
        BLearningOpenQuestionFragment fragment = new BLearningOpenQuestionFragment();
        Bundle args = new Bundle();
        args.putString("learn_video_json", testJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With no bundle or an empty string, questionInfo stays null. bindData reads it without a
        // check, so the fragment needs a non-empty JSON argument.
        if(bundle == null) {
            return;
        }
        String json = bundle.getString("learn_video_json");
        if(StringU.isNotEmpty(json)) {
            // Two parses: the outer CourseJson carries the step's own JSON as a string, which is
            // parsed again into a CourseBean.
            CourseJson courseJson = GsonU.convert(json, CourseJson.class);
            testJson = courseJson.getTestJsonStr();
            questionInfo = GsonU.convert(testJson,CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_open_question_new;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void bindData() {
        isFullScreen = true;
        mainVideoShown = true;
        firstReferencePlay = true;

        // Created once per view. The same player and controller are added to whichever container
        // is showing.
        videoPlayer = new VideoPlayerView(context);
        mediaController = new IjkMediaController(context);

        videoPosition = 0;
        referenceVideoPosition = 0;
        questionVideo = questionInfo.getQuestion_video();
        // The name from the JSON is resolved through StaticResources, and the player is given the
        // resolved path rather than the raw value.
        questionVideo = StaticResources.getSavedFilePath(questionVideo);

        questionText = questionInfo.getQuestion_text();
        answerText = questionInfo.getAnswer_text();
        answerVideo = questionInfo.getAnswer_video();
        answerVideo = StaticResources.getSavedFilePath(answerVideo);

        // With no answer text the reference button is hidden, so onReferenceClick cannot be
        // reached.
        tvReference.setVisibility(StringU.isNotEmpty(questionInfo.getAnswer_text()) ? View.VISIBLE : View.GONE);

        tvCaptionContent.setText(questionText);
        // Set before onUserVisible so its viewReady check passes. Playback then starts only if the
        // page is already visible.
        viewReady = true;
        onUserVisible();
    }

    /**
     * Always true, so RxView reports every caption touch as handled and the scroll view's own
     * touch handling is skipped.
     */
    private static Boolean consumeCaptionTouch(MotionEvent motionEvent) {
        return true;
    }

    private static Boolean consumeBackgroundTouch(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void initListeners() {
        RxView.touches(svCaption, BLearningOpenQuestionFragment::consumeCaptionTouch)
                .subscribe(this::onCaptionTouch, ErrorLogger::reportError);

        // The background consumes all its touches the same way.
        RxView.touches(rayBg, BLearningOpenQuestionFragment::consumeBackgroundTouch)
                .subscribe(this::onBackgroundTouch, ErrorLogger::reportError);

        // throttleFirst lets the first click through and drops any others within the next 800 ms,
        // so one quick double tap cannot toggle twice.
        RxView.clicks(tvReference)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onReferenceClick, ErrorLogger::reportError);

        RxView.clicks(tvQuestion)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onQuestionClick, ErrorLogger::reportError);
    }

    private void onCaptionTouch(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // getActionMasked() drops the pointer-index bits. This matches when two fingers are down
        // and either pointer lifts.
        if(e.getPointerCount() == 2 && e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Same handling as the caption, for touches on the background.
     */
    private void onBackgroundTouch(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        if(e.getPointerCount() == 2 && e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * The label text picks the branch. The refrence text means switch to the answer video; any
     * other text (the Caption label) means show the answer text instead.
     */
    private void onReferenceClick(Void v) {
        if(StringU.equals(tvReference.getText().toString(), getString(R.string.refrence))) {
            // Without an answer video nothing changes, and the label keeps its refrence text.
            if(StringU.isNotEmpty(answerVideo)) {
                tvQuestion.setVisibility(View.VISIBLE);
                reportBasicEvent("tap", "ReferenceDisplayTextView");
                // The main video is hidden first so its position is saved and the player is
                // detached before showReferenceVideo adds it elsewhere.
                hideMainVideo();
                showReferenceVideo();
                tvCaptionContent.setText("");
                tvReference.setText(getString(R.string.Caption));
            }
        } else {
            tvQuestion.setVisibility(View.GONE);
            tvCaptionContent.setText(answerText);
            reportBasicEvent("tap", "CaptionButton");
            // INVISIBLE keeps the label measured, and its measured height is what
            // dockReferenceVideo uses.
            tvReference.setVisibility(View.INVISIBLE);
            dockReferenceVideo();
        }
    }

    private void onQuestionClick(Void v) {
        if(StringU.isNotEmpty(answerVideo)) {
            hideReferenceVideo();
            showMainVideo();
            reportBasicEvent("tap", "ReferenceDisplayButton");
        }

        tvQuestion.setVisibility(View.GONE);
        tvCaptionContent.setText(questionText);
        tvReference.setText(getString(R.string.refrence));
    }

    /**
     * Places the answer frame like the small question video: d300 wide, 16:9 tall by integer
     * division, left margin d35, and a top margin that ends it above the label. With d300 = 600 px
     * the height is 5400 / 16 = 337. With screenHeight 1080, a 60 px label and d18 = 36 px, the
     * top margin is 1080 - 337 - 60 - 72 = 611.
     */
    private void dockReferenceVideo() {
        int margin = getResources().getDimensionPixelSize(R.dimen.d35);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.d18);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.d5);
        int videoWidth = getResources().getDimensionPixelSize(R.dimen.d300);
        int videoHeight = videoWidth * 9 / 16;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        int top = tvReference.getMeasuredHeight();
        params.setMargins(margin, screenHeight - videoHeight - top - marginBottom * 2, marginRight, top);
        flReferenceVideo.setLayoutParams(params);
        // Removes any VideoTouchListener installed by changeFullScreen.
        flReferenceVideo.setOnTouchListener(null);
    }

    @Subscribe
    public void videoPlayState(EnabledFlag enabledFlag) {
        // Play and pause are reported only while the page is visible.
        if(userVisible) {
            reportPlayerEvent(enabledFlag.getEnabled() ? "play" : "pause");
        }
    }


    @Subscribe
    public void videoPlayPregress(ProgressEvent event) {
        // Progress is reported without the visibility check that the play state uses.
        reportPlayerEventWithParam("progress", event.getProgress());
    }

    private void showReferenceVideo() {
        // Clears the frame first, because a view that already has a parent cannot be added again.
        flReferenceVideo.removeAllViews();
        flReferenceVideo.setVisibility(View.VISIBLE);
        flReferenceVideo.addView(videoPlayer);
        flReferenceVideo.addView(mediaController);
        if(firstReferencePlay) {
            mediaController.setIbFullSrc(true);
        }
        firstReferencePlay = false;
        videoPlayer.setVideoPath(answerVideo);
        videoPlayer.setMediaController(mediaController);
        mediaController.setGravity(Gravity.BOTTOM);
        // Resumes from the position saved by hideReferenceVideo or onUserHidden, or from 0 the
        // first time.
        videoPlayer.seekTo(referenceVideoPosition);
        startPlayback();
    }

    private void hideReferenceVideo() {
        // The position is read before release, which would otherwise lose it.
        referenceVideoPosition = videoPlayer.getCurrentPosition();
        // GONE here is what marks the question video as active for the layout methods.
        flReferenceVideo.setVisibility(View.GONE);
        videoPlayer.release(true);
        flReferenceVideo.removeAllViews();
    }

    private void showMainVideo() {
        flVideo.removeAllViews();
        flVideo.setVisibility(View.VISIBLE);
        mainVideoShown = true;
        flVideo.addView(videoPlayer);
        flVideo.addView(mediaController);
        videoPlayer.setVideoPath(questionVideo);
        videoPlayer.setMediaController(mediaController);
        mediaController.setGravity(Gravity.BOTTOM);
        // Online, the question video restarts from 0. Offline, it resumes from videoPosition.
        if(CustomApplication.getInstance().isNetworkAvailable()) {
            videoPlayer.seekTo(0);
        } else {
            videoPlayer.seekTo(videoPosition);
        }
        startPlayback();
    }

    private void hideMainVideo() {
        mainVideoShown = false;
        videoPosition = videoPlayer.getCurrentPosition();
        // INVISIBLE keeps flVideo's place in the layout while the answer frame is shown.
        flVideo.setVisibility(View.INVISIBLE);
        videoPlayer.release(true);
        flVideo.removeAllViews();
    }

    private void startPlayback() {
        if (videoPlayer != null) {
            // Every start goes through the small-screen layout, so a video always begins docked or
            // centred, never full screen.
            layoutSmallScreen(true);
            videoPlayer.prepare();
            videoPlayer.start();
        }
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
    protected void bindListeners() {

    }

    @Override
    public void onPause() {
        super.onPause();

        // When the page is paused while visible, this saves the active video's position and
        // releases the player.
        if(userVisible) {
            onUserHidden();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userVisible) {
            if (videoPlayer != null) {
                // Stopping also saves a position, which onResume's seekTo reads back.
                videoPosition = videoPlayer.getCurrentPosition();
                videoPlayer.stopPlayback();
                videoPlayer.release(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible && videoPlayer != null) {
            // resumePlayback rebuilds the shown video and starts it. The prepare and seek that
            // follow then apply videoPosition.
            resumePlayback();
            videoPlayer.prepare();
            videoPlayer.seekTo(videoPosition);
            if(videoPlayer.startWhenReady) {
                videoPlayer.start();
            }
        }
    }

    /** 全屏事件 */
    @Subscribe
    public void changeFullScreen(RememberMe event) {
        // Only the visible page reacts to the full-screen event.
        if (getUserVisibleHint()) {
            if (event.getRememberMe()) {
                isFullScreen = true;
                reportPlayerEventWithParam("fullscreen", 0);
                int videoWidth = LinearLayout.LayoutParams.MATCH_PARENT;
                int videoHeight = LinearLayout.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                // A GONE answer frame means the question video is active, so flVideo is the frame
                // enlarged.
                if(flReferenceVideo.getVisibility() == View.GONE) {
                    // Translation left from dragging is cleared so the MATCH_PARENT frame is not
                    // offset.
                    flVideo.setTranslationX(0);
                    flVideo.setTranslationY(0);
                    flVideo.setLayoutParams(params);
                    // In full screen the frame gets VideoTouchListener, so gestures and the
                    // two-finger lift still work over the video.
                    flVideo.setOnTouchListener(new VideoTouchListener());
                } else {
                    flReferenceVideo.setTranslationX(0);
                    flReferenceVideo.setTranslationY(0);
                    flReferenceVideo.setLayoutParams(params);
                    flReferenceVideo.setOnTouchListener(new VideoTouchListener());
                }
            } else {
                // Leaving full screen passes false, so the controller's button state is left as it
                // is.
                layoutSmallScreen(false);
            }
        }
    }

    /**
     * Same gesture and two-finger handling as the caption and background, and it returns true so
     * touches on the full-screen video stop there.
     */
    class VideoTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if(event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            return true;
        }
    }

    private void layoutSmallScreen(boolean fromFullScreen) {
        // Reports smallscreen on every call, which includes each startPlayback.
        reportPlayerEventWithParam("smallscreen", 0);
        isFullScreen = false;

        if(fromFullScreen) {
            mediaController.setIbFullSrc(false);
        }

        // The question video is docked like dockReferenceVideo. The reference video is centred on
        // the screen instead.
        if (flReferenceVideo.getVisibility() == View.GONE) {
            int margin = getResources().getDimensionPixelSize(R.dimen.d35);
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.d18);
            int marginRight = getResources().getDimensionPixelSize(R.dimen.d5);
            int videoWidth = getResources().getDimensionPixelSize(R.dimen.d300);
            int videoHeight = videoWidth * 9 / 16;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            int top = tvReference.getMeasuredHeight();
            params.setMargins(margin, screenHeight - videoHeight - top - marginBottom * 2, marginRight, top);
            flVideo.setLayoutParams(params);
            flVideo.setOnTouchListener(null);
        } else {
            // Centres the answer frame. With d300 = 600 px the height is 337 (integer division
            // before the float). On a 1920 x 1080 screen the side margins are (1920 - 600) / 2 =
            // 660, and the top and bottom margins are (1080 - 337) / 2 = 371.5, cast to 371.
            int videoWidth = getResources().getDimensionPixelSize(R.dimen.d300);
            float videoHeight = videoWidth * 9 / 16;
            float marginRight = (CustomApplication.getScreenWidth() - videoWidth) / 2;
            float top = (CustomApplication.getScreenHeight() - videoHeight) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, (int) videoHeight);
            params.setMargins((int) marginRight, (int) top, (int) marginRight, (int) top);
            flReferenceVideo.setLayoutParams(params);
            flReferenceVideo.setOnTouchListener(null);
        }
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A mostly vertical downward fling calls openDrawActivity: more than 150 px down,
            // faster than 2000 px/s vertically and under 150 px sideways. Any other fling goes to
            // the base class.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onUserVisible() {
        // Both flags are needed, so calls before bindData or after onDestroyView do nothing.
        if(viewReady && userVisible) {
            resumePlayback();
        }
    }

    private void resumePlayback() {
        // Null checks cover the time after the bound views have been cleared.
        if(flVideo != null && videoPlayer != null) {
            // Online, the page always returns to the question video. Offline, it reshows whichever
            // video was active.
            if(CustomApplication.getInstance().isNetworkAvailable()) {
                showQuestionVideo();
            } else {
                if(mainVideoShown) {
                    showMainVideo();
                } else {
                    showReferenceVideo();
                }
            }
        }
    }

    private void showQuestionVideo() {
        // The answer video is released first, so the shared player is free before showMainVideo
        // attaches it to flVideo.
        hideReferenceVideo();
        showMainVideo();
        tvQuestion.setVisibility(View.GONE);
        tvCaptionContent.setText(questionText);
        tvReference.setText(getString(R.string.refrence));
        // Restores the question state of the controls, undoing what either onReferenceClick branch
        // changed.
        tvReference.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserHidden() {
        // There is nothing to save before bindData or after onDestroyView.
        if(!viewReady) {
            return;
        }

        if(videoPlayer != null) {
            // The position goes to the field of the video that was showing, so each video later
            // resumes where it stopped.
            if(mainVideoShown) {
                videoPosition = videoPlayer.getCurrentPosition();
            } else {
                referenceVideoPosition = videoPlayer.getCurrentPosition();
            }
            videoPlayer.pause();
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
    }

    @Override
    public String getPageName() {
        return testJson;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so later visibility callbacks skip playback once the views are
        // being torn down.
        viewReady = false;
        super.onDestroyView();
    }
}
