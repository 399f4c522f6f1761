/*
 * Runs one video lesson page on the teacher side: it plays a video in a frame that can be full
 * screen or small, beside a pager of article pages. The arguments are parsed into lesson JSON.
 * initView builds question pages first, then article pages, and, when the lesson has a tree, a
 * second pager of structure fragments. Gestures, page changes and player events are forwarded to
 * the student side through the inherited send methods, and a two-finger release posts
 * CallStudents. The flags isPause, isStop, isFull and hasView decide when showVideo attaches the
 * player and when inVisibleToUser or onStop detach and release it. currentPager holds an
 * article-pager index or a structure-pager index, depending on which pager is shown.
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
import android.widget.RelativeLayout.LayoutParams;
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
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningArticleModelActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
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

public class LearningVideoCourseFragment extends BaseCourseFragment {

    /**
     * Request code for the article activity; onActivityResult takes no action for it or for any
     * other code.
     */
    private static final int REQUEST_CODE_ACTIVITY = 3;

    @BindView(R.id.rl_inc_course_bottombar)
    RelativeLayout rlIncCourseBottomBar;
    @BindView(R.id.ib_popup)
    ImageButton ibPopup;
    @BindView(R.id.fl_video)
    DragFramLayout flVideo;
    @BindView(R.id.vp_article)
    NoSlideViewPager vpArticle;
    @BindView(R.id.icon_pager_indicator)
    IconPageIndicator iconPagerIndicator;
    @BindView(R.id.tv_lefttext)
    TextView tvLeftText;
    @BindView(R.id.ib_activity)
    ImageButton ibActivity;
    @BindView(R.id.vp_structure_indicator)
    CirclePageIndicator vpStructureIndicator;
    @BindView(R.id.inc_vp_structure)
    ViewPager incVpStructure;
    @BindView(R.id.inc_rl_structure)
    RelativeLayout incRlStructure;

    /**
     * Adapter for the structure pager; initStructureViewPager replaces it on every call.
     */
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Structure fragments, one for each non-empty tree segment; its size decides whether the
     * structure indicator is shown.
     */
    private List<BaseCourseFragment> fragmentList;
    private IconPagerFragmentAdapter viewFragmentAdapter;
    /**
     * Article-pager pages in display order: all question pages first, then the article pages.
     */
    private List<View> viewList;
    /**
     * Article-pager index while the article pager is shown, and structure-pager index while the
     * structure view is open; showStructureView and showArticalView convert between the two.
     */
    private int currentPager;
    /**
     * Number of question pages at the front of viewList, and the offset between article-pager
     * indices and activityList or structure indices.
     */
    private int questionCount;
    private String jsonStr;
    private boolean isCanSlide;//ViewPager滑动锁
    private boolean hasQuestion;
    /**
     * Set at the end of initView and cleared in onDestroyView, so visibleToUser cannot start
     * playback before the views exist.
     */
    private boolean isPrepared;
    private boolean isFull;//是否全屏
    private boolean isStop;//是否onStop过
    private String videoPath;//视频地址
    private VideoPlayerView videoView;
    private String[] texts;
    private String text;
    /**
     * Tree segments from formartText; each non-empty one becomes a structure fragment.
     */
    private List<String> treeList;
    /**
     * True while videoView and videoController are attached to flVideo, so that showVideo attaches
     * them only once.
     */
    private boolean hasView;
    private IjkMediaController videoController;
    /**
     * Article texts without question pages, handed to the article activity by pager position minus
     * questionCount.
     */
    private List<String> activityList;
    private boolean isPause;
    /**
     * Playback position saved by onStop and inVisibleToUser, then used by onResume and
     * setVideoProgress to seek.
     */
    private int currentPosition;
    private boolean isClickPause;
    /**
     * Whether the lesson has a tree; it controls the left button and is passed, negated, as
     * hide_spell to the article activity.
     */
    private boolean hasTree;

    /**
     * Wraps the raw lesson JSON under the key that getArgs reads back.
     */
    public static LearningVideoCourseFragment newInstance(String jsonStr) {
        LearningVideoCourseFragment newFragment = new LearningVideoCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("learn_video_json", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Unwraps the CourseJson from the arguments: its inner test JSON becomes jsonStr and its popup
     * list fills the inherited popup field. With no bundle or an empty string, both stay unset.
     */
    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("learn_video_json");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                jsonStr = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_video_new;
    }

    /**
     * Resets the state flags, creates the player and controller, and then builds the pages.
     * Question pages have to be added to viewList before the article pages, because later index
     * arithmetic assumes they lead. The adapter is created only after viewList is complete.
     */
    @Override
    public void initView() {
        isFull = true;
        hasView = false;
        isStop = false;
        isPause = false;
        isClickPause = false;
        fragmentList = new ArrayList<>();
        videoView = new VideoPlayerView(context);
        videoController = new IjkMediaController(context);
        treeList = new ArrayList<>();
        activityList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The raw video value is read here and turned into a playable path further down by
        // ResourceU.
        videoPath = JsonU.getString(jsonStr, "video");

        if (ListU.notEmpty(questions)) {
            hasQuestion = true;
            for (Questions question : questions) {
                // A null entry ends the loop, so questionCount counts only the questions before
                // the first null.
                if (question == null) break;
                initArticleView(getString(R.string.question) + ":" + question.getQuestion(), true);
                questionCount++;
            }
        }

        videoPath = ResourceU.getResourcePath(videoPath);
        texts = CourseU.getTexts(jsonStr);
        // Three layouts: a texts array gives one page per entry, otherwise a tree gives one page
        // per segment plus the structure pager, otherwise a single text gives one page.
        if (texts == null) {
            String tree = CourseU.getTree(jsonStr);
            if (StringU.isNotEmpty(tree)) {//是否有课程树状图
                tvLeftText.setVisibility(View.VISIBLE);
                text = tree;
                hasTree = true;
                formartText();
            } else {
                text = CourseU.getText(jsonStr);
                tvLeftText.setVisibility(View.INVISIBLE);
                hasTree = false;
                removeSpecicalSymbol();
            }
        } else {
            // The loop variable shadows the field text, so in this branch the field stays unset
            // and showIbActivity relies on texts being non-null.
            for (String text : texts) {
                text = RegexHelper.removeMarkupChars(text);
                activityList.add(text);
                // Newlines are collapsed to spaces only when there is more than one page; a single
                // text keeps its line breaks.
                if (texts.length > 1) {
                    text = RegexHelper.newlinesToSpaces(text);
                }
                initArticleView(text, false);
            }
        }
        viewFragmentAdapter = new IconPagerFragmentAdapter(viewList, hasQuestion);
        // Must be set before visibleToUser, which does nothing while this is false.
        isPrepared = true;
        ibPopup.setVisibility(ListU.notEmpty(popup) ? View.VISIBLE : View.GONE);
        // initStructureText then calls showLeftText, which sets the left button's visibility from
        // hasTree and overrides the visibility set above.
        visibleToUser();
        initStructureText();
        initViewPager();
        showIbActivity();
        // With only one page (for example one article and no questions) the page indicator is
        // hidden.
        iconPagerIndicator.setVisibility(viewList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    //左侧按钮显示为“结构”
    private void initStructureText() {
        if (tvLeftText != null) {
            tvLeftText.setText(getResources().getString(R.string.tv_structure));
            tvLeftText.setTextColor(getResources().getColor(R.color.shit_yellow));
            showLeftText();
        }
    }

    /**
     * Switches the left button to the label that leads back to the articles while the structure
     * view is open.
     */
    private void initPassageText() {
        tvLeftText.setText(getResources().getString(R.string.tv_passage));
        tvLeftText.setTextColor(getResources().getColor(R.color.white));
        showLeftText();
    }

    /**
     * Used for a single plain text: strips markup and adds it as the only article page.
     */
    public void removeSpecicalSymbol() {
        text = RegexHelper.removeMarkupChars(text);
        activityList.add(text);
        initArticleView(text, false);
    }

    /**
     * Hidden only when there is neither a single text nor a texts array, so there is nothing to
     * open in the article activity.
     */
    private void showIbActivity() {
        if (StringU.isEmpty(text) && texts == null) {
            ibActivity.setVisibility(View.GONE);
        } else {
            ibActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires touch, click and page listeners. Each touch path feeds the inherited gestureDetector,
     * and a two-finger release (second pointer lifted while two are down) posts CallStudents.
     */
    @Override
    public void setListener() {
        // RxView uses the predicate's result as the handled value, so the video frame always
        // consumes its touches.
        RxView.touches(flVideo, motionEvent -> true)
                .subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));

        // Article touches count as handled only while isCanSlide is true, and every finger lift
        // resets it to false.
        RxView.touches(vpArticle, motionEvent -> isCanSlide)
                .subscribe(motionEvent -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        isCanSlide = false;
                    }
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> BaseException.print(throwable));
        iconPagerIndicator.setOnPageChangeListener(new GuidePageChangeListener());

        RxView.clicks(tvLeftText).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The direction of the toggle is chosen by comparing the displayed label with
                    // the structure label; both directions send the same tap command to the
                    // students.
                    if (StringU.equals(tvLeftText.getText().toString(), getResources().getString(R.string.tv_structure))) {
                        sendBasicCommandToStudent("tap", "LogicTreeButton");
                        showStructureView();
                    } else {
                        isShowStructure(false);
                        sendBasicCommandToStudent("tap", "LogicTreeButton");
                    }


                }, throwable -> BaseException.print(throwable));
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Playback is paused before the article activity opens; isClickPause records
                    // that the pause came from this click.
                    videoView.pause();
                    sendActivityCommandToStudent("tap", "ShowActivityButton");
                    int tempPager = currentPager;
                    if (hasQuestion) {
                        // When question pages lead the pager, article pages sit questionCount
                        // indices higher than their entries in activityList. Question pages are
                        // safe here only because visibleOtherView hides this button on them;
                        // otherwise the index would be negative.
                        tempPager = currentPager - questionCount;
                    }
                    videoView.pause();
                    isClickPause = true;
                    Intent intent = new Intent(getActivity(), LearningArticleModelActivity.class);
                    Bundle bundle = new Bundle();
                    // With two questions and currentPager 3, activityList index 1 is sent.
                    // hide_spell is true when the lesson has no tree.
                    bundle.putString("article", activityList.get(tempPager));
                    bundle.putBoolean("hide_spell", !hasTree);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                }, throwable -> BaseException.print(throwable));
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The position sent includes the leading question pages, because this is the
                // article pager's own index.
                sendBasicCommandToStudent("gotoScrollPage", "ArticleContentScrollView", position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showPopup(popup), throwable -> BaseException.print(throwable));
        // The predicate returns false, so touches on the structure area are observed for gestures
        // but not consumed.
        RxView.touches(incRlStructure, motionEvent -> false)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
                        OttoManager.getInstance().post(new CallStudents());
                }, throwable -> BaseException.print(throwable));
    }

    /**
     * Splits the tree text on double line breaks and skips blank segments. Each kept segment is
     * stored in treeList, in activityList and as an article page. The structure pager is built
     * from treeList afterwards.
     */
    private void formartText() {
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
     * Inflates one article page. Question pages use the larger size and a bold face, articles the
     * smaller size and a regular face. The page is appended to viewList, so call order sets page
     * order.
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
        // The page's scroll view forwards its touches to the gesture detector and consumes them
        // only while isCanSlide is true; each finger lift resets the flag.
        scrollingView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isCanSlide = false;
            }
            gestureDetector.onTouchEvent(event);
            return isCanSlide;
        });
        // Special symbols other than underscores are removed first, and then the underscores are
        // removed too.
        textView.setText(StringU.replace(CourseU.removeSpecialSymbolExceptUnderline(article), "_", ""));
        viewList.add(view);
    }

    /**
     * The offscreen limit equals the page count, so every page stays in memory. Page 0 is checked
     * at once so the buttons match the first page.
     */
    private void initViewPager() {
        vpArticle.setOffscreenPageLimit(viewList.size());
        vpArticle.setAdapter(viewFragmentAdapter);
        vpArticle.setCurrentItem(0);
        iconPagerIndicator.setViewPager(vpArticle);
        // Sliding is turned off here; changeFullScreen turns it on again only when the video
        // leaves full screen.
        vpArticle.setCanSlide(false);
        visibleOtherView(0);
    }

    //问题页隐藏活动按钮和结构按钮，其他页按需显示
    private void visibleOtherView(int pos) {
        // With questionCount 2, pages 0 and 1 hide both buttons and page 2 onwards restores them
        // by their own rules.
        if (pos < questionCount) {
            ibActivity.setVisibility(View.GONE);
            tvLeftText.setVisibility(View.GONE);
        } else {
            showIbActivity();
            showLeftText();
        }
        vpArticle.invalidate();
    }

    /**
     * Visible only for lessons with a tree, otherwise GONE; the null check covers calls made after
     * the view is gone.
     */
    private void showLeftText() {
        if (tvLeftText != null) {
            tvLeftText.setVisibility(hasTree ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Bus event from the player, forwarded to the students as a play or pause command.
     */
    @Subscribe
    public void videoPlayState(VideoPlayState playState) {
        sendMediaCommandToStudent(playState.isPlaying() ? "play" : "pause");

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Toggles the seek bar flag, tells the controller through the bus, and shrinks the video frame
     * by a 1-pixel bottom margin while the bar is shown.
     */
    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
        setVideoLayout(isShowSeekbar, 0, 0, 0, 1);
    }

    //设置视频窗口大小
    public void setVideoLayout(boolean isShowSeekbar, int left, int top, int right, int bottom) {
        if (getUserVisibleHint() && isFull) {
            if (!isShowSeekbar) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                flVideo.setLayoutParams(params);
            } else {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.setMargins(left, top, right, bottom);
                flVideo.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    /**
     * The pause is handled only for the page being shown. isPause stops showVideo and
     * inVisibleToUser from touching the attached views until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isViewShown) {
            isPause = true;
            inVisibleToUser();
        }
    }

    /**
     * Reattaches the player through showVideo, resumes it and seeks to the saved position. It
     * starts playing again only when the player's own click-pause flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isViewShown && videoView != null) {
            showVideo();
            isPause = false;
            isStop = false;
            videoView.resume();
            videoView.seekTo(currentPosition);
            if (videoView.isClickPause) {//点击暂停后返回时继续播放
                videoView.start();
            }
        }
    }

    //设置视频进度
    private void setVideoProgress() {
        videoView.resume();
        if (getActivity() instanceof CourseFragmentActivity && TeacherApplication.isRemoteCourse()) {
            videoView.seekTo(0);
        } else {
            videoView.seekTo(currentPosition);
        }
    }

    //全屏状态切换
    @Subscribe
    public void changeFullScreen(ChangeFullScreen changeFullScreen) {
        int left = getResources().getDimensionPixelSize(R.dimen.d35);
        int right = getResources().getDimensionPixelSize(R.dimen.d5);
        int top = getResources().getDimensionPixelSize(R.dimen.d20);
        if (getUserVisibleHint()) {
            if (changeFullScreen.isFull()) {
                vpArticle.setCanSlide(false);
                sendMediaCommandToStudent("fullscreen", 0);
                isFull = true;
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Translation is cleared because the frame may have been dragged while small;
                // otherwise it would stay offset in full screen.
                flVideo.setTranslationX(0);
                flVideo.setTranslationY(0);
                flVideo.setLayoutParams(params);
                flVideo.setOnTouchListener(new OnTouchListener());
            } else {//退出全屏
                vpArticle.setCanSlide(true);
                sendMediaCommandToStudent("smallscreen", 0);
                isFull = false;
                int width = getResources().getDimensionPixelSize(R.dimen.d280);
                // Keeps a 16:9 window: a width of 560 px gives a height of 315 px.
                int height = width * 9 / 16;
                LayoutParams params = new LayoutParams(width, height);
                int h = rlIncCourseBottomBar.getHeight();
                // The top margin places the window above the bottom bar: available size minus
                // window height, bar height and twice the top gap.
                params.setMargins(left, (screenWidth - height - h - top * 2), right, h);
                flVideo.setLayoutParams(params);
                // In small mode the frame's own listener is removed, so the frame handles its drag
                // touches itself.
                flVideo.setOnTouchListener(null);
            }
        }
    }

    /**
     * Used only in full screen: forwards touches to the gesture detector, posts CallStudents on a
     * two-finger release, and always consumes the touch.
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

    /**
     * Called only when the structure view is being closed; it turns the structure index back into
     * an article index and jumps there without animation.
     */
    private void showArticalView() {
        if (vpArticle != null) {
            // Converts currentPager back to an article pager index. With one question page,
            // structure page 2 maps to article page 3.
            int articlePager = currentPager + questionCount;
            currentPager = articlePager;
            vpArticle.setCurrentItem(articlePager, false);
        }
    }

    /**
     * Forwards the player's progress to the students.
     */
    @Subscribe
    public void videoPlayPregress(VideoPlayProgress playProgress) {
        sendMediaCommandToStudent("progress", playProgress.getProgress());
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {//向下画笔
                startActivity(DrawActivity.class);
            } else if ((e1.getX() - e2.getX()) > 100 && (e1.getX() - e2.getX()) / Math.abs(e1.getY() - e2.getY()) > 2) {
                if (isFull) {
                    OttoManager.getInstance().post(new CourseViewPagerEvent(1));
                }
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 该类主要是ViewPager的滑动监听事件
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int pos) {
            currentPager = pos;
            visibleOtherView(pos);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0://什么都没做
                    break;
                case 1://开始滑动
                    break;
                case 2://滑动结束
                    break;
            }
        }
    }

    /**
     * Attaches the player and starts playback only after initView has finished and while the page
     * is shown.
     */
    @Override
    public void visibleToUser() {
        if (isPrepared && isViewShown) {//避免初始化的时候就播放视频
            showVideo();
            if (videoView != null) {
                setVideoProgress();
                videoView.start();
            }
        }
    }

    /**
     * Returns early while paused, stopped, in small mode or already attached, so the player and
     * controller are never added twice.
     */
    private void showVideo() {
        if (flVideo == null || isPause || isStop || !isFull || hasView) return;
        flVideo.removeAllViews();
        flVideo.addView(videoView);
        flVideo.addView(videoController);
        hasView = true;
        videoController.setGravity(Gravity.BOTTOM);
        videoView.setVideoPath(videoPath);
        videoView.setMediaController(videoController);
    }

    /**
     * The player is stopped and released before the views are destroyed, and isPrepared is cleared
     * so later visibility calls do nothing.
     */
    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (videoView != null) {
            isStop = false;
            videoView.stopPlayback();
            videoView.release(true);
        }
        super.onDestroyView();
    }

    /**
     * Saves the position before releasing the player, and sets isStop so showVideo keeps the
     * released player detached.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isViewShown && videoView != null) {
            isStop = true;
            currentPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    /**
     * Closes the structure view and pauses at the saved position. The views are detached only when
     * not paused and in full screen, so a small window or an onPause-driven call keeps them
     * attached.
     */
    @Override
    public void inVisibleToUser() {
        if (!isPrepared) return;
        isShowStructure(false);
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
            if (isPause || !isFull) return;
            flVideo.removeAllViews();
            hasView = false;
        }
    }

    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ACTIVITY:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the structure view at the tree segment that matches the current article page. With one
     * question, article page 3 opens structure page 2.
     */
    private void showStructureView() {
        isShowStructure(true);
        int structureCurrentPager;
        if (hasQuestion) {
            structureCurrentPager = currentPager - questionCount;
        } else {
            structureCurrentPager = currentPager;
        }
        currentPager = structureCurrentPager;
        initPassageText();
        vpStructureIndicator.setOnPageChangeListener(new StructureGuidePageChangeListener());
        // The structure dots are shown only when there is more than one structure fragment.
        vpStructureIndicator.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
        incVpStructure.setCurrentItem(structureCurrentPager, false);
    }

    /**
     * Switches between the structure pager and the article pager. wasShown makes sure the index is
     * turned back only when the structure view was really open; otherwise closing it again would
     * add questionCount to an index that is already an article index.
     */
    private void isShowStructure(boolean isShow) {
        if (incRlStructure != null) {
            boolean wasShown = incRlStructure.getVisibility() == View.VISIBLE;
            incRlStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            vpStructureIndicator.setVisibility(isShow ? (viewList.size() > 1 ? View.VISIBLE : View.GONE) : View.GONE);
            incVpStructure.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iconPagerIndicator.setVisibility(isShow ? View.GONE : (viewList.size() > 1 ? View.VISIBLE : View.GONE));
            vpArticle.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            if (!isShow) {
                if (wasShown) {
                    showArticalView();
                }
                initStructureText();
            }
        }
    }

    /**
     * Rebuilds the structure fragments from treeList. Each fragment gets its treeList index and
     * whether it is the last entry, even when earlier entries were skipped as empty. All fragments
     * are kept offscreen.
     */
    public void initStructureViewPager() {
        if (fragmentList != null) {
            fragmentList.clear();
        }
        int length = treeList.size();
        for (int i = 0; i < length; i++) {
            String content = treeList.get(i);
            if (StringU.isEmpty(content)) continue;
            LearningStructureFragment newFragment = LearningStructureFragment.newInstance(content, i, (i == length - 1), false);
            fragmentList.add(newFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), fragmentList);
        incVpStructure.setAdapter(viewPagerAdapter);
        incVpStructure.setOffscreenPageLimit(fragmentList.size());
        vpStructureIndicator.setViewPager(incVpStructure);
    }

    /**
     * While the structure view is open, keeps currentPager on the structure index that
     * showArticalView converts back, and sends the page change to the students.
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
