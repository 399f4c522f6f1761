/*
 * Shows a listening-test page: it parses the test JSON passed in its arguments into article pages,
 * an optional image, an audio player and optional questions, and mirrors the teacher's taps, page
 * turns and playback to students as commands. initView builds the article pages into viewList (and
 * the logic-tree pages when the JSON has a tree), then sizes the image or article area, binds the
 * pager and sets the buttons. setListener wires the buttons, touch forwarding and page listeners.
 * currentPager is shared between the article pager and the structure overlay, and is shifted by
 * one when a leading question page is present. Otto events drive the playback commands sent to
 * students.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.alvodex.teacher.event.AudioPlayStatus;
import com.alvodex.teacher.event.AudioProgress;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CloseBigImg;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.QuestionBean;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.AudioBigImageActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
import com.alvodex.teacher.ui.activity.LearningVideoQuestionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.controller.AudioController;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.google.common.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description：听力
 */
public class LearningAudioTestFragment extends BaseCourseFragment {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CODE_STRUCTURE = 0x01;

    @BindView(R.id.iv_listen_audio_image)
    ImageView ivListenAudioImage;

    @BindView(R.id.rl_listen_audio_root)
    RelativeLayout rlListenAudioRoot;

    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;

    @BindView(R.id.ib_activity)
    ImageButton ibActivity;

    @BindView(R.id.ac_listen_audio)
    AudioController acListenAudio;

    @BindView(R.id.ib_question)
    ImageButton ibQuestion;

    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;

    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;

    @BindView(R.id.vp_article)
    ViewPager vpArticle;

    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;

    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;

    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;

    @BindView(R.id.ib_popup)
    ImageButton ibPopup;

    /**
     * Inflated article pages, in pager order; their count sets the pager's offscreen limit and the
     * indicator's visibility.
     */
    private List<View> viewList;

    /**
     * LearningStructureFragment pages for the logic-tree overlay, rebuilt by
     * initStructureViewPager.
     */
    private List<BaseCourseFragment> fragmentList;

    /**
     * Questions parsed from the JSON "list" key; when non-empty, the question button is shown on
     * article pages.
     */
    private List<Question> videoQuestions;

    /**
     * Markup-stripped text of each article block, kept before newlines become spaces; it is
     * indexed by article position (without the question page) when opening the article activity.
     */
    private List<String> activityList;

    private String jsonStr;

    private String text;

    private String[] texts;

    private String tree;

    /**
     * Non-blank tree blocks, one per structure page, in the same order as activityList for the
     * tree path.
     */
    private List<String> treeList;

    private ViewPagerAdapter viewPagerAdapter;

    private IconPagerFragmentAdapter viewFragmentAdapter;

    private String audioResource;

    private String imageResource;

    private Bitmap bitmap;

    private boolean isPrepared;

    /**
     * Selected page index; article-pager space normally, structure-pager space while the overlay
     * is open.
     */
    private int currentPager;

    private boolean hasImage;

    private boolean hasTree;

    /**
     * True when article pager position 0 is a question page, so article indexes are shifted by
     * one.
     */
    private boolean hasQuestion;

    //判断当前滑动是否是自已滑界面的
    private boolean isCanSlide;

    /**
     * The JSON is stored under "group_test_item_audio", the same key getArgs reads back.
     */
    public static LearningAudioTestFragment newInstance(String jsonStr) {
        LearningAudioTestFragment learningAudioTest = new LearningAudioTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_test_item_audio", jsonStr);
        learningAudioTest.setArguments(bundle);
        return learningAudioTest;
    }

    /**
     * Parses the argument JSON into a CourseJson and keeps its test JSON and popup; an absent or
     * empty argument leaves jsonStr and popup unchanged.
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

    /**
     * Order matters here: the lists must exist before any initArticleView call, and the view pager
     * adapter is built only after every article page has been added to viewList.
     */
    @Override
    public void initView() {
        hasImage = false;
        hasTree = false;
        isCanSlide = true;
        currentPager = 0;
        treeList = new ArrayList<>();
        questions = new ArrayList<>();
        fragmentList = new ArrayList<>();
        viewList = new ArrayList<>();
        activityList = new ArrayList<>();
        if (ListU.notEmpty(questions)) {
            hasQuestion = true;
            for (Questions question : questions) {
                if (question == null) {
                    break;
                }
                String questionStr = getString(R.string.question) + ":" + question.getQuestion();
                initArticleView(questionStr, true);
            }
        }
        // Chooses the text source: an explicit texts array first, else a tree (split into blocks
        // with a structure overlay), else one plain text block.
        texts = CourseU.getTexts(jsonStr);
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
            for (String text : texts) {
                text = RegexHelper.removeMarkupChars(text);
                activityList.add(text);
                // Newlines are flattened to spaces only when there are several blocks; a single
                // block keeps its line breaks. activityList already holds the version with
                // newlines.
                if (texts.length > 1) {
                    text = RegexHelper.newlinesToSpaces(text);
                }
                initArticleView(text, false);
            }
        }
        String audioPath = JsonU.getString(jsonStr, "audio");
        if (StringU.isNotEmpty(audioPath)) {
            audioResource = ResourceU.getResourcePath(audioPath);
        }
        String imagePath = JsonU.getString(jsonStr, "image");
        if (StringU.isNotEmpty(imagePath)) {
            imageResource = ResourceU.getResourcePath(imagePath);
            // The decoded bitmap is owned by this fragment and recycled in onDestroyView.
            bitmap = BitmapUtil.decodeFileSampled(imageResource);
            ivListenAudioImage.setImageBitmap(bitmap);
            hasImage = true;
            setImageBigLayout();
        } else {
            // With no image, the image view is removed and the article pager takes over its area
            // through setContentLayout.
            ivListenAudioImage.setVisibility(View.GONE);
            hasImage = false;
            setContentLayout();
        }
        videoQuestions = GsonU.getListByKey(jsonStr, "list", new TypeToken<List<QuestionBean>>() {
        }.getType());
        initQuestionView();
        acListenAudio.init(context, audioResource);
        // isPrepared gates inVisibleToUser, so pausing happens only after the audio controller has
        // been initialised.
        isPrepared = true;
        visibleToUser();
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
        initViewPager();
        showIbActivity();
        ibPopup.setVisibility(ListU.isEmpty(popup) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the label to the structure caption in yellow; the tvLefttext click handler compares
     * against this caption to decide whether to open or close the overlay. Does nothing if the
     * view is not bound.
     */
    private void initStructureText() {
        if (tvLefttext == null) {
            return;
        }
        tvLefttext.setText(getResources().getString(R.string.tv_structure));
        tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
        showLeftText();
    }

    /**
     * Label shown while the structure overlay is open; clicking it closes the overlay.
     */
    private void initPassageText() {
        tvLefttext.setText(getResources().getString(R.string.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    private void setContentLayout() {
        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        int left = getResources().getDimensionPixelSize(R.dimen.d30);
        int right = getResources().getDimensionPixelSize(R.dimen.d30);
        // The constructor takes width then height, so the pager gets screenHeight as its width and
        // screenWidth as its height, with 30/30 side margins and a 60 top margin from the dimens.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenHeight, screenWidth);
        params.setMargins(left, top, right, 0);
        vpArticle.setLayoutParams(params);
    }

    private void initViewPager() {
        // The offscreen limit equals the page count, so every article page stays created while the
        // user swipes.
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        visibleOtherView(0);
        // The "all content" button is hidden when no article pages exist.
        ibAllContent.setVisibility(viewList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Splits the tree text on double line breaks and skips blank blocks; each kept block feeds
     * treeList, activityList and a new article page in the same order, and the structure pager is
     * then built from treeList.
     */
    public void formartText() {
        String[] treeArray = CourseU.getArrayBySplitDoubleline(text);
        for (String s : treeArray) {
            if (StringU.isNotEmpty(s.trim())) {
                s = RegexHelper.removeMarkupChars(s);
                treeList.add(s);
                activityList.add(s);
                if (treeArray.length > 1) {
                    s = RegexHelper.newlinesToSpaces(s);
                }
                initArticleView(s, false);
            }
        }
        initStructureViewPager();
    }

    /**
     * Position 0 with hasQuestion is the question page, so the article-only controls are hidden
     * there; on other pages the question button depends on videoQuestions and the label on
     * hasTree.
     */
    private void visibleOtherView(int pos) {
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

    public void removeSpecicalSymbol() {
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }

    /**
     * The activity button hides only when both the single-text field and the texts array are
     * absent.
     */
    private void showIbActivity() {
        if (StringU.isEmpty(text) && texts == null) {
            ibActivity.setVisibility(View.GONE);
        } else {
            ibActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The structure/passage label appears only for tree content.
     */
    private void showLeftText() {
        tvLefttext.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {

        // A predicate of false leaves the touch unconsumed, so the overlay forwards gestures to
        // the detector without blocking its child views. A two-finger pointer-up posts
        // CallStudents.
        RxView.touches(incRlStructure, motionEvent -> false).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            // getActionMasked() drops the pointer index, so this matches whichever
            // finger lifts while two fingers are down.
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, e -> BaseException.print(e));

        // throttleFirst keeps the first click and drops others within 800 ms. The page index is
        // reduced by one when a question page is first: with hasQuestion and currentPager 2,
        // activityList.get(1) is opened.
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            sendActivityCommandToStudent("tap", "ShowActivityButton");
            int tempPager = currentPager;
            if (hasQuestion) {
                tempPager = currentPager - 1;
            }
            acListenAudio.pause();
            Bundle bundle = new Bundle();
            bundle.putString("article", activityList.get(tempPager));
            // Spelling is hidden for non-tree content.
            bundle.putBoolean("hide_spell", !hasTree);
            startActivity(LearningArticleModelActivity.class, bundle);
        }, e -> BaseException.print(e));

        RxView.clicks(ibQuestion).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            acListenAudio.pause();
            sendBasicCommandToStudent("tap", "ShowQuestionButton");
            Bundle bundle = new Bundle();
            bundle.putString("question", GsonU.string(videoQuestions));
            startActivity(LearningVideoQuestionActivity.class, bundle);
        }, e -> BaseException.print(e));

        // Taps do nothing without an image; zoom state 1 is sent on open, and closeBigImg sends 0
        // when the big image closes.
        RxView.clicks(ivListenAudioImage).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (hasImage) {
                acListenAudio.pause();
                sendBasicCommandToStudent("tap", "ChangePictureZoom", 1);
                AudioBigImageActivity.actionForIntent(activity, imageResource);
            }
        }, e -> BaseException.print(e));

        // The label's current text picks the action: the structure caption opens the overlay, any
        // other caption (the passage caption) closes it. Both paths hide the full-text button.
        RxView.clicks(tvLefttext).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (StringU.equals(tvLefttext.getText().toString(), getResources().getString(R.string.tv_structure))) {
                sendBasicCommandToStudent("tap", "LogicTreeButton");
                showStructureView();
                ibAllContent.setVisibility(View.GONE);
            } else {
                ibAllContent.setVisibility(View.GONE);
                isShowStructure(false);
                sendBasicCommandToStudent("tap", "LogicTreeButton");
            }
        }, e -> BaseException.print(e));

        // Returning true consumes every touch on the root so the gesture detector receives the
        // full sequence.
        RxView.touches(rlListenAudioRoot, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, e -> BaseException.print(e));

        // The pager's touches are consumed only while isCanSlide is true; any ACTION_UP sets it
        // false, and it is reset to true only in initView.
        RxView.touches(vpArticle, motionEvent -> isCanSlide).subscribe(event -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, e -> BaseException.print(e));

        RxView.touches(iconPagerIndicator, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, e -> BaseException.print(e));

        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each article page change is mirrored to students by position, including the
                // question page at 0.
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This listener tracks currentPager and toggles the per-page controls.
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());

        // Switches from the large image to the full text: shows the pager and indicator, resets
        // the label to the structure caption, and shrinks the image to the small centred size.
        RxView.clicks(ibAllContent).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            acListenAudio.pause();
            indicatorVisibleCondition();
            ibAllContent.setVisibility(View.GONE);
            sendBasicCommandToStudent("tap", "ShowFullTextButton");
            vpArticle.setVisibility(View.VISIBLE);
            initStructureText();
            setImageLayout();
        }, e -> BaseException.print(e));

        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showPopup(popup);
        }, e -> BaseException.print(e));
    }

    /**
     * A single page needs no indicator, so it shows only for two or more pages.
     */
    private void indicatorVisibleCondition() {
        if (viewList.size() > 1) {
            iconPagerIndicator.setVisibility(View.VISIBLE);
        } else {
            iconPagerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Centres a fixed-size image horizontally using screenHeight as the available width: with
     * screenHeight 1280 and width 206, left and right margins are each 537.
     */
    private void setImageLayout() {
        int width = getResources().getDimensionPixelSize(R.dimen.d206);
        int height = getResources().getDimensionPixelSize(R.dimen.d138);
        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        int left = (screenHeight - width) / 2;
        int right = (screenHeight - width) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, 0);
        ivListenAudioImage.setLayoutParams(params);
    }

    /**
     * Fills the height between 60-unit top and bottom margins at a 4:3 ratio and centres it: with
     * screenWidth 800 and d60 60, height is 680, width 680*4/3 = 906 by integer division, and with
     * screenHeight 1280 each side margin is 187.
     */
    private void setImageBigLayout() {
        int top = getResources().getDimensionPixelSize(R.dimen.d60);
        int bottom = getResources().getDimensionPixelSize(R.dimen.d60);
        int height = screenWidth - top - bottom;
        int width = height * 4 / 3;
        int left = (screenHeight - width) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, left, 0);
        ivListenAudioImage.setLayoutParams(params);
    }

    /**
     * Builds one pager page and appends it to viewList, so call order fixes page positions.
     * Question pages use the larger bold size, article pages the smaller regular size.
     */
    private void initArticleView(String article, boolean isQuestion) {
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
        // Forward touches to the gesture detector; stop pager sliding once a touch ends
        scrollingView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        // Special symbols are removed except underscores, which are then removed by the replace.
        textView.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(article), "_", ""));
        viewList.add(view);
    }

    //切换去文本段落
    private void showArticalView() {
        // Maps the structure index back into article space, adding one for a question page, and
        // jumps without animation. The null check guards calls after the views are unbound.
        if (vpArticle != null) {
            vpArticle.setCurrentItem(hasQuestion ? currentPager + 1 : currentPager, false);
            acListenAudio.changePauseStatus();
        }
    }

    private void initQuestionView() {
        if (ListU.isEmpty(videoQuestions)) {

        } else {

        }
    }

    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        if (isViewShown && info == null) {
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Each double tap flips the seek bar flag and broadcasts the new state.
     */
    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    /**
     * Pauses only if playing, before the superclass pause runs.
     */
    @Override
    public void onPause() {
        if (acListenAudio != null && acListenAudio.isPlaying()) {
            acListenAudio.pause();
        }
        super.onPause();
    }

    /**
     * Releases the image and audio before the view is torn down; the ImageView is cleared so it
     * never draws a recycled bitmap, and isPrepared is reset so later visibility changes do not
     * touch the released controller.
     */
    @Override
    public void onDestroyView() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (ivListenAudioImage != null) {
            ivListenAudioImage.setImageBitmap(null);
        }
        if (acListenAudio != null) {
            acListenAudio.release();
        }
        bitmap = null;
        isPrepared = false;
        super.onDestroyView();
    }

    /**
     * A mostly vertical downward fling (over 150 px down, over 4500 px/s, under 150 px sideways)
     * opens the drawing screen; any other fling goes to the superclass. Exceptions are caught and
     * dropped.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 4500.0F && Math.abs(e1.getX() - e2.getX()) < 150.0F) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {
        if (isPrepared) {
        }
    }

    /**
     * Pauses playback when the page leaves view, but only after initView has run.
     */
    @Override
    public void inVisibleToUser() {
        if (isPrepared) {
            if (acListenAudio != null) {
                acListenAudio.pause();
            }
        }
    }

    /**
     * Returns the raw test JSON taken from the arguments.
     */
    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    /**
     * Maps each playback state event to a "play" or "pause" command for students.
     */
    @Subscribe
    public void playStatusChange(AudioPlayStatus stuats) {
        sendMediaCommandToStudent(stuats.isPlaying() ? "play" : "pause");
    }

    /**
     * Forwards each playback progress value to students.
     */
    @Subscribe
    public void audioPlayPregress(AudioProgress playProgress) {
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STRUCTURE:
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void closeBigImg(CloseBigImg closeBigImg) {
        sendBasicCommandToStudent("tap", "ChangePictureZoom", 0);
    }

    /**
     * Opens the overlay at the structure page matching the current article: with hasQuestion,
     * article page 3 opens structure page 2. The local variable shadows the field so currentPager
     * itself is unchanged until the structure pager reports a selection.
     */
    private void showStructureView() {
        isShowStructure(true);
        int currentPager = this.currentPager;
        if (hasQuestion) {
            currentPager = this.currentPager - 1;
        }
        initPassageText();
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setCurrentItem(currentPager, false);
    }

    /**
     * Toggles between the structure overlay and the article pager; closing restores the matching
     * article page and the structure caption. Nothing happens if the overlay view is null.
     */
    private void isShowStructure(boolean isShow) {
        if (incRlStructure != null) {
            incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            vpStructureIndicator.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The structure pager shows whenever the overlay is open. The icon indicator shows
            // only when the overlay is closed and there is more than one article page.
            incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The icon indicator shows only when the overlay is closed and there is more than one
            // article page.
            iconPagerIndicator.setVisibility(isShow ? View.GONE : viewList.size() > 1 ? View.VISIBLE : View.GONE);
            vpArticle.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (!isShow) {
                showArticalView();
                initStructureText();
            }
        }
    }

    /**
     * One structure page per non-blank tree block; the loop index is passed through, so positions
     * match treeList order and the last block is flagged as last.
     */
    public void initStructureViewPager() {
        if (fragmentList != null) {
            fragmentList.clear();
        }
        int length = treeList.size();
        for (int i = 0; i < length; i++) {
            String content = treeList.get(i);
            if (StringU.isEmpty(content)) {
                continue;
            }
            LearningStructureFragment treeFragment = LearningStructureFragment.newInstance(content, i, i == length - 1, true);
            fragmentList.add(treeFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        // Keeps every structure page alive, as the article pager does.
        incVpStructure.setOffscreenPageLimit(fragmentList.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }

    /**
     * While the overlay is open, stores the structure index in currentPager so showArticalView can
     * return to the matching article page, and mirrors the page to students.
     */
    public class StructureGuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPager = position;
            sendBasicCommandToStudent("gotoScrollPage", "LogicTreeDislayContent", position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Receives article page changes through the icon indicator and updates currentPager in article
     * space along with the per-page controls.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            currentPager = pos;
            visibleOtherView(pos);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                case ViewPager.SCROLL_STATE_DRAGGING:
                case ViewPager.SCROLL_STATE_SETTLING:
                default:
                    break;
            }
        }
    }
}
