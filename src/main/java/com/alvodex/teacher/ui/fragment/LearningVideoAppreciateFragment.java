/*
 * Plays one course video inside a draggable container and mirrors play, pause, progress and
 * screen-size changes to students through sendMediaCommandToStudent. The player and its controller
 * are created in initView and attached to the container by showVideo, which is guarded by the
 * isPause, isStop and hasView flags. visibleToUser and inVisibleToUser attach, resume, pause or
 * detach them as the page is shown or hidden. The lifecycle callbacks save currentPosition before
 * stopping, so playback can resume where it left off. Otto subscribers switch the container
 * between a centered 16:9 box and full screen.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

public class LearningVideoAppreciateFragment extends BaseCourseFragment {

    private VideoPlayerView videoView;
    private IjkMediaController videoController;
    private String videoPath;
    private String jsonStr;
    @BindView(R.id.tv_appreciate_title)
    TextView tvAppreciateTitle;
    /**
     * isPause is set by onPause, isStop by onStop, and hasView records whether the player views
     * are currently inside flVideo; showVideo attaches only when all three are false.
     */
    private boolean isPause, hasView, isStop;
    /**
     * True from the end of initView until onDestroyView, so the visibility callbacks do nothing
     * before the player exists or after it is released.
     */
    private boolean isPrepared;
    /**
     * Playback position saved when the page is hidden or stopped and restored by setVideoProgress;
     * it is 0 until the first save.
     */
    private int currentPosition;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;//视频播放的容器

    public static LearningVideoAppreciateFragment newInstance(String jsonStr) {
        LearningVideoAppreciateFragment fragment = new LearningVideoAppreciateFragment();
        Bundle args = new Bundle();
        args.putString("learn_video_json", jsonStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (args != null) {
            // The argument is a serialized CourseJson and only its test JSON string is kept; an
            // empty argument leaves jsonStr null.
            String courseJsonTmp = args.getString("learn_video_json");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
            }
        }
    }


    @Override
    protected int setView() {
        return R.layout.frg_learning_video_appreciate;
    }

    @Override
    public void initView() {
        isStop = false;
        isPause = false;
        hasView = false;
        // A fresh player and controller are made each time the view is built, because
        // onDestroyView releases the previous player.
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        videoPath = JsonU.getString(jsonStr, "video");
        String title = JsonU.getString(jsonStr, "title");
        if (StringU.isNotEmpty(title)) {
            tvAppreciateTitle.setText(title);
        }
        // The raw "video" value is resolved to a playable path once here and reused by every later
        // showVideo.
        videoPath = ResourceU.getResourcePath(videoPath);
        isPrepared = true;
        // Called directly because the page may already be visible when its view is first built;
        // visibleToUser itself checks isViewShown.
        visibleToUser();

    }

    @Override
    public void setListener() {
        RxView.touches(rayBg, event -> {
            return true;
        })
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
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
        // Margins 0,0,0,1 leave a one-pixel bottom gap while the seek bar is shown; with the seek
        // bar hidden, the container fills the parent with no margins.
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {
        // Pages not marked visible to the user leave their layout untouched.
        if (getUserVisibleHint()) {
            if (!isShowSeekbar) {
                RelativeLayout.LayoutParams full = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(full);
            } else {
                RelativeLayout.LayoutParams full = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                full.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(full);
            }
        }
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause is set before inVisibleToUser, so the video is paused but its views stay
        // attached to flVideo.
        if (isViewShown) {
            isPause = true;
            inVisibleToUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewShown) {
            if (videoView != null) {
                // showVideo runs while isPause and isStop still hold their values from the pause
                // or stop, so it re-attaches views only when neither was set and none are
                // attached.
                showVideo();
                isPause = false;
                isStop = false;
                setVideoProgress();
                // Playback restarts only when the player's isClickPause flag is set.
                if (videoView.isClickPause) {
                    videoView.start();
                }
            }
        }
    }

    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen) {
        if (getUserVisibleHint()) {
            if (changeFullScreen.isFull()) {
                // Students are told first. Then the container is stretched to fill the parent, any
                // drag offset is cleared, and a touch listener is installed so that gestures on
                // the full-screen video still reach the gesture detector.
                sendMediaCommandToStudent("fullscreen", 0);
                RelativeLayout.LayoutParams params;
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(params);
                flVideo.setOnTouchListener(new OnTouchListener());
            } else {
                setSmallScreen(false);
            }
        }
    }

    private void setSmallScreen(boolean isDefault) {
        sendMediaCommandToStudent("smallscreen", 0);
        if (isDefault) {
            videoController.setIbFullSrc(false);
        }
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        // width * 9 / 16 is computed in int before widening, so a width of 300 px gives 2700 / 16
        // = 168, not 168.75.
        float height = width * 9 / 16;
        // Horizontal margins come from screenHeight and vertical ones from screenWidth, which
        // centers the box: with screenHeight 1920, screenWidth 1080 and width 480, height is 270,
        // x is 720 and y is 405.
        float x = (screenHeight - width) / 2;
        float y = (screenWidth - height) / 2;
        ViewGroup.LayoutParams params2;
        params2 = new RelativeLayout.LayoutParams(width, (int) height);
        ((RelativeLayout.LayoutParams) params2).setMargins((int) x, (int) y, (int) x, (int) y);
        flVideo.setLayoutParams(params2);
        // Clearing the listener undoes the one installed for full screen.
        flVideo.setOnTouchListener(null);
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress playProgress) {
        // Each progress event from the player is forwarded to students as a "progress" command
        // carrying its value.
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    @Subscribe
    public void videoPlayState(VideoPlayState playState) {
        // The player's state is mapped to a "play" or "pause" command.
        sendMediaCommandToStudent(playState.isPlaying() ? "play" : "pause");
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            //下滑
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void visibleToUser() {
        // The order matters: views are attached, the saved position is applied, playback starts,
        // and only then is the container reset to its default small size with the full-screen icon
        // cleared.
        if (isPrepared && isViewShown) {
            showVideo();
            if (videoView != null) {
                setVideoProgress();
                videoView.start();
            }
            setSmallScreen(true);
        }
    }

    private void setVideoProgress() {
        videoView.resume();
        // In a remote course shown by CourseFragmentActivity, playback always restarts at 0;
        // otherwise it resumes from currentPosition.
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }


    private void showVideo() {
        // The hasView check stops the same player views from being added twice, since a View that
        // already has a parent cannot be added to another.
        if (flVideo != null && !isPause && !isStop && !hasView) {
            flVideo.removeAllViews();
            flVideo.addView(videoView);
            flVideo.addView(videoController);
            hasView = true;
            videoController.setGravity(Gravity.BOTTOM);
            videoView.setVideoPath(videoPath);
            videoView.setMediaController(videoController);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing isPrepared first keeps any later visibility callback from touching the released
        // player.
        isPrepared = false;
        if (videoView != null) {
            isStop = false;
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isViewShown) {
            if (videoView != null) {
                isStop = true;
                // The position is read before stopPlayback and release, so a later resume can seek
                // back to it.
                currentPosition = videoView.getCurrentPosition();
                videoView.stopPlayback();
                videoView.release(true);
            }
        }
    }

    @Override
    public void inVisibleToUser() {
        if (isPrepared && videoView != null) {
            // The player is always paused. When the hide is not caused by onPause, the views are
            // also detached and hasView is cleared, so the next showVideo attaches them again.
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
            if (!isPause) {
                flVideo.removeAllViews();
                hasView = false;

            }
        }
    }

    @Override
    public String getCoursePageResource() {
        return this.jsonStr;
    }

    /**
     * Installed only while the video is full screen; it mirrors the rayBg touch handling and
     * returns true to consume every event.
     */
    class OnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
            return true;
        }
    }
}
