/*
 * Runs one video dialogue page. readArguments parses the wrapper into the inner page JSON, the
 * actor names and a CourseBean. bindData turns these into a fresh player and controller, the
 * script list, the remarks behind the popup button, and margins that fit the script and the small
 * video together. The visibility and lifecycle callbacks share paused, stopped, videoAttached and
 * savedPosition to attach, seek, pause and release the player in turn. The tips label is a
 * two-state button, and Otto events from the player are forwarded as play, pause, progress and
 * screen-size reports.
 */
package cn.alvodex.teacher.ui.fragment;

import android.content.Context;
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

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.VideoDialogAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.EnabledFlag;
import cn.alvodex.teacher.event.ProgressEvent;
import cn.alvodex.teacher.event.RememberMe;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.ViewAnimations;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Video dialogue step (type "11", content_scene_video): the scene's video plays in a small box
 * beside its script, which stays hidden until the "dialog" label is tapped; the label then turns
 * into "tips", which opens the teacher's notes while the video pauses.
 */
public class BLearningVideoDialogFragment extends BaseCourseFragment {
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
     * Inner page JSON; the video file name, the "list" of script lines and the CourseBean fields
     * all come from it.
     */
    private String testJson;
    /**
     * Actor names handed to VideoDialogAdapter together with the lines.
     */
    private String[] actorNames;
    private CourseBean courseData;
    /**
     * Script lines parsed from the "list" key. When this is null, placeScript and setSmallScreen
     * treat it as no lines.
     */
    private List<DialogActorBean> lines;
    private String videoPath;
    private VideoPlayerView videoPlayer;
    private IjkMediaController mediaController;
    /**
     * The notes popup most recently shown; the dismiss listener reads this field, not the popup it
     * was created with.
     */
    private PopupWindow tipsPopup;
    private boolean viewReady;
    /**
     * True from bindData until setSmallScreen clears it, and again whenever the video goes full
     * screen; tips taps are ignored while it is true.
     */
    private boolean fullScreen;
    /**
     * Position saved by onUserHidden and onStop and sought to when the page resumes or is shown
     * without a restart.
     */
    private int savedPosition;
    /**
     * True from onPause until onResume. attachVideoViews adds nothing while it is true, and
     * onUserHidden keeps the views attached.
     */
    private boolean paused;
    /**
     * Set by onStop when it releases the player and cleared by onResume; blocks attachVideoViews
     * in between.
     */
    private boolean stopped;
    /**
     * True while the player and controller are children of flVideo.
     */
    private boolean videoAttached;

    public static BLearningVideoDialogFragment newInstance(String courseJson) {
        BLearningVideoDialogFragment f = new BLearningVideoDialogFragment();
        Bundle args = new Bundle();
        args.putString("courseJson", courseJson);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String courseJson = bundle.getString("courseJson");
        if (StringU.isEmpty(courseJson)) {
            return;
        }
        CourseJson courseJsonData = GsonU.convert(courseJson, CourseJson.class);
        testJson = courseJsonData.getTestJsonStr();
        // Braces are stripped from the actor string, then the rest is split on commas.
        actorNames = StringU.split(RegexHelper.removeBraces(courseJsonData.getActors()), ",");
        // The same inner JSON is parsed a second time as a CourseBean, whose popup list becomes
        // pageRemarks in bindData.
        courseData = GsonU.convert(testJson, CourseBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_video_dialog_new;
    }

    @Override
    protected void bindData() {
        // Starting at true makes the tips label ignore taps until setSmallScreen, reached through
        // onUserVisible below, clears it.
        fullScreen = true;
        savedPosition = 0;
        paused = false;
        stopped = false;
        videoAttached = false;
        videoPlayer = new VideoPlayerView(context);
        mediaController = new IjkMediaController(context);
        videoPath = StaticResources.getSavedFilePath(JsonFileWriter.getString(testJson, "video"));
        // Without a CourseBean there are no remarks, and the popup button below is hidden.
        pageRemarks = courseData != null ? courseData.getPopup() : null;
        lines = GsonU.getListByKey(testJson, "list", new TypeToken<List<DialogActorBean>>() {
        }.getType());
        lvContent.setAdapter(new VideoDialogAdapter(context, lines, actorNames));
        // The script stays hidden until the dialog label is tapped.
        lvContent.setVisibility(View.INVISIBLE);
        // The layout follows the line count: two lines put the script below the video, five put it
        // beside it.
        placeScript(lines == null ? 0 : lines.size());
        // Set before onUserVisible, which starts playback only once the page is ready and shown.
        viewReady = true;
        onUserVisible();
        tvTips.setText(getResources().getString(R.string.dialog));
        tvTips.setVisibility(View.VISIBLE);
        ibPopup.setVisibility(ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
    }

    /**
     * Places the script around the small video (d300 wide, 16:9): fewer than three lines go below
     * it, three or more to its left.
     */
    private void placeScript(int size) {
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        int height = width * 9 / 16;
        int fullPadding = getResources().getDimensionPixelSize(R.dimen.d72);
        int padding = getResources().getDimensionPixelSize(R.dimen.d36);
        int topPadding = getResources().getDimensionPixelSize(R.dimen.d19);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With d300 at 300 px the video is 168 px high. A short script then gets a top margin of
        // d19 + 168 and a right margin of d72; a long script gets d300 + d36 on the right, leaving
        // the video's column free.
        if (size < 3) {
            params.setMargins(padding, topPadding + height, fullPadding, topPadding);
        } else {
            params.setMargins(padding, padding, width + padding, topPadding);
        }
        lvContent.setLayoutParams(params);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // Only one click per 800 ms is accepted, so a quick second tap cannot reveal the script
        // and open the notes at once.
        RxView.clicks(tvTips).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onTipsClick, ErrorLogger::reportError);
        // Both views consume every touch and feed it to the gesture detector.
        RxView.touches(rayBg, event -> true).subscribe(this::handleTouch, ErrorLogger::reportError);
        // Returning true consumes the list's touches before its own handling, so gestures also
        // work over the script.
        RxView.touches(lvContent, event -> true).subscribe(this::handleTouch, ErrorLogger::reportError);
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(v -> showPageRemark(pageRemarks), ErrorLogger::reportError);
    }

    /**
     * Taps count only while the video is small. The first one reveals the script; the label then
     * becomes "tips", or is hidden with the bottom bar when there is no note. "tips" opens the
     * notes.
     */
    private void onTipsClick(Void v) {
        if (fullScreen) {
            return;
        }
        // The state is read from the label's text, so the "dialog" and "tips" strings must differ.
        if (StringU.equals(getResources().getString(R.string.dialog), tvTips.getText().toString())) {
            reportBasicEvent("tap", "VideoDialogButton");
            lvContent.setVisibility(View.VISIBLE);
            // An empty joined note text means there is nothing to show, so the label and the
            // bottom bar are removed rather than offering an empty popup.
            if (StringU.isNotEmpty(CourseHelper.joinNoteTexts(lines))) {
                tvTips.setText(getResources().getString(R.string.tips));
            } else {
                tvTips.setVisibility(View.GONE);
                rlIncCourseBottombar.setVisibility(View.GONE);
            }
        } else {
            showTips();
        }
    }

    private void handleTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Lifting one of two fingers ends the step.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Pauses the video and shows the notes in a centred popup; a click on the card or the
     * backdrop closes it and resumes playback.
     */
    private void showTips() {
        // The video is paused only if it was playing, but the dismiss listener starts it in every
        // case.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        reportBasicEvent("tap", "VideoDialogTipsButton");
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_tips, null);
        LinearLayout llExpandation = (LinearLayout) view.findViewById(R.id.ll_popwindow_expadandation);
        TextView tvExpandation = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
        TextView tvName = (TextView) view.findViewById(R.id.tv_tip_name);
        tvName.setText(getResources().getString(R.string.notes));
        tvExpandation.setText(CourseHelper.joinNoteTexts(lines));
        tipsPopup = new PopupWindow(view, screenWidth + 20, screenHeight);
        // Only the click listener below restarts the video; if the popup closes any other way, the
        // video stays paused.
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setFocusable(true);
        tipsPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        ViewAnimations.zoomIn(llExpandation);
        // The card and the backdrop share this listener, and the isShowing check makes a second
        // click do nothing.
        View.OnClickListener dismiss = v -> {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                reportBasicEvent("tap", "hideDialogNotesView");
                tipsPopup.dismiss();
                if (videoPlayer != null) {
                    videoPlayer.start();
                }
            }
        };
        llExpandation.setOnClickListener(dismiss);
        view.setOnClickListener(dismiss);
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Subscribe
    public void videoPlayState(EnabledFlag flag) {
        // The play state is reported only while the page is shown.
        if (userVisible) {
            reportPlayerEvent(flag.getEnabled() ? "play" : "pause");
        }
    }

    @Subscribe
    public void videoPlayPregress(ProgressEvent event) {
        // Each ProgressEvent is forwarded with its progress value as the parameter, whether or not
        // the page is shown.
        reportPlayerEventWithParam("progress", event.getProgress());
    }

    @Subscribe
    public void changeFullScreen(RememberMe rememberMe) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (rememberMe.getRememberMe()) {
            // Setting fullScreen makes taps on the tips label do nothing while the video is large.
            fullScreen = true;
            reportPlayerEventWithParam("fullscreen", 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The drag offset is cleared so the full-screen video starts at the origin.
            flVideo.setTranslationX(0);
            flVideo.setTranslationY(0);
            flVideo.setLayoutParams(params);
            // In full screen, touches on the video are consumed and go to handleTouch, so the
            // step's gestures still work over it.
            flVideo.setOnTouchListener((view, event) -> {
                handleTouch(event);
                return true;
            });
        } else {
            setSmallScreen(false);
        }
    }

    /**
     * A 16:9 box d300 wide: centred beside a short script, at the right edge beside a long one.
     * Only the shrink done when the page shows resets the controller's full-screen button.
     */
    private void setSmallScreen(boolean isDefault) {
        reportPlayerEventWithParam("smallscreen", 0);
        fullScreen = false;
        if (isDefault) {
            mediaController.setIbFullSrc(false);
        }
        int top = getResources().getDimensionPixelSize(R.dimen.d18);
        int width = getResources().getDimensionPixelSize(R.dimen.d300);
        int height = width * 9 / 16;
        float left = (CustomApplication.getScreenHeight() - width) / 2;
        float right = left;
        float bottom = (CustomApplication.getScreenWidth() - height) / 2;
        // With a short script the box is centred: 1920 px from getScreenHeight and a 300 px box
        // give 810 px on each side. With more than two lines, the left margin becomes 1920 - 300 =
        // 1620 px and the right margin d30, pushing the box to the right edge beside the script.
        if (lines != null && lines.size() > 2) {
            left = CustomApplication.getScreenHeight() - width;
            right = getResources().getDimensionPixelSize(R.dimen.d30);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The top margin is always d18; the bottom margin is half the height left over beside the
        // box.
        params.setMargins((int) left, top, (int) right, (int) bottom);
        flVideo.setLayoutParams(params);
        // The small video takes no gestures.
        flVideo.setOnTouchListener(null);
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
        if (userVisible && videoPlayer != null) {
            attachVideoViews();
            paused = false;
            stopped = false;
            // Unlike showing, a resume always seeks to the saved position, never to zero.
            videoPlayer.prepareVideo();
            videoPlayer.seekTo(savedPosition);
            if (videoPlayer.wasPlaying) {
                videoPlayer.start();
            }
        }
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A quick downward fling with little sideways drift opens the drawing board.
        if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
            openDrawActivity();
            return;
        }
        super.onFlingEvent(e1, e2, velocityX, velocityY);
    }

    /**
     * Inside the course with a network connection, playback restarts from the beginning and the
     * script goes back to its hidden "dialog" state; otherwise it resumes where it was. The video
     * always ends up small.
     */
    @Override
    public void onUserVisible() {
        if (!viewReady || !userVisible) {
            return;
        }
        attachVideoViews();
        if (videoPlayer != null) {
            videoPlayer.prepareVideo();
            boolean restart = getActivity() instanceof BCourseActivity && CustomApplication.getInstance().isNetworkAvailable();
            videoPlayer.seekTo(restart ? 0 : savedPosition);
            videoPlayer.start();
            if (restart) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(getResources().getString(R.string.dialog));
                rlIncCourseBottombar.setVisibility(View.VISIBLE);
                lvContent.setVisibility(View.INVISIBLE);
            } else if (tvTips.getVisibility() == View.VISIBLE
                    && StringU.equals(tvTips.getText().toString(), getResources().getString(R.string.dialog))) {
                lvContent.setVisibility(View.INVISIBLE);
            }
        }
        // setSmallScreen(true) also clears fullScreen, which makes the tips label respond.
        setSmallScreen(true);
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
    public String getPageName() {
        // The page is named by its inner JSON, so two pages with identical JSON report the same
        // name.
        return testJson;
    }

    @Override
    public void onDestroyView() {
        // With viewReady cleared, later visibility calls skip the released player.
        viewReady = false;
        // videoPlayer is assigned only in bindData, so nothing is released if the view was never
        // bound.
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
        // The position is read before pausing, so the next showing or resume can seek back to it.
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
