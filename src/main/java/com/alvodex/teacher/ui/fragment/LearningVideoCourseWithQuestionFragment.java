/*
 * Shows one course page: a video player laid over a pager of text pages, where any question pages
 * come first and are followed by article passages, with an optional structure pager that can
 * replace the article pager. getArgs parses the course JSON into jsonStr, questions and popup.
 * initView then builds the player, the pages and the pagers, and starts the video through
 * visibleToUser. A ChangeFullScreen event switches the video between filling the area with paging
 * locked and a small 16:9 window with paging allowed. Page changes, button taps and play state are
 * sent to students through the send*CommandToStudent methods, and lifecycle callbacks save and
 * restore the playback position.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import com.alvodex.teacher.adapter.ViewPagerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ChangeFullScreen;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.VideoPlayProgress;
import com.alvodex.teacher.event.VideoPlayState;
import cn.alvodex.teacher.ijkplayer.IjkMediaController;
import cn.alvodex.teacher.ijkplayer.VideoPlayerView;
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
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * initView reads jsonStr, so getArgs must have stored it before initView runs; every list and flag
 * is reset in initView rather than at declaration.
 */
public class LearningVideoCourseWithQuestionFragment extends BaseCourseFragment {

    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.vp_article)
    NoSlideViewPager vpArticle;
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.tv_lefttext)
    TextView tvLeftText;
    @BindView(R.id.rl_inc_course_bottombar)
    RelativeLayout rlIncCourseBottomBar;
    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;
    /**
     * One player and one controller are created per initView; showVideo attaches them to flVideo
     * and inVisibleToUser detaches them.
     */
    private VideoPlayerView videoView;
    private IjkMediaController videoController;
    private List<View> viewList;
    private IconPagerFragmentAdapter viewFragmentAdapter;
    /**
     * Starts true, so the page opens with the video filling the area and the article pager locked;
     * only changeFullScreen changes it afterwards.
     */
    private boolean isFull;//是否是全屏
    /**
     * Set true only in initView and cleared by the first ACTION_UP seen by an article ScrollView
     * or by vpArticle.
     */
    private boolean isCanSlide;//是否可以滑动 适配滑动事件
    /**
     * Playback position saved by onStop and inVisibleToUser, and restored by onResume and
     * setVideoProgress.
     */
    private int currentPosition;
    private static final int REQUEST_CODE_QUESTION = 2;
    private static final int REQUEST_CODE_ACTIVITY = 3;
    private boolean hasQuestion;//是否有问题
    /**
     * Structure fragments, one per non-empty treeList entry, rebuilt by initStructureViewPager.
     */
    private List<BaseCourseFragment> fragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    private String jsonStr;
    private String[] texts;
    /**
     * Article texts in page order, without question pages; the activity button indexes it after
     * subtracting the question page count.
     */
    private List<String> activityList;
    private List<QuestionBean> videoQuestion;
    private String videoPath;
    private String text;
    //根据TestJson中解析text后拿到的段落
    private List<String> treeList;
    private GroupTestVideoBean videoBean;
    /**
     * True only when the JSON yields a tree, which is also the only case where the structure label
     * is shown.
     */
    private boolean hasTree;
    /**
     * Index of the selected page in vpArticle, including leading question pages; both page
     * listeners write it.
     */
    private int currentPager;
    private boolean isPrepared;
    private boolean isPause;//视频暂停
    private boolean isStop;//界面暂停
    /**
     * Guards showVideo so the player and controller are added to flVideo at most once until
     * inVisibleToUser clears it.
     */
    private boolean hasView;//是否有添加view
    /**
     * The raw JSON goes under the "courseJson" key, which is the same key getArgs reads back.
     */
    public static LearningVideoCourseWithQuestionFragment newInstance(String courseJson) {
        LearningVideoCourseWithQuestionFragment newFragment = new LearningVideoCourseWithQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseJson", courseJson);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With no bundle or an empty string, jsonStr, questions and popup keep their current
        // values.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("courseJson");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                questions = courseJson.getQuestions();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_question_course_new;
    }

    @Override
    public void initView() {
        // The flags are reset here so a view that is created again starts from full-screen,
        // unpaused and unprepared state.
        isFull = true;
        isStop = false;
        isPause = false;
        hasView = false;
        isCanSlide = true;
        hasTree = false;
        hasQuestion = false;
        currentPager = 0;
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        currentPosition = 0;
        treeList = new ArrayList<>();
        activityList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        viewList = new ArrayList<>();
        videoQuestion = new ArrayList<>();

        // videoQuestion comes from the test JSON and feeds the question button; questions from the
        // course JSON only produce the leading question pages.
        videoBean = GsonU.convert(jsonStr, GroupTestVideoBean.class);
        videoQuestion = videoBean.getList();

        // Question pages are added to viewList before any article page, so they occupy the first
        // positions of vpArticle.
        if (ListU.notEmpty(questions)) {
            hasQuestion = true;
            for (Questions question : questions) {
                if (question == null) {
                    // The loop stops at the first null entry, so any later question gets no page.
                    break;
                } else {
                    initArticleView(getString(R.string.question) + ":" + question.getQuestion(), true);
                }
            }
        }

        videoPath = ResourceU.getResourcePath(videoBean.getVideo());
        //进行json转换
        texts = CourseU.getTexts(jsonStr);
        //如果没有单独活动题目 则转化json 获取text
        if (texts == null) {
            String tree = CourseU.getTree(jsonStr);
            if (StringU.isNotEmpty(tree)) {
                text = tree;
                formartText();
                hasTree = true;
            } else {
                text = CourseU.getText(jsonStr);
                removeSpecicalSymbol();
                hasTree = false;
            }
        } else {
            for (String text : texts) {
                text = RegexHelper.removeMarkupChars(text);
                activityList.add(text);
                // When there are several passages, each has its newlines turned into spaces; a
                // single passage keeps its line breaks.
                if (texts.length > 1) {
                    text = RegexHelper.newlinesToSpaces(text);
                }
                initArticleView(text, false);
            }
        }
        // The adapter is built only after viewList holds every page, so the pager sees the full
        // count.
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
        // isPrepared must be true before visibleToUser, which does nothing otherwise.
        isPrepared = true;
        visibleToUser();
        initStructureText();
        initViewPager();
        ibPopup.setVisibility(ListU.notEmpty(popup) ? View.VISIBLE : View.GONE);
        // The page indicator appears only when there are at least two pages in total, questions
        // included.
        iconPagerIndicator.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示结构按钮文字
     */
    private void initStructureText() {
        // Null-checked because isShowStructure also calls this when it hides the structure view.
        if (tvLeftText != null) {
            tvLeftText.setText(getResources().getString(R.string.tv_structure));
            tvLeftText.setTextColor(getResources().getColor(R.color.shit_yellow));
            showLeftText();
        }
    }

    private void initPassageText() {
        tvLeftText.setText(getResources().getString(R.string.tv_passage));
        tvLeftText.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    /**
     * 拼装视图格式
     */
    private void formartText() {
        // Chunks that are blank after trimming are skipped, so treeList, activityList and the
        // article pages stay one-to-one; for example "A\n\nB\n\n  " yields two entries in each.
        String[] treeArray = CourseU.getArrayBySplitDoubleline(text);
        //将需要忽略的内容去除
        for (String s : treeArray) {
            if (StringU.isNotEmpty(s.trim())) {
                s = RegexHelper.removeMarkupChars(s);
                treeList.add(s);
                activityList.add(s);
                // Newlines are flattened only when the split produced more than one chunk, and
                // this counts blank chunks too.
                if (treeArray.length > 1) {
                    s = RegexHelper.newlinesToSpaces(s);
                }
                initArticleView(s, false);
            }
        }
        // Runs after treeList is filled, because the structure fragments are built from it.
        initStructureViewPager();
    }

    /**
     * 初始化viewpager中的文章布局
     */
    private void initArticleView(String article, boolean isQuestion) {
        // Each call appends exactly one page to viewList, so call order fixes page order.
        View view = LayoutInflater.from(context).inflate(R.layout.article_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_article);
        //如果不是问题则字号变小
        if (isQuestion) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_25));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
            textView.setTypeface(Typeface.DEFAULT);
        }
        ScrollView scrollingView = (ScrollView) view.findViewById(R.id.sv_article);
        // Returning isCanSlide consumes the event while it is true, so the ScrollView scrolls only
        // after the first ACTION_UP has cleared the flag; every event still reaches
        // gestureDetector for taps and flings.
        scrollingView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        // Special symbols are stripped first while underscores are kept, and then the underscores
        // are removed as a separate step.
        textView.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(article), "_", ""));
        viewList.add(view);
    }

    /**
     * 去除特殊符号进行显示
     */
    public void removeSpecicalSymbol() {
        // Used only by the plain-text branch of initView; it adds a single article page.
        showIbActivity();
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }

    /**
     * 是否显示活动按钮
     */
    private void showIbActivity() {
        // The activity button is hidden only when there is neither a text nor a texts array; in
        // the tree branch text holds the tree, so the button shows.
        if (StringU.isEmpty(text) && texts == null) {
            ibActivity.setVisibility(View.GONE);
        } else {
            ibActivity.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        // The offscreen limit equals the page count, so every page stays attached and keeps its
        // scroll position.
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Paging starts locked to match isFull being true; changeFullScreen unlocks it in small
        // mode.
        vpArticle.setCanSlide(false);
        // Sets the button state for page 0 directly, because selecting the initial item does not
        // go through GuidePageChangeListener.
        visibleOtherView(0);
    }

    /**
     * 当不同页码的时候显示控件
     */
    private void visibleOtherView(int pos) {
        // Only page 0 is treated as the question page here; every other page shows the article
        // buttons.
        if (pos == 0 && hasQuestion) {
            ibQuestion.setVisibility(View.GONE);
            ibActivity.setVisibility(View.GONE);
            tvLeftText.setVisibility(View.GONE);
        } else {
            // The question button depends on videoQuestion from the test JSON, not on the question
            // pages.
            ibQuestion.setVisibility(ListU.notEmpty(videoQuestion) ? View.VISIBLE : View.GONE);
            showIbActivity();
            showLeftText();
        }
        vpArticle.invalidate();
    }

    private void showLeftText() {
        tvLeftText.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        //设置RelativeLayout的touch事件
        RxView.touches(incRlStructure, (MotionEvent event) -> {
            return false;
        }).subscribe((MotionEvent event) -> {
            gestureDetector.onTouchEvent(event);
            // getActionMasked() drops the pointer index, so this matches whichever
            // finger lifts while two fingers are down.
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        //设置视图区域touch事件
        RxView.touches(flVideo, (MotionEvent event) -> {
            return true;
        }).subscribe((MotionEvent event) -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        //设置ViewPager的touch事件
        RxView.touches(vpArticle, (MotionEvent event) -> {
            return isCanSlide;
        }).subscribe((MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());

        //是否展示问题界面
        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe((Void) -> {
            if (!isFull) {
                videoView.pause();
                sendBasicCommandToStudent("tap", "ShowQuestionButton");
                LearningVideoQuestionActivity.actionStartForResult(getActivity(), GsonU.string(videoQuestion), REQUEST_CODE_QUESTION);
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        //内容结构按钮
        RxView.clicks(tvLeftText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe((Void) -> {
            if (!isFull) {
                if (StringU.equals(tvLeftText.getText().toString(), getResources().getString(R.string.tv_structure))) {
                    sendBasicCommandToStudent("tap", "LogicTreeButton");
                    showStructureView();
                } else {
                    isShowStructure(false);
                    sendBasicCommandToStudent("tap", "LogicTreeButton");
                }
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        //是否展示活动界面
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe((Void) -> {
            if (!isFull) {
                sendActivityCommandToStudent("tap", "ShowActivityButton");
                int tempPager = currentPager;
                if (hasQuestion) {
                    // viewList.size() minus activityList.size() is the number of question pages
                    // actually added.
                    tempPager -= viewList.size() - activityList.size();
                }
                videoView.pause();
                Intent intent = new Intent(getActivity(), LearningArticleModelActivity.class);
                Bundle bundle = new Bundle();
                // currentPager counts the leading question page when hasQuestion is set, but
                // activityList holds only article texts, so the question pages are subtracted first. For example,
                // with a question page, currentPager 2 maps to activityList index 1.
                bundle.putString("article", activityList.get(tempPager));
                // The spelling option is hidden when the page has no tree.
                bundle.putBoolean("hide_spell", !hasTree);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
            }
        }, (Throwable throwable) -> {
            BaseException.print(throwable);
        });

        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position sent here includes any leading question pages.
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // popup is shown as stored by getArgs; the button is visible only when it is
            // non-empty.
            showPopup(popup);
        }, throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    private void showArticalView() {
        if (vpArticle != null) {
            // currentPager always holds an article page index, so it is used as is. Smooth scroll
            // is off so the switch is instant.
            vpArticle.setCurrentItem(currentPager, false);
        }
    }

    @Subscribe
    public void videoPlayState(VideoPlayState playState) {
        // Each play-state event is mirrored to students as a plain play or pause command.
        sendMediaCommandToStudent(playState.isPlaying() ? "play" : "pause");
    }

    @Subscribe
    public void videoPlayPregress(VideoPlayProgress playProgress) {
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    @Override
    protected void onDoubleTapView() {
        // Each double tap flips the seek bar flag, broadcasts it, and reserves a 1 px bottom
        // margin while the bar is shown; for example, a hidden bar becomes shown and margins
        // become (0, 0, 0, 1).
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {
        // Layout changes apply only while this page is visible and the video is full-screen; in
        // small mode the window layout from changeFullScreen is left alone.
        if (!getUserVisibleHint()) {
            return;
        }
        if (isFull) {
            if (!isShowSeekbar) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause set here makes inVisibleToUser keep the player attached, so a pause does not
        // remove it from flVideo.
        if (isViewShown) {
            isPause = true;
            inVisibleToUser();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The position is read before stopPlayback and release, because the player is no longer
        // usable afterwards.
        if (isViewShown && videoView != null) {
            isStop = true;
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
            isPause = false;
            isStop = false;
            // The player is resumed and then sought to the saved position; it starts playing again
            // only when isClickPause is set on it.
            videoView.resume();
            videoView.seekTo(currentPosition);
            if (videoView.isClickPause) {
                videoView.start();
            }
        }
    }

    /**
     * 切换全屏和小窗播放
     *
     * @param changeFullScreen 事件
     */
    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen) {
        // The left, right and top insets are used only for the small window.
        int left = getResources().getDimensionPixelSize(R.dimen.d35);
        int right = getResources().getDimensionPixelSize(R.dimen.d5);
        int top = getResources().getDimensionPixelSize(R.dimen.d20);
        if (getUserVisibleHint()) {
            if (changeFullScreen.isFull()) {
                sendMediaCommandToStudent("fullscreen", 0);
                isFull = true;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Translations are cleared so that a window moved in small mode returns to its
                // place in full mode.
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(params);
                vpArticle.setCanSlide(false);
                // A view holds only one touch listener, so this replaces the one installed in
                // setListener; the replacement still consumes all touches.
                flVideo.setOnTouchListener(new OnTouchListener());
            } else {
                sendMediaCommandToStudent("smallscreen", 0);
                isFull = false;
                int width = getResources().getDimensionPixelSize(R.dimen.d280);
                // The height keeps a 16:9 ratio; for example, a width of 560 px gives 560 * 9 / 16
                // = 315 px.
                int height = width * 9 / 16;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                int h = rlIncCourseBottomBar.getHeight();
                // The top margin places the window above the bottom bar: with screenWidth 1200,
                // height 315, bar height 80 and top 40 it is 1200 - 315 - 80 - 80 = 725. The
                // bottom margin equals the bar height.
                params.setMargins(left, screenWidth - height - h - (top * 2), right, h);
                flVideo.setLayoutParams(params);
                vpArticle.setCanSlide(true);
                // With no touch listener, touches in small mode go to the frame's own handling.
                flVideo.setOnTouchListener(null);
            }
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A downward fling counts when the finger moves more than 150 px down, faster than
            // 4000 px/s, and drifts less than 150 px sideways; it opens the drawing screen.
            if (e2.getY() - e1.getY() > 150
                    && Math.abs(velocityY) > 4000
                    && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else if (e1.getX() - e2.getX() > 100
                    && (e1.getX() - e2.getX()) / Math.abs(e1.getY() - e2.getY()) > 2) {
                if (isFull) { //全屏才可以切换页面
                    // The fling moves the course one page forward, but only in full mode.
                    OttoManager.getInstance().post(new CourseViewPagerEvent(1));
                }
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Attached through the icon indicator, which passes on article pager selections.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // currentPager is updated before the button state changes, because the activity button
            // reads it.
            currentPager = position;
            visibleOtherView(position);
        }
    }

    /**
     * Installed only in full mode; it consumes every touch, feeds gestureDetector and detects a
     * two-finger lift.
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

    @Override
    public void visibleToUser() {
        // Runs only after initView has finished and while the page is shown; it starts playback
        // and returns the article pager to its first page.
        if (isPrepared && isViewShown) {
            showVideo();
            videoView.resume();
            if (videoView != null) {
                setVideoProgress();
                videoView.start();
                vpArticle.setCurrentItem(0);
            }
        }
    }

    public void showVideo() {
        // The player is attached only in full mode, when it is not paused or stopped and not
        // already attached, so small mode reuses the existing views.
        if (flVideo != null && !isPause && !isStop && isFull && !hasView) {
            flVideo.removeAllViews();
            flVideo.addView(videoView);
            flVideo.addView(videoController);
            hasView = true;
            // setVideoPath and setMediaController are called only after both views are children of
            // flVideo.
            videoController.setGravity(Gravity.BOTTOM);
            videoView.setVideoPath(videoPath);
            videoView.setMediaController(videoController);
        }
    }

    @Override
    public void inVisibleToUser() {
        // After onDestroyView clears isPrepared, this does nothing.
        if (isPrepared) {
            // The structure view is closed first, so the page always comes back showing articles.
            isShowStructure(false);
            if (videoView != null) {
                currentPosition = videoView.getCurrentPosition();
                videoView.pause();
                // The views are detached only when the page is hidden while in full mode, not when
                // the hide comes from onPause; this clears hasView so that showVideo can attach
                // them again.
                if (!isPause && isFull) {
                    flVideo.removeAllViews();
                    hasView = false;
                }
            }
        }
    }

    @Override
    public String getCoursePageResource() {
        // Returns the raw test JSON that getArgs took from the course JSON.
        return jsonStr;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that later visibility callbacks skip the released player.
        isPrepared = false;
        if (videoView != null) {
            isStop = false;
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only inspected for RESULT_OK, and no request code currently changes any
        // state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_QUESTION:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 恢复视频并设置播放进度
     */
    private void setVideoProgress() {
        videoView.resume();
        //是否是远程协作界面
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }

    /**
     * 显示结构栏
     */
    private void showStructureView() {
        isShowStructure(true);
        // This turns the article page index into a structure page index by dropping the question
        // page. It is the inverse of the +1 in StructureGuidePageChangeListener.
        int structureCurrentPager = hasQuestion ? currentPager - 1 : currentPager;
        // The label switches to the passage text, which the tvLeftText click handler reads as
        // "close the structure view".
        initPassageText();
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        // The structure indicator appears only when there is more than one structure fragment.
        vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
        // The jump happens without animation, so the structure view opens on the matching passage.
        incVpStructure.setCurrentItem(structureCurrentPager, false);
    }

    /**
     * 是否显示结构视图
     */
    private void isShowStructure(boolean isShow) {
        if (incRlStructure != null) {
            incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // Here the indicator's visibility depends on the article page count, not on the
            // structure fragment count.
            vpStructureIndicator.setVisibility(isShow ? (viewList.size() > 1 ? View.VISIBLE : View.GONE) : View.GONE);
            incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iconPagerIndicator.setVisibility(isShow ? View.GONE : (viewList.size() > 1 ? View.VISIBLE : View.GONE));
            vpArticle.setVisibility(isShow ? View.GONE : View.VISIBLE);
            // On hide, the article pager returns to currentPager, which the structure pager may
            // have moved, and the label is reset to the structure text.
            if (!isShow) {
                showArticalView();
                initStructureText();
            }
        }

    }

    public void initStructureViewPager() {
        if (fragmentList != null) {
            // The list is cleared so that a rebuild does not duplicate fragments.
            fragmentList.clear();
        }
        int length = treeList.size();
        for (int i = 0; i < length; i++) {
            String content = treeList.get(i);
            if (!StringU.isEmpty(content)) {
                // Each fragment receives its index in treeList and whether it is the last entry,
                // so index i stays aligned with article pages.
                LearningStructureFragment newFragment = LearningStructureFragment.newInstance(content, i, i == length - 1, false);
                fragmentList.add(newFragment);
            }
        }
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        // All structure pages are kept alive, matching the article pager's offscreen limit.
        incVpStructure.setOffscreenPageLimit(fragmentList.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }


    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Here position is a structure page index with no question offset, so 1 is added back
            // to keep currentPager an article page index.
            currentPager = hasQuestion ? position + 1 : position;
            // Students receive the structure position itself, without the question offset.
            sendBasicCommandToStudent("gotoScrollPage", "LogicTreeDislayContent", position);
        }
    }

}
