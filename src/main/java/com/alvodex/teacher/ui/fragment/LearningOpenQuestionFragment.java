/*
 * Runs one open-question course page: a question video with its caption, and optionally a
 * reference answer video with answer text. `isQuestion` records which container holds the shared
 * player, and `currentPosition` and `currentReferencePosition` keep a resume point for each video.
 * Taps on `tvReference` and `tvQuestion` swap the videos and captions and send tap commands to
 * students, while Otto events for play state, progress and full screen become media commands.
 * Lifecycle and visibility callbacks save the position and release the player, and `showVideo`
 * rebuilds it. In a remote course the page always goes back to the question video from its start.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ChangeFullScreen;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.VideoPlayProgress;
import com.alvodex.teacher.event.VideoPlayState;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.OpenQuestionBean;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

/**
 * Open-question page. One VideoPlayerView and one controller are moved between flVideo (question
 * video) and flReferenceVideo (answer video), so only one of the two can play at a time.
 */
public class LearningOpenQuestionFragment extends BaseCourseFragment {

    /**
     * Created once in `initView`; `showQuestion`/`showReference` reparent it, so at any time it
     * sits in `flVideo`, in `flReferenceVideo`, or in neither.
     */
    private VideoPlayerView videoView;
    private IjkMediaController videoController;
    private String videoPath;
    private String jsonStr;

    /**
     * Resume point of the answer video as returned by `getCurrentPosition`, saved by
     * `hideReference` and `inVisibleToUser` and restored by `showReference`.
     */
    private int currentReferencePosition;
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.fl_reference_video)
    DragFramLayout flReferenceVideo;
    /**
     * Resume point of the question video; `showQuestion` ignores it in remote courses and seeks to
     * 0 instead.
     */
    private int currentPosition;
    /**
     * True while the active container fills the parent; `setVideoLayout` does nothing unless it is
     * set, and `setSmallScreen` clears it.
     */
    private boolean isFull;
    private OpenQuestionBean openQuestionBean;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.sv_caption)
    ScrollView svCaption;
    @BindView(R.id.tv_caption_content)
    TextView tvCaptionContent;
    private String answerText;
    private String questionText;
    /**
     * Decides which container `showVideo` rebuilds and which position `inVisibleToUser` saves;
     * `hideQuestion` clears it and `showQuestion` sets it.
     */
    private boolean isQuestion;
    private String answerVideoPath;
    /**
     * True until the first `showReference` call, which clears it.
     */
    private boolean isFirst;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Set at the end of `initView` and cleared in `onDestroyView`, so visibility callbacks never
     * touch the player before the views are bound or after they are destroyed.
     */
    private boolean isPrepared;

    /**
     * The argument is a serialized `CourseJson`; `getArgs` reads it back under the same key.
     */
    public static LearningOpenQuestionFragment newInstance(String jsonStr) {
        LearningOpenQuestionFragment newFragment = new LearningOpenQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("learn_video_json", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (args != null) {
            String courseJsonTmp = args.getString("learn_video_json");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_open_question_new;
    }

    /**
     * Both video paths go through `ResourceU.getResourcePath`. The reference button's visibility
     * is chosen by whether answer text exists, not by the answer video path.
     */
    @Override
    public void initView() {
        isFull = true;
        isQuestion = true;
        isFirst = true;
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        currentPosition = 0;
        currentReferencePosition = 0;
        openQuestionBean = GsonU.convert(jsonStr, OpenQuestionBean.class);
        videoPath = openQuestionBean.getQuestion_video();
        videoPath = ResourceU.getResourcePath(videoPath);
        questionText = openQuestionBean.getQuestion_text();
        answerText = openQuestionBean.getAnswer_text();
        answerVideoPath = openQuestionBean.getAnswer_video();
        answerVideoPath = ResourceU.getResourcePath(answerVideoPath);
        if (StringU.isNotEmpty(openQuestionBean.getAnswer_text())) {
            tvReference.setVisibility(View.VISIBLE);
        } else {
            tvReference.setVisibility(View.GONE);
        }
        tvCaptionContent.setText(questionText);
        // Must be set before `visibleToUser`, which checks it; if the page is already shown,
        // playback starts right here.
        isPrepared = true;
        visibleToUser();

    }

    @Override
    public void setListener() {
        // The predicate returning true consumes every touch, so the scroll view's events all feed
        // the gesture detector (double tap and fling are handled in the overrides below). A
        // two-finger lift posts `CallStudents`.
        RxView.touches(svCaption, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    // getActionMasked() drops the pointer index, so ACTION_POINTER_UP matches
                    // whichever finger lifts while two fingers are down.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));

        RxView.touches(rayBg, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
        // The button's label is its state. With the reference label it switches to the answer
        // video, but only if an answer video path exists. With the caption label it shows the
        // answer text, hides the button and shrinks the reference box. `throttleFirst` drops
        // repeat taps within 800 ms.
        RxView.clicks(tvReference).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    if (StringU.equals(tvReference.getText().toString(), getString(R.string.refrence))) {
                        if (StringU.isNotEmpty(answerVideoPath)) {
                            tvQuestion.setVisibility(View.VISIBLE);
                            sendBasicCommandToStudent("tap", "ReferenceDisplayTextView");
                            // `hideQuestion` runs before `showReference` so it reads the
                            // question's position before the player is pointed at the answer path.
                            hideQuestion();
                            showReference();
                            tvCaptionContent.setText("");
                            tvReference.setText(getString(R.string.Caption));
                        }
                    } else {
                        tvQuestion.setVisibility(View.GONE);
                        tvCaptionContent.setText(answerText);
                        sendBasicCommandToStudent("tap", "CaptionButton");
                        tvReference.setVisibility(View.INVISIBLE);
                        resetReferenceVideo();
                    }
                }, throwable -> BaseException.print(throwable));
        // `hideReference` saves the answer position before `showQuestion` reuses the player; the
        // caption and labels are reset even when there is no answer video.
        RxView.clicks(tvQuestion).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    if (StringU.isNotEmpty(answerVideoPath)) {
                        hideReference();
                        showQuestion();
                        sendBasicCommandToStudent("tap", "ReferenceDisplayButton");
                    }
                    tvQuestion.setVisibility(View.GONE);
                    tvCaptionContent.setText(questionText);
                    tvReference.setText(getString(R.string.refrence));
                }, throwable -> BaseException.print(throwable));
    }

    /**
     * Gives `flReferenceVideo` the same small 16:9 box the question video gets in
     * `setSmallScreen`. Example: `d300` = 300 px gives height 300*9/16 = 168 (integer division).
     * With `screenWidth` 800, `tvReference` 40 px high and `d18` = 18, the top margin is
     * 800-168-40-36 = 556.
     */
    private void resetReferenceVideo() {
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.d35);
        int marginTop = getResources().getDimensionPixelSize(R.dimen.d18);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.d5);
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams onClickLayoutParams = new RelativeLayout.LayoutParams(width, height);
        // A measured height of 0 before `tvReference` is laid out would shift the box down by that
        // amount.
        int h = tvReference.getMeasuredHeight();
        onClickLayoutParams.setMargins(marginLeft, screenWidth - height - h - marginTop * 2, marginRight, h);
        flReferenceVideo.setLayoutParams(onClickLayoutParams);
        flReferenceVideo.setOnTouchListener(null);
    }

    @Subscribe
    public void videoPlayState(VideoPlayState videoPlayState) {
        // Only the page on screen forwards play/pause, so other pages' player events are not sent
        // to students.
        if (isViewShown) {
            sendMediaCommandToStudent(videoPlayState.isPlaying() ? "play" : "pause");
        }
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress videoPlayProgress) {
        // Forwarded without the `isViewShown` check that play/pause uses.
        sendMediaCommandToStudent("progress", videoPlayProgress.getProgress());
    }

    private void showReference() {
        // A View has a single parent, so this clears any earlier copy of the player here before
        // adding it again; otherwise `addView` would throw.
        flReferenceVideo.removeAllViews();
        flReferenceVideo.setVisibility(View.VISIBLE);
        flReferenceVideo.addView(videoView);
        flReferenceVideo.addView(videoController);
        if (isFirst) {
            videoController.setIbFullSrc(true);
        }
        isFirst = false;
        videoView.setVideoPath(answerVideoPath);
        videoView.setMediaController(videoController);
        videoController.setGravity(Gravity.BOTTOM);
        // Seeking before `resume`/`start` continues the answer from its saved point, which is 0 on
        // the first showing.
        videoView.seekTo(currentReferencePosition);
        resumeVideo();
    }

    /**
     * GONE, not INVISIBLE, matters: the layout code treats a GONE `flReferenceVideo` as "question
     * video active".
     */
    private void hideReference() {
        currentReferencePosition = videoView.getCurrentPosition();
        flReferenceVideo.setVisibility(View.GONE);
        videoView.release(true);
        flReferenceVideo.removeAllViews();
    }

    private void showQuestion() {
        flVideo.removeAllViews();
        flVideo.setVisibility(View.VISIBLE);
        isQuestion = true;
        flVideo.addView(videoView);
        flVideo.addView(videoController);
        videoView.setVideoPath(videoPath);
        videoView.setMediaController(videoController);
        videoController.setGravity(Gravity.BOTTOM);
        // Remote courses always restart the question so everyone sees it from the start.
        if (TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
        resumeVideo();
    }

    /**
     * The container is made INVISIBLE rather than GONE, so the question frame keeps its place;
     * which video is active is still judged from `flReferenceVideo`.
     */
    private void hideQuestion() {
        isQuestion = false;
        currentPosition = videoView.getCurrentPosition();
        flVideo.setVisibility(View.INVISIBLE);
        videoView.release(true);
        flVideo.removeAllViews();
    }

    /**
     * Every show drops the active container to small size and resets the full-screen icon before
     * starting playback.
     */
    private void resumeVideo() {
        if (videoView != null) {
            setSmallScreen(true);
            videoView.resume();
            videoView.start();
        }
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    /**
     * Acts only on the visible page in full-screen mode. The container is chosen by
     * `flReferenceVideo`'s visibility, and the margin arguments are applied only when the seek bar
     * is shown.
     */
    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {
        if (getUserVisibleHint() && isFull) {
            if (!isShowSeekbar) {
                RelativeLayout.LayoutParams onClickLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (flReferenceVideo.getVisibility() == View.GONE) {
                    flVideo.setLayoutParams(onClickLayoutParams);
                } else {
                    flReferenceVideo.setLayoutParams(onClickLayoutParams);
                }

            } else {
                RelativeLayout.LayoutParams onClickLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                onClickLayoutParams.setMargins(left, top, right, bottom);
                if (flReferenceVideo.getVisibility() == View.GONE) {
                    flVideo.setLayoutParams(onClickLayoutParams);
                } else {
                    flReferenceVideo.setLayoutParams(onClickLayoutParams);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isViewShown) {
            inVisibleToUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isViewShown && videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewShown && videoView != null) {
            showVideo();
            videoView.resume();
            videoView.seekTo(currentPosition);
            if (videoView.isClickPause)
                videoView.start();
        }
    }

    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen) {
        if (getUserVisibleHint()) {
            if (changeFullScreen.isFull()) {
                isFull = true;
                sendMediaCommandToStudent("fullscreen", 0);
                RelativeLayout.LayoutParams onClickLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (flReferenceVideo.getVisibility() == View.GONE) {
                    flVideo.setTranslationX(0);
                    flVideo.setTranslationY(0);
                    flVideo.setLayoutParams(onClickLayoutParams);
                    flVideo.setOnTouchListener(new OnTouchListener());
                } else {
                    flReferenceVideo.setTranslationX(0);
                    flReferenceVideo.setTranslationY(0);
                    flReferenceVideo.setLayoutParams(onClickLayoutParams);
                    flReferenceVideo.setOnTouchListener(new OnTouchListener());
                }
            } else {
                setSmallScreen(false);

            }
        }
    }

    /**
     * 设置成小视频
     *
     * @param isNeed 是否重置全屏按钮图标
     */
    private void setSmallScreen(boolean isNeed) {
        sendMediaCommandToStudent("smallscreen", 0);
        isFull = false;
        if (isNeed) {
            videoController.setIbFullSrc(false);
        }
        if (flReferenceVideo.getVisibility() == View.GONE) {
            int marginLeft = getResources().getDimensionPixelSize(R.dimen.d35);
            int marginTop = getResources().getDimensionPixelSize(R.dimen.d18);
            int marginRight = getResources().getDimensionPixelSize(R.dimen.d5);
            int width = getResources().getDimensionPixelSize(R.dimen.d300);
            int height = width * 9 / 16;
            RelativeLayout.LayoutParams onClickLayoutParams = new RelativeLayout.LayoutParams(width, height);
            int h = tvReference.getMeasuredHeight();
            onClickLayoutParams.setMargins(marginLeft, screenWidth - height - h - marginTop * 2, marginRight, h);
            flVideo.setLayoutParams(onClickLayoutParams);
            flVideo.setOnTouchListener(null);
        } else {
            int width = getResources().getDimensionPixelSize(R.dimen.d300);
            float height = width * 9 / 16;
            float marginLeft = (TeacherApplication.getScreenHeight() - width) / 2;
            float marginTop = (TeacherApplication.getScreenWidth() - height) / 2;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,(int)height);
            layoutParams.setMargins((int)marginLeft, (int)marginTop, (int)marginLeft, (int)marginTop);
            flReferenceVideo.setLayoutParams(layoutParams);
            flReferenceVideo.setOnTouchListener(null);
        }
    }

    /**
     * Returns true so the container consumes every event; the detector and the two-finger
     * `CallStudents` check see the full gesture.
     */
    class OnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // 双指抬起时点名学生
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
            return true;
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if ((e2.getY() - e1.getY() > 150) && Math.abs(velocityY) > 2000.0f && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void visibleToUser() {
        if (isPrepared && isViewShown) {
            showVideo();
        }
    }

    /**
     * The null checks cover calls that arrive before the views are bound or before `initView` has
     * created the player.
     */
    private void showVideo() {
        if (flVideo != null && videoView != null) {
            if (TeacherApplication.isRemoteCourse()) {
                resetView();
            } else if (isQuestion) {
                showQuestion();
            } else {
                showReference();
            }
        }
    }

    /**
     * Used only for remote courses. `hideReference` runs even when the answer is not showing, and
     * the controls return to their initial question state.
     */
    private void resetView() {
        hideReference();
        showQuestion();
        tvQuestion.setVisibility(View.GONE);
        tvCaptionContent.setText(questionText);
        tvReference.setText(getString(R.string.refrence));
        tvReference.setVisibility(View.VISIBLE);
    }

    @Override
    public void inVisibleToUser() {
        if (isPrepared && videoView != null) {
            if (isQuestion) {
                currentPosition = videoView.getCurrentPosition();
            } else {
                currentReferencePosition = videoView.getCurrentPosition();
            }
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }
}
