/*
 * Shows one audio listening test page inside a course: the page's JSON arrives as a fragment
 * argument and is turned into a pager of text pages, an optional picture, an audio controller and
 * a set of action buttons. initView chooses the text source (a "texts" array, a structure tree
 * split into paragraphs, or a single text) and inflates one page view per piece into viewList,
 * while activityList and treeList keep the same pieces for the activity screen and the structure
 * pager. The article pager and the structure pager share currentPager. When hasQuestion is set, a
 * question page comes first, so the pager index is one ahead of the text index. Most taps and page
 * changes are also sent to students through the base class send*CommandToStudent methods, and Otto
 * audio events are forwarded the same way. getArgs must run before initView, because every lookup
 * reads jsonStr.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import com.alvodex.teacher.adapter.ViewPagerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.AudioPlayStatus;
import com.alvodex.teacher.event.AudioProgress;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CloseBigImg;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.QuestionBean;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.AudioBigImageActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
import com.alvodex.teacher.ui.activity.LearningVideoQuestionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for one audio test page; the page JSON is only read through newInstance's argument key.
 */
public class ListenAudioTestFragment extends BaseCourseFragment {

    @BindView(R.id.iv_listen_audio_image)
    SimpleDraweeView ivListenAudioImage;
    @BindView(R.id.ac_listen_audio)
    AudioController acListenAudio;
    @BindView(R.id.vp_article)
    ViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;

    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;

    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;
    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;
    @BindView(R.id.rl_listen_audio_root)
    RelativeLayout rlListenAudioRoot;
    /**
     * Set only when the JSON has an image path; the image click handler checks it before opening
     * the full-size view.
     */
    private boolean hasImage;
    private String jsonStr;
    private List<QuestionBean> videoQuestions;
    private String text;
    /**
     * Set once the audio controller is initialised and cleared in onDestroyView, so
     * inVisibleToUser only pauses a controller that has not been released.
     */
    private boolean isPrepared;
    private String audioResource;
    private String imageResource;
    private List<BaseCourseFragment> fragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Index of the selected page. GuidePageChangeListener stores an article pager position here
     * and StructureGuidePageChangeListener stores a structure pager position, so readers adjust it
     * by one when hasQuestion is set.
     */
    private int currentPager;
    /**
     * Cleaned structure paragraphs, one per non-blank piece of the tree text; they become the
     * structure pager's fragments.
     */
    private List<String> treeList;
    /**
     * Cleaned text of each article page in pager order, not counting question pages; the activity
     * button indexes it with currentPager minus the question offset.
     */
    private List<String> activityList;
    private boolean hasQuestion;
    /**
     * True when the JSON supplies a structure tree; it controls the structure toggle label and is
     * passed inverted as hide_spell to the activity screen.
     */
    private boolean hasTree;
    private String[] texts;
    private String tree;
    /**
     * While true, the article touch handlers consume touches. The first ACTION_UP they see sets it
     * to false, and only initView sets it back to true.
     */
    private boolean isCanSlide;
    /**
     * One inflated page view per question or text piece, in pager order; its size drives the
     * offscreen limit, the indicator and the full-text button.
     */
    private List<View> viewList;
    private IconPagerFragmentAdapter viewFragmentAdapter;

    public ListenAudioTestFragment() {
    }

    /**
     * Wraps the course JSON under the key that getArgs reads back, so the two must change
     * together.
     */
    public static ListenAudioTestFragment newInstance(String jsonStr) {
        ListenAudioTestFragment fragment = new ListenAudioTestFragment();
        Bundle args = new Bundle();
        args.putString("group_test_item_audio", jsonStr);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Parses the wrapped CourseJson and keeps its test JSON and popup list; an empty or missing
     * argument leaves both fields unset.
     */
    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("group_test_item_audio");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_listen_audio_new;
    }

    @Override
    public void initView() {
        // Resets the flags and lists first, because the steps below only append to them.
        hasImage = false;
        hasTree = false;
        isCanSlide = true;
        currentPager = 0;
        treeList = new ArrayList<>();
        questions = new ArrayList<>();
        viewList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        activityList = new ArrayList<>();
        if (ListU.notEmpty(questions)) {
            hasQuestion = true;
            for (Questions question : questions) {
                if (question == null) {
                    break;
                }
                initArticleView(getString(R.string.question) + ":" + question.getQuestion(), true);
            }
        }
        //获取相应的材料

        texts = CourseU.getTexts(jsonStr);
        // Reads an explicit "texts" array first. If there is none, a non-empty tree takes priority
        // over the plain "text" field. Each branch appends matching entries to activityList and
        // viewList.
        if (texts == null) {
            tree = CourseU.getTree(jsonStr);
            if (StringU.isEmpty(tree)) {
                text = CourseU.getText(jsonStr);
                hasTree = false;
                removeSpecicalSymbol();
            } else {
                text = tree;
                hasTree = true;
                formartText();
            }
        } else {
            String temp;
            // The loop variable hides the text field, so in this branch the field stays unset and
            // showIbActivity relies on texts being non-null.
            for (String text : texts) {
                temp = RegexHelper.removeMarkupChars(text);
                activityList.add(temp);
                // Line breaks are turned into spaces only when there are several pieces; a single
                // piece keeps its own line layout.
                if (texts.length > 1) {
                    temp = RegexHelper.newlinesToSpaces(temp);
                }
                initArticleView(temp, false);
            }
        }

        String audioPath = JsonU.getString(jsonStr, "audio");

        // With no audio path, audioResource keeps its earlier value, which is null on a fresh
        // fragment, and is passed to the controller that way.
        if (StringU.isNotEmpty(audioPath)) {
            audioResource = ResourceU.getResourcePath(audioPath);
        }
        String imagePath = JsonU.getString(jsonStr, "image");

        // With an image, the picture gets the large centred layout; without one, it is hidden and
        // the article pager takes the content area.
        if (StringU.isNotEmpty(imagePath)) {
            imageResource = ResourceU.getResourcePath(imagePath);
            ivListenAudioImage.setImageURI(FrescoFactory.file(imageResource));
            hasImage = true;
            setImageBigLayout();
        } else {
            ivListenAudioImage.setVisibility(View.GONE);
            hasImage = false;
            setContentLayout();
        }
        // The "list" entry holds the questions for the question button; if it is empty,
        // visibleOtherView keeps that button hidden.
        videoQuestions = (List) GsonU.getListByKey(jsonStr, "list", new TypeToken<List<QuestionBean>>() {
        }.getType());
        initQuestionView();


        acListenAudio.init(context, audioResource);
        isPrepared = true;

        ibPopup.setVisibility(ListU.isEmpty(popup) ? View.GONE : View.VISIBLE);

        visibleToUser();
        // The adapter is created only after every page view has been inflated, because it receives
        // the finished viewList.
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
        initViewPager();

        showIbActivity();

    }

    /**
     * 选中结构文本
     */
    private void initStructureText() {
        // The null check lets this be called when the label view is not bound.
        if (tvLefttext != null) {
            tvLefttext.setText(getResources().getString(R.string.tv_structure));
            // Yellow marks the label as the way into the structure view; initPassageText switches
            // it to white with the passage label.
            tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
            showLeftText();
        }
    }

    /**
     * 选中材料文本
     */
    private void initPassageText() {
        tvLefttext.setText(getResources().getString(R.string.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    /**
     * 无图片时适配文章显示
     */
    private void setContentLayout() {
        // The pager's width is given screenHeight and its height screenWidth, the same axis order
        // used by the centring arithmetic in the image layouts. It gets 30-unit side margins and a
        // 60-unit top margin.
        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        int left = getResources().getDimensionPixelSize(R.dimen.d30);
        int right = getResources().getDimensionPixelSize(R.dimen.d30);
        RelativeLayout.LayoutParams params = new RelativeLayout
                .LayoutParams(screenHeight, screenWidth);
        params.setMargins(left, top, right, 0);
        vpArticle.setLayoutParams(params);
    }

    private void initViewPager() {

        // Setting the offscreen limit to the page count keeps every page view attached, so scroll
        // positions survive paging.
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Applies the button rules for page 0 directly, because no page-change callback fires for
        // the initial selection.
        visibleOtherView(0);
        ibAllContent.setVisibility(viewList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 格式化结构中的文字
     */
    public void formartText() {
        // Splits the tree text into paragraphs and drops blank pieces. Each kept piece goes to
        // treeList, activityList and the article pager in the same order, so one index refers to
        // the same paragraph in all three.
        String[] treeArray = CourseU.getArrayBySplitDoubleline(text);
        String temp;
        for (String s : treeArray) {
            if (StringU.isNotEmpty(s.trim())) {
                temp = RegexHelper.removeMarkupChars(s);
                treeList.add(temp);
                activityList.add(temp);
                if (treeArray.length > 1) {

                    temp = RegexHelper.newlinesToSpaces(temp);
                }
                initArticleView(temp, false);
            }
        }

        initStructureViewPager();
    }

    private void visibleOtherView(int pos) {
        // The question page (page 0 when hasQuestion is set) hides the question, activity and
        // structure controls. Any other page shows the question button only when questions were
        // parsed.
        if (pos == 0 && hasQuestion) {
            ibQuestion.setVisibility(View.GONE);
            ibActivity.setVisibility(View.GONE);
            tvLefttext.setVisibility(View.GONE);

        } else {
            ibQuestion.setVisibility(ListU.notEmpty(videoQuestions) ? View.VISIBLE : View.GONE);
            showIbActivity();
            showLeftText();
        }
        vpArticle.invalidate();
    }

    private void removeSpecicalSymbol() {
        // Single-text case: the cleaned text is the only article page and the only activity entry.
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }

    private void showIbActivity() {
        // The activity button is hidden only when there is neither a single text nor a texts
        // array.
        if (StringU.isEmpty(text) && texts == null) {
            ibActivity.setVisibility(View.GONE);
        } else {
            ibActivity.setVisibility(View.VISIBLE);
        }
    }

    private void showLeftText() {
        tvLefttext.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {

        // RxView.touches emits an event, and consumes it, only when the predicate returns true;
        // here the predicate returns false, so touches on the structure area pass on to its
        // children.
        RxView.touches(incRlStructure, event -> false)
            .subscribe(event -> {
                gestureDetector.onTouchEvent(event);
                // A two-finger touch that lifts one finger posts CallStudents; every touch
                // subscription below uses the same check.
                if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    OttoManager.getInstance().post(new CallStudents());
                }
            }, throwable -> {
                BaseException.print(throwable);
            });

        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                sendActivityCommandToStudent("tap","ShowActivityButton");
                // Converts the pager position to an activityList index. For example, with
                // hasQuestion set and currentPager 2, entry 1 is sent.
                int tempPager = currentPager;
                if (hasQuestion) {
                    tempPager = currentPager - 1;
                }
                acListenAudio.pause();
                Bundle bundle = new Bundle();
                // The activity screen gets the current piece of text, and hide_spell is true when
                // there is no structure tree.
                bundle.putString("article", activityList.get(tempPager));
                bundle.putBoolean("hide_spell", !hasTree);
                startActivity(LearningArticleModelActivity.class, bundle);
            }, throwable -> BaseException.print(throwable));

        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                acListenAudio.pause();
                sendBasicCommandToStudent("tap", "ShowQuestionButton");
                Bundle bundle = new Bundle();
                // The parsed question list is serialised back to JSON for the question screen.
                bundle.putString("question", GsonU.string(videoQuestions));
                startActivity(LearningVideoQuestionActivity.class, bundle);
            }, throwable -> BaseException.print(throwable));

        RxView.clicks(ivListenAudioImage).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                if (hasImage) {
                    acListenAudio.pause();
                    // The final argument 1 tells students the picture was enlarged; closeBigImg
                    // sends 0 when it closes.
                    sendBasicCommandToStudent("tap","ChangePictureZoom",1);
                    AudioBigImageActivity.actionForIntent(activity, imageResource);
                }
            }, throwable -> BaseException.print(throwable));

        RxView.clicks(tvLefttext).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                // The label text shows which view is open: the structure label means the article
                // is showing, so a tap opens the structure pager; otherwise the tap returns to the
                // article. Students get the same command either way.
                if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(R.string.tv_structure))) {
                    sendBasicCommandToStudent("tap", "LogicTreeButton");
                    showStructureView();
                    ibAllContent.setVisibility(View.GONE);
                } else {
                    ibAllContent.setVisibility(View.GONE);
                    isShowStructure(false);
                    sendBasicCommandToStudent("tap", "LogicTreeButton");
                }
            }, throwable -> BaseException.print(throwable));


        // Always consumes root touches so the gesture detector sees taps and flings on empty
        // space.
        RxView.touches(rlListenAudioRoot, event -> {
            return true;
        })
            .subscribe(event -> {
                gestureDetector.onTouchEvent(event);
                if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    OttoManager.getInstance().post(new CallStudents());
                }
            }, throwable -> {
                BaseException.print(throwable);
            });


        // Events reach this subscriber, and are consumed, only while isCanSlide is true. The
        // ACTION_UP that ends such a gesture clears the flag, and later touches go on to the pager
        // itself.
        RxView.touches(vpArticle, event -> {
            return isCanSlide;
        }).subscribe(event -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }

            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        });

        RxView.touches(iconPagerIndicator, event -> {
            return true;
        })
            .subscribe(event -> {
                gestureDetector.onTouchEvent(event);
                if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    OttoManager.getInstance().post(new CallStudents());
                }
            }, throwable -> {
                BaseException.print(throwable);
            });


        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each article page selection is sent to students with its position, whatever
                // caused it.
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator's listener keeps currentPager and the button visibility in step with the
        // selected article page.
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());
        RxView.clicks(ibAllContent).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                acListenAudio.pause();
                // Opening the full text shows the article pager and its indicator, hides this
                // button and shrinks the picture to the small layout.
                indicatorVisibleCondition();
                ibAllContent.setVisibility(View.GONE);
                sendBasicCommandToStudent("tap", "ShowFullTextButton");
                vpArticle.setVisibility(View.VISIBLE);
                setImageLayout();
                initStructureText();

            }, throwable -> BaseException.print(throwable));

        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(o -> {
                showPopup(popup);
            }, throwable -> BaseException.print(throwable));
    }

    /**
     * 设置页面指示器显示规则
     */
    private void indicatorVisibleCondition() {
        // The dot indicator appears only when there is more than one page.
        iconPagerIndicator.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * 适配图片位置大小
     */
    private void setImageLayout() {
//        布局相关设置
        int width = getResources().getDimensionPixelSize(R.dimen.d206);
        int height = getResources().getDimensionPixelSize(R.dimen.d138);
        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        // Centres the small picture across screenHeight. For example, with screenHeight 1280 and a
        // width of 206 the left and right margins are each 537.
        int left = (screenHeight - width) / 2;
        int right = (screenHeight - width) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.
                LayoutParams(width, height);
        params.setMargins(left, top, right, 0);
        ivListenAudioImage.setLayoutParams(params);
    }

    /**
     * 图片大图
     */

    private void setImageBigLayout() {

        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        int bottom = getResources().getDimensionPixelSize(R.dimen.d60);
        // The picture fills the height between two 60-unit margins at a 4:3 ratio. For example,
        // with screenWidth 720: height 600, width 800, and with screenHeight 1280 the side margins
        // are 240.
        int height = screenWidth - top - bottom;
        int width = height * 4 / 3;
        int left = (screenHeight - width) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.
                LayoutParams(width, height);
        params.setMargins(left, top, left, 0);
        ivListenAudioImage.setLayoutParams(params);
    }

    /**
     * 适配文章大小
     */
    private void initArticleView(String article, boolean isQuestion) {
        View view = LayoutInflater.from(context).inflate(R.layout.article_view, null);
        TextView tvArticle = (TextView) view.findViewById(R.id.tv_article);
        // Question pages use the larger bold size; text pages use the smaller regular size.
        if (isQuestion) {
            tvArticle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_25));
            tvArticle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvArticle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_21));
            tvArticle.setTypeface(Typeface.DEFAULT);
        }
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_article);
        // Returning true consumes the touch, so the scroll view does not scroll. After the first
        // ACTION_UP clears isCanSlide, touches are no longer consumed and the view scrolls
        // normally. Every touch still reaches the gesture detector.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);

            return isCanSlide;

        });
        // Special symbols are removed except underscores, and the underscores are then stripped as
        // well.
        tvArticle.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(article), "_", ""));
        viewList.add(view);
    }

    /**
     * 显示材料界面
     */
    private void showArticalView() {
        if (vpArticle != null) {
            // Adds one for the leading question page to get the article pager index, and switches
            // without animation.
            vpArticle.setCurrentItem(hasQuestion ? currentPager + 1 : currentPager, false);
            acListenAudio.changePauseStatus();
        }

    }

    private void initQuestionView() {
        if (ListU.isEmpty(videoQuestions)) {

        }
    }


    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (isViewShown) {
            if (info == null) {

            }
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDoubleTapView() {
        // Double tap flips the seek bar state and posts it so that subscribers can show or hide
        // the bar.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto otto = new ShowSeekBarOtto();
        otto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(otto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void onPause() {
        if (acListenAudio != null && acListenAudio.isPlaying()) {
            acListenAudio.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (acListenAudio != null) {
            // Releasing here, and clearing isPrepared after it, stops later visibility callbacks
            // from pausing a released controller.
            acListenAudio.release();
        }
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A mostly vertical downward fling opens the drawing screen. For example, a fling from
            // y 100 to y 400 with 40 px of horizontal drift and a vertical speed of 5000
            // qualifies. Other flings go to the superclass, and any exception is ignored.
            if ((e2.getY() - e1.getY()) > 150
                    && (Math.abs(velocityY) > 4500)
                    && (Math.abs(e1.getX() - e2.getX()) < 150)) {
                startActivity(DrawActivity.class);
            } else
                super.onFlingView(e1, e2, velocityX, velocityY);
        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {
        if (isPrepared) {
            if (acListenAudio != null) {
                acListenAudio.pause();
            }
        }
    }

    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    @Subscribe
    public void playStatusChange(AudioPlayStatus stuats) {
        // Audio play state changes are sent to students as "play" or "pause".
        String s = stuats.isPlaying() ? "play" : "pause";
        sendMediaCommandToStudent(s);
    }

    @Subscribe
    public void audioPlayPregress(AudioProgress playProgress) {
        // Each progress event from the audio controller is sent on to students.
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    @Subscribe
    public void closeBigImg(CloseBigImg closeBigImg) {

        sendBasicCommandToStudent("tap", "ChangePictureZoom", 0);
    }

    /**
     * 查看构架
     */
    private void showStructureView() {
        // Shows the structure pager and converts the article position to a structure index by
        // removing the question offset. The switch has no animation, and the dots appear only when
        // there is more than one paragraph.
        isShowStructure(true);
        int structureCurrentPager;
        if (hasQuestion) {
            structureCurrentPager = currentPager - 1;
        } else {
            structureCurrentPager = currentPager;
        }
        initPassageText();
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setCurrentItem(structureCurrentPager, false);
    }

    /**
     * 改变结构视图的可见性
     */
    private void isShowStructure(boolean isShow) {
        // Switches between the structure pager and the article pager with their indicators. Hiding
        // the structure also restores the article page and resets the label to the structure
        // prompt.
        if (incRlStructure != null) {
            incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            vpStructureIndicator.setVisibility(isShow ? (viewList.size() > 1 ? View.VISIBLE : View.GONE) : View.GONE);
            incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iconPagerIndicator.setVisibility(isShow ? View.GONE : (viewList.size() > 1 ? View.VISIBLE : View.GONE));
            vpArticle.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (!isShow) {
                showArticalView();
                initStructureText();
            }
        }
    }

    /**
     * 初始化viewpager（结构相关）
     */
    public void initStructureViewPager() {
        // Rebuilds the structure pages from treeList. Each fragment gets its paragraph, its index
        // and whether it is the last one. The offscreen limit equals the page count, so every
        // paragraph stays loaded.
        if (fragmentList != null)
            fragmentList.clear();
        int length = treeList.size();
        String content;
        LearningStructureFragment fragment;
        for (int i = 0; i < length; i++) {
            content = treeList.get(i);
            if (!StringU.isEmpty(content)) {
                fragment = LearningStructureFragment.newInstance(content,
                        i, i == length - 1, true);
                fragmentList.add(fragment);
            }
        }
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        incVpStructure.setOffscreenPageLimit(fragmentList.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // The values 1, 2 and 0 are ViewPager's SCROLL_STATE_DRAGGING,
                // SCROLL_STATE_SETTLING and SCROLL_STATE_IDLE.
                case 1:// 手势滑动中


                    break;
                case 2:// 界面切换中

                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕

                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the article pager position and updates the buttons that depend on whether the
            // question page is showing.
            currentPager = position;
            visibleOtherView(position);
        }
    }


    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        @Override
        public void onPageSelected(int position) {
            // Stores the structure pager position, which does not include the question offset, and
            // sends it to students.
            currentPager = position;
            sendBasicCommandToStudent("gotoScrollPage", "LogicTreeDislayContent", position);

        }
    }
}
