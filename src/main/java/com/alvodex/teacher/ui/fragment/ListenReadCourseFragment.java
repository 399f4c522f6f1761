/*
 * Shows one listen-and-read course page. The page has article text pages in a ViewPager, an
 * optional structure view of LearningStructureFragment pages, an optional image and an audio
 * controller. newInstance puts the raw course JSON into the arguments, and getArgs pulls the test
 * JSON and popup from it. initView turns that JSON into index-aligned lists of page views,
 * activity texts and, when a tree is present, structure texts, and setListener wires the taps and
 * page changes that are mirrored to students through the send*CommandToStudent calls. Both page
 * listeners write the shared currentPager, which maps between article and structure numbering with
 * a one-page offset when hasQuestion is set. onDestroyView releases the bitmap and the audio
 * controller.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.alvodex.teacher.ui.activity.AudioBigImageActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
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
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ListenReadCourseFragment extends BaseCourseFragment {
    @BindView(R.id.rl_listen_read_root)
    RelativeLayout rlListenReadRoot;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;
    @BindView(R.id.tv_lefttext)
    TextView tvLefttext;
    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;
    @BindView(R.id.vp_article)
    ViewPager vpArticle;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;
    @BindView(R.id.ac_listen_read)
    AudioController acListenRead;

    private String text;
    private String[] texts;
    private int currentPager;
    private ViewPagerAdapter viewPagerAdapter;
    private IconPagerFragmentAdapter viewFragmentAdapter;
    private List<String> activityList;
    private String jsonStr;
    private List<BaseCourseFragment> fragmentList;
    private List<String> treeList;
    private List<View> viewList;
    private String audioResource;
    private String imageResource;
    private boolean hasImage;
    private boolean isPrepared;
    private boolean hasQuestion;
    private boolean hasTree;
    private boolean isCanSlide;
    private Bitmap bitmap = null;
    private String tree;
    /**
     * Stores the raw course JSON string under the same bundle key that getArgs reads, so the
     * fragment can be recreated from its arguments alone.
     */
    public static ListenReadCourseFragment newInstance(String jsonStr){
        ListenReadCourseFragment newFragment = new ListenReadCourseFragment();
        Bundle bundle = new  Bundle();
        bundle.putString("113",jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    /**
     * Only a present, non-empty argument is parsed into CourseJson; otherwise jsonStr stays null
     * and popup keeps its prior value. Every later lookup (texts, tree, image, audio) reads the
     * extracted test JSON, not the full course JSON.
     */
    @Override
    protected void getArgs(Bundle args) {
        if (args != null) {
            String courseJsonTmp = args.getString("113");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp,CourseJson.class);
                this.jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_listen_read_new;
    }


    /**
     * The lists must exist before the text branch runs, because initArticleView and formartText
     * append to them. Exactly one of three sources builds the pages: a texts array gives one page
     * per entry; otherwise a non-empty tree is split into pages and also gets a structure pager;
     * otherwise the single text becomes one page.
     */
    @Override
    public void initView() {
        isCanSlide = true;
        hasImage = false;
        hasImage = false;
        hasTree = false;
        isCanSlide = true;
        currentPager = 0;
        treeList = new ArrayList();
        questions = new ArrayList<>();
        viewList = new ArrayList<>();
        activityList = new ArrayList<>();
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
            // The loop variable shadows the field text, so the field stays null in this branch and
            // showIbActivity falls back on texts being non-null. activityList keeps the newlines,
            // while the page view replaces them with spaces only when there is more than one
            // entry; for example, three entries give three pages and three activityList items at
            // the same indices.
            for (String text : texts) {
                text = RegexHelper.removeMarkupChars(text);
                activityList.add(text);
                if (texts.length > 1)
                    text = RegexHelper.newlinesToSpaces(text);
                initArticleView(text, false);
            }
        }
        // The decoded bitmap is kept in a field so onDestroyView can recycle it; without an image,
        // ivBg is hidden and its click handler does nothing because hasImage is false.
        String imagePath = JsonU.getString(jsonStr, "image");
        if (StringU.isNotEmpty(imagePath)) {
            imageResource = ResourceU.getResourcePath(imagePath);
            hasImage = true;
            bitmap = BitmapUtil.decodeFileSampled(imageResource);
            ivBg.setImageBitmap(bitmap);
            setImageLayout();
        } else {
            hasImage = false;
            ivBg.setVisibility(View.GONE);
        }

        audioResource = ResourceU.getResourcePath(JsonU.getString(jsonStr, "audio"));
        acListenRead.init(context, audioResource);
        ibPopup.setVisibility(ListU.notEmpty(popup) ? View.VISIBLE : View.GONE);
        // isPrepared stays true until onDestroyView, and inVisibleToUser pauses audio only while
        // it is true.
        isPrepared = true;
        visibleToUser();
        // The adapter is built only after the branch above has filled viewList, so it sees every
        // page.
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
        initViewPager();
        showIbActivity();
    }

    /**
     * Sizes the image to a 4:3 box based on screen height; for example, a screenHeight of 1200
     * gives a width of 240 and a height of 180.
     */
    private void setImageLayout() {
        ViewGroup.LayoutParams params = ivBg.getLayoutParams();
        int w = screenHeight / 5;
        params.width = w;
        params.height = w * 3 / 4;
        ivBg.setLayoutParams(params);
    }

    /**
     * The label text also serves as toggle state: the tvLefttext click handler compares it with
     * the structure string to decide which view to open. showLeftText still hides the label unless
     * hasTree is set.
     */
    private void initStructureText() {
        if (tvLefttext != null) {
            tvLefttext.setText(getResources().getString(R.string.tv_structure));
            tvLefttext.setTextColor(getResources().getColor(R.color.shit_yellow));
            showLeftText();
        }
    }

    /**
     * Shown while the structure view is open; a click on this label takes the handler's else
     * branch, which returns to the article.
     */
    private void initPassageText() {
        tvLefttext.setText(getResources().getString(R.string.tv_passage));
        tvLefttext.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    /**
     * An offscreen limit equal to the page count keeps every article page attached, so each page's
     * scroll position survives swiping. The all-content button is hidden when no page was built.
     */
    private void initViewPager() {
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        visibleOtherView(0);
        ibAllContent.setVisibility(viewList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Blank segments are skipped. Each kept segment is added to treeList, activityList and
     * viewList together, which keeps the three lists index-aligned so one currentPager can address
     * both pagers. The structure pager is built only after all segments are collected.
     */
    public void formartText() {
        String[] treeArray = CourseU.getArrayBySplitDoubleline(text);
        for (String s : treeArray) {
            if (StringU.isNotEmpty(s.trim())) {
                s = RegexHelper.removeMarkupChars(s);
                treeList.add(s);
                activityList.add(s);
                if (treeArray.length > 1)
                    s = RegexHelper.newlinesToSpaces(s);
                initArticleView(s, false);
            }
        }
        initStructureViewPager();
    }

    /**
     * With hasQuestion set, page 0 is treated as the question page, and the activity button and
     * label are hidden there. Any other page restores them, and the label still appears only when
     * hasTree is set.
     */
    private void visibleOtherView(int pos) {
        if (pos == 0 && hasQuestion) {
            ibActivity.setVisibility(View.GONE);
            tvLefttext.setVisibility(View.GONE);
        } else {
            showIbActivity();
            showLeftText();
        }
        vpArticle.invalidate();
    }

    /**
     * Single-text case: one page and one activityList entry, with newlines kept because there is
     * only one page.
     */
    public void removeSpecicalSymbol() {
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }

    /**
     * Hidden only when there is neither a single text nor a texts array; in the tree branch, text
     * holds the tree.
     */
    private void showIbActivity() {
        if (StringU.isEmpty(text) && texts == null)
            ibActivity.setVisibility(View.GONE);
        else
            ibActivity.setVisibility(View.VISIBLE);
    }
    private void showLeftText() {
        tvLefttext.setVisibility(hasTree ? View.VISIBLE : View.GONE);
    }
    @Override
    public void setListener() {
        RxView.touches(incRlStructure,motionEvent -> false)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },BaseException::print);

        // throttleFirst drops repeat clicks within 800 ms of an accepted one; the other buttons
        // below use the same window.
        RxView.clicks(ibActivity)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->{

                    sendActivityCommandToStudent("tap","ShowActivityButton");
                    // Converts article-pager numbering to an activityList index: with hasQuestion
                    // set, page 1 is the first entry, so currentPager 2 reads activityList[1].
                    // hide_spell is true when the page has no tree.
                    int tempPager = currentPager;
                    if (hasQuestion){
                        tempPager = currentPager - 1;
                    }
                    acListenRead.pause();
                    Bundle bundle = new Bundle();
                    bundle.putString("article",activityList.get(tempPager));
                    bundle.putBoolean("hide_spell",!hasTree);
                    startActivity(LearningArticleModelActivity.class,bundle);
        } ,BaseException::print);

        // Sends zoom level 1 when the large image opens; closeBigImg later sends 0 when it closes.
        RxView.clicks(ivBg)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (hasImage){
                        acListenRead.pause();
                        sendBasicCommandToStudent("tap","ChangePictureZoom",1);
                        AudioBigImageActivity.actionForIntent(activity,imageResource);
                    }
                },BaseException::print);

        // Both branches report the same LogicTreeButton tap; only the current label text decides
        // whether the structure view opens or closes.
        RxView.clicks(tvLefttext)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (StringU.equals(tvLefttext.getText().toString(),getResources().getString(R.string.tv_structure))) {
                       sendBasicCommandToStudent("tap","LogicTreeButton");
                        showStructureView();
                        ibAllContent.setVisibility(View.GONE);
                    } else {
                        ibAllContent.setVisibility(View.GONE);
                        isShowStructure(false);
                        sendBasicCommandToStudent("tap","LogicTreeButton");
                    }

                },BaseException::print);

        RxView.touches(rlListenReadRoot,motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    // Fires when the second of two fingers lifts (a pointer-up with two pointers
                    // down), which posts CallStudents. The root and the indicator consume every
                    // touch.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },BaseException::print);

        // Events reach the subscriber and are consumed only while isCanSlide is true; once an
        // ACTION_UP clears it, later touches fall through to the pager itself. The flag is shared
        // with the ScrollView listener in initArticleView.
        RxView.touches(vpArticle,motionEvent -> isCanSlide)
                .subscribe(motionEvent -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                        isCanSlide = false;
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },BaseException::print);


        RxView.touches(iconPagerIndicator,motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },BaseException::print);
        // Only mirrors the selected page to students; currentPager is updated by
        // GuidePageChangeListener on the indicator, not here.
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendBasicCommandToStudent("gotoScrollPage","ArticleContentScrollView",position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());
        // Returns to the article pager, shows the dot indicator only for more than one page, hides
        // this button, and resets the label to the structure text.
        RxView.clicks(ibAllContent)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    acListenRead.pause();
                    iconPagerIndicator.setVisibility(viewList.size() > 1 ? View.VISIBLE : View.GONE);
                    ibAllContent.setVisibility(View.GONE);

                    sendBasicCommandToStudent("tap","ShowFullTextButton");
                    vpArticle.setVisibility(View.VISIBLE);

                    initStructureText();
                },BaseException::print);
        RxView.clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showPopup(popup), BaseException::print);
    }

    /**
     * isQuestion selects a larger bold style; every caller in this class passes false. The view is
     * appended to viewList, so call order is page order. Underscores survive the special-symbol
     * removal and are then stripped by the replace.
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
        // Returns isCanSlide, so the ScrollView consumes touches until an ACTION_UP clears the
        // flag.
        scrollingView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                isCanSlide = false;
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        textView.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(article), "_", ""));
        viewList.add(view);
    }
    /**
     * Reverses the structure-to-article mapping: structure index currentPager becomes article page
     * currentPager + 1 when hasQuestion is set, and the jump is made without animation.
     */
    private void showArticalView(){
        if (vpArticle!=null){
            vpArticle.setCurrentItem(hasQuestion ? currentPager + 1 : currentPager, false);
            acListenRead.changePauseStatus();
        }
    }
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }
    /**
     * Each double tap flips isShowSeekbar and broadcasts the new state.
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
     * The bitmap is recycled before the reference is dropped. Clearing isPrepared stops
     * inVisibleToUser from touching the released controller.
     */
    @Override
    public void onDestroyView() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (acListenRead != null)
            acListenRead.release();
        bitmap = null;
        isPrepared = false;
        super.onDestroyView();
    }

    /**
     * A fast, mostly vertical downward fling opens DrawActivity. For example, moving 300 px down
     * and 20 px sideways at 5000 px/s passes all three checks; any other fling goes to the base
     * class.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
               startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void visibleToUser() {
        if (isViewShown && !isPrepared) {

        }
    }

    /**
     * Pauses audio only after initView has prepared the controller and before onDestroyView.
     */
    @Override
    public void inVisibleToUser() {
        if (isPrepared) {
            if (acListenRead != null)
                acListenRead.pause();
        }
    }
    /**
     * Returns the extracted test JSON that initView parsed, not the whole course JSON.
     */
    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    /**
     * Relays audio play/pause changes and progress to students as media commands.
     */
    @Subscribe
    public void playStatusChange(AudioPlayStatus stuats){
        sendMediaCommandToStudent(stuats.isPlaying() ?"play":"pause");
    }
    @Subscribe
    public void audioPlayPregress(AudioProgress playProgress){
        sendMediaCommandToStudent("progress",playProgress.getProgress());
    }
    @Subscribe
    public void closeBigImg(CloseBigImg closeBigImg){
        sendBasicCommandToStudent("tap","ChangePictureZoom",0);
    }
    /**
     * Only onPageSelected acts: it stores the position in article-pager numbering and updates the
     * button and label visibility.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {

            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPager = position;
            visibleOtherView(position);
        }
    }
    /**
     * Converts the article page into structure numbering before jumping; for example, article page
     * 3 maps to structure page 2 when hasQuestion is set. It relies on fragmentList from
     * initStructureViewPager, which only the tree branch builds; the label that leads here is
     * shown only when hasTree is set.
     */
    private void showStructureView(){
        isShowStructure(true);
        int structureCurrentPager;
        if (hasQuestion){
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
     * The two pagers are shown in opposite states, and each indicator appears only with more than
     * one page. When hiding, it moves the article pager back to the matching page and resets the
     * label to the structure text.
     */
    private void isShowStructure(boolean isShow){
        if (incRlStructure != null) {
            incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            vpStructureIndicator.setVisibility(isShow ? (viewList.size() > 1 ? View.VISIBLE : View.GONE) : View.GONE);
            incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iconPagerIndicator.setVisibility(isShow ? View.GONE : (viewList.size() > 1 ? View.VISIBLE : View.GONE));
            vpArticle.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (!isShow){
                showArticalView();
                initStructureText();
            }
        }
    }
    /**
     * Can be rerun: an existing list is cleared rather than replaced. Each fragment receives its
     * treeList index and a flag that is true for the last index. The offscreen limit keeps every
     * structure page alive.
     */
    public void initStructureViewPager() {
        if (fragmentList != null)
            fragmentList.clear();
        else
            fragmentList = new ArrayList<>();
        int length = treeList.size();
        for (int i = 0; i < length; i++) {
            String content = treeList.get(i);
            if (StringU.isEmpty(content))
                continue;
             LearningStructureFragment newFragment = LearningStructureFragment.newInstance(content,i,(i == length - 1),true);
             fragmentList.add(newFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        incVpStructure.setOffscreenPageLimit(fragmentList.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }
    /**
     * Stores currentPager in structure numbering, with no question offset; showArticalView adds
     * the offset back when returning to the article. Page changes are mirrored to students.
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

}
