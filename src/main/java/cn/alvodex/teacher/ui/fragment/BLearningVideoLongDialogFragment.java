/*
 * Shows a course step that plays a video over a paged set of dialogue pages. readArguments parses
 * the course JSON into courseData and the actor names. bindData then builds one page per question
 * followed by one page per scene, creates the player and controller, and wires up the pager.
 * Question pages come first, so page 0 is a question page whenever hasQuestions is true. Touches
 * and clicks either move to the next page, report analytics events or open other screens, and bus
 * events switch the video between full screen and a small window. Playback position is kept in
 * savedPosition across hide, pause, stop and resume.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import cn.alvodex.teacher.adapter.LongDialogLvAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.EnabledFlag;
import cn.alvodex.teacher.event.ProgressEvent;
import cn.alvodex.teacher.event.RememberMe;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import cn.alvodex.teacher.model.ActorScript;
import cn.alvodex.teacher.model.ActorsScripts;
import cn.alvodex.teacher.model.AudioListItem;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BLearningVideoLongDialogFragment extends BaseCourseFragment {

    //region Views
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;

    @BindView(R.id.ray_bg)
    RelativeLayout rayBg;

    @BindView(R.id.vp_article)
    NoSlideViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;

    @BindView(R.id.ib_popup)
    ImageButton ibPopup;

    @BindView(R.id.ib_question)
    ImageButton ibQuestion;

    @BindView(R.id.ib_activity)
    ImageButton ibActivity;

    @BindView(R.id.rl_inc_course_bottombar)
    RelativeLayout rlIncCourseBottomBar;

    @BindView(R.id.ib_annotation)
    ImageButton ibAnnotation;


    //endregion

    //region Models

    private CourseBean courseData;
    /**
     * Raw inner course JSON taken from CourseJson; it is parsed into courseData and also returned
     * by getPageName.
     */
    private String testJsonStr;

    private IconPagerFragmentAdapter pagerAdapter;
    /**
     * One inflated view per pager page, question pages first and then scene pages; its size drives
     * the offscreen limit, the indicator visibility and the last-page check in scrollToNextPage.
     */
    private List<View> pageViews;

    /**
     * Index of the page shown, kept in step by PageSelectListener and by scrollToNextPage.
     */
    private int currentPage;
    /**
     * Actor names taken from getActors after RegexHelper.removeBraces and a split on commas; every
     * scene page's adapter receives them.
     */
    private String[] actors;

    /**
     * True when the course has a non-empty question list, which means pager index 0 is a question
     * page.
     */
    private boolean hasQuestions;
    //endregion

    //region Intervals
    private VideoPlayerView player;
    private IjkMediaController mediaController;

    //endregion

    //region Variables
    private boolean scrollEnabled;
    /**
     * While true, attachVideoViews and setVideoMargins act, and onActivityClick returns after
     * reporting.
     */
    private boolean isFullScreen = true;
    /**
     * Set once bindData has built the pages and cleared in onDestroyView; onUserVisible and
     * onUserHidden return at once while it is false.
     */
    private boolean ready;
    /**
     * Keeps attachVideoViews from adding the player and controller twice; onUserHidden clears it
     * when it removes them.
     */
    private boolean isVideoAttached;
    /**
     * Set by onPause only while the fragment is user-visible, and cleared in onResume; while set,
     * attachVideoViews does nothing.
     */
    private boolean paused = false;
    /**
     * Set by onStop when the player is released, and cleared in onResume and onDestroyView; it
     * also blocks attachVideoViews.
     */
    private boolean stopped = false;

    /**
     * Course list items; they are serialized for the question screen, and a non-empty list shows
     * ibQuestion.
     */
    private List<AudioListItem> contentList;
    /**
     * Joined script text of each scene page in scene order, so index i belongs to the i-th scene
     * page and not to pager index i.
     */
    private List<String> articleTexts;

    /**
     * Playback position in the player's units, saved when hidden or stopped and restored with
     * seekTo.
     */
    private int savedPosition;
    /**
     * Numbered items parsed from the course paragraph; every scene adapter shares this one map,
     * and the annotation button formats it.
     */
    private SparseArray<String> annotations;

    //endregion

    //region Callbacks
    private BFAnnotationTextView.AnnotationCallback tapCallback;
    //endregion

    public static BLearningVideoLongDialogFragment newInstance(String courseJson) {
        // The JSON string is stored under "courseJson", the key readArguments reads.
        BLearningVideoLongDialogFragment fragment = new BLearningVideoLongDialogFragment();
        Bundle args = new Bundle();
        args.putString("courseJson", courseJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle data) {
        // With no arguments or an empty string, testJsonStr, actors and courseData are left unset.
        if (data == null) return;
        String courseJson = data.getString("courseJson");
        if (!StringU.isNotEmpty(courseJson)) return;

        CourseJson courseJsonBean = GsonU.convert(courseJson, CourseJson.class);
        testJsonStr = courseJsonBean.getTestJsonStr();
        actors = StringU.split(RegexHelper.removeBraces(courseJsonBean.getActors()), ",");
        // courseData comes from the inner string held in CourseJson, not from the outer argument.
        courseData = GsonU.convert(this.testJsonStr, CourseBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_video_longdialog;
    }

    @Override
    protected void initParams() {

    }

    /**
     * Sets up a newly created view in a fixed order: state reset, player and controller,
     * callbacks, pages, then pager. setupCallbacks must run before addPage because question pages
     * capture tapCallback, and annotations must be parsed before the scene pages because each
     * scene adapter receives it.
     */
    @Override
    protected void bindData() {
        //region 初始化Models, Intervals, Views
        this.isFullScreen = true;
        // Resets the playback and scroll flags so each new view starts full screen, unattached and
        // able to consume pager touches.
        this.stopped = false;
        this.paused = false;
        this.isVideoAttached = false;
        this.scrollEnabled = true;

        this.hasQuestions = false;

        // The player and controller are created here but placed in flVideo only later, by
        // attachVideoViews.
        player = new VideoPlayerView(context);
        mediaController = new IjkMediaController(context);
        this.savedPosition = 0;

        articleTexts = new ArrayList<>();
        pageViews = new ArrayList<>();
        contentList = new ArrayList<>();
        annotations = new SparseArray<>();

        //endregion

        setupCallbacks();

        //region Initialise content
        List<ActorsScripts> scripts = courseData.getScenes();
        contentList = courseData.getList();
        // pageRemarks is inherited state; it decides ibPopup's visibility and feeds
        // showPageRemark.
        this.pageRemarks = courseData.getPopup();

        List<QuestionItem> questionItems = courseData.getQuestions();

        //region Page Views
        if (ListU.notEmpty(questionItems)) {
            this.hasQuestions = true;
            // Each question becomes a page whose text is the localized question label, a colon and
            // the question text; the loop stops at the first null item.
            for (QuestionItem questionItem : questionItems) {
                if (questionItem == null) {
                    break;
                }
                addPage(getString(R.string.question) + ":" + questionItem.getQuestion(), null, true);
            }
        }

        // Annotations come from getNewTree, or from getNewText when that result is empty.
        String paragraph = CourseHelper.getNewTree(courseData);
        if (!StringU.isNotEmpty(paragraph)) {
            paragraph = CourseHelper.getNewText(courseData);
        }
        annotations = CourseHelper.parseNumberedItems(paragraph);

        // One scene page is added per ActorsScripts item, after all question pages.
        if (scripts != null) {
            for (ActorsScripts actorsScript : scripts) {
                addPage(null, actorsScript, false);
            }
        }
        //endregion

        this.ready = true;
        // ready must already be true, because onUserVisible returns early otherwise; when the
        // fragment is user-visible it attaches and starts the video here.
        onUserVisible();

        // The adapter is told about hasQuestions as well as the page views.
        this.pagerAdapter = new IconPagerFragmentAdapter(pageViews, hasQuestions);

        //endregion

        //region Setup views
        setupViewPager();
        // The left label gets its text but stays invisible.
        tvLefttext.setVisibility(View.INVISIBLE);
        updateLeftText();
        updatePopupVisibility();
        updateIndicatorVisibility();
        //endregion
    }

    /**
     * Target of tapCallback, so tapping a question's text moves to the next page.
     */
    private void advanceScroll() {
        scrollToNextPage();
    }

    private void setupCallbacks() {
        tapCallback = this::advanceScroll;
    }

    /**
     * Moves one page forward, or on the last page calls forwardModeToActivity(1). For example,
     * with 3 pages and currentPage 2, the check 2 < 2 fails and the activity is notified instead.
     */
    private void scrollToNextPage() {
        if (currentPage < pageViews.size() - 1) {
            currentPage += 1;
            vpArticle.setCurrentItem(currentPage);
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", currentPage);
        } else {
            forwardModeToActivity(1);
        }
    }

    private void updateLeftText() {
        tvLefttext.setText(getResources().getString(R.string.tv_structure));
    }

    private void updatePopupVisibility() {
        // ibPopup is shown only when there are page remarks.
        this.ibPopup.setVisibility(ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
    }

    private void updateIndicatorVisibility() {
        // The indicator is hidden when there is only one page.
        this.iconPagerIndicator.setVisibility(pageViews.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void updateAnnotationVisibility() {
        // ibAnnotation is shown only when at least one annotation was parsed.
        ibAnnotation.setVisibility(this.annotations != null && this.annotations.size() > 0 && annotations.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates one page, sends touches on its root layout to onLongDialogTouch, and appends it to
     * pageViews. Each call also sets ibActivity's visibility, so the last page added decides it
     * until updateControls runs.
     */
    private void addPage(String question, ActorsScripts actorsScripts, boolean isQuestion) {

        View view = LayoutInflater.from(context).inflate(R.layout.lv_actors_view, null);
        ListView lvActors = ((ListView) view.findViewById(R.id.lv_actors));

        BFAnnotationTextView annotationTextView = ((BFAnnotationTextView) view.findViewById(R.id.tv_long_dialog_question));

        ((RelativeLayout) view.findViewById(R.id.rl_long_dialog)).setOnTouchListener(this::onLongDialogTouch);

        // Question page: the actor list is hidden, and the question is shown without inline markup
        // in a text view whose tap calls tapCallback.
        if (isQuestion) {
            lvActors.setVisibility(View.GONE);
            annotationTextView.setVisibility(View.VISIBLE);
            annotationTextView.setAnnotatedText(RegexHelper.removeInlineMarkup(question), null, null, true, this.tapCallback);
            ibActivity.setVisibility(View.INVISIBLE);
        } else {
            // Scene page: the scripts fill a ListView, and their joined text is recorded in
            // articleTexts.
            annotationTextView.setVisibility(View.GONE);
            lvActors.setVisibility(View.VISIBLE);

            List<ActorScript> actorScripts = actorsScripts.getScripts();

            StringBuilder builder = new StringBuilder();

            // Script texts are joined with no separator, so "Hi." and "Bye." become "Hi.Bye.".
            for (ActorScript script : actorScripts) {
                builder.append(RegexHelper.removeInlineMarkup(script.getScript()));
            }

            // onActivityClick later sends this text as "article".
            articleTexts.add(builder.toString());

            LongDialogLvAdapter adapter = new LongDialogLvAdapter(context, actorScripts, actors);

            adapter.setAnnotations(annotations);
            adapter.setScriptListener(new LongDialogLvAdapter.ScriptListener() {
                @Override
                public void onScriptClick(int position) {
                    // Script taps and finished scripts are reported only as analytics events.
                    reportBasicEventWithParam("tap", "handleClick", position);
                }

                @Override
                public void onScriptFinished() {
                    reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
                }
            });
            // The adapter's "next" action advances the pager in the same way as tapping a
            // question.
            adapter.setNextListener(this::onAdapterScrollNext);
            lvActors.setAdapter(adapter);

            // ibActivity is shown only when CustomApplication reports isRestrictedSchool.
            if (CustomApplication.getInstance().isRestrictedSchool()) {
                ibActivity.setVisibility(View.VISIBLE);
            } else {
                ibActivity.setVisibility(View.GONE);
            }
        }

        pageViews.add(view);
    }

    /**
     * Every event goes to gestureDetector. ACTION_UP clears scrollEnabled, and the return value is
     * scrollEnabled, so once a finger lifts this listener stops consuming touches and the pager's
     * touch stream stops receiving them too.
     */
    private boolean onLongDialogTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollEnabled = false;
        }
        gestureDetector.onTouchEvent(event);

        return scrollEnabled;
    }

    //region Adapter Callbacks
    private void onAdapterScrollNext() {
        scrollToNextPage();
    }

    //endregion
    private void setupViewPager() {
        // The offscreen limit equals the page count, so every page stays created; with 4 pages all
        // 4 remain alive.
        vpArticle.setOffscreenPageLimit(pageViews.size());
        vpArticle.setAdapter(pagerAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);

        // Swiping is off; pages change through scrollToNextPage, or by swiping after
        // changeFullScreen switches to the small window.
        vpArticle.setCanSlide(false);

        // Page-0 rules are applied directly, because no page-change callback has fired yet.
        updateControls(0);
    }

    /**
     * Registered on the indicator; it keeps currentPage in sync and refreshes the toolbar buttons
     * on each page change.
     */
    class PageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;

            updateControls(position);
        }
    }

    /**
     * On page 0 with questions, all four buttons are hidden. On other pages, ibQuestion,
     * ibActivity and ibAnnotation each follow their own condition, and ibPopup is left as it is.
     */
    private void updateControls(int position) {
        if (position == 0 && hasQuestions) {
            ibQuestion.setVisibility(View.GONE);
            ibActivity.setVisibility(View.GONE);
            ibAnnotation.setVisibility(View.GONE);
            ibPopup.setVisibility(View.GONE);
        } else {
            ibQuestion.setVisibility(ListU.notEmpty(contentList) ? View.VISIBLE : View.GONE);

            if (CustomApplication.getInstance().isRestrictedSchool()) {
                ibActivity.setVisibility(View.VISIBLE);
            } else {
                ibActivity.setVisibility(View.GONE);
            }

            updateAnnotationVisibility();
        }
        vpArticle.invalidate();
    }

    /**
     * Always consumes, so every touch on rayBg reaches onRayTouch.
     */
    private static Boolean consumeTouch(MotionEvent event) {
        return Boolean.TRUE;
    }

    @Override
    public void initListeners() {
        // Every stream here sends errors to ErrorLogger.reportError instead of failing.
        RxView.touches(rayBg, BLearningVideoLongDialogFragment::consumeTouch).subscribe(this::onRayTouch, ErrorLogger::reportError);
        RxView.touches(flVideo, BLearningVideoLongDialogFragment::consumeVideoTouch).subscribe(this::onVideoTouch, ErrorLogger::reportError);
        RxView.touches(vpArticle, this::isPagerScrollable).subscribe(this::onPagerTouch, ErrorLogger::reportError);

        // throttleFirst handles only the first click in each 800 ms window, so two clicks 300 ms
        // apart open the question screen once.
        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onQuestionClick, ErrorLogger::reportError);
        // The indicator gets the listener that updates the controls; the pager's own listener
        // below only reports page changes.
        iconPagerIndicator.setOnPageChangeListener(new PageSelectListener());

        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onActivityClick, ErrorLogger::reportError);

        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onPopupClick, ErrorLogger::reportError);
        RxView.clicks(ibAnnotation).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(this::onAnnotationClick, ErrorLogger::reportError);
    }

    //region Event Handlers
    private void onRayTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer index, so this matches whichever pointer lifts
        // while two pointers are down.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Always consumes, so every touch on flVideo reaches onVideoTouch.
     */
    private static Boolean consumeVideoTouch(MotionEvent event) {
        return Boolean.TRUE;
    }

    /**
     * Uses the same two-finger lift rule as the background.
     */
    private void onVideoTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * RxView.touches consumes and emits a touch only when this returns true, so the pager's stream
     * goes quiet once scrollEnabled is false.
     */
    private Boolean isPagerScrollable(MotionEvent event) {
        return scrollEnabled;
    }

    private void onPagerTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }

        // A finger lift clears scrollEnabled, as in onLongDialogTouch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollEnabled = false;
        }
    }

    /**
     * The whole contentList is sent as JSON under "question" to BLearningVideoQuestionActivity.
     */
    private void onQuestionClick(Void aVoid) {
        reportBasicEvent("tap", "ShowQuestionButton");
        Bundle bundle = new Bundle();
        bundle.putString("question", GsonU.string(contentList));
        openActivity(BLearningVideoQuestionActivity.class, bundle);
    }

    private void onActivityClick(Void aVoid) {
        reportActivityEvent("tap", "ShowActivityButton");
        if (isFullScreen) {
            return;
        }
        // Removes the question-page offset. For example, with one question page and currentPage 2,
        // articleTexts index 1 is used.
        int currentIndex = hasQuestions ? currentPage - (pageViews.size() - articleTexts.size()) : currentPage;
        // A negative index means a question page is showing, so nothing is forwarded; with one
        // question page, currentPage 0 gives 0 - 1 = -1.
        if (currentIndex < 0) return;
        Bundle arg = new Bundle();
        arg.putString("article", articleTexts.get(currentIndex));
        arg.putInt("current_pages", currentIndex);
        arg.putBoolean("hide_spell", true);
        forwardStateBundle(arg);
    }

    private void onPopupClick(Void aVoid) {
        showPageRemark(pageRemarks);
    }

    private void onAnnotationClick(Void aVoid) {
        // The annotations are formatted as a numbered list and shown in a tips popup.
        String paragraphAnnotations = CourseHelper.formatNumberedList(annotations);
        showTipsPopup(paragraphAnnotations, false);
    }

    @Override
    protected void onSingleTapped() {

    }

    /**
     * XOR with true flips speakingEnabled; the new value is stored with setCourseFlag, and when it
     * is on flVideo gets a 1-pixel bottom margin (left, top, right, bottom = 0, 0, 0, 1).
     */
    @Override
    protected void onDoubleTapped() {
        speakingEnabled ^= true;
        setCourseFlag(speakingEnabled);
        setVideoMargins(speakingEnabled, 0, 0, 0, 1);
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Installed on flVideo only in full-screen mode; it consumes every touch, feeds the gesture
     * detector and finishes the step on a two-finger lift.
     */
    class FullScreenTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            return true;
        }
    }

    //endregion
    public void setVideoMargins(boolean openSpeak, int left, int top, int right, int bottom) {
        if (!getUserVisibleHint()) return;
        if (isFullScreen) {
            RelativeLayout.LayoutParams params;
            if (!openSpeak) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(params);
            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(left, top, right, bottom);
                params.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(params);
            }
        }
    }

    //region Lifecycle - Pause/Resume/Start/Stop
    @Override
    public void onPause() {
        // Acts only when user-visible; paused is set before onUserHidden runs, so the video views
        // stay attached while the position is saved and playback pauses.
        super.onPause();
        if (this.userVisible) {
            this.paused = true;
            onUserHidden();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The position is saved before the player is stopped and released, so onResume can seek
        // back to it.
        if (userVisible && player != null) {
            stopped = true;
            savedPosition = player.getCurrentPosition();
            player.stopPlayback();
            player.release(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the video and seeks to savedPosition, starting playback only if the player's
        // autoStart flag is set.
        if (userVisible && player != null) {

            attachVideoViews();
            this.paused = false;
            this.stopped = false;
            player.openVideo();
            player.seekTo(savedPosition);
            if (player.autoStart)
                player.start();
        }
    }

    //endregion

    //region BUS Event Handlers
    @Subscribe
    public void changeFullScreen(RememberMe rememberMe) {
        // These dimensions are read before the visibility check.
        int padding35 = getResources().getDimensionPixelSize(R.dimen.d35);
        int padding5 = getResources().getDimensionPixelSize(R.dimen.d5);
        int padding20 = getResources().getDimensionPixelSize(R.dimen.d20);

        if (!getUserVisibleHint()) return;
        // Full screen: flVideo fills the parent, the drag translation is reset, swiping is
        // disabled and the full-screen touch listener takes over.
        if (rememberMe.getRememberMe()) {
            vpArticle.setCanSlide(false);
            reportPlayerEventWithParam("fullscreen", 0);
            this.isFullScreen = true;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideo.setTranslationX(0);
            flVideo.setTranslationY(0);
            flVideo.setLayoutParams(params);
            vpArticle.setCanSlide(false);

            flVideo.setOnTouchListener(new FullScreenTouchListener());
        } else {
            // Small window: swiping is enabled and flVideo's touch listener is removed.
            vpArticle.setCanSlide(true);
            reportPlayerEventWithParam("smallscreen", 0);
            this.isFullScreen = false;
            int w = getResources().getDimensionPixelSize(R.dimen.d280);
            // The window is 16:9; for example, a width of 560 px gives a height of 560 * 9 / 16 =
            // 315 px.
            int h = (w * 9) / 16;
            // 播放板块控件
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            int padding35Double = rlIncCourseBottomBar.getHeight();
            // The top margin places the window above the bottom bar: screenHeight minus the window
            // height, the bar height and twice d20. The bottom margin equals the bar height.
            params.setMargins(padding35, screenHeight - h - padding35Double - padding20 * 2, padding5, padding35Double);
            flVideo.setLayoutParams(params);
            vpArticle.setCanSlide(true);

            flVideo.setOnTouchListener(null);
        }
    }

    @Subscribe
    public void videoPlayState(EnabledFlag enabledFlag) {
        // Reports "play" or "pause" from the bus flag.
        reportPlayerEvent(enabledFlag.getEnabled() ? "play" : "pause");
    }

    @Subscribe
    public void videoPlayPregress(ProgressEvent eventArg) {
        float cursor = eventArg.getProgress();
        reportPlayerEventWithParam("progress", cursor);
    }

    //endregion

    @Override
    public void onFlingEvent(MotionEvent event, MotionEvent event1, float v, float v1) {
        // A downward fling more than 150 px long, faster than 4000 vertically and drifting less
        // than 150 px sideways opens the draw screen. A leftward fling of more than 100 px whose
        // horizontal distance is over twice the vertical one turns the course page, but only in
        // full screen; for example dx 240 and dy 100 gives 2.4. With dy 0 the float division gives
        // infinity, which also passes. Other flings go to the base class, and exceptions are
        // swallowed.
        try {
            if (event1.getY() - event.getY() > 150 && (Math.abs(v1) > 4000) && Math.abs(event.getX() - event1.getX()) < 150) {
                openDrawActivity();
                return;
            }

            if (event.getX() - event1.getX() > 100 && (event.getX() - event1.getX()) / Math.abs(event.getY() - event1.getY()) > 2) {
                if (isFullScreen)
                    getCourseActivity().turnPage(1);
                return;
            }
            super.onFlingEvent(event, event1, v, v1);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUserVisible() {
        // Needs both ready and userVisible; it then attaches the views, seeks, starts playback and
        // returns the pager to page 0.
        if (!ready || !userVisible) return;

        attachVideoViews();
        player.openVideo();
        if (player != null) {
            seekToSavedPosition();
            player.start();
            vpArticle.setCurrentItem(0);
        }
    }

    private void seekToSavedPosition() {
        player.openVideo();
        // Inside BCourseActivity with network available, playback restarts from 0; otherwise it
        // resumes at savedPosition.
        if (getActivity() instanceof BCourseActivity && CustomApplication.getInstance().isNetworkAvailable()) {
            player.seekTo(0);
        } else {
            player.seekTo(savedPosition);
        }
    }

    public void attachVideoViews() {
        // Attaches only in full screen, when not paused or stopped, and when the views are not
        // already attached.
        if (flVideo == null || paused || stopped || !isFullScreen || isVideoAttached)
            return;

        // Old children are removed first, then the player and then the controller are added.
        flVideo.removeAllViews();
        flVideo.addView(player);
        flVideo.addView(mediaController);

        isVideoAttached = true;

        mediaController.setGravity(Gravity.BOTTOM);
        // The video path comes from StaticResources.getSavedFilePath applied to the course's video
        // value.
        player.setVideoPath(StaticResources.getSavedFilePath(courseData.getVideo()));
        player.setMediaController(mediaController);
    }

    @Override
    public void onUserHidden() {
        // The position is saved and playback paused. The views are detached only when not paused
        // and in full screen, so the onPause path keeps them attached.
        if (!ready) return;
        if (player != null) {
            savedPosition = player.getCurrentPosition();
            player.pause();
            if (!paused && isFullScreen) {
                flVideo.removeAllViews();
                isVideoAttached = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // ready is cleared first, so later visibility callbacks do nothing; the player is then
        // stopped and released.
        ready = false;
        if (player != null) {
            stopped = false;
            player.stopPlayback();
            player.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        // The page name is the raw inner course JSON.
        return testJsonStr;
    }

}
