/*
 * Plays a course video in a draggable frame over a non-swipeable pager of long-dialog pages, and
 * mirrors the teacher's actions to students through command methods and Otto events. newInstance
 * stores the course JSON, getArgs parses it, and initView builds the pager pages and the player;
 * question pages always come before script pages. setListener wires touches, buttons and page
 * changes, while the @Subscribe methods react to bus events for stopping, screen size, play state
 * and progress. The lifecycle methods and visibleToUser/inVisibleToUser share the flags isPause,
 * isStop, isFull and hasView, plus the saved currentPosition, to decide when the player views are
 * attached, paused or restored.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import com.alvodex.teacher.adapter.LongDialogLvAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ChangeFullScreen;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.event.VideoPlayProgress;
import com.alvodex.teacher.event.VideoPlayState;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import com.alvodex.teacher.model.Actors;
import com.alvodex.teacher.model.ActorsScripts;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.GroupTestVideoBean;
import com.alvodex.teacher.model.QuestionBean;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
import com.alvodex.teacher.ui.activity.LearningVideoQuestionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningVideoLongDialogFragment extends BaseCourseFragment {
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;
    @BindView(R.id.vp_article)
    NoSlideViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.rl_inc_course_bottombar)
    RelativeLayout rlIncCourseBottomBar;
    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;
    private VideoPlayerView videoView;
    private IjkMediaController videoController;
    private boolean isPrepared;
    /**
     * True while the video fills the fragment. changeFullScreen sets it false for the small
     * window, which is the only state in which the article button opens the article.
     */
    private boolean isFull = true;
    /**
     * Scenes from the course JSON; each one becomes one script page in the pager.
     */
    private List<ActorsScripts> actorsScriptses;
    /**
     * Test JSON that initView parses into videoBean, also returned unchanged by
     * getCoursePageResource.
     */
    private String jsonStr;
    private String videoPath;
    /**
     * Set by onPause and cleared by onResume. While true, showVideo does not rebuild the player
     * and inVisibleToUser keeps the views attached.
     */
    private boolean isPause = false;
    private boolean isStop = false;
    /**
     * Whether videoView and videoController are currently children of flVideo. showVideo sets it
     * and inVisibleToUser clears it, so the views are not added twice.
     */
    private boolean hasView;
    /**
     * Returned by each page's touch listener and used as the touch filter for vpArticle. initView
     * sets it true; every ACTION_UP on a page or on vpArticle sets it false.
     */
    private boolean isCanSlide;//是否可以滑动,否则相当于onTouch
    /**
     * Playback position saved by onStop and inVisibleToUser, then passed to seekTo on resume.
     */
    private int currentPosition;
    private IconPagerFragmentAdapter viewFragmentAdapter;
    /**
     * Pager pages in display order. All question pages are added first, then one page per scene.
     */
    private List<View> viewList;//VP
    /**
     * One plain-text string per script page, in page order. Its size subtracted from
     * viewList.size() gives the number of leading question pages.
     */
    private List<String> activityList;//activity内容
    private GroupTestVideoBean videoBean;//语音题
    private List<QuestionBean> videoQuestion;//语音题
    /**
     * Pager index kept up to date by GuidePageChangeListener; the article button reads it.
     */
    private int currentPager;//当前页
    private boolean hasQuestion;//是否需要显示习题的按钮 有重构题目
    /**
     * Actor names handed to every LongDialogLvAdapter.
     */
    private String[] actors;

    /**
     * The JSON is stored under "courseJson", the key getArgs reads back.
     */
    public static LearningVideoLongDialogFragment newInstance(String jsonStr) {
        LearningVideoLongDialogFragment newFragment = new LearningVideoLongDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseJson", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("courseJson");
            // If the argument is missing or empty, jsonStr, questions, scenes, actors and popup
            // all stay unset.
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                questions = courseJson.getQuestions();
                actorsScriptses = courseJson.getScenes();
                // Braces are removed from the actors string, then it is split on commas.
                actors = StringU.split(RegexHelper.removeBraces(courseJson.getActors()), ",");
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_longdialog;
    }

    @Override
    public void initView() {
        // Resets the flags so that a rebuilt view starts full-screen, swipe-enabled and with no
        // player attached.
        isFull = true;
        isStop = false;
        isPause = false;
        hasView = false;
        isCanSlide = true;
        hasQuestion = false;
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        currentPosition = 0;
        activityList = new ArrayList<>();
        viewList = new ArrayList<>();
        videoQuestion = new ArrayList<>();
        videoBean = GsonU.convert(jsonStr, GroupTestVideoBean.class);
        videoQuestion = videoBean.getList();
        // Questions are handled before scenes so that they occupy the first pager positions, which
        // the index shifts elsewhere depend on.
        if( ListU.notEmpty(questions) ){//重构题目
            hasQuestion = true;
            for (Questions question : questions) {
                // A null entry ends the loop, so later questions are dropped: [q1, null, q2]
                // yields one question page.
                if( question == null ){
                    break;
                }
                initActorsScripts(getString(R.string.question) + ":" + question.getQuestion(), null, true);
            }
        }
        videoPath = ResourceU.getResourcePath(videoBean.getVideo());

        if( actorsScriptses != null ){
            for (ActorsScripts actorsScripts : actorsScriptses) {
                initActorsScripts(null, actorsScripts, false);
            }
        }
        // visibleToUser returns without playing unless isPrepared is already true.
        isPrepared = true;
        visibleToUser();

        // The adapter is created only after every page has been added, so it receives the full
        // list.
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);

        initViewPager();
        tvLefttext.setVisibility(View.INVISIBLE);
        initLeftText();
        ibPopup.setVisibility( ListU.notEmpty(popup) ? View.VISIBLE : View.GONE );
        // The indicator is hidden when there are zero or one pages.
        iconPagerIndicator.setVisibility(viewList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private void initLeftText(){
        tvLefttext.setText(getResources().getString(R.string.tv_structure));
    }

    /**
     * 初始化列表内容
     */
    private void initActorsScripts(String question, ActorsScripts actorsScripts, boolean isQuestion){
        View view = LayoutInflater.from(context).inflate(R.layout.lv_actors_view, null);
        ListView lvActors = (ListView)view.findViewById(R.id.lv_actors);
        TextView tvLongDialogQuestion = (TextView)view.findViewById(R.id.tv_long_dialog_question);
        RelativeLayout rlLongDialog = (RelativeLayout)view.findViewById(R.id.rl_long_dialog);
        // Every event also reaches gestureDetector, so taps and flings work on the pages. The
        // event counts as consumed only while isCanSlide is true, and an ACTION_UP turns that off.
        rlLongDialog.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP){
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        if( isQuestion ){
            lvActors.setVisibility(View.GONE);
            tvLongDialogQuestion.setVisibility(View.VISIBLE);
            // Special symbols other than underscores are removed first, then the underscores
            // themselves are removed.
            tvLongDialogQuestion.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(question),"_", ""));
            ibActivity.setVisibility(View.INVISIBLE);
        }else {
            tvLongDialogQuestion.setVisibility(View.GONE);
            lvActors.setVisibility(View.VISIBLE);
            // The scripts are joined without separators after markup is removed. The result is
            // added to activityList at the same time as the page, which keeps the two lists
            // aligned.
            List<Actors> actorsList = actorsScripts.getScripts();
            StringBuilder stringBuilder = new StringBuilder();
            for( Actors actors :actorsList ){
                stringBuilder.append(RegexHelper.removeMarkupChars(actors.getScript()));//去掉<>
            }
            activityList.add(stringBuilder.toString());
            LongDialogLvAdapter adapter = new LongDialogLvAdapter(context, actorsList, actors);
            lvActors.setAdapter(adapter);
            ibActivity.setVisibility(View.VISIBLE);
        }
        viewList.add(view);
    }

    /**
     * 初始化VP
     */
    private void initViewPager(){
        // The limit equals the page count, so every page view stays alive instead of being
        // recreated.
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Swiping starts disabled. Only the half-screen branch of changeFullScreen enables it.
        vpArticle.setCanSlide(false);
        // GuidePageChangeListener is attached later, in setListener, so the button state for the
        // first page is set here directly.
        visibleOtherView(0);
    }

    /**
     * VP滑动到0的时候，不显示重构和x题目
     */
    private void visibleOtherView(int pos){
        // Only position 0 counts as the question page here. Any other position shows ibActivity,
        // and shows ibQuestion when voice questions exist.
        if( pos == 0 && hasQuestion ){//当前为重构
            ibQuestion.setVisibility(View.INVISIBLE);
            ibActivity.setVisibility(View.INVISIBLE);
        }else {
            if( ListU.notEmpty(videoQuestion) ){//如果有语音题,显示
                ibQuestion.setVisibility(View.VISIBLE);
            }else {
                ibQuestion.setVisibility(View.INVISIBLE);
            }
            ibActivity.setVisibility(View.VISIBLE);
        }
        vpArticle.invalidate();
    }

    @Override
    public void setListener() {
        //监听touch
        RxView.touches(rayBg, motionEvent -> true)
                .subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if( event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ){
                        CallStudents callStudents = new CallStudents();
                        OttoManager.getInstance().post(callStudents);//叫学生上台
                    }
                },throwable -> BaseException.print(throwable));
        RxView.touches(flVideo, motionEvent -> true)
                .subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if( event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ){
                        CallStudents callStudents = new CallStudents();
                        OttoManager.getInstance().post(callStudents);//叫学生上台
                    }
                },throwable -> BaseException.print(throwable));
        // The pager's touches are consumed only while isCanSlide is true.
        RxView.touches(vpArticle, motionEvent -> isCanSlide)
                .subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if( event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ){
                        CallStudents callStudents = new CallStudents();
                        OttoManager.getInstance().post(callStudents);//叫学生上台
                    }
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        isCanSlide = false;
                    }
                },throwable -> BaseException.print(throwable));
        //习题
        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    sendBasicCommandToStudent("tap", "ShowQuestionButton");
                    Bundle bundle = new Bundle();
                    // The voice question list is passed as JSON under "question".
                    bundle.putString("question", GsonU.string(videoQuestion));
                    startActivity(LearningVideoQuestionActivity.class, bundle);
                },throwable -> BaseException.print(throwable));
        //设置VP的滑动页码
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());
        //文章
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    sendActivityCommandToStudent("tap", "ShowActivityButton");
                    // In full-screen the tap still sends the command to students but opens
                    // nothing.
                    if( !isFull ){
                        // Example: one question page and three script pages give 4 − 3 = 1. Pager
                        // page 2 therefore maps to activityList index 1.
                        int tempPager = currentPager;
                        if( hasQuestion ){//有重构
                            // activityList holds only script pages, so the pager index is ahead of
                            // it by the number of leading question pages.
                            tempPager = currentPager - (viewList.size() - activityList.size());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("article", activityList.get(tempPager));
                        bundle.putInt("current_pages", tempPager);
                        bundle.putBoolean("hide_spell", true);
                        startActivity(LearningArticleModelActivity.class, bundle);
                    }
                },throwable -> BaseException.print(throwable));
        //检测页码
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Students receive the raw pager index, without the question-page shift.
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);//文章当前页
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //提示按钮
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showPopup(popup),throwable -> BaseException.print(throwable));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Subscribe
    public void stopVideo(StopVideo stopVideo){//停止播放
        int currentPagers = stopVideo.getCurrenctPagers();
        // −1 means no page change is requested.
        if( currentPagers != -1 ){
            int tempPager = currentPagers;
            if( hasQuestion ){//有重构
                // Inverse of the shift in the article button: the article index is moved past the
                // leading question pages. -1 leaves the pager where it is.
                tempPager = currentPagers + (viewList.size() - activityList.size());
            }
            // Example: with one question page, article index 1 becomes pager item 2. The page
            // changes without animation.
            vpArticle.setCurrentItem(tempPager, false);
        }
    }

    @Override
    protected void onDoubleTapView() {
        // Toggles the seekbar flag, broadcasts it, and re-lays out the video with a 1 px bottom
        // margin.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);

        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);

    }

    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {

        // Changes the layout only while this fragment is visible and full-screen, so the
        // half-screen window keeps its size.
        if( getUserVisibleHint() ){
            if( isFull ){
                if( !isShowSeekbar ){//全屏
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    flVideo.setLayoutParams(params);
                }else {//非全屏
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(left, top, right, bottom);
                    params.setMargins(left, top, right, bottom);
                    flVideo.setLayoutParams(params);
                }
            }
        }

    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets isPause before calling inVisibleToUser, so the views stay attached and only
        // playback pauses.
        if( isViewShown ){
            isPause = true;
            inVisibleToUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //防止异常
        if( isViewShown && videoView != null ){
            isStop = true;
            // The position is saved before stopPlayback and release, because afterwards the player
            // cannot report it.
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the views if needed, clears both flags, and seeks to the saved position.
        // Playback restarts only when videoView.isClickPause is set.
        if( isViewShown && videoView != null ){
            showVideo();
            isPause = false;
            isStop = false;
            videoView.resume();
            videoView.seekTo(currentPosition);
            if( videoView.isClickPause ){
                videoView.start();
            }
        }
    }

    /**
     * 是否全屏
     */
    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen){
        // Margins for the small window, read before the visibility check.
        int llTopLeftMarginLeft = getResources().getDimensionPixelSize(R.dimen.d35);
        int llTopLeftMarginRight = getResources().getDimensionPixelSize(R.dimen.d5);
        int llTopLeftMarginTop = getResources().getDimensionPixelSize(R.dimen.d20);
        if( getUserVisibleHint() ){
            if( changeFullScreen.isFull() ){//是,全屏
                // Going full-screen removes any drag offset by setting translation to 0, fills the
                // parent, and routes touches on the video frame through OnTouchListener.
                vpArticle.setCanSlide(false);//禁止滑动,防止异常
                sendMediaCommandToStudent("fullscreen", 0);
                isFull = true;
                final int change = 0;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                flVideo.setTranslationX(change);
                flVideo.setTranslationY(change);
                flVideo.setLayoutParams(params);
                vpArticle.setCanSlide(false);//禁止滑动,防止异常
                flVideo.setOnTouchListener(new OnTouchListener());
            }else {//否,半屏
                vpArticle.setCanSlide(true);//允许滑动
                sendMediaCommandToStudent("smallscreen", 0);
                isFull = false;
                //小窗口,宽高比16:9
                int width = getResources().getDimensionPixelSize(R.dimen.d280);
                // Keeps a 16:9 ratio; for example, a width of 560 px gives a height of 560*9/16 =
                // 315 px.
                int height = width * 9 / 16;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                int h = rlIncCourseBottomBar.getHeight();

                // The top margin is screenWidth minus the window height, the bottom bar height and
                // twice the d20 margin. The bottom margin equals the bar height.
                params.setMargins(llTopLeftMarginLeft, screenWidth - height  - h - llTopLeftMarginTop*2, llTopLeftMarginRight, h);

                flVideo.setLayoutParams(params);
                vpArticle.setCanSlide(true);//允许滑动
                // Removes the full-screen gesture listener from the video frame.
                flVideo.setOnTouchListener(null);
            }
        }
    }

    @Subscribe
    public void videoPlayState(VideoPlayState playState){
        // Forwards each play-state event to students as "play" or "pause".
        String screenName = playState.isPlaying() ? "play" : "pause";
        sendMediaCommandToStudent(screenName);
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress playProgress){
        // Forwards the playback progress value to students.
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    /**
     * Consumes every touch on the full-screen video, feeds it to gestureDetector, and posts
     * CallStudents when one finger of a two-finger touch lifts.
     */
    class OnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if( event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ){
                CallStudents callStudents = new CallStudents();
                OttoManager.getInstance().post(callStudents);//叫学生上台
            }
            return true;
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A downward fling needs more than 150 px of vertical travel, a speed above 4000 and
            // under 150 px of sideways drift; it opens DrawActivity. A left fling needs more than
            // 100 px of leftward travel at over twice the vertical travel; for example, dx 300
            // with dy 100 gives a ratio of 3. It pages the course only in full-screen. Anything
            // else goes to the superclass.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                // 下滑，白板
                startActivity(DrawActivity.class);
            } else if (e1.getX() - e2.getX() > 100 && (e1.getX() - e2.getX()) / Math.abs(e1.getY() - e2.getY()) > 2) {
                //左滑翻页
                if( isFull ){
                    CourseViewPagerEvent event = new CourseViewPagerEvent(1);
                    OttoManager.getInstance().post(event);
                }
            }else{
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    /**
     * VP监听
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {//引导页面更改监听类

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:// 手势滑动
                    break;
                case 2:// 界面切换
                    break;
                case 0:// 滑动结束
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Records the page so the article button can map it to an activityList index.
            currentPager = arg0;
            visibleOtherView(arg0);
        }

    }

    @Override
    public void visibleToUser() {
        // Plays only after initView has run and while the view is shown, and then returns the
        // pager to page 0.
        if (isPrepared && isViewShown) {
            showVideo();
            videoView.resume();
            if( videoView != null ){
                setVideoProgress();
                videoView.start();
                vpArticle.setCurrentItem(0);
            }
        }
    }

    /**
     * Inside CourseFragmentActivity during a remote course playback restarts from 0; otherwise it
     * resumes from the saved position.
     */
    private void setVideoProgress() {
        videoView.resume();
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }

    public void showVideo(){
        if( flVideo != null ){
            // removeAllViews runs before adding, so the player is never attached twice. The
            // controller is added after the video so it draws on top, and the path and controller
            // are set after attaching.
            if( !isPause && !isStop && isFull && !hasView ){//防止播放时切换
                flVideo.removeAllViews();
                flVideo.addView(videoView);
                flVideo.addView(videoController);
                hasView = true;
                videoController.setGravity(Gravity.BOTTOM);
                videoView.setVideoPath(videoPath);
                videoView.setMediaController(videoController);
            }
        }
    }

    @Override
    public void inVisibleToUser() {
        // Saves the position before pausing so it can be restored. The views are detached only
        // when this call does not come from onPause and the video is full-screen, which clears
        // hasView so showVideo attaches them again.
        if (isPrepared && videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
            if( !isPause && isFull ){//非全屏暂停的时候不设置hasview=false和removeAllViews,回到该页面不应该进行播放
                flVideo.removeAllViews();
                hasView = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that later visibleToUser calls do nothing once the view is gone.
        isPrepared = false;
        if (videoView != null) {
            isStop = false;
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public String getCoursePageResource() {
        // Returns the same test JSON that initView parsed.
        return jsonStr;
    }
}
