/*
 * Shows a reading lesson as a horizontal pager of text pages, with question pages first and
 * article pages after them, plus an optional logic-tree structure pager laid over it.
 * readArguments parses the passed JSON into the lesson detail and text content. bindData then
 * builds every page view and the annotation map, and, when a tree exists and no pre-split texts
 * are given, one BLearningStructureFragment per double-slash segment. The article pager and the
 * structure pager share currentIndex, which counts article pages only, and questionPageCount
 * converts between it and article pager positions. The tree button swaps the two pagers and syncs
 * the article pager to the structure page when the structure view closes, while touches feed the
 * shared gesture detector, where a two-finger lift finishes the current step.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import cn.alvodex.teacher.adapter.ViewPagerAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.AudioListItem;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.FragmentInfo;
import cn.alvodex.teacher.model.LearningText;
import cn.alvodex.teacher.model.QuestionItem;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Page lists and visibility state are rebuilt only in bindData, and the listeners and button
 * handlers read that state later.
 */
public class BLearningReadingFrgment extends BaseCourseFragment {

    @BindView(R.id.vp_article)
    ViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.ib_question)
    ImageButton ibQuestion;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;
    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.ib_annotation)
    ImageButton ibAnnotation;
    /**
     * Parsed from the same test JSON as content, and supplies the popup remarks and the question
     * list.
     */
    private CourseBean detail;
    private String testJson;
    private IconPagerFragmentAdapter pagerAdapter;
    /**
     * Question items from the content; on article pages the question button shows only when this
     * list is non-empty, and the list is sent as JSON to the question activity.
     */
    private List<AudioListItem> items;

    // 文章与问题
    private List<View> pageViews;

    // 标注
    private SparseArray<String> annotations;
    /**
     * One listener is shared by every article page's text view, and it reports annotation taps
     * with the number offset by 100.
     */
    private BFAnnotationTextView.AnnotationListener annotationListener;
    // 逻辑树分段
    private String plainText;
    private List<String> sentences;
    /**
     * One fragment per non-empty tree segment, in the same order as the article pages built from
     * those segments, so a structure position equals an article index.
     */
    private List<BaseCourseFragment> structureFragments;
    private ViewPagerAdapter structureAdapter;
    // 0， 1， 2， 3...
    private int currentIndex;
    // 是否能够翻页
    private boolean pageTouchEnabled;

    private List<String> structureTexts;
    /**
     * Pre-split article texts; when present they become the article pages instead of the tree or
     * text, and no structure fragments are made.
     */
    private String[] texts;
    LearningText content;
    private boolean hasTree;
    private boolean hasQuestions;
    /**
     * Number of leading question pages in the article pager; adding it to currentIndex gives the
     * pager position.
     */
    private int questionPageCount;

    public static BLearningReadingFrgment newInstance(String jsonStr) {
        BLearningReadingFrgment fragment = new BLearningReadingFrgment();
        Bundle bundle = new Bundle();
        bundle.putString("jsonInfo", jsonStr);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The same test JSON string is parsed twice, into detail and content. If "jsonInfo" is empty,
     * content stays null and bindData does nothing.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle == null) return;
        String json = bundle.getString("jsonInfo");
        if (StringU.isNotEmpty(json)) {
            testJson = GsonU.convert(json, CourseJson.class).getTestJsonStr();
            detail = GsonU.convert(testJson, CourseBean.class);
        }
        if (StringU.isEmpty(testJson)) return;
        content = GsonU.convert(testJson, LearningText.class);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void bindData() {
        if (content == null) return;
        // Touch paging is re-enabled and the index reset each time data is bound.
        pageTouchEnabled = true;
        currentIndex = 0;
        items = new ArrayList<>();
        structureFragments = new ArrayList<>();
        structureTexts = new ArrayList<>();
        pageViews = new ArrayList<>();
        sentences = new ArrayList<>();
        items = content.getList();
        annotations = new SparseArray<>();
        createAnnotationListener();
        // The popup remarks set here decide the popup button's visibility further down.
        pageRemarks = detail.getPopup();
        List<String> pq = new ArrayList<>();
        List<String> articles = new ArrayList<>();
        List<QuestionItem> questions = detail.getQuestions();
        if (ListU.notEmpty(questions)) {
            hasQuestions = true;
            for (QuestionItem item : questions) {
                // A null item stops the loop, so questions after it get no page.
                if (item == null) break;
                // Each question page reads as the localized question label, a colon and the
                // question text.
                pq.add(getString(R.string.question) + ":" + item.getQuestion());
            }
        }
        texts = content.getTexts();
        // This local shadows the field, and the field is assigned only after bracket header lines
        // are stripped.
        String plainText = content.getTree();
        if (StringU.isNotEmpty(plainText)) {
            hasTree = true;
        } else {
            // 若tree不存在，使用text替代
            plainText = content.getText();
            hasTree = false;
        }
        // Numbered items are parsed before header lines are removed, so annotations come from the
        // full text; this replaces the empty map created above.
        annotations = CourseHelper.parseNumberedItems(plainText);
        plainText = RegexHelper.removeBracketHeaderLines(plainText);
        if (texts == null) {
            if (hasTree) {
                // 1 若tree存在，分段
                this.plainText = plainText;
                // Each segment between double slashes becomes both a structure page and an article
                // page, and blank segments are dropped from both, which keeps their positions
                // aligned.
                String[] part = CourseHelper.splitOnDoubleSlash(this.plainText);
                for (String p : part) {
                    if (StringU.isNotEmpty(p.trim())) {
                        structureTexts.add(p);
                        sentences.add(p);
                        articles.add(p);
                    }
                }
                // Must run after structureTexts is filled, because it builds one fragment per
                // entry.
                createStructureFragments();
            } else {
                // 2 tree不存在，直接展示文章
                this.plainText = plainText;
                sentences.add(this.plainText);
                articles.add(this.plainText);
            }
        } else {
            for (String part : texts) {
                sentences.add(part);
                articles.add(part);
            }
        }
        // Question pages are added first, so article i sits at pager position i +
        // questionPageCount; with two questions, the first article is page 2.
        questionPageCount = pq.size();
        addArticlePages(pq, true);
        addArticlePages(articles, false);
        onUserVisible();
        updatePopupVisibility();
        pagerAdapter = new IconPagerFragmentAdapter(pageViews, hasQuestions);
        setupArticlePager();
        // Starts with the label that offers the structure view, and the label is shown only when a
        // tree exists.
        showStructureTab();
        updatePagerIndicatorVisibility();
    }

    private void createAnnotationListener() {
        annotationListener = new BFAnnotationTextView.AnnotationListener() {
            @Override
            public void onAnnotationClick(int number) {
                reportBasicEventWithParam("tap", "handleClick", number + 100);
            }

            @Override
            public void onTipDismissed() {
                reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
            }
        };
    }

    private void showStructureTab() {
        this.tvLefttext.setText(getResources().getString(R.string.tv_structure));
        this.tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
        updateTitleVisibility();
    }

    private void showPassageTab() {
        this.tvLefttext.setText(getResources().getString(R.string.tv_passage));
        this.tvLefttext.setTextColor(getResources().getColor(R.color.white));
        updateTitleVisibility();
    }

    private void setupArticlePager() {
        // An offscreen limit equal to the page count keeps every page view alive while paging.
        vpArticle.setOffscreenPageLimit(pageViews.size());
        vpArticle.setAdapter(pagerAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Applies the controls for page 0 directly, without waiting for a page change.
        updateArticleControls(0);
    }

    private void updateArticleControls(int index) {
        // Leading pages are question pages only when questions exist. Otherwise page 0 is the
        // first article page.
        if (index < questionPageCount) {
            // 问题页隐藏了标注和逻辑树按钮的区域
            tvLefttext.setVisibility(View.GONE);
            ibAnnotation.setVisibility(View.GONE);
        } else {
            // The question button changes only here, so on question pages it keeps whatever
            // visibility it last had.
            ibQuestion.setVisibility(ListU.notEmpty(items) ? View.VISIBLE : View.GONE);
            // 文章或者标注，是否隐藏由相关的 update 函数实现
            updateTitleVisibility();
            updateAnnotationVisibility();
        }
        vpArticle.invalidate();
    }

    private void updatePopupVisibility() {
        ibPopup.setVisibility(ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE);
    }

    private void updatePagerIndicatorVisibility() {
        iconPagerIndicator.setVisibility(pageViews.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void updateAnnotationVisibility() {
        // Hidden when the parsed annotation map is null or empty.
        ibAnnotation.setVisibility(annotations != null && annotations.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_reading;
    }

    private void updateTitleVisibility() {
        // Lessons without a tree never show the structure label.
        tvLefttext.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // The predicate's result is what the touch listener returns. True consumes the event
        // before the view handles it, and false lets the view handle it as well. Here every event
        // is observed and consumed.
        RxView
                .touches(incRlStructure, __ -> rejectTouch(__))
                .subscribe(__ -> onStructureTouch(__), ErrorLogger::reportError);
        RxView
                .touches(vpArticle, __ -> isPagerTouchable(__))
                .subscribe(__ -> onArticleTouch(__), ErrorLogger::reportError);
        RxView
                .touches(iconPagerIndicator, __ -> acceptIndicatorTouch(__))
                .subscribe(__ -> onIndicatorTouch(__), ErrorLogger::reportError);
        // throttleFirst passes the first click and drops any others within one second, so a fast
        // double tap cannot open and then close the structure view.
        RxView
                .clicks(tvLefttext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> onTreeButtonClick(__), ErrorLogger::reportError);
        RxView
                .clicks(ibQuestion)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(__ -> onQuestionButtonClick(__), ErrorLogger::reportError);
        // Page selection updates currentIndex and the header controls through this listener, which
        // is registered on the indicator.
        iconPagerIndicator.setOnPageChangeListener(new ArticlePageChangeListener());
        // Reports every article page selection by position.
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
        RxView
                .clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(__ -> onPopupButtonClick(__), ErrorLogger::reportError);
        RxView
                .clicks(ibAnnotation)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(__ -> onAnnotationButtonClick(__), ErrorLogger::reportError);
    }

    private void onStructureTouch(MotionEvent event) {
        // Feeds the shared gesture detector, then treats one finger lifting from a two-finger
        // touch as finishing the current step; the other touch handlers follow the same pattern.
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        if (count == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }
    }

    private Boolean isPagerTouchable(MotionEvent event) {
        return pageTouchEnabled;
    }

    private static Boolean rejectTouch(MotionEvent event) {
        return true;
    }

    /**
     * The first ACTION_UP turns pageTouchEnabled off. In this class, only bindData turns it
     * back on.
     */
    private void onArticleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pageTouchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        if (count == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }
    }

    private static Boolean acceptIndicatorTouch(MotionEvent event) {
        return true;
    }

    private void onIndicatorTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        if (count == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
        }
    }

    private void onTreeButtonClick(Void __) {
        // The choice depends on the label text: while it reads as the structure label, the
        // structure view opens; otherwise it closes and the article pager is synced. Both branches
        // report the same tap event.
        if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(R.string.tv_structure))) {
            reportBasicEvent("tap", "LogicTreeButton");
            showStructureView();
        } else {
            setStructureVisible(false);
            reportBasicEvent("tap", "LogicTreeButton");
        }
    }

    private void onQuestionButtonClick(Void __) {
        reportBasicEvent("tap", "ShowQuestionButton");
        Bundle bundle = new Bundle();
        // The question items reach the activity as a JSON string under the key "question".
        bundle.putString("question", GsonU.string(items));
        openActivity(BLearningVideoQuestionActivity.class, bundle);
    }

    private void onPopupButtonClick(Void __) {
        showPageRemark(pageRemarks);
    }

    private void onAnnotationButtonClick(Void __) {
        // 查看所有的标注
        final List<String> annotationSpans = Arrays.asList(CourseHelper.formatNumberedList(annotations).split("\n"));
        addArticlePages(annotationSpans, false);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates one article view per text, styles it as a title (larger and bold) or as body text,
     * strips template markup and appends it to pageViews, so the order of calls sets the page
     * order.
     */
    private void addArticlePages(final List<String> itemSpans, final boolean isTitle) {
        if (ListU.notEmpty(itemSpans)) {
            for (String p : itemSpans) {
                View view = LayoutInflater.from(context).inflate(R.layout.article_view, null);
                BFAnnotationTextView textView = (BFAnnotationTextView) view.findViewById(R.id.tv_article);
                if (isTitle) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_25));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_21));
                    textView.setTypeface(Typeface.DEFAULT);
                }
                ScrollView sv = (ScrollView) view.findViewById(R.id.sv_article);
                // Every page's scroll view shares the single pageTouchEnabled flag with the pager.
                sv.setOnTouchListener((__, event) -> onScrollViewTouch(__, event));
                // process the template markers
                String article = RegexHelper.removeBracketHeaderLines(p);
                article = RegexHelper.removeInlineMarkup(article);
                // With several pages, newlines inside each page become spaces, while a single page
                // keeps its line breaks.
                if (itemSpans.size() != 1) {
                    article = RegexHelper.newlinesToSpaces(article);
                }
                // Every page gets the same lesson-wide annotation map and listener.
                textView.setAnnotatedText(article, annotations, annotationListener, false, null);
                pageViews.add(view);
            }
        }
    }

    private boolean onScrollViewTouch(View __, MotionEvent event) {
        // Returning pageTouchEnabled means the scroll view's own handling is skipped until the
        // first finger-up clears the flag, and after that it scrolls normally.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pageTouchEnabled = false;
        }
        gestureDetector.onTouchEvent(event);
        return pageTouchEnabled;
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected void onDoubleTapped() {
        // A double tap toggles the speaking flag and passes the new value to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    private void scrollToCurrentArticle() {
        // Converts an article index to a pager position; currentIndex 1 with 2 question pages
        // lands on position 3, and the jump has no animation.
        int index = currentIndex + questionPageCount;
        vpArticle.setCurrentItem(index, false);
    }

    @Override
    public String getPageName() {
        // The test JSON string itself serves as the page name.
        return testJson;
    }

    /**
     * Keeps currentIndex and the header controls in step with the article page being shown.
     */
    class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // This is the inverse of scrollToCurrentArticle. On a question page, currentIndex
            // becomes negative.
            currentIndex = position - questionPageCount;
            updateArticleControls(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /* ***********************************************************************************
     *
     * 以下为分段文字
     *
     */

    private void showStructureView() {
        // Opens the structure pager at the article index being read, so a reader on article 2 sees
        // structure page 2. The indicator then shows only when there is more than one structure
        // page, overriding the page-count rule in setStructureVisible.
        setStructureVisible(true);
        showPassageTab();
        incVpStructure.setCurrentItem(currentIndex, false);
        vpStructureIndicator.setVisibility(structureFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the structure overlay and the article pager as opposites, and each indicator appears
     * only beside its own pager and only when there is more than one page view.
     */
    private void setStructureVisible(boolean visible) {
        incRlStructure.setVisibility(visible ? View.VISIBLE : View.GONE);
        vpStructureIndicator.setVisibility(visible && pageViews.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setVisibility(visible ? View.VISIBLE : View.GONE);
        iconPagerIndicator.setVisibility(!visible && pageViews.size() > 1 ? View.VISIBLE : View.GONE);
        vpArticle.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Closing moves the article pager to the structure page last viewed and restores the
        // structure label.
        if (!visible) {
            // code sync the fragments
            scrollToCurrentArticle();
            showStructureTab();
        }
    }

    /**
     * Rebuilds the fragment list from structureTexts, then binds it through the child fragment
     * manager, so the fragments belong to this fragment.
     */
    public void createStructureFragments() {
        if (structureFragments != null) {
            structureFragments.clear();
        }
        int length = structureTexts.size();
        for (int i = 0; i < length; i++) {
            String structureInfo = structureTexts.get(i);
            if (StringU.isEmpty(structureInfo)) continue;
            // Each fragment gets its index, a last-page flag and the annotation map; the false
            // argument marks it as not audio, so it keeps its default list layout.
            BLearningStructureFragment fragment = BLearningStructureFragment.newInstance(new FragmentInfo(structureInfo, i, i == length - 1, false, annotations));
            structureFragments.add(fragment);
        }
        structureAdapter = new ViewPagerAdapter(getChildFragmentManager(), structureFragments);
        incVpStructure.setAdapter(structureAdapter);
        vpStructureIndicator.setViewPager(incVpStructure);
        // The structure indicator receives the listener that writes currentIndex.
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
    }

    /**
     * Writes the structure page into currentIndex, so closing the structure view returns to the
     * same article.
     */
    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
            // 保持和逻辑树fragment的标签页索引同步
            currentIndex = position;
            // The question page count is added so the reported page matches the article pager's
            // numbering when question pages lead.
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", position + questionPageCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    }
}
