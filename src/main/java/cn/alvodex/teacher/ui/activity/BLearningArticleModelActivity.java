/*
 * Shows an article exercise as one or two fixed pages in a non-swiping pager: a sentence-spelling
 * page when the article splits into several items and spelling is not hidden, and a reading page
 * whenever the article parses into any items. The radio group drives page changes through
 * selectTab, which also broadcasts a MessageEvent and a selectOptions command. Lifecycle callbacks
 * post ClearFlag events, true on resume and false on pause unless the activity is exiting. Exiting
 * through the background view or the back button posts a tap command first. Every event goes
 * through BusHelper.getBus().
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.ViewPagerWordActivityAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.event.CourseNotice;
import cn.alvodex.teacher.event.MessageEvent;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import cn.alvodex.teacher.ui.fragment.BLearningArticleActivityReadSentenceFragment;
import cn.alvodex.teacher.ui.fragment.BLearningArticleActivitySpellSentenceFragment;
import cn.alvodex.teacher.util.CourseHelper;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BLearningArticleModelActivity extends BaseActivity {

    @BindView(R.id.rb_spell_sentence)
    RadioButton rbSpellSentence;
    @BindView(R.id.rb_read)
    RadioButton rbRead;
    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;
    /**
     * Raw article text restored from the "article" bundle key; setupPager parses it into items
     * with CourseHelper.parseNameList.
     */
    String article;
    /**
     * Set by exitActivity before finish(), so the onPause that follows skips the cleared=false
     * broadcast.
     */
    private boolean finished;
    /**
     * Restored from "hide_spell"; when true the spelling page is left out even for a multi-item
     * article.
     */
    private boolean hideSpell;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            article = savedInstanceState.getString("article");
            hideSpell = savedInstanceState.getBoolean("hide_spell");
        }
    }


    @Override
    protected void loadData() {

    }


    @Override
    protected void bindViews() {
        setupPager();
    }

    /**
     * Always true, so the listener reports every event as handled; keeping the gesture's
     * ACTION_DOWN consumed is what lets later pointer events, including ACTION_POINTER_UP, reach
     * handleMultiTouch.
     */
    private static Boolean consumeTouch(MotionEvent event) {
        return true;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void bindEvents() {
        RxView.touches(llAcitivtyContent, (MotionEvent event) -> consumeTouch(event)).subscribe(this::handleMultiTouch, ErrorLogger::reportError);
        // throttleFirst passes the first click and drops any others for 500 ms, so a quick double
        // tap runs exitActivity once.
        RxView.clicks(rlActivity).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onCloseClicked, ErrorLogger::reportError);
        // 设置RadioGroup的监听
        RxRadioGroup.checkedChanges(rgActivityTitle).subscribe(this::selectTab, ErrorLogger::reportError);

    }
    // Lifting one of two fingers posts the options event
    private void handleMultiTouch(MotionEvent event) {

        // On ACTION_POINTER_UP the count still includes the finger being lifted, so 2 means two
        // fingers were down and one leaves; lifting one of three fingers gives 3 and posts
        // nothing.
        int pointerCount = event.getPointerCount();
        int action = event.getActionMasked();
        // getActionMasked() drops the pointer-index bits, so this matches whichever pointer is
        // lifted.
        if (pointerCount == 2 && action == MotionEvent.ACTION_POINTER_UP) {
            postOptionsEvent();
        }
    }
    private void onCloseClicked(Void v) {
        exitActivity();
    }

    private void setupPager() {
        // An empty result returns early with no adapter set, leaving the tab group and read button
        // as the layout declares them.
        List<String> articleItems = CourseHelper.parseNameList(article);
        if (ListU.isEmpty(articleItems)) {
            return;
        }
        List<BaseWordActivityFragment> fragments = new ArrayList<>();
        // Example: an article parsing into three items with hideSpell false gives pages [spell,
        // read], matching rb_spell_sentence to 0 and rb_read to 1; a single item gives only [read]
        // at index 0, with the tab group hidden and the read button shown.
        if (articleItems.size() > 1 && !hideSpell) {
            rgActivityTitle.setVisibility(View.VISIBLE);
            btnRead.setVisibility(View.GONE);
            // The spelling page receives the parsed item list re-serialized as JSON, while the
            // reading page below gets the raw article string.
            fragments.add(BLearningArticleActivitySpellSentenceFragment.newInstance(GsonU.string(CourseHelper.parseNameList(article))));
        } else {
            rgActivityTitle.setVisibility(View.GONE);
            btnRead.setVisibility(View.VISIBLE);
        }
        fragments.add(BLearningArticleActivityReadSentenceFragment.newInstance(article));

        ViewPagerWordActivityAdapter adapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragments);
        vpActivity.setAdapter(adapter);
        // Starts on page 0 without animation; with sliding disabled, the page changes only when
        // selectTab calls setCurrentItem.
        vpActivity.setCurrentItem(0, false);
        vpActivity.setCanSlide(false);
    }

    private void selectTab(int resId) {
        // Any id other than the two buttons, such as -1 when nothing is checked, leaves tab at 0
        // and changes no text colors.
        int tab = 0;
        if (resId == R.id.rb_spell_sentence) {
            highlightTab(rbSpellSentence, rbRead);
            tab = 0;
        } else if (resId == R.id.rb_read) {
            highlightTab(rbRead, rbSpellSentence);
            tab = 1;
        }
        vpActivity.setCurrentItem(tab, false);

        // Posted after the page switch, followed by a selectOptions command carrying the tab
        // index, 0 or 1.
        BusHelper.getBus().post(new MessageEvent());
        postSelectOptions(tab);
    }

    private void highlightTab(RadioButton highlight, RadioButton lowlight) {
        highlight.setTextColor(getResources().getColor(R.color.white));
        lowlight.setTextColor(getResources().getColor(R.color.black_222));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_learning_article;
    }

    @Override
    protected void onResume() {
        super.onResume();
        postVisibility(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!finished) {
            postVisibility(false);
        }
    }

    /**
     * Broadcasts a ClearFlag whose cleared value is the argument: true from onResume, false from
     * onPause.
     */
    private void postVisibility(boolean visibility) {
        ClearFlag flag = new ClearFlag();
        flag.setCleared(visibility);
        BusHelper.getBus().post(flag);
    }

    private void exitActivity() {
        // The tap command is posted before finished is set and finish() runs, so it precedes the
        // pause that finishing brings.
        postTapAction("ActivityBackgroundView");
        finished = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Runs the same exit path as a background tap, then hands over to the default back
        // handling.
        exitActivity();
        super.onBackPressed();
    }

    public void postOptionsEvent() {
        BusHelper.getBus().post(new CourseNotice());
    }

    public void postTapAction(String tapTarget) {
        // Each command takes a new number from BaseCourseFragment.nextSequence(); the tap target
        // names the view that was tapped.
        BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "tap", tapTarget, BaseCourseFragment.nextSequence()));
    }

    public void postSelectOptions(Object selectOptions) {
        BusHelper.getBus().post(new StudentCommandEvent("templateAction", "activity", "selectOptions", "ActivityOptionControl", BaseCourseFragment.nextSequence(), selectOptions));
    }

    public void postEvent(AudioPlayer audioPlayer) {
        BusHelper.getBus().post(audioPlayer);
    }
}
