/*
 * Shows a course's results in one of two layouts, chosen by the show_learning_words argument. One
 * layout has a radio toggle between a words list (with a count and a save button) and a
 * performance list; the other shows only the performance list. bindData reads the course fields
 * from the hosting activity's presenter, wraps the words and performanceItems lists in adapters,
 * marks the view ready and runs onUserVisible, which refills both lists from the activity and sets
 * visibility. The viewReady flag and the view null checks keep visibility callbacks and bus events
 * away from views that have been torn down. A tap on save goes to the injected presenter, and
 * refresh(), from RefreshView, then marks the button as saved and lets onUserHidden empty the
 * words.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.AchievementsAdapter;
import com.alvodex.teacher.adapter.PersonalPerformanceAdapter;
import com.alvodex.teacher.di.CourseAchievementsFragmentComponent;
import com.alvodex.teacher.di.module.AchievementModule;
import com.alvodex.teacher.event.RefreshPerformanceEvent;
import com.alvodex.teacher.model.GemInfo;
import com.alvodex.teacher.ui.activity.CourseActivity;
import com.alvodex.teacher.ui.presenter.ChoiceView;
import com.alvodex.teacher.ui.view.RefreshView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class CourseAchievementsFragment extends BaseCourseFragment implements RefreshView {

    @Inject
    ChoiceView presenter;
    @BindView(R.id.rg_course_achievement)
    RadioGroup rgCourseAchievement;
    @BindView(R.id.rb_course_achievement_word_sentence)
    RadioButton rbCourseAchievementWordSentence;
    @BindView(R.id.lv_words_wanted)
    ListView lvWordsWanted;
    @BindView(R.id.lv_personal_perfermance)
    ListView lvPersonalPerfermance;
    @BindView(R.id.tv_word_wanted_num)
    TextView tvWordWantedNum;
    @BindView(R.id.btn_single_personalperformance)
    Button btnSinglePersonalperformance;
    @BindView(R.id.ll_course_achievement)
    LinearLayout llCourseAchievement;
    @BindView(R.id.tv_nothing)
    TextView tvNothing;
    @BindView(R.id.rl_personal_perfermance)
    LinearLayout rlPersonalPerfermance;
    @BindView(R.id.ll_rg_view)
    LinearLayout llRgView;
    @BindView(R.id.ib_save)
    ImageButton ibSave;
    AchievementsAdapter wordsAdapter;
    PersonalPerformanceAdapter performanceAdapter;
    /**
     * The adapters are built over these two exact lists, so they are refilled in place with clear
     * then addAll. Assigning a new list would leave the adapter showing the old one.
     */
    List<Achievement> words;
    List<GemInfo> performanceItems;
    int courseId;
    String courseTitle;
    String courseSubtitle;
    private boolean showLearningWords;
    private boolean hasCourse;
    /**
     * True from bindData until onDestroyView; the visibility callbacks and
     * RefreshPersonalPerformance return early while it is false.
     */
    private boolean viewReady;
    /**
     * Set in bindData and set true only by refresh() after a save. onUserHidden clears the words
     * only after that.
     */
    private boolean dataLoaded;
    /**
     * Gate for touches on the two lists. While it is false, their filters return false, so
     * RxView.touches neither emits nor consumes the event and it falls through to the ListView's
     * own handling. The word and performance handlers set it false on ACTION_UP.
     */
    boolean isTouchAllowed=true;

    public CourseAchievementsFragment() {

    }

    /**
     * The key must match the one in readArguments; true selects the layout with the radio toggle
     * and the words list.
     */
    public static CourseAchievementsFragment newInstance(boolean showLearningWords) {
        CourseAchievementsFragment frg = new CourseAchievementsFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_learning_words", showLearningWords);
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected void readArguments(Bundle args) {
        // Without arguments, showLearningWords keeps its default false, which gives the
        // performance-only layout.
        if (args != null) {
            this.showLearningWords = args.getBoolean("show_learning_words");
        }
    }

    /**
     * Runs on each visibility change and once from bindData. The null checks catch views that
     * unbind has cleared.
     */
    @Override
    public void onUserVisible() {
        if(!viewReady){
            return;
        }
        if (userVisible && rbCourseAchievementWordSentence != null && tvNothing != null && llCourseAchievement != null && lvWordsWanted != null && rgCourseAchievement != null && ibSave != null && tvWordWantedNum != null && rlPersonalPerfermance != null && btnSinglePersonalperformance != null&&tvNothing != null&&lvPersonalPerfermance!=null&&llRgView!=null) {
            tvWordWantedNum.setText("");
            // Re-enables the save button that refresh() disabled, so each return to the page
            // allows another save.
            setSaveButton(R.drawable.btn_save, true);
            if (showLearningWords) {
                rgCourseAchievement.check(R.id.rb_course_achievement_word_sentence);
                btnSinglePersonalperformance.setVisibility(View.GONE);
                llRgView.setVisibility(View.VISIBLE);
                // refreshWords refills the words list, and refreshPerformance refills the
                // shared performance list.
                if (hasCourse) {
                    refreshWords();
                    refreshPerformance();
                } else {
                    // Without a course, the hint goes to the title and the word views are hidden,
                    // while the performance views are left as they are.
                    hideWordViews();
                    showHint(getString(R.string.no_grades));
                }
            } else {
                rlPersonalPerfermance.setVisibility(View.VISIBLE);
                hideWordViews();
                btnSinglePersonalperformance.setVisibility(View.VISIBLE);
                llRgView.setVisibility(View.GONE);
                // refreshPerformance runs first so the emptiness check below sees the current
                // items; with none, the list hides and tvNothing shows.
                refreshPerformance();
                if (hasCourse) {
                    updatePerformanceList(ListU.notEmpty(performanceItems));
                } else {
                    showNoGrades();
                }
            }
        }
    }

    private void showNoGrades() {
        showHint(getString(R.string.no_grades));
        updatePerformanceList(false);
    }

    /**
     * Shows exactly one of the performance list and the tvNothing placeholder, never both.
     */
    private void updatePerformanceList(boolean show) {
        lvPersonalPerfermance.setVisibility(show ? View.VISIBLE : View.GONE);
        tvNothing.setVisibility(show? View.GONE : View.VISIBLE);

    }

    @Override
    public void onUserHidden() {
        if(!viewReady){
            return;
        }
        // Only the words are cleared here; performanceItems and the performance list keep their
        // contents.
        if (dataLoaded && tvWordWantedNum != null && ibSave != null && lvWordsWanted != null) {
            words.clear();
            wordsAdapter.notifyDataSetChanged();
            hideWordViews();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so callbacks arriving during or after view teardown return early
        // instead of touching unbound views.
        viewReady=false;
        super.onDestroyView();
    }

    @Override
    protected void bindData() {
        // Fresh lists on each bind; the adapters built below wrap these instances.
        words = new ArrayList<>();
        performanceItems = new ArrayList<>();
        dataLoaded = false;
        // hasCourse is taken from isSendError(). When it is false, courseId stays 0 and the two
        // strings stay null, and saveWords still passes them on.
        hasCourse = getCourseActivity().getPresenter().isSendError();
        if (hasCourse) {
            courseId = getCourseActivity().getPresenter().getGradeId();
            courseTitle = getCourseActivity().getPresenter().getCourseId();
            courseSubtitle = getCourseActivity().getPresenter().getGradeName();
        }
        // Order matters here. viewReady must be true before onUserVisible, or it returns at once.
        // Both adapters must also exist first, because the refresh methods it calls notify them.
        viewReady = true;
        initPerformanceAdapter();
        initWordsAdapter();
        onUserVisible();

    }

    /**
     * Replaces the words with the presenter's achievements. On an empty or null result the
     * views stay as they were. Example: 12 achievements sets the count text to "12".
     */
    public void refreshWords() {
        List<Achievement> achievementList = getCourseActivity().getPresenter().getAchievements();
        if (ListU.notEmpty(achievementList)) {
            words.clear();
            words.addAll(achievementList);
            tvWordWantedNum.setText(achievementList.size() + "");
            lvWordsWanted.setVisibility(android.view.View.VISIBLE);
            ibSave.setVisibility(View.VISIBLE);
            tvWordWantedNum.setVisibility(View.VISIBLE);
            wordsAdapter.notifyDataSetChanged();
        }
    }

    private void initWordsAdapter() {
        wordsAdapter = new AchievementsAdapter(activity, words);
        lvWordsWanted.setAdapter(wordsAdapter);
    }

    /**
     * Copies the CourseActivity's performance items into performanceItems, keeping the previous
     * items when the result is empty. The adapter is notified either way. With any other host
     * activity, nothing happens.
     */
    private void refreshPerformance() {
        if (activity instanceof CourseActivity) {
            List<GemInfo> currentPerformanceItems = ((CourseActivity) activity).getPerformances();
            if (ListU.notEmpty(currentPerformanceItems)) {
                performanceItems.clear();
                performanceItems.addAll(currentPerformanceItems);
            }
            performanceAdapter.notifyDataSetChanged();
        }
    }

    private void initPerformanceAdapter() {
        performanceAdapter = new PersonalPerformanceAdapter(activity, performanceItems);
        lvPersonalPerfermance.setAdapter(performanceAdapter);
    }

    @Override
    public void initListeners() {
        // throttleFirst drops taps within 800 ms of the last one that got through: taps at 0, 500
        // and 900 ms save twice, at 0 and 900.
        RxView.clicks(ibSave)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(this::saveWords, ErrorLogger::reportError);
        // Mode switches are throttled the same way at 300 ms, so a second check inside that window
        // is not applied.
        RxRadioGroup.checkedChanges(rgCourseAchievement)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer checkedId) {
                        switchAchievementMode(checkedId);
                    }
                }, ErrorLogger::reportError);

        RxView.touches(lvWordsWanted, this::wordTouchFilter).subscribe(this::handleWordTouch, ErrorLogger::reportError);
        // allowTouchSequence always returns true, so every touch on the outer layout is emitted
        // and consumed.
        RxView.touches(llCourseAchievement, CourseAchievementsFragment::allowTouchSequence).subscribe(this::handleLayoutTouch, ErrorLogger::reportError);
        RxView.touches(lvPersonalPerfermance, this::performanceTouchFilter).subscribe(this::handlePerformanceTouch, ErrorLogger::reportError);

    }

    /**
     * Sends the current words together with the course fields from bindData; the click value
     * itself is ignored.
     */
    private void saveWords(Void v) {
        presenter.saveAchievement(courseId, courseSubtitle, courseTitle, words);
        getCourseActivity().getPresenter().setSaved(true);
    }

    private Boolean wordTouchFilter(MotionEvent ev) {
          return isTouchAllowed;
    }

    /**
     * getActionMasked() drops the pointer index from the upper bits, so ACTION_POINTER_UP matches
     * whichever finger lifts while two fingers are down.
     */
    private void handleWordTouch(MotionEvent ev) {
        // ACTION_UP carries no pointer index bits, so the unmasked comparison matches the last
        // finger lifting.
        if(ev.getAction()==MotionEvent.ACTION_UP){
            isTouchAllowed=false;
        }
        gestureDetector.onTouchEvent(ev);
        // getPointerCount still includes the finger being lifted, so a count of 2 means exactly
        // two fingers were down and one is rising; a three-finger gesture does not trigger it.
        if (ev.getPointerCount() == 2 && (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            finishCurrentStep();
        }
    }

    private static Boolean allowTouchSequence(MotionEvent ev) {
        return true;
    }

    /**
     * Same gesture handling as the list handlers, but it never clears isTouchAllowed.
     */
    private void handleLayoutTouch(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (ev.getPointerCount() == 2 && (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            finishCurrentStep();
        }
    }


    private Boolean performanceTouchFilter(MotionEvent ev) {
        return isTouchAllowed;
    }

    /**
     * Mirrors handleWordTouch for the performance list and shares the same isTouchAllowed flag, so
     * an ACTION_UP on either list closes the filter for both.
     */
    private void handlePerformanceTouch(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_UP){
            isTouchAllowed=false;
        }
        gestureDetector.onTouchEvent(ev);
        if (ev.getPointerCount() == 2 && (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
            finishCurrentStep();
        }
    }

    /**
     * Otto bus handler that only ever reveals the list: with no items, it leaves the current
     * visibility unchanged rather than showing tvNothing.
     */
    @Subscribe
    public void RefreshPersonalPerformance(RefreshPerformanceEvent event) {
        if (!hasCourse || !viewReady || !userVisible) {
            return;
        }
        refreshPerformance();
        if (ListU.notEmpty(performanceItems)) {
            updatePerformanceList(true);
        }
    }

    /**
     * A checkedId matching neither case, such as -1 when nothing is checked, changes nothing.
     */
    public void switchAchievementMode(int checkedId) {
        switch (checkedId) {
            case R.id.rb_course_achievement_word_sentence:
                // INVISIBLE rather than GONE, so the performance area keeps its space in the
                // layout.
                rlPersonalPerfermance.setVisibility(View.INVISIBLE);
                // Word views show only when there is a course and words are already loaded; no
                // refresh happens here.
                if (!hasCourse || ListU.isEmpty(words)) {
                    hideWordViews();
                } else {
                    lvWordsWanted.setVisibility(View.VISIBLE);
                    tvWordWantedNum.setVisibility(View.VISIBLE);
                    ibSave.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_course_achievement_personal_performance:
                rlPersonalPerfermance.setVisibility(View.VISIBLE);
                hideWordViews();
                updatePerformanceVisibility();
                break;
        }
    }

    public void updatePerformanceVisibility() {
        updatePerformanceList(hasCourse && ListU.notEmpty(performanceItems));
    }


    /**
     * The list becomes GONE, but the count and the save button only become INVISIBLE and keep
     * their space.
     */
    public void hideWordViews() {
        lvWordsWanted.setVisibility(View.GONE);
        tvWordWantedNum.setVisibility(View.INVISIBLE);
        ibSave.setVisibility(View.INVISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_course_achievements;
    }

    @Override
    protected void initParams() {
        // Builds the Dagger component with this fragment passed to AchievementModule and fills the
        // injected presenter that saveWords calls.
        CourseAchievementsFragmentComponent.builder().courseAchievementsModule(new AchievementModule(this)).build().inject(this);
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onDoubleTapped() {
        // Each double tap flips speakingEnabled and passes the new value to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);

    }


    @Override
    public void refresh() {
        // The saved icon and clickable false block further saves until onUserVisible restores the
        // button.
        setSaveButton(R.drawable.btn_saved, false);
        getCourseActivity().getPresenter().commitPendingWords();
        dataLoaded = true;
    }

    public void setSaveButton(final int res, final boolean enableSave) {
        ibSave.setClickable(enableSave);
        ibSave.setImageResource(res);
    }


    public void showHint(String msg) {
        // The hint is shown through setTitle, not in the tvNothing view.
        setTitle(msg);
    }

    @Override
    public void onFlingEvent(MotionEvent downMotionEvent, MotionEvent moveMotionEvent, float velocityX, float velocityY) {
        try {
            // Downward swipe test: more than 150 px down, vertical speed above 4000, and under 150
            // px sideways. Down at y 100 and move at y 300, with speed 5000 and 40 px of drift,
            // calls openDrawActivity; any miss goes to the base handler.
            if ((moveMotionEvent.getY() - downMotionEvent.getY()) > 150 && Math.abs(velocityY) > 4000 && Math.abs(downMotionEvent.getX() - moveMotionEvent.getX()) < 150f) {
                openDrawActivity();
            } else {
                super.onFlingEvent(downMotionEvent, moveMotionEvent, velocityX, velocityY);
            }
        } catch (Exception e){
            ErrorLogger.reportError(e);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
