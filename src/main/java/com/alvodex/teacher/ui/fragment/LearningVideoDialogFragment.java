/*
 * A course page that plays a dialogue video and can reveal the dialogue's lines and notes next to
 * it, reporting the teacher's taps, playback state and screen mode to students through the
 * sendBasicCommandToStudent, sendMediaCommandToStudent and sendActivityCommandToStudent methods.
 * getArgs parses the course JSON first. initView then builds the player, list adapter and list
 * layout, and calls visibleToUser, which attaches the player through showVideo and shrinks it with
 * setSmallSreen. The flags isPause, isStop and hasView decide whether showVideo re-adds the
 * player. currentPosition is saved in onStop and inVisibleToUser and restored with seekTo. Otto
 * subscribers relay play state, progress, full-screen changes and page parameters.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.VideoDialogAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ChangeFullScreen;
import com.alvodex.teacher.event.Parameter;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.VideoPlayProgress;
import com.alvodex.teacher.event.VideoPlayState;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import com.alvodex.teacher.model.ActorsScripts;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningVideoDialogFragment extends BaseCourseFragment {
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.rl_inc_course_bottombar)
    RelativeLayout rlIncCourseBottombar;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    /**
     * Created fresh in every initView and attached to flVideo by showVideo; onStop and
     * onDestroyView release it.
     */
    private VideoPlayerView videoView;
    private IjkMediaController videoController;
    private VideoDialogAdapter adapter;
    private String jsonStr;
    private String videoPath;
    private List<ActorsScripts> actorsScriptses;
    List<DialogActorBean> dialogActorBeans;
    private String[] actors;
    /**
     * True after initView and after a full-screen event, false after setSmallSreen; the tips
     * button only reacts when false, and setVideoLayout only acts when true.
     */
    private boolean isFull;
    private PopupWindow popupWindow;
    /**
     * Playback position saved by onStop and inVisibleToUser and passed back to seekTo by onResume
     * and setVideoProgress.
     */
    private int currentPosition;
    /**
     * Set by onPause while shown and cleared by onResume; while set, showVideo does nothing and
     * inVisibleToUser keeps the player attached.
     */
    private boolean isPause;
    private boolean isStop;
    /**
     * True while videoView and videoController are children of flVideo, so showVideo does not
     * attach them twice; inVisibleToUser clears it when it detaches them.
     */
    private boolean hasView;
    /**
     * Set at the end of initView and cleared in onDestroyView; visibleToUser and inVisibleToUser
     * do nothing while it is false.
     */
    private boolean isPrepared;

    /**
     * The JSON is stored under the "courseJson" key, which getArgs reads back.
     */
    public static LearningVideoDialogFragment newInstance(String courseJson) {
        LearningVideoDialogFragment newFragment = new LearningVideoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseJson", courseJson);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_dialog_new;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With a null bundle or an empty string, nothing is parsed and every field keeps its
        // default.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("courseJson");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                questions = courseJson.getQuestions();
                actorsScriptses = courseJson.getScenes();
                actors = StringU.split(RegexHelper.removeBraces(courseJson.getActors()), ",");
                popup = courseJson.getPopup();
            }
        }
    }


    /**
     * Resets all playback flags because the fragment's view can be created more than once.
     */
    @Override
    public void initView() {
        isFull = true;
        currentPosition = 0;
        isPause = false;
        isStop = false;
        hasView = false;
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        videoPath = JsonU.getString(jsonStr, "video");
        videoPath = ResourceU.getResourcePath(videoPath);
        dialogActorBeans = GsonU.getListByKey(jsonStr, "list", new TypeToken<List<DialogActorBean>>() {
        }.getType());
        adapter = new VideoDialogAdapter(context, dialogActorBeans, actors);
        lvContent.setAdapter(adapter);
        // The lines stay hidden until the teacher taps the dialog tip in setListener.
        lvContent.setVisibility(View.INVISIBLE);
        int size = dialogActorBeans.size();
        setLvContentParams(size);
        // Must be set before visibleToUser, which returns at once while isPrepared is false.
        isPrepared = true;
        visibleToUser();
        initTips();
        ibPopup.setVisibility(ListU.notEmpty(popup) ? View.VISIBLE : View.GONE);
    }

    private void initTips() {
        tvTips.setText(getResources().getString(R.string.dialog));
        tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the dialogue list either below or beside the small video that setSmallSreen places;
     * both use the same 16:9 height derived from d300.
     */
    public void setLvContentParams(int size) {
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        // Integer division: for a width of 600 px, 600 * 9 / 16 = 337 (337.5 truncated).
        int height = width * 9 / 16;
        int fullPadding = getResources().getDimensionPixelSize(R.dimen.d72);
        int padding = getResources().getDimensionPixelSize(R.dimen.d36);
        int topPadding = getResources().getDimensionPixelSize(R.dimen.d19);
        // With fewer than 3 lines, the list fills the width under the video band, its top margin
        // being topPadding plus the video height.
        if (size < 3) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(padding, topPadding + height, fullPadding, topPadding);
            lvContent.setLayoutParams(params);
        } else {
            // With 3 or more lines, a right margin of the video width plus padding leaves room for
            // the video, which setSmallSreen moves to the right edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(padding, padding, width + padding, topPadding);
            lvContent.setLayoutParams(params);
        }
    }

    @Override
    public void setListener() {
        // Taps within 800 ms of an accepted tap are dropped. The first tap, while the label reads
        // the dialog string, reveals the lines. If there is a tip, the label then switches to the
        // tips string; otherwise the label and bottom bar are hidden. A later tap opens the notes
        // popup.
        RxView.clicks(tvTips)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (!isFull) {
                        if (StringU.equals(getResources().getString(R.string.dialog), tvTips.getText().toString())) {
                            sendBasicCommandToStudent("tap", "VideoDialogButton");
                            lvContent.setVisibility(View.VISIBLE);
                            if (StringU.isNotEmpty(CourseU.getTipByBean(dialogActorBeans))) {
                                tvTips.setText(getResources().getString(R.string.tips));
                            } else {
                                tvTips.setVisibility(View.GONE);
                                rlIncCourseBottombar.setVisibility(View.GONE);
                            }
                        } else {
                            showTips();
                        }
                    }
                }, BaseException::print);
        // The always-true predicate makes every touch on the background count as handled. Each
        // event is fed to gestureDetector, and CallStudents is posted when one of two pressed
        // fingers lifts.
        RxView.touches(rayBg, event -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {// 当有两个手指按在屏幕上时
                OttoManager.getInstance().post(new CallStudents());
            }
        }, BaseException::print);
        // Same handling as the background, so gestures still work while the finger is on the
        // dialogue list.
        RxView.touches(lvContent, event -> true).subscribe(event -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {// 当有两个手指按在屏幕上时
                OttoManager.getInstance().post(new CallStudents());
            }
        }, BaseException::print);
        RxView.clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(v -> showPopup(popup), BaseException::print);
    }

    /**
     * Playback is paused here and restarted by ExplationPopListener when the popup is dismissed.
     */
    public void showTips() {
        pauseVideo();
        sendBasicCommandToStudent("tap", "VideoDialogTipsButton");
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popwindow_tips, null);
        LinearLayout llExpandation = (LinearLayout) view
                .findViewById(R.id.ll_popwindow_expadandation);
        TextView tvExpandation = (TextView) view
                .findViewById(R.id.tv_popwindow_expandation);
        TextView tvName = (TextView) view.findViewById(R.id.tv_tip_name);
        tvName.setText(getResources().getString(R.string.notes));
        tvExpandation.setText(CourseU.getTipByBean(dialogActorBeans));
        // The popup's width is taken from screenHeight and its height from screenWidth.
        popupWindow = new PopupWindow(view, screenHeight + 20, screenWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        AnimatorU.setPubbleAnimator(llExpandation);
        // Both the content and the root view dismiss the popup when clicked.
        llExpandation.setOnClickListener(new ExplationPopListener());
        view.setOnClickListener(new ExplationPopListener());
    }

    private void playVideo() {
        if (videoView != null) {
            videoView.start();
        }
    }

    private void pauseVideo() {
        // Only pauses a player that is playing, unlike playVideo, which starts it unconditionally.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 0 is reported to students; every other result is
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        sendActivityCommandToStudent("tap", "ActivityBackgroundView");
                        break;
                }
                break;
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Toggles the seek bar, tells listeners through ShowSeekBarOtto, and, when the bar is shown,
     * gives the video a 1 px bottom margin.
     */
    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {
        // Has no effect unless the page is visible and the video is full-screen.
        if (getUserVisibleHint() && isFull) {
            if (!isShowSeekbar) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Subscribe
    public void videoPlayState(VideoPlayState playState) {
        // Only forwarded while the page is shown, so hidden pages of the course stay silent.
        if (isViewShown) {
            sendMediaCommandToStudent(playState.isPlaying()?"play":"pause");
        }
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress playProgress) {
        // Unlike videoPlayState, this handler is not gated on isViewShown.
        sendMediaCommandToStudent("progress",playProgress.getProgress());

    }

    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen) {
        if (getUserVisibleHint()) {
            // Going full-screen clears any translation on flVideo, stretches it to the parent and
            // installs OnTouchListener so gestures on the video reach gestureDetector.
            if (changeFullScreen.isFull()) {
                isFull = true;
                sendMediaCommandToStudent("fullscreen", 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(params);
                flVideo.setOnTouchListener(new OnTouchListener());
            } else {
                // Passes false, so the controller's full-screen icon is left as it is.
                setSmallSreen(false);
            }
        }
    }

    /**
     * Shrinks the video to a 16:9 box of width d300 and tells students. With reset true, the
     * controller's full-screen icon is also switched to the small state.
     */
    private void setSmallSreen(boolean reset) {
        sendMediaCommandToStudent("smallscreen", 0);
        int top = getResources().getDimensionPixelSize(R.dimen.d18);
        isFull = false;
        if (reset) {
            videoController.setIbFullSrc(false);
        }
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        float height = width * 9 / 16;
        // Centres the box on the horizontal axis, which this fragment measures with screenHeight.
        // For example, a screenHeight of 1920 and a width of 600 give left = 660.
        float left = (screenHeight - width) / 2;
        float right = left;
        //setMargins
        float verticalSpacing = (screenWidth - height) / 2;
        // With more than 2 lines the box moves to the right edge, matching the side-by-side list
        // layout. In the example above, left becomes 1920 - 600 = 1320.
        if (dialogActorBeans.size() > 2) {
            left = screenHeight - width;
            right = getResources().getDimensionPixelSize(R.dimen.d30);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, (int) height);
        params.setMargins((int) left, top, (int) right, (int) verticalSpacing);
        flVideo.setLayoutParams(params);
        // The small video no longer consumes touches.
        flVideo.setOnTouchListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause is set before inVisibleToUser, so the player is paused and saves its position
        // but stays attached to flVideo.
        if (isViewShown) {
            isPause = true;
            inVisibleToUser();
        }
    }

    @Subscribe
    public void getCurrentPage(Parameter parameter) {
        if (isViewShown) {
            sendActivityCommandToStudent("selectOptions", "ActivityOptionControl", parameter.getParameter());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // showVideo runs before isPause and isStop are cleared, so after onPause or onStop it
        // attaches nothing; the player left in flVideo is resumed and seeked instead.
        if (isViewShown && videoView != null) {
            showVideo();
            isPause = false;
            isStop = false;
            videoView.resume();
            videoView.seekTo(currentPosition);
            // Playback only restarts here when videoView.isClickPause is set.
            if (videoView.isClickPause) {
                videoView.start();
            }
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A mostly vertical downward fling opens DrawActivity: more than 150 px down, more
            // than 2000 px/s vertically, and under 150 px of sideways drift. For example, a fling
            // from y=100 to y=400 with 50 px of drift at 3000 px/s qualifies.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
                return;
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {
        // Needs both the view built (isPrepared) and the page shown.
        if (isPrepared && isViewShown) {
            showVideo();
            if (videoView != null) {
                setVideoProgress();
                videoView.start();
                // In a remote course inside CourseFragmentActivity, the page starts over:
                // setVideoProgress has already seeked to 0, and the tip label, bottom bar and
                // hidden list are reset.
                if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(getResources().getString(R.string.dialog));
                    rlIncCourseBottombar.setVisibility(View.VISIBLE);
                    lvContent.setVisibility(View.INVISIBLE);
                } else if (tvTips.getVisibility() == View.VISIBLE && StringU.equals(tvTips.getText().toString(), getResources().getString(R.string.dialog))) {
                    lvContent.setVisibility(View.INVISIBLE);
                }
            }
            // Always ends in small-screen mode with the controller icon reset.
            setSmallSreen(true);
        }
    }

    /**
     * resume is called before seekTo so the position applies to the reopened player.
     */
    private void setVideoProgress() {
        videoView.resume();
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }

    private void showVideo () {
        // Skipped while paused, stopped, or already attached.
        if (flVideo != null && !isPause && !isStop && !hasView) {
            // Clearing first keeps stale children out of flVideo. The controller, added last, is
            // drawn above the video.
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
    public String getCoursePageResource() {
        return jsonStr;
    }

    /**
     * Clearing isPrepared makes later visibility callbacks no-ops once the player is released.
     */
    @Override
    public void onDestroyView() {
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
        if (isViewShown && videoView != null) {
            isStop = true;
            // The position is read before release so onResume can seek back to it.
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    /**
     * Saves the position and pauses. When not called from onPause, it also detaches the player and
     * clears hasView, so the next showVideo attaches it again.
     */
    @Override
    public void inVisibleToUser() {
        if (isPrepared && videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
            if (!isPause) {
                flVideo.removeAllViews();
                hasView = false;
            }
        }
    }

    /**
     * Installed on flVideo only while full-screen. It consumes every touch, feeding
     * gestureDetector and posting CallStudents when one of two fingers lifts.
     */
    class OnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {// 当有两个手指按在屏幕上时
                OttoManager.getInstance().post(new CallStudents());
            }
            return true;
        }
    }

    /**
     * Acts only while the notes popup is showing: it reports the hide, dismisses the popup and
     * restarts playback paused by showTips.
     */
    class ExplationPopListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (popupWindow != null && popupWindow.isShowing()) {
                sendBasicCommandToStudent("tap", "hideDialogNotesView");
                popupWindow.dismiss();
                playVideo();
            }
        }
    }
}
