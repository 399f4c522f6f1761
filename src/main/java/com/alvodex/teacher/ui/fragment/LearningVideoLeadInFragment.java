/*
 * A course page that plays a lead-in video with a question title and mirrors playback to students.
 * Course JSON arrives through the arguments and getArgs() parses it. initView() builds the player
 * and controller, resolves the video path and, through visibleToUser(), attaches and starts the
 * player. Shared flags isPrepared, isFull, isPause, isStop and hasView decide whether showVideo()
 * may attach the views. Lifecycle and visibility callbacks save currentPosition before pausing or
 * releasing, and restore it on return. Otto events forward play state, progress and
 * full/small-screen changes to students, and gestures trigger a seek-bar toggle, a student call or
 * a drawing screen.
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
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

public class LearningVideoLeadInFragment extends BaseCourseFragment {
    @BindView(R.id.tv_appreciate_title)
    TextView tvAppreciateTitle;
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;

    @BindView(R.id.sv_leadin)
    ScrollView svLeadin;
    /**
     * The page's test JSON. It is set by getArgs() and read by initView() and
     * getCoursePageResource().
     */
    private String jsonStr;
    private String videoPath;

    /**
     * Becomes true at the end of initView() and false in onDestroyView(). visibleToUser() and
     * inVisibleToUser() do nothing while it is false.
     */
    private boolean isPrepared;
    private VideoPlayerView videoView;
    private IjkMediaController videoController;

    private int currentPosition; //播放跳转时候的进度
    private boolean isFull; //记录全屏还是小屏状态
    /**
     * isStop is set in onStop() and isPause in onPause(). While either one is true, showVideo()
     * will not attach the player.
     */
    private boolean isStop;
    private boolean isPause;
    /**
     * True while the player and controller are children of flVideo. It stops showVideo() from
     * adding them twice and is cleared when inVisibleToUser() removes them.
     */
    private boolean hasView;

    /**
     * Stores the raw course JSON under "learn_video_json", which is the key getArgs() reads back.
     */
    public static LearningVideoLeadInFragment newInstance(String courseJsonStr) {
        LearningVideoLeadInFragment fragment = new LearningVideoLeadInFragment();
        Bundle args = new Bundle();
        args.putString("learn_video_json", courseJsonStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle args) {
        if (null != args) {
            String courseJsonStr = args.getString("learn_video_json");
            // An empty or missing string leaves jsonStr null, so the JsonU lookups in initView()
            // get no data.
            if (StringU.isNotEmpty(courseJsonStr)) {
                CourseJson courseJson = GsonU.convert(courseJsonStr, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_leadin;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        isFull = true;
        isStop = false;
        isPause = false;
        hasView = false;
        // A new player and controller are created each time the view is built. onDestroyView()
        // releases the previous player.
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        videoPath = JsonU.getString(jsonStr, "video");
        String question = JsonU.getString(jsonStr, "question");
        if (StringU.isNotEmpty(question)) {
            tvAppreciateTitle.setText(question);
        }
        // The raw "video" value from the JSON is only a reference. ResourceU turns it into the
        // path handed to the player in showVideo().
        videoPath = ResourceU.getResourcePath(videoPath);
        isPrepared = true;
        visibleToUser();
    }

    @Override
    public void setListener() {
        // The predicate that always returns true consumes every touch on the background. Each
        // event is fed to the gesture detector, and releasing the second of two fingers posts
        // CallStudents.
        RxView.touches(rayBg, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
        RxView.touches(flVideo, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
    }

    @Subscribe
    public void videoPlayState(VideoPlayState videoPlayState) {
        // A boolean play state becomes a "play" or "pause" command for students.
        sendMediaCommandToStudent(videoPlayState.isPlaying() ? "play" : "pause");
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress videoPlayProgress) {
        sendMediaCommandToStudent("progress", videoPlayProgress.getProgress());
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        // Shown: full size with a 1px bottom margin. Hidden: full size with no margins.
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    public void setVideoLayout(boolean isShow, int left, int top, int right, int bottom) {
        // Nothing changes unless the page is visible and in full-screen mode. In small-screen mode
        // changeFullScreen() owns the layout.
        if (getUserVisibleHint() && isFull) {
            if (!isShow) {
                RelativeLayout.LayoutParams layoutParamsWW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(layoutParamsWW);
            } else {
                RelativeLayout.LayoutParams layoutParamsWW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParamsWW.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(layoutParamsWW);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isViewShown) {
            // isPause is set before inVisibleToUser() runs, so that call saves the position and
            // pauses but leaves the views attached.
            isPause = true;
            inVisibleToUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewShown && null != videoView) {
            showVideo();
            isPause = false;
            isStop = false;
            videoView.resume();
            // Playback returns to the position saved by onStop() or inVisibleToUser().
            videoView.seekTo(currentPosition);
            if (videoView.isClickPause)
                videoView.start();

        }
    }

    @Subscribe
    public void changeFullScreen(ChangeFullScreen screenEvent) {
        if (this.getUserVisibleHint()) {
            if (screenEvent.isFull()) {
                sendMediaCommandToStudent("fullscreen", 0);
                isFull = true;
                RelativeLayout.LayoutParams layoutParamsWW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Translation is reset because the draggable frame may have been moved while it
                // was small.
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(layoutParamsWW);
                flVideo.setOnTouchListener(new OnTouchListener());
            } else {
                sendMediaCommandToStudent("smallscreen", 0);
                isFull = false;
                int size = getResources().getDimensionPixelSize(R.dimen.d300);
                // The height keeps a 16:9 ratio using integer arithmetic. For example, size 600
                // gives 5400 / 16 = 337.
                float height = size * 9 / 16;
                // Horizontal margins come from getScreenHeight() and vertical margins from
                // getScreenWidth(). With a height of 1920, a width of 1080 and size 600, part =
                // 660 and topPart = (1080 - 337) / 2 = 371.5, truncated to 371.
                float part = (TeacherApplication.getScreenHeight() - size) / 2;
                float topPart = ((float) (TeacherApplication.getScreenWidth() - height)) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, (int) (height));
                layoutParams.setMargins((int) (part), (int) (topPart), (int) (part), (int) (topPart));
                flVideo.setLayoutParams(layoutParams);
                // Removing the listener lets the drag frame handle touches itself while the video
                // is small.
                flVideo.setOnTouchListener(null);
            }
        }
    }

    class OnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
            // Returning true consumes the event, so flVideo does not process it further while in
            // full screen.
            return true;
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float v, float v1) {
        try {
            // A downward fling of more than 150px with vertical speed above 4000 and sideways
            // drift under 150px opens DrawActivity. For example, a drag from y=100 to y=400 with x
            // change 20 qualifies if it is fast enough. Any other fling goes to the base handler,
            // and exceptions from either path are ignored.
            if (e2.getY() - e1.getY() > 150 && Math.abs(v1) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, v, v1);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {
        // Playback starts only after initView() has run and while the page is shown.
        if (isPrepared && isViewShown) {
            showVideo();
            if (null != videoView) {
                setVideoProgress();
                videoView.start();
            }
        }
    }

    private void setVideoProgress() {
        videoView.resume();
        // A remote course inside CourseFragmentActivity always restarts at 0. Otherwise playback
        // resumes at the saved position.
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }

    private void showVideo() {
        // All guards must pass: the frame exists, the page is neither paused nor stopped, it is in
        // full screen, and the views are not yet attached. The video path and controller are set
        // only when the views are actually attached.
        if (null != flVideo && !isPause && !isStop && isFull && !hasView) {
            flVideo.removeAllViews();
            flVideo.addView(videoView);
            flVideo.addView(videoController);
            hasView = true;
            videoController.setGravity(Gravity.BOTTOM);
            //指定视频文件的路径
            videoView.setVideoPath(videoPath);
            //给VideoView添加一个控制器
            videoView.setMediaController(videoController);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing isPrepared makes later visibility callbacks skip the released player.
        isPrepared = false;
        if (null != videoView) {
            isStop = false;
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isViewShown && null != videoView) {
            isStop = true;
            // The position must be read before stopPlayback() and release() discard the player
            // state, so that onResume() can seek back to it.
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    @Override
    public void inVisibleToUser() {
        if (isPrepared && null != videoView) {
            // The position is saved so visibleToUser() or onResume() can seek back to it.
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
            // Views are detached only when the page is hidden while not lifecycle-paused and in
            // full screen. Clearing hasView lets showVideo() attach them again.
            if (!isPause && isFull) {
                flVideo.removeAllViews();
                hasView = false;
            }
        }
    }

    @Override
    public String getCoursePageResource() {
        // Returns the test JSON extracted in getArgs().
        return jsonStr;
    }
}
