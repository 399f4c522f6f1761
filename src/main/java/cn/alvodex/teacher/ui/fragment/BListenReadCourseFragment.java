/*
 * Shows a listen-and-read course: course JSON from the arguments is cut into article pages in a
 * horizontal pager, with an audio player, an optional picture thumbnail and, when the course
 * carries a text tree, a second pager of structure fragments. readArguments must run before
 * bindData, which builds the texts, annotation map, views and adapters; initListeners wires
 * throttled clicks, touch forwarding to the shared gesture detector and page listeners. The label
 * beside the pager switches between the article and structure pagers, and currentPage carries the
 * selected page across. Most user actions are reported as events.
 */
package cn.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds.Color;
import cn.alvodex.teacher.ResourceIds.Dimen;
import cn.alvodex.teacher.ResourceIds.Id;
import cn.alvodex.teacher.ResourceIds.Layout;
import cn.alvodex.teacher.ResourceIds.StringRes;
import cn.alvodex.teacher.adapter.IconPagerFragmentAdapter;
import cn.alvodex.teacher.adapter.ViewPagerAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.FloatValue;
import cn.alvodex.teacher.event.GroupEvent;
import cn.alvodex.teacher.event.ToggleState;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.FragmentInfo;
import cn.alvodex.teacher.ui.activity.BAudioBigImageActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.views.controller.AudioController;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BListenReadCourseFragment extends BaseCourseFragment {

    /**
     * Tracks the structure pager: the selected structure page becomes currentPage directly, so
     * closing the panel opens the matching article; the reported number is shifted by one when a
     * title page holds the article pager's first slot, e.g. structure page 2 reports 3.
     */
    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", hasTitlePage ? (position + 1) : position);
        }
    }


    /**
     * Argument key shared by newInstance and readArguments; both must use this same constant.
     */
    private static final String STATE_KEY = "113";

    @BindView(R.id.rl_listen_read_root)
    RelativeLayout rlListenReadRoot;


    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;


    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;

    @BindView(R.id.ac_listen_read)
    AudioController acListenRead;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;

    @BindView(R.id.iconPagerIndicator)
    IconPageIndicator iconPagerIndicator;

    @BindView(R.id.vp_article)
    ViewPager vpArticle;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;
    @BindView(R.id.ib_annotation)
    ImageButton ibAnnotation;

    private boolean showSpell;
    /**
     * While true, touches on the article pager and its scroll views are claimed for the gesture
     * detector; the first ACTION_UP on either clears it, and bindData sets it back to true.
     */
    private boolean consumeTouch;
    /**
     * Page texts supplied directly by the course; when null, the pages are cut from the tree or
     * the plain text instead.
     */
    private List<String> texts;
    private CourseBean content;
    /**
     * Numbered annotations parsed from the chosen text, shared by every article text view and the
     * annotation list pages.
     */
    private SparseArray<String> annotations;
    private List<String> structureTexts;
    private List<String> articleTexts;
    private String audioUrl;
    private String articleContent;
    private String imageUrl;
    private Bitmap bgBitmap = null;
    private String testJson;
    /**
     * Index into articleTexts, not a pager position: with a title page, pager position p maps to p
     * - 1.
     */
    private int currentPage;
    private IconPagerFragmentAdapter pagerAdapter;
    private List<View> articleViews;
    /**
     * Rebuilt by createStructureFragments; filled only when the pages come from the text tree.
     */
    private List<BaseCourseFragment> structureFragments = new ArrayList<>();
    private ViewPagerAdapter structureAdapter;

    private boolean hasImage;
    private boolean hasTitlePage;

    /**
     * Set once bindData has built the views and cleared in onDestroyView, so pause requests
     * outside that window are ignored.
     */
    private boolean viewCreated;
    private BFAnnotationTextView.AnnotationListener annotationListener;

    /**
     * Stores the raw course JSON string; it is parsed only later, in readArguments.
     */
    public static BListenReadCourseFragment newInstance(String courseJson) {
        BListenReadCourseFragment f = new BListenReadCourseFragment();
        Bundle args = new Bundle();
        args.putString(STATE_KEY, courseJson);
        f.setArguments(args);
        return f;
    }


    @Override
    protected void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // The argument holds two levels of JSON: the outer CourseJson carries a test JSON string,
        // which is parsed again into the CourseBean and also kept as the page name. With a null
        // bundle or an empty string, content stays null.
        String json = args.getString(STATE_KEY);
        if (StringU.isNotEmpty(json)) {
            CourseJson courseJson = GsonU.convert(json, CourseJson.class);
            testJson = courseJson.getTestJsonStr();
            content = GsonU.convert(testJson, CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return Layout.frg_listen_read_new;
    }


    /**
     * Builds all page state from content, so readArguments must have produced a course first; it
     * fills the lists, inflates one article view per page text, loads the image and audio, and
     * only then creates the pager adapter from the finished view list.
     */
    @Override
    protected void bindData() {
        consumeTouch = true;
        hasImage = false;
        hasImage = false;
        showSpell = false;
        consumeTouch = true;
        currentPage = 0;
        structureTexts = new ArrayList<>();
        articleViews = new ArrayList<>();
        articleTexts = new ArrayList<>();
        annotations = new SparseArray<>();
        createAnnotationListener();
        List<String> viewsToCreate = new ArrayList<>();
        // A non-empty text tree wins and enables the structure label; otherwise the plain text is
        // used and showSpell stays false.
        String newTree = CourseHelper.getNewTree(content);
        if (StringU.isNotEmpty(newTree)) {
            showSpell = true;
        } else {
            newTree = CourseHelper.getNewText(content);
            showSpell = false;
        }
        // Annotations are parsed from the unstripped text, before the header lines are removed.
        annotations = CourseHelper.parseNumberedItems(newTree);
        String processed = RegexHelper.removeBracketHeaderLines(newTree);
        texts = content.getTexts();
        pageRemarks = content.getPopup();
        // Pages come one of three ways: a non-null texts list is used as is; otherwise a tree is
        // split into segments that also feed the structure pager; otherwise the whole plain text
        // becomes one page.
        if (texts == null) {
            if (showSpell) {
                articleContent = processed;
                List<String> segments = Arrays.asList(CourseHelper.splitOnDoubleSlash(articleContent));
                // Blank segments are skipped by their trimmed value, but the untrimmed segment is
                // stored, so the article, structure and view lists stay aligned index for index;
                // segments "A", "  ", "B" give two pages.
                for (String segment : segments) {
                    String trimmed = segment.trim();
                    if (!StringU.isNotEmpty(trimmed)) {
                        continue;
                    }
                    structureTexts.add(segment);
                    articleTexts.add(segment);
                    viewsToCreate.add(segment);
                }
                createStructureFragments();
            } else {
                articleContent = processed;
                articleTexts.add(articleContent);
                viewsToCreate.add(articleContent);
            }
        } else {
            for (String segment : texts) {
                articleTexts.add(segment);
                viewsToCreate.add(segment);
            }
        }
        addArticleViews(viewsToCreate, false);
        String image = content.getImage();
        // The image name is resolved to a saved local file and decoded sampled; without an image
        // the thumbnail is removed, and big-image clicks do nothing because hasImage is false.
        if (StringU.isNotEmpty(image)) {
            imageUrl = StaticResources.getSavedFilePath(image);
            hasImage = true;
            bgBitmap = BitmapUtil.decodeFileSampled(imageUrl);
            ivBg.setImageBitmap(bgBitmap);
            resizeBackground();
        } else {
            hasImage = false;
            ivBg.setVisibility(View.GONE);
        }
        // The audio player is set up from the course's saved file path whether or not an image
        // exists.
        audioUrl = StaticResources.getSavedFilePath(content.getAudio());
        acListenRead.setup(context, audioUrl);
        updatePopupButton();
        viewCreated = true;
        onUserVisible();
        // The adapter is built last, so it receives every article view inflated above.
        pagerAdapter = new IconPagerFragmentAdapter(articleViews, hasTitlePage);
        setupArticlePager();
        updateActivityButton();
    }

    private void createAnnotationListener() {
        annotationListener = new BFAnnotationTextView.AnnotationListener() {
            @Override
            public void onAnnotationClick(int index) {
                // Annotation taps are logged offset by 100, so annotation 3 is reported as 103.
                reportBasicEventWithParam("tap", "handleClick", index + 100);
            }

            @Override
            public void onTipDismissed() {
                reportBasicEvent("tap", "PopTipViewWasDismissedByUser");
            }
        };
    }

    /**
     * Sizes the thumbnail to a fifth of the screen width at a 4:3 ratio, multiplying before the
     * integer division; a screen width of 1080 gives 216 by 162.
     */
    private void resizeBackground() {
        ViewGroup.LayoutParams params = ivBg.getLayoutParams();
        params.width = screenWidth / 5;
        params.height = params.width * 3 / 4;
        ivBg.setLayoutParams(params);
    }

    /**
     * Sets the label to the structure text in yellow, which onLogicTreeClick reads as the request
     * to open the structure panel; updateTitleLabel hides the label when showSpell is false.
     */
    private void showStructureTab() {
        if (tvLefttext == null) {
            return;
        }
        tvLefttext.setText(getResources().getString(StringRes.tv_structure));
        tvLefttext.setTextColor(getResources().getColor(Color.shit_yellow));
        updateTitleLabel();
    }

    /**
     * Sets the label to the passage text in white, so the next label click closes the structure
     * panel.
     */
    private void showPassageTab() {
        tvLefttext.setText(getResources().getString(StringRes.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(Color.white));
        updateTitleLabel();
    }

    /**
     * Keeps every article page alive offscreen, attaches the icon indicator and applies the
     * control rules for page 0; the show-all button appears only when at least one page exists.
     */
    private void setupArticlePager() {
        vpArticle.setOffscreenPageLimit(articleViews.size());
        vpArticle.setAdapter(pagerAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        updateControls(0);
        int visibility = articleViews.size() > 0 ? View.VISIBLE : View.GONE;
        ibAllContent.setVisibility(visibility);
    }

    private void updateControls(int position) {
        // On the title page the activity, label and annotation controls are hidden, which also
        // keeps an activity click from reading articleTexts at currentPage -1.
        if (position == 0 && hasTitlePage) {
            ibActivity.setVisibility(View.GONE);
            tvLefttext.setVisibility(View.GONE);
            ibAnnotation.setVisibility(View.GONE);
        } else {
            updateActivityButton();
            updateTitleLabel();
            updateAnnotationButton();
        }
        vpArticle.invalidate();
    }

    private void updateActivityButton() {
        if (CustomApplication.getInstance().isRestrictedSchool()) {
            // Shown only for restricted schools, and hidden even there when there is neither
            // article text nor a texts list.
            int visibility = StringU.isEmpty(articleContent) && texts == null ? View.GONE : View.VISIBLE;
            ibActivity.setVisibility(visibility);
        } else {
            ibActivity.setVisibility(View.GONE);
        }
    }


    private void updatePopupButton() {
        int visibility = ListU.notEmpty(pageRemarks) ? View.VISIBLE : View.GONE;
        ibPopup.setVisibility(visibility);
    }

    private void updateAnnotationButton() {
        // No annotation map, or an empty one, hides the button.
        int visibility = annotations == null || annotations.size() <= 0 ? View.GONE : View.VISIBLE;
        ibAnnotation.setVisibility(visibility);
    }

    private void updateTitleLabel() {
        int visibility = showSpell ? View.VISIBLE : View.GONE;
        tvLefttext.setVisibility(visibility);
    }

    @Override
    protected void onDoubleTapped() {

    }

    @Override
    protected void initParams() {
        // Each call flips speakingEnabled, so two calls restore the original flag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }


    @Override
    public void initListeners() {

        // Each touch stream passes a predicate whose result becomes the view touch listener's
        // handled value.
        RxView.touches(incRlStructure, event -> rejectTouch(event))
                .subscribe(event -> onStructureTouch(event), ErrorLogger::reportError);

        // throttleFirst passes the first click and drops others within the next 800 ms; the same
        // guard applies to each button below.
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onActivityButtonClick(TPView), ErrorLogger::reportError);

        RxView.clicks(ivBg).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onBigImageClick(TPView), ErrorLogger::reportError);

        RxView.clicks(tvLefttext).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onLogicTreeClick(TPView), ErrorLogger::reportError);

        RxView.touches(rlListenReadRoot, event -> acceptTouch(event))
                .subscribe(event -> onRootTouch(event), ErrorLogger::reportError);
        // The pager claims touches only while consumeTouch is true.
        RxView.touches(vpArticle, event -> onInterceptTouch(event)).subscribe(event -> onViewPagerTouch(event), ErrorLogger::reportError);

        RxView.touches(iconPagerIndicator, event -> acceptIndicatorTouch(event))
                .subscribe(event -> onIndicatorTouch(event), ErrorLogger::reportError);

        // This listener only logs the raw pager position; the indicator's listener below updates
        // currentPage and the controls.
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int page) {
                reportBasicEventWithParam("gotoScrollPage", "ArticleContentScrollView", page);
            }
        });
        iconPagerIndicator.setOnPageChangeListener(new ArticlePageChangeListener());

        RxView.clicks(ibAllContent).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onShowFullTextClick(TPView), ErrorLogger::reportError);

        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onPopupClick(TPView), ErrorLogger::reportError);

        RxView.clicks(ibAnnotation).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(TPView -> onAnnotationClick(TPView), ErrorLogger::reportError);

    }

    /**
     * Returning false marks every touch on the structure panel as not handled by this listener.
     */
    private static Boolean rejectTouch(MotionEvent event) {
        return false;
    }

    /**
     * Every touch feeds the gesture detector, which drives onFlingEvent. getActionMasked() drops
     * the pointer index bits, so the check matches whichever pointer lifts while two pointers are
     * down. Lifting index 1 yields 0x0106 from getAction(), and ACTION_POINTER_UP (6) masked.
     */
    private void onStructureTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int pCount = event.getPointerCount();
        int action = event.getActionMasked();
        if (pCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    /**
     * Passes the current page's text and the inverse of showSpell on to forwardStateBundle.
     */
    private void onActivityButtonClick(Void TPView) {
        reportActivityEvent("tap", "ShowActivityButton");
        Bundle args = new Bundle();
        String articleText = articleTexts.get(currentPage);
        args.putString("article", articleText);
        args.putBoolean("hide_spell", !showSpell);
        forwardStateBundle(args);
    }

    private void onBigImageClick(Void TPView) {
        if (!hasImage) {
            return;
        }
        reportBasicEventWithParam("tap", "ChangePictureZoom", 1);
        BAudioBigImageActivity.start(activity, imageUrl);
    }

    /**
     * Chooses by the label's current text: the structure text opens the panel, and anything else
     * closes it, which also returns to the article page and restores the structure label.
     */
    private void onLogicTreeClick(Void TPView) {
        if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(StringRes.tv_structure))) {
            reportBasicEvent("tap", "LogicTreeButton");
            showStructure();
            ibAllContent.setVisibility(View.GONE);
        } else {
            ibAllContent.setVisibility(View.GONE);
            setStructureVisible(false);
            reportBasicEvent("tap", "LogicTreeButton");
        }
    }

    private static Boolean acceptTouch(MotionEvent event) {
        return true;
    }

    /**
     * Follows the same rule as the structure panel handler: each touch feeds the gesture detector,
     * and a two-pointer lift finishes the current step.
     */
    private void onRootTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int pCount = event.getPointerCount();
        int action = event.getActionMasked();
        if (pCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }


    /**
     * Decides whether the pager's touch listener claims the event; once consumeTouch is false, the
     * pager handles touches itself.
     */
    private Boolean onInterceptTouch(MotionEvent event) {
        return consumeTouch;
    }

    private void onViewPagerTouch(MotionEvent event) {
        // getAction() is compared unmasked here, which matches a plain single-finger ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            consumeTouch = false;
        }
        gestureDetector.onTouchEvent(event);
        int pCount = event.getPointerCount();
        int action = event.getActionMasked();
        if (pCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    private static Boolean acceptIndicatorTouch(MotionEvent event) {
        return true;
    }

    private void onIndicatorTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int pCount = event.getPointerCount();
        int action = event.getActionMasked();
        if (pCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            finishCurrentStep();
        }
    }

    class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Turns a pager position into a text index: with a title page, position 3 becomes
            // currentPage 2 and position 0 becomes -1.
            currentPage = hasTitlePage ? position - 1 : position;
            updateControls(position);
        }
    }

    private void onShowFullTextClick(Void TPView) {
        // The icon indicator is shown only with more than one page; the article pager is revealed
        // and the label reset to offer the structure view.
        int itemCount = articleViews.size();
        iconPagerIndicator.setVisibility(itemCount > 1 ? View.VISIBLE : View.GONE);
        ibAllContent.setVisibility(View.GONE);
        reportBasicEvent("tap", "ShowFullTextButton");
        vpArticle.setVisibility(View.VISIBLE);
        showStructureTab();
    }

    private void onPopupClick(Void TPView) {
        showPageRemark(pageRemarks);
    }


    private void onAnnotationClick(Void TPView) {
        // Formats the annotation map as a numbered list and appends one article page per line,
        // then tells the adapter that the view list grew.
        List<String> list = Arrays.asList(CourseHelper.formatNumberedList(annotations).split("\n"));
        addArticleViews(list, false);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates one article view per string and appends it to articleViews; a null or empty list
     * adds nothing, and extra selects the larger bold text over the regular size.
     */
    private void addArticleViews(List<String> stringList, boolean extra) {
        if (!ListU.notEmpty(stringList)) {
            return;
        }
        for (String text : stringList) {
            // Inflated without a parent, so no layout params from a root view are applied.
            View view = LayoutInflater.from(context).inflate(Layout.article_view, null);
            BFAnnotationTextView textView = (BFAnnotationTextView) view.findViewById(Id.tv_article);
            if (extra) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimen.text_size_25));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimen.text_size_21));
                textView.setTypeface(Typeface.DEFAULT);
            }
            ScrollView scrollView = (ScrollView) view.findViewById(Id.sv_article);
            scrollView.setOnTouchListener((v, event) -> onArticleScrollTouch(v, event));
            // Header lines and inline markup are stripped before the text is set together with the
            // shared annotation map and listener.
            String processed = RegexHelper.removeBracketHeaderLines(text);
            processed = RegexHelper.removeInlineMarkup(processed);
            textView.setAnnotatedText(processed, annotations, annotationListener, false, null);
            articleViews.add(view);
        }
    }

    /**
     * Returning true while consumeTouch is set keeps the scroll view from scrolling itself, until
     * the first ACTION_UP clears the flag.
     */
    private boolean onArticleScrollTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            consumeTouch = false;
        }
        gestureDetector.onTouchEvent(event);
        return consumeTouch;
    }

    /**
     * Moves the article pager, without animation, to the page matching currentPage plus any
     * title-page offset, then starts the audio.
     */
    private void scrollToCurrentArticle() {
        if (vpArticle == null) {
            return;
        }
        vpArticle.setCurrentItem(hasTitlePage ? currentPage + 1 : currentPage, false);
        acListenRead.play();
    }


    @Override
    public void onDestroyView() {
        // The bitmap is recycled only if still live, and the player is released, before the base
        // class tears down the view.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        if (acListenRead != null) {
            acListenRead.release();
        }
        bgBitmap = null;
        // Clearing viewCreated makes later onUserHidden calls do nothing.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2,
                             float velocityX, float velocityY) {
        try {//下滑的事件
            // A fling counts as a pull-down when it moves more than 150 px down, faster than 4000
            // px/s vertically, and less than 150 px sideways; y 200 to 400 at 5000 px/s with 80 px
            // drift opens the drawing screen, and other flings go to the base class.
            if (e2.getY() - e1.getY() > 150 &&
                    Math.abs(velocityY) > 4000 &&
                    Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    public void onUserVisible() {
        if (userVisible && !viewCreated) {
        }
    }

    @Override
    public void onUserHidden() {
        // Pauses the player only while the views exist.
        if (!viewCreated) {
            return;
        }
        if (acListenRead != null) {
            acListenRead.pause();
        }
    }

    @Override
    public String getPageName() {
        // The test JSON string from the arguments serves as the page name.
        return testJson;
    }

    @Subscribe
    public void playStatusChange(ToggleState state) {
        // Turns the player's toggle state into a play or pause report.
        reportPlayerEvent(state.getEnabled() ? "play" : "pause");
    }

    @Subscribe
    public void audioPlayPregress(FloatValue value) {
        reportPlayerEventWithParam("progress", value.getValue());
    }

    @Subscribe
    public void closeBigImg(GroupEvent groupEvent) {
        // Logs the zoom-out with parameter 0, pairing with the 1 logged when the big image opens.
        reportBasicEventWithParam("tap", "ChangePictureZoom", 0);
    }

    /**
     * Opens the structure panel at the structure page matching currentPage and switches the label
     * to the passage text.
     */
    private void showStructure() {
        setStructureVisible(true);
        showPassageTab();
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        vpStructureIndicator.setVisibility(structureFragments.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setCurrentItem(currentPage, false);
    }

    /**
     * Switches visibility between the two pagers: the structure views follow visible, and the
     * article pager and its icon indicator take the opposite, with indicators hidden for one page
     * or fewer. Returns early when the views are not bound.
     */
    private void setStructureVisible(boolean visible) {
        if (incRlStructure == null) {
            return;
        }
        incRlStructure.setVisibility(visible ? View.VISIBLE : View.GONE);
        vpStructureIndicator.setVisibility(visible && articleViews.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setVisibility(visible ? View.VISIBLE : View.GONE);
        iconPagerIndicator.setVisibility(visible || articleViews.size() <= 1 ? View.GONE : View.VISIBLE);
        vpArticle.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            scrollToCurrentArticle();
            showStructureTab();
        }
    }

    /**
     * Builds one structure fragment per non-empty structure text, each given its index, whether it
     * is last, and a fixed true flag; clearing first keeps repeated calls from piling up
     * fragments.
     */
    public void createStructureFragments() {
        if (ListU.notEmpty(structureFragments)) {
            structureFragments.clear();
        }
        int size = structureTexts.size();
        for (int i = 0; i < size; i++) {
            String text = structureTexts.get(i);
            if (StringU.isEmpty(text)) {
                continue;
            }
            BLearningStructureFragment structureFragment = BLearningStructureFragment.newInstance(new FragmentInfo(text, i, i == size - 1, true, null));
            structureFragments.add(structureFragment);
        }
        // The child fragment manager ties the structure fragments to this fragment, and all of
        // them are kept offscreen.
        structureAdapter = new ViewPagerAdapter(getChildFragmentManager(), structureFragments);
        incVpStructure.setAdapter(structureAdapter);
        incVpStructure.setOffscreenPageLimit(structureFragments.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }
}
