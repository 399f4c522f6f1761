/*
 * Shows one course page: a lesson video over a paged article, with an optional first page listing
 * the questions and an optional structure pager built from the same text. readArguments must run
 * before bindData. bindData parses the course, fills the text lists and page views, sets isReady,
 * then calls onUserVisible to attach and start the video. The lifecycle callbacks and the
 * visible/hidden hooks share isPaused, isStopped, isVideoAttached and savedPosition to decide when
 * the player is attached, paused, released or moved. RememberMe events switch the video between
 * full screen and a small window; the question, structure and activity buttons do nothing while it
 * is full screen.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import cn.alvodex.teacher.adapter.ViewPagerAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.EnabledFlag;
import cn.alvodex.teacher.event.ProgressEvent;
import cn.alvodex.teacher.event.RememberMe;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
import cn.alvodex.teacher.model.AudioListItem;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.FragmentInfo;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * gestureDetector, pageRemarks, userVisible, speakingEnabled, screenHeight, context and the report
 * helpers are used here without a declaration, so they come from the base class.
 */
public class BLearningVideoCourseFragment extends BaseCourseFragment {
    /**
     * Holds the player and its controller. changeFullScreen and setVideoMargins replace its layout
     * params to switch between full screen and the small window.
     */
    @BindView(R2.id.fl_video) DragFramLayout flVideo;
    @BindView(R2.id.inc_rl_structure) RelativeLayout incRlStructure;
    /**
     * Pages the structureFragments through structureAdapter. It is only shown while incRlStructure
     * is visible.
     */
    @BindView(R2.id.inc_vp_structure) ViewPager incVpStructure;
    @BindView(R2.id.vp_structure_indicator) CirclePageIndicator vpStructureIndicator;
    @BindView(R2.id.rl_inc_course_bottom_bar) RelativeLayout rlIncCourseBottomBar;
    @BindView(R2.id.ib_question) ImageButton ibQuestion;
    @BindView(R2.id.ib_activity) ImageButton ibActivity;
    @BindView(R2.id.tv_left_txt) TextView tvLeftText;
    @BindView(R2.id.ib_popup) ImageButton ibPopup;
    @BindView(R2.id.ib_annotation) ImageButton ibAnnotation;
    /**
     * Pages pagerViews. Swiping is off in full screen and on in the small window, and the page
     * callback moves it forward in code.
     */
    @BindView(R2.id.vp_article) NoSlideViewPager vpArticle;
    @BindView(R2.id.vp_article_indicator) IconPageIndicator iconPagerIndicator;

    private VideoPlayerView videoPlayer;// 视频播放器
    private IjkMediaController mediaController;// 视频播放的进度条控制
    private List<String> structureTexts;// 逻辑图文本列表
    /**
     * Holds the single question page first when hasQuestions is true, then one view per passage.
     * onAnnotationClick appends more views to this list.
     */
    private List<View> pagerViews;
    private List<String> articleTexts;// 文章列表
    /**
     * When true, vpArticle page 0 is the question page, so passage index = pager index - 1. Every
     * pager/page conversion below depends on this.
     */
    private boolean hasQuestions;
    private List<BaseCourseFragment> structureFragments;
    private IconPagerFragmentAdapter pagerAdapter;
    /**
     * 是否准备好初始化数据
     */
    private boolean isReady;
    /**
     * 是否暂停
     */
    private boolean isPaused;
    /**
     * 是否停止播放
     */
    private boolean isStopped;
    /** 是否全屏 */
    private boolean isFullScreen;
    /** 暂存视频位置 */
    private int savedPosition;
    /** 是否已经添加视频 */
    private boolean isVideoAttached;
    /**
     * True when the course supplies a text tree. This shows the structure label and turns the
     * spell option off in the activity bundle.
     */
    private boolean hasTextStructure;//是否有文字章节
    private String courseJson;      //本页课程
    /** 课件 */
    private CourseBean course;
    private ViewPagerAdapter structureAdapter;
    /** 是否允许触摸 */
    private boolean touchEnabled;
    /** 标注列表 */
    private SparseArray<String> annotationMap;
    private BFAnnotationTextView.AnnotationListener annotationClickListener;
    private BFAnnotationTextView.AnnotationCallback pageCompleteCallback;
    /**
     * Set just before another screen is opened, so that the following onUserHidden keeps the
     * structure view as it is. onUserHidden then clears it.
     */
    private boolean isLaunchingActivity;
    private String articleText;
    private List<AudioListItem> questionItems;//问题的数据
    /**
     * Index of the current passage, which is also the index of the structure page. It is not the
     * vpArticle index when hasQuestions is true.
     */
    private int currentPage; //当前页码
    /**
     * Stores the raw JSON under "courseJson", which is the key readArguments reads back.
     */
    public static BLearningVideoCourseFragment newInstance(String json, boolean isSpeakingEnabled) {
        BLearningVideoCourseFragment fragment = new BLearningVideoCourseFragment();
        Bundle args = new Bundle();
        args.putString("courseJson", json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // The argument is a wrapper: its test JSON string is parsed again as the actual
        // CourseBean. When the argument is empty, course and courseJson stay null.
        String json = arguments.getString("courseJson");
        if (StringU.isNotEmpty(json)) {
            // 解析出课程bean
            this.courseJson = GsonU.convert(json, CourseJson.class).getTestJsonStr();
            this.course = GsonU.convert(courseJson, CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layout.frg_learning_video_new;
    }

    @Override
    protected void initParams() {
    }

    /**
     * Resets all state, then builds every page from course. Because of the field reads below,
     * readArguments must already have set course.
     */
    @Override
    protected void bindData() {
        // 是否全屏
        this.isFullScreen = true;
        // 是否停止
        this.isStopped = false;
        // 是否暂停
        this.isPaused = false;
        // 是否加载视频
        this.isVideoAttached = false;
        // 是否触摸
        this.touchEnabled = true;
        // 是否有文字结构、是否有问题
        this.hasTextStructure = false;
        this.hasQuestions = false;
        // 设置当前页码
        currentPage = 0;
        // Both are only created here. They reach the screen later, through attachVideoViews.
        this.videoPlayer = new VideoPlayerView(context);// 初始化视频播放器
        this.mediaController = new IjkMediaController(context);
        this.savedPosition = 0;
        this.structureTexts = new ArrayList<>();
        this.articleTexts = new ArrayList<>();
        this.structureFragments = new ArrayList<>();
        this.pagerViews = new ArrayList<>();
        this.questionItems = new ArrayList<>();
        this.annotationMap = new SparseArray<>();

        createAnnotationListener();

        // 弹出提示内容
        this.pageRemarks = course.getPopup();
        // 设置动态问题的数据
        questionItems = course.getList();
        // 设置问题
        List<String> questions = new ArrayList<>();
        List<String> passages = new ArrayList<>();
        // 问题
        List<QuestionItem> coureQuestions = course.getQuestions();
        // Collects the question lines. The loop stops at the first null item, so any questions
        // after it are left out.
        if (ListU.notEmpty(coureQuestions)) {
            hasQuestions = true;
            for (QuestionItem item : coureQuestions) {
                if (item == null) {
                    break;
                }
                // Each line is prefixed with the localized question label and a colon.
                String question = getString(ResourceIds.StringRes.question) + ":" + item.getQuestion();
                questions.add(question);
            }
        }
        List<String> coursePassages = course.getTexts();
        // 文章数据
        String newTree = CourseHelper.getNewTree(course);
        String article;
        if (StringU.isNotEmpty(newTree)) {
            article = newTree;
            hasTextStructure = true;
        } else {
            String txt = CourseHelper.getNewText(course);
            article = txt;
            hasTextStructure = false;
        }
        // 解析文本内容
        annotationMap = CourseHelper.parseNumberedItems(article);
        String fixedArticle = RegexHelper.removeBracketHeaderLines(article);
        // There are three sources. Course texts are used as given. A structured article is split
        // into pieces. A plain article becomes one page.
        if (coursePassages == null) {
            if (hasTextStructure) {
                articleText = fixedArticle;
                List<String> structureList = Arrays.asList(CourseHelper.splitOnDoubleSlash(articleText));
                // Only pieces with non-blank trimmed text are kept. Each kept piece goes to
                // structureTexts, articleTexts and passages together, so article index i and
                // structure page i always describe the same text.
                for (String structure : structureList) {
                    if (StringU.isNotEmpty(structure.trim())) {
                        structureTexts.add(structure);
                        articleTexts.add(structure);
                        passages.add(structure);
                    }
                }
                // Needs structureTexts and annotationMap filled first, because every structure
                // fragment is built from them.
                createStructureFragments();
            } else {
                articleText = fixedArticle;
                articleTexts.add(articleText);
                passages.add(articleText);
            }
        } else {
            for (String t : coursePassages) {
                articleTexts.add(t);
                passages.add(t);
            }
        }
        // 创建翻页回调
        createPageClickHandler();
        // 创建问题的view
        addArticleViews(hasQuestions ? Collections.singletonList(TextUtils.join("\n", questions)) : questions, true);
        // 创建文章的view
        addArticleViews(passages, false);
        // 文章页面的适配器
        pagerAdapter = new IconPagerFragmentAdapter(pagerViews, hasQuestions);
        // 已经创建完所有需要用的内容
        isReady = true;
        // 首次可见的
        onUserVisible();
        // 显示逻辑图的tab
        showStructureTab();
        // 初始化有文章的页面
        setupArticlePager();
        // 初始化一些额外的工具栏显示
        updatePopupButton();
        //更新结构指示器，如果只有一篇文章，不显示
        updateStructureIndicator();
    }

    private void createAnnotationListener() {
        annotationClickListener = new BFAnnotationTextView.AnnotationListener() {
            @Override
            public void onAnnotationClick(int position) {
                // The position is reported shifted by 100. For example, annotation 3 is reported
                // as 103.
                reportBasicEventWithParam("tap", "handleClick", position + 100);
            }

            @Override
            public void onTipDismissed() {
                reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
            }
        };
    }

    private void createPageClickHandler() {
        pageCompleteCallback = this::onPageComplete;
    }

    private void onPageComplete() {
        advanceArticlePage();
    }

    /**
     * Moves vpArticle one page forward when an article signals it is complete. On the last page it
     * hands off to the activity instead. For example, with 3 pages, item 1 goes to item 2, and
     * item 2 calls forwardModeToActivity(1).
     */
    private void advanceArticlePage() {
        int currentItem = vpArticle.getCurrentItem();
        if (currentItem < pagerViews.size() - 1) {
            // can swipe next page
            currentItem++;
            final int newPage = currentItem;
            vpArticle.setCurrentItem(newPage);
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", newPage);
        } else {
            forwardModeToActivity(1);
        }
    }

    /**
     * 显示structure 标题
     */
    private void showStructureTab() {
        // Guards against being called after the views are unbound.
        if (null == tvLeftText) {
            return;
        }
        tvLeftText.setText(getResources().getString(ResourceIds.StringRes.tv_structure));
        tvLeftText.setTextColor(getResources().getColor(ResourceIds.Color.shit_yellow));
        updateStructureLabel();
    }

    /**
     * 显示文章标题
     */
    private void showPassageTab() {
        tvLeftText.setText(getResources().getString(ResourceIds.StringRes.tv_passage));
        tvLeftText.setTextColor(getResources().getColor(ResourceIds.Color.white));
        updateStructureLabel();
    }

    /**
     * Inflates one scrollable annotated text view per string and appends it to pagerViews in
     * order. Bold text is used for the question page and regular text for passages.
     */
    private void addArticleViews(List<String> texts, boolean isBold) {
        if (ListU.notEmpty(texts)) {
            for (String text : texts) {
                final View articleView = LayoutInflater.from(context).inflate(ResourceIds.Layout.article_view, null);
                final BFAnnotationTextView articleTextView = (BFAnnotationTextView) articleView.findViewById(ResourceIds.Id.tv_article);
                if (isBold) {
                    articleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimen.text_size_25));
                    articleTextView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    articleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimen.text_size_21));
                    articleTextView.setTypeface(Typeface.DEFAULT);
                }
                final ScrollView sv = (ScrollView) articleView.findViewById(ResourceIds.Id.sv_article);
                sv.setOnTouchListener(this::onArticleTouch);
                String article = RegexHelper.removeInlineMarkup(RegexHelper.removeBracketHeaderLines(text));
                // A list of several texts has its newlines turned into spaces. A single text, such
                // as the joined question page, keeps its line breaks.
                if (texts.size() != 1) {
                    article = RegexHelper.newlinesToSpaces(article);
                }
                // Every page gets the same annotation map, listener and completion callback, so
                // finishing any page advances vpArticle.
                articleTextView.setAnnotatedText(article, annotationMap, annotationClickListener, true, pageCompleteCallback);
                pagerViews.add(articleView);
            }
        }
    }

    /**
     * While touchEnabled is true, this consumes the events, so the ScrollView does not scroll. The
     * first ACTION_UP sets it false, so that event and all later ones reach the ScrollView. The
     * gesture detector sees every event.
     */
    private boolean onArticleTouch(View view, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            touchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        return touchEnabled;
    }

    /**
     * 根据课件列表更新练习按钮
     */
    private void updateActivityButton() {
        // Outside restricted schools the button is always hidden. Inside them it is hidden only
        // when there is no article text and no course texts.
        if (CustomApplication.getInstance().isRestrictedSchool()) {
            ibActivity.setVisibility(StringU.isEmpty(articleText) && course.getTexts() == null ? View.GONE : View.VISIBLE);
        } else {
            ibActivity.setVisibility(View.GONE);
        }
    }

    private void updatePopupButton() {
        ibPopup.setVisibility(ListU.isEmpty(pageRemarks) ? View.GONE : View.VISIBLE);
    }

    private void updateStructureIndicator() {
        iconPagerIndicator.setVisibility(pagerViews.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置ViewPager
     */
    private void setupArticlePager() {
        // A limit equal to the page count keeps every article view alive, so scroll positions
        // survive page changes.
        vpArticle.setOffscreenPageLimit(pagerViews.size());
        vpArticle.setAdapter(pagerAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Swiping starts disabled because the fragment starts in full screen. changeFullScreen
        // turns it back on for the small window.
        vpArticle.setCanSlide(false);
        updateControlsForPage(0);
    }

    /**
     * Page 0 is the question page when hasQuestions is true, so all controls are hidden there.
     * Every other page recomputes each button from the course data.
     */
    private void updateControlsForPage(int page) {
        if (page == 0) {
            if (hasQuestions) {
                hideAllControls();
            } else {
                updateControlVisibility();
            }
        } else {
            updateControlVisibility();
        }
        vpArticle.invalidate();
    }

    private void hideAllControls() {
        ibQuestion.setVisibility(View.GONE);
        ibActivity.setVisibility(View.GONE);
        tvLeftText.setVisibility(View.GONE);
        ibAnnotation.setVisibility(View.GONE);
    }

    private void updateControlVisibility() {
        updateQuestionButton();
        updateActivityButton();
        updateAnnotationButton();
        updateStructureLabel();
    }

    private void updateQuestionButton() {
        ibQuestion.setVisibility(ListU.notEmpty(questionItems) ? View.VISIBLE : View.GONE);
    }

    private void updateAnnotationButton() {
        ibAnnotation.setVisibility(annotationMap != null && annotationMap.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateStructureLabel() {
        tvLeftText.setVisibility(hasTextStructure ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListeners() {
        // 逻辑图区域的触摸事件
        RxView.touches(incRlStructure, BLearningVideoCourseFragment::rejectTouch)
                .subscribe(this::onVideoTouch, ErrorLogger::reportError);
        // Every touch on the video frame is consumed and sent to the gesture handler.
        RxView.touches(flVideo, BLearningVideoCourseFragment::allowVideoTouch)
                .subscribe(this::handleVideoTouch, ErrorLogger::reportError);
        // 文章页面的滚动触摸事件
        RxView.touches(vpArticle, this::isArticleTouchEnabled)
                .subscribe(this::onArticleTouchEvent, ErrorLogger::reportError);
        // 文章页面滚动
        iconPagerIndicator.setOnPageChangeListener(new ArticlePageChangeListener());
        // 点击问题按钮
        RxView.clicks(ibQuestion)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onQuestionClick, ErrorLogger::reportError);
        // 点击的structure显示的时候
        RxView.clicks(tvLeftText)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onStructureClick, ErrorLogger::reportError);
        // 点击的进入参入活动
        RxView.clicks(ibActivity)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onActivityClick, ErrorLogger::reportError);
        // 文章scrollview滚动的监听
        vpArticle.addOnPageChangeListener(new ArticleScrollPageChangeListener());
        // 显示备注信息
        RxView.clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onPopupClick, ErrorLogger::reportError);
        // Each accepted click appends pages, so the throttle also limits how fast pages are added.
        RxView.clicks(ibAnnotation)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onAnnotationClick, ErrorLogger::reportError);
    }

    /**
     * Constant false used as the consume predicate for the structure area.
     */
    private static Boolean rejectTouch(MotionEvent event) {
        return false;
    }

    /**
     * A lift of either finger while exactly two are down finishes the current step.
     */
    private void onVideoTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getActionMasked() drops the pointer-index bits, so this matches whichever finger is
        // lifted while two are down.
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Constant true, so the video frame consumes all of its touches.
     */
    private static Boolean allowVideoTouch(MotionEvent event) {
        return true;
    }

    private void handleVideoTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private Boolean isArticleTouchEnabled(MotionEvent event) {
        return touchEnabled;
    }

    /**
     * Same finger-lift rule as onArticleTouch, plus the two-finger finish check used for the
     * video.
     */
    private void onArticleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Ignored in full screen. The question items are serialized to JSON for the question screen,
     * and the launch flag is set first so the resulting hide keeps the current view.
     */
    private void onQuestionClick(Void x) {
        if (isFullScreen) {
            return;
        }
        isLaunchingActivity = true;
        reportBasicEvent("tap", "ShowQuestionButton");
        BLearningVideoQuestionActivity.start(getActivity(), GsonU.string(questionItems), 2);
    }

    /**
     * The label text shows the current mode. If it shows the structure title, the article is
     * visible, so the structure view opens. Otherwise the structure is closed and the pager
     * returns to the passage that matches currentPage.
     */
    private void onStructureClick(Void x) {
        if (isFullScreen) {
            return;
        }
        String tvStr = tvLeftText.getText().toString();
        final String targetStr = getResources().getString(ResourceIds.StringRes.tv_structure);
        if (StringU.equals(tvStr, targetStr)) {
            reportBasicEvent("tap", "LogicTreeButton");
            showStructureView();
        } else {
            setStructureVisible(false);
            resetArticlePosition();
            showStructureTab();
            reportBasicEvent("tap", "LogicTreeButton");
        }
    }

    private void onActivityClick(Void x) {
        if (isFullScreen) {
            return;
        }
        reportActivityEvent("tap", "ShowActivityButton");
        isLaunchingActivity = true;
        Bundle bundle = new Bundle();
        // currentPage is a passage index, so this takes the text of the passage being read, not
        // the pager position.
        bundle.putString("article", articleTexts.get(currentPage));
        bundle.putBoolean("hide_spell", !hasTextStructure);
        forwardStateBundle(bundle);
    }

    private void onPopupClick(Void x) {
        if (ListU.isEmpty(pageRemarks)) {
            return;
        }
        showPageRemark(pageRemarks);
    }

    /**
     * Formats the annotation map as numbered lines and adds one page per line to the end of the
     * pager. Each accepted tap appends another copy of these pages.
     */
    private void onAnnotationClick(Void x) {
        List<String> annotationTexts = Arrays.asList(CourseHelper.formatNumberedList(annotationMap).split("\n"));
        addArticleViews(annotationTexts, false);
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * 重置文本显示的位置
     */
    private void resetArticlePosition() {
        if (vpArticle == null) {
            return;
        }
        // Converts a passage index to a pager index. For example, with questions, currentPage 2
        // maps to item 3, and setting false for smoothScroll skips the animation.
        vpArticle.setCurrentItem(hasQuestions ? currentPage + 1 : currentPage, false);
    }

    @Override
    protected void onSingleTapped() {
        // nothing to do
    }

    @Override
    protected void onDoubleTapped() {
        // Toggles speaking mode. When the mode is on, the video gets a 1 px bottom margin;
        // otherwise it fills its parent.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
        setVideoMargins(speakingEnabled, 0, 0, 0, 1);
    }

    @Override
    protected void bindListeners() {
    }

    /**
     * 视频播放状态改变
     * @param eventPlayState 播放状态
     */
    @Subscribe
    public void videoPlayState(EnabledFlag eventPlayState) {
        // Otto delivers player state changes here, and they are reported as play or pause.
        reportPlayerEvent(eventPlayState.getEnabled() ? "play" : "pause");

    }

    /**
     * 视频播放的进度改变
     * @param eventProgress 播放进度
     */
    @Subscribe
    public void videoPlayPregress(ProgressEvent eventProgress) {
        // Forwards each reported playback progress value unchanged.
        reportPlayerEventWithParam("progress", eventProgress.getProgress());
    }

    /**
     * 设置视频的位置
     */
    public void setVideoMargins(boolean hasStructure, int left, int top, int right, int bottom) {
        // Only acts while this page is visible and in full screen, so it never resizes the small
        // window.
        if (!getUserVisibleHint() || !isFullScreen) {
            return;
        }
        if (!hasStructure) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideo.setLayoutParams(lp);
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(left, top, right, bottom);
        flVideo.setLayoutParams(lp);
    }

    @Override
    public void onPause() { // 通知停止播放
        super.onPause();
        // isPaused is set before onUserHidden, so that call pauses the player without detaching it
        // from flVideo.
        if (userVisible) {
            isPaused = true;
            onUserHidden();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 当前可见并且player存在
        if (userVisible && videoPlayer != null) {
            // Stores the position before stopping and releasing, so onResume can seek back to it.
            isStopped = true;
            // 保存播放位置
            savedPosition = videoPlayer.getCurrentPosition();
            // 停止播放
            videoPlayer.stopPlayback();
            videoPlayer.release(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible && videoPlayer != null) {
            // Called before the flags are cleared, so this only attaches the player when no pause
            // or stop was recorded.
            attachVideoViews();
            isPaused = false;
            isStopped = false;
            videoPlayer.resume();
            videoPlayer.seekTo(savedPosition);
            // Restarts only if the player reports it should be playing.
            if (videoPlayer.shouldPlay) {
                videoPlayer.start();
            }
        }
    }


    /**
     * 切换全屏与小屏
     * @param isRememberMe 是否全屏
     */
    @Subscribe
    public void changeFullScreen(RememberMe isRememberMe) {
        // Sizes are read before the visibility check, but nothing changes for a hidden page.
        int left = getResources().getDimensionPixelSize(ResourceIds.Dimen.d35);
        int top = getResources().getDimensionPixelSize(ResourceIds.Dimen.d5);
        int height = getResources().getDimensionPixelSize(ResourceIds.Dimen.d20);
        if (!getUserVisibleHint()) {
            return;
        }
        // 全屏状态
        if (isRememberMe.getRememberMe()) {
            reportPlayerEventWithParam("fullscreen", 0);
            isFullScreen = true;

            // Full screen resets any drag translation, fills the parent, locks article swiping and
            // captures every video touch.
            RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideo.setTranslationX(0);
            flVideo.setTranslationY(0);
            flVideo.setLayoutParams(relLp);
            vpArticle.setCanSlide(false);
            flVideo.setOnTouchListener(new FullScreenTouchListener());
            return;
        }
        // 恢复到小屏
        reportPlayerEventWithParam("smallscreen", 0);

        isFullScreen = false;
        final int height1 = getResources().getDimensionPixelSize(ResourceIds.Dimen.d280);
        // The small window is 16:9. For example, if the dimension is 560 px, the box is 560 wide
        // and 560*9/16 = 315 tall, because the constructor takes width then height. Integer
        // division truncates.
        final int width1 = height1 * 9 / 16;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height1, width1);
        // 这边的高度按照影像的16:9进行等比缩放
        int bottomHeight = rlIncCourseBottomBar.getHeight();
        // The top margin puts the box above the bottom bar with two d20 gaps: screenHeight - 315 -
        // bar - 2*d20. The right margin uses the d5 value and the bottom margin is the bar height.
        lp.setMargins(left, screenHeight - width1 - bottomHeight - height * 2, top, bottomHeight);
        flVideo.setLayoutParams(lp);
        vpArticle.setCanSlide(true);
        flVideo.setOnTouchListener(null);
    }

    /**
     * Used only in full screen. It consumes every touch and finishes the step on a two-finger
     * lift.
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

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A downward fling of more than 150 px, faster than 4000 px/s and drifting less than
            // 150 px sideways opens drawing. For example, dy 200, vy 5000 and dx 40 qualifies.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();// 打开制图
                return;
            }
            // A leftward fling of more than 100 px whose horizontal distance is over twice the
            // vertical one is a page turn. With no vertical movement the float division gives
            // Infinity, which passes. Only full screen turns the page, but either way the base
            // handler is skipped.
            if (e1.getX() - e2.getX() > 100) {
                if ((e1.getX() - e2.getX()) / Math.abs(e1.getY() - e2.getY()) > 2) {
                    if (isFullScreen) {
                        getCourseActivity().turnPage(1);
                    }
                    return;
                }
            }
            super.onFlingEvent(e1, e2, velocityX, velocityY);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onUserVisible() {
        // Does nothing until bindData has finished and the page is actually visible.
        if (!isReady || !userVisible) {
            return;
        }
        attachVideoViews();
        videoPlayer.resume();
        if (videoPlayer != null) {
            seekToSavedPosition();
            videoPlayer.start();
            // Each time the page becomes visible, it goes back to the first pager item and passage
            // 0.
            vpArticle.setCurrentItem(0);
            currentPage = 0;
        }
    }

    public void attachVideoViews() {
        if (flVideo == null) { // 已经被销毁
            return;
        }
        // Attaches only once, only in full screen, and not while paused or stopped. For example, a
        // second call after attaching returns here.
        if (isPaused || isStopped || !isFullScreen || isVideoAttached || null == course) {
            return;
        }
        flVideo.removeAllViews();
        flVideo.addView(videoPlayer);
        flVideo.addView(mediaController);
        isVideoAttached = true;
        mediaController.setGravity(Gravity.BOTTOM);
        // The video plays from the saved local file for the course's video entry.
        videoPlayer.setVideoPath(StaticResources.getSavedFilePath(course.getVideo()));
        videoPlayer.setMediaController(mediaController);
    }

    @Override
    public void onUserHidden() {
        if (!isReady) {
            return;
        }
        // A plain hide closes the structure view and restores the label. A hide caused by opening
        // a question or activity screen keeps the current view.
        if (!isLaunchingActivity) {
            setStructureVisible(false);
            showStructureTab();
        }
        isLaunchingActivity = false;
        if (videoPlayer != null) {
            savedPosition = videoPlayer.getCurrentPosition();
            videoPlayer.pause();
            // A pause keeps the player attached so onResume can continue. Only a real hide in full
            // screen detaches it, allowing attachVideoViews to attach it again.
            if (!isPaused && isFullScreen) {
                flVideo.removeAllViews();
                isVideoAttached = false;
            }
        }
    }

    @Override
    public String getPageName() {
        return courseJson;
    }

    @Override
    public void onDestroyView() {
        // Clearing isReady stops later visible/hidden callbacks from touching released views.
        isReady = false;
        if (videoPlayer != null) {
            isStopped = false;
            videoPlayer.release(true);
        }
        super.onDestroyView();
    }

    private void seekToSavedPosition() {
        videoPlayer.resume();
        // Inside BCourseActivity with the network available, playback restarts from 0. Otherwise
        // it continues from savedPosition.
        if (getActivity() instanceof BCourseActivity && CustomApplication.getInstance().isNetworkAvailable()) {
            videoPlayer.seekTo(0);
        } else {
            videoPlayer.seekTo(savedPosition);
        }
    }

    /**
     * 显示structure Fragment
     */
    private void showStructureView() {
        // 关闭文章，隐藏indicator
        setStructureVisible(true);
        // 显示标题
        showPassageTab();
        // 添加结构滚动的监听器
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        vpStructureIndicator.setVisibility(structureFragments.size() > 1 ? View.VISIBLE : View.GONE);//如果只有一个Fragment 则不显示indicator
        // Opens the structure pager on the page of the passage currently shown.
        incVpStructure.setCurrentItem(currentPage, false);
    }

    /**
     * 切换逻辑图与文章的显示
     */
    private void setStructureVisible(boolean isVisible) {
        if (incRlStructure == null) {
            return;
        }
        incRlStructure.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // showStructureView then overrides this indicator using the structure page count, so the
        // indicator shows only for more than one page.
        vpStructureIndicator.setVisibility(isVisible && pagerViews.size() > 0 ? View.VISIBLE : View.GONE);
        incVpStructure.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        vpArticle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        iconPagerIndicator.setVisibility(isVisible || pagerViews.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 创建structure对应的所有Fragment
     */
    public void createStructureFragments() {
        // Rebuilds from scratch. Fragment i gets structure index i, and only the last index is
        // flagged as last, even if blank texts are skipped.
        if (structureFragments != null) {
            structureFragments.clear();
        }
        int n = structureTexts.size();
        for (int i = 0; i < n; i++) {
            String structureText = structureTexts.get(i);
            if (StringU.isEmpty(structureText)) {
                continue;
            }
            FragmentInfo fragmentInfo = new FragmentInfo(structureText, i, i == n - 1, false, annotationMap);
            structureFragments.add(BLearningStructureFragment.newInstance(fragmentInfo));
        }
        structureAdapter = new ViewPagerAdapter(getChildFragmentManager(), structureFragments);
        incVpStructure.setAdapter(structureAdapter);
        // Keeps all structure fragments alive, so swiping back does not recreate them.
        incVpStructure.setOffscreenPageLimit(structureFragments.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }

    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Structure page = passage index. The reported number adds one when a question page
            // exists, so it matches the vpArticle index.
            currentPage = position;
            final int newPage = hasQuestions ? position + 1 : position;
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", newPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Inverse of resetArticlePosition. With questions, item 0 gives currentPage -1, but
            // hideAllControls keeps the activity button hidden on that page.
            currentPage = hasQuestions ? i - 1 : i;
            updateControlsForPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    class ArticleScrollPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reports the raw pager index, including the question page, on each page selection.
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
