/*
 * Shows a reading passage from course JSON as swipeable article pages, with an optional second
 * pager of structure pages built from the same sections. getArgs unwraps the arguments into a
 * LearningText, and initView picks the page source, inflates one article view per page and wires
 * both pagers. tvLefttext switches between the article pager and the structure pager, and
 * currentPager carries the selected index from one to the other. Touches go to the base
 * gestureDetector, and page changes and button taps are forwarded through
 * sendBasicCommandToStudent.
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
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import com.alvodex.teacher.adapter.ViewPagerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.LearningText;
import com.alvodex.teacher.model.QuestionBean;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.ui.activity.LearningVideoQuestionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningReadingFrgment extends BaseCourseFragment {
    /**
     * Test JSON extracted from the course wrapper; getCoursePageResource returns it unchanged.
     */
    private String jsonInfo;
    private List<QuestionBean> questionBeens;


    private String text;
    private String tree;
    /**
     * When non-null, each entry becomes its own article page and the tree and single-text paths
     * are skipped.
     */
    private String[] texts;
    /**
     * Markup-stripped text of every page, added before any newline replacement.
     */
    private List<String> activityList;
    /**
     * Non-blank, markup-stripped tree sections, one per structure page, in the same order as their
     * article pages.
     */
    private List<String> treeList;

    @BindView(R.id.vp_article)
    ViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator; // 短文分页
    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;//结构树分页
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup; //popup
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext; // 结构树文章分界按钮

    private ViewPagerAdapter viewPagerAdapter; // 结构树分页
    private IconPagerFragmentAdapter viewFragmentAdapter; // 短文分页adapter

    /**
     * Inflated article views in page order; its size sets the offscreen limit and decides whether
     * the indicators show.
     */
    private List<View> viewList;
    private List<BaseCourseFragment> fragmentList;
    /**
     * Last selected index from either pager; both page-change listeners write it and the view
     * switches read it.
     */
    private int currentPager; // 当前短文分页位置
    private boolean hasQuestion; // 是否包含问题
    LearningText learningText;
    /**
     * Set true in initView and cleared by the first ACTION_UP; it is returned from the article
     * touch handlers.
     */
    private boolean isCanSlide; // 用于短文页面禁止滑动
    private boolean hasTree; // 是否包含结构树

    /**
     * The raw course JSON is stored under "jsonInfo", the same key getArgs reads back.
     */
    public static LearningReadingFrgment newInstance(String jsonStr) {
        LearningReadingFrgment learningReadingFrgment = new LearningReadingFrgment();
        Bundle bundle = new Bundle();
        bundle.putString("jsonInfo", jsonStr);
        learningReadingFrgment.setArguments(bundle);
        return learningReadingFrgment;
    }

    /**
     * Takes the test JSON and popup out of the CourseJson wrapper; if no usable JSON is found,
     * learningText stays null and initView does nothing.
     */
    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("jsonInfo");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonInfo = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
            // This also runs when the argument was empty, in which case jsonInfo keeps its current
            // value (null on a new instance).
            if (!StringU.isEmpty(jsonInfo)) {
                learningText = GsonU.convert(jsonInfo, LearningText.class);
            }
        }
    }

    /**
     * The page source is chosen in this order: the texts array if present, else the tree text
     * split into sections, else the single text.
     */
    @Override
    public void initView() {
        if (learningText != null) {
            isCanSlide = true;
            currentPager = 0;
            questionBeens = new ArrayList<>();
            fragmentList = new ArrayList<>();
            treeList = new ArrayList<>();
            questions = new ArrayList<>();
            viewList = new ArrayList<>();
            activityList = new ArrayList<>();
            // Replaces the empty list created above with the parsed question list.
            questionBeens = learningText.getList();
            //有多篇内容
            texts = learningText.getTexts();
            if (texts == null) {
                // 包含结构树
                tree = learningText.getTree();
                if (StringU.isEmpty(tree)) {
                    text = learningText.getText();
                    hasTree = false;
                    removeSpecicalSymbol();
                } else {
                    // 结构树文章分界
                    text = tree;
                    hasTree = true;
                    formartText();
                }
            } else {
                // The loop variable shadows the text field, so the field is left unchanged on this
                // path.
                for (String text : texts) {
                    text = RegexHelper.removeMarkupChars(text);
                    activityList.add(text);
                    //替换暂停符
                    if (texts.length > 1) {
                        text = RegexHelper.newlinesToSpaces(text);
                    }
                    initArticleView(text, false);
                }
            }
            //有问题情况
            if (ListU.notEmpty(questions)) {
                hasQuestion = true;
                for (Questions question : questions) {
                    // The loop stops at the first null entry, so any entries after it get no page.
                    if (question == null)
                        break;
                    initArticleView(getString(R.string.question) + ":" + question.getQuestion(), true);
                }
            }
            visibleToUser();
            ibPopup.setVisibility(ListU.notEmpty(popup) ? View.VISIBLE : View.GONE);
            // The adapter is built only after every page has been added, because it takes viewList
            // and hasQuestion as they are now.
            viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
            // 设置课文
            initViewPager();
            // 初始化结构树文字
            initStructureText();
            // The page indicator is shown only when there is more than one article page.
            iconPagerIndicator.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化结构树文字
     */
    private void initStructureText() {
        // The label text set here is what the tvLefttext click handler compares to choose between
        // opening and closing the structure view.
        tvLefttext.setText(getResources().getString(R.string.tv_structure));
        tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
        showLeftText();
    }

    /**
     * 初始化短文文字
     */
    private void initPassageText() {
        // Label shown while the structure view is open; any text other than the structure string
        // makes the next click close it.
        tvLefttext.setText(getResources().getString(R.string.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    private void initViewPager() {
        // An offscreen limit equal to the page count keeps every article view attached while the
        // user swipes.
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Applies the button and label visibility for page 0 right away, without waiting for a
        // page change.
        visibleOtherView(0);
    }

    /**
     * 拆分文章
     */
    public void formartText() {
        String[] treeArray = CourseU.getArrayBySplitDoubleline(text);
        for (String s : treeArray) {
            if (StringU.isNotEmpty(s.trim())) {
                s = RegexHelper.removeMarkupChars(s);
                treeList.add(s);
                activityList.add(s);
                // The length check counts the raw array, blank sections included.
                if (treeArray.length > 1) {
                    //替换暂停符
                    s = RegexHelper.newlinesToSpaces(s);
                }
                initArticleView(s, false);
            }
        }
        //设置结构树
        initStructureViewPager();
    }

    /**
     * On page 0 with questions present, only the label is hidden. On any other page the question
     * button shows when questionBeens is non-empty, and the label follows hasTree.
     */
    private void visibleOtherView(int pos) {
        // 问题按钮
        if (pos == 0 && hasQuestion) {
            tvLefttext.setVisibility(View.GONE);
        } else {
            ibQuestion.setVisibility(ListU.notEmpty(questionBeens) ? View.VISIBLE : View.GONE);
            showLeftText();
        }
        vpArticle.invalidate();
    }


    /**
     * 去除空行
     */
    public void removeSpecicalSymbol() {
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }


    @Override
    protected int setView() {
        return R.layout.frg_learning_reading;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * The structure label is visible only when the passage came from tree text.
     */
    private void showLeftText() {
        tvLefttext.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        // 结构树滑动事件
        RxView.touches(incRlStructure, motionEvent -> false).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            // getActionMasked() drops the pointer index, so this matches whichever finger of a
            // two-finger touch lifts; that gesture posts CallStudents.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            BaseException.print(throwable);
        });
        // 短文中滑动事件
        RxView.touches(vpArticle, motionEvent -> isCanSlide).subscribe(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            BaseException.print(throwable);
        });
        // 短文滑动事件
        RxView.touches(iconPagerIndicator, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> {
            BaseException.print(throwable);
        });
        // 结构树按钮
        RxView.clicks(tvLefttext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The direction comes from the label text. The same "tap" command is sent both
                    // ways: before opening the structure view, and after closing it.
                    if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(R.string.tv_structure))) {
                        sendBasicCommandToStudent("tap", "LogicTreeButton");
                        showStructureView();
                    } else {
                        isShowStructureView(false);
                        sendBasicCommandToStudent("tap", "LogicTreeButton");
                    }
                }, throwable -> {
                    BaseException.print(throwable);
                });
        //问题按钮
        RxView.clicks(ibQuestion)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    sendBasicCommandToStudent("tap", "ShowQuestionButton");
                    Bundle bundle = new Bundle();
                    // The question list is passed to the activity as a JSON string.
                    bundle.putString("question", GsonU.string(questionBeens));
                    startActivity(LearningVideoQuestionActivity.class, bundle);
                }, throwable -> {
                    BaseException.print(throwable);
                });

        // The indicator's listener records currentPager, while the listener added to vpArticle
        // only forwards the page index to students.
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxView.clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showPopup(popup);
                }, throwable -> {
                    BaseException.print(throwable);
                });
    }

    @Override
    protected void onDoubleTapView() {
        // Flips the inherited seekbar flag and broadcasts the new state.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    @Override
    public void visibleToUser() {

    }

    @Override
    public void inVisibleToUser() {

    }

    /**
     * Inflates one article page, styles it as a question (larger, bold) or as passage text, and
     * appends it to viewList, so the call order sets the page order.
     */
    private void initArticleView(String str, boolean isQuestion) {
        View view = LayoutInflater.from(context).inflate(R.layout.article_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_article);

        if (isQuestion) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_25));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
            textView.setTypeface(Typeface.DEFAULT);
        }
        ScrollView scrollingView = (ScrollView) view.findViewById(R.id.sv_article);
        // Returning isCanSlide decides whether the ScrollView consumes the touch; the first
        // ACTION_UP clears it.
        scrollingView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        // Special symbols other than underscores are removed first, then underscores are stripped
        // as well.
        textView.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(str), "_", ""));
        viewList.add(view);
    }

    @Override
    public String getCoursePageResource() {
        // Returns the extracted test JSON, not the whole course wrapper.
        return jsonInfo;
    }

    /**
     * 切换到短文
     */
    private void showArticalView() {
        // With questions present, the article index is shifted by one: a currentPager of 2 selects
        // item 3.
        vpArticle.setCurrentItem(hasQuestion ? currentPager + 1 : currentPager, false);
    }

    private void sendNextSentenceMsg(int count) {
        sendBasicCommandToStudent("tap", "StepByStepShowText", count);
    }

    /**
     * 切换到结构树
     */
    private void showStructureView() {
        isShowStructureView(true);
        // With questions present, one is subtracted, so a currentPager of 0 gives -1, which
        // ViewPager clamps to the first page.
        int structureCurrentPager;
        if (hasQuestion) {
            structureCurrentPager = currentPager - 1;
        } else {
            structureCurrentPager = currentPager;
        }
        initPassageText();
        incVpStructure.setCurrentItem(structureCurrentPager, false);
        // Uses the structure page count, replacing the viewList-based visibility just set in
        // isShowStructureView.
        vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps visibility between the structure group and the article group; the indicators follow
     * the same page-count rule.
     */
    private void isShowStructureView(boolean isShow) {
        // 结构树layout
        incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // 结构树指示器
        vpStructureIndicator.setVisibility(isShow ? (viewList.size() > 1 ? View.VISIBLE : View.GONE) : View.GONE);
        // 结构树
        incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
        //短文指示器
        iconPagerIndicator.setVisibility(isShow ? View.GONE : (viewList.size() > 1 ? View.VISIBLE : View.GONE));
        // 短文
        vpArticle.setVisibility(isShow ? View.GONE : View.VISIBLE);
        // Closing also moves the article pager back to currentPager and resets the label, so the
        // next click opens the structure view again.
        if (!isShow) {
            showArticalView();
            initStructureText();
        }
    }

    /**
     * Tracks the selected article page for the view switches and updates the button and label
     * visibility for it.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
            switch (i) {
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stored as an article index; showStructureView converts it to a structure index.
            currentPager = position;
            visibleOtherView(position);
        }
    }

    /**
     * 结构树绑定事件
     */
    public void initStructureViewPager() {
        // Cleared before rebuilding, so calling this again does not add duplicate pages.
        if (fragmentList != null)
            fragmentList.clear();
        int length = treeList.size();
        for (int i = 0; i < length; i++) {
            String content = treeList.get(i);
            if (StringU.isEmpty(content)) continue;
            // The index i and the last-page flag are taken from treeList positions, so a skipped
            // empty entry still uses up its index.
            LearningStructureFragment newFragment = LearningStructureFragment.newInstance(content, i, i == (length - 1), false);
            fragmentList.add(newFragment);
        }
        // The child fragment manager is used because the structure pages are nested inside this
        // fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        vpStructureIndicator.setViewPager(incVpStructure);
        // The listener is attached through the indicator, not directly to incVpStructure.
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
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
            // Writes the structure index into currentPager, which showArticalView later applies to
            // the article pager.
            currentPager = position;
            sendBasicCommandToStudent("gotoScrollPage", "LogicTreeDislayContent", position);
        }
    }
}
