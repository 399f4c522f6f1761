/*
 * Shows one grade's class report as a horizontal tab strip over a single vertical list, and swaps
 * that list between three adapters according to the tab label. readArguments parses the JSON
 * arguments before bindListeners builds the presenter, collections and adapters. bindListeners
 * asks the presenter for the report only when a grade is present. The presenter answers through
 * showChapters, which stores per-tab student scores and taught words and opens the first tab;
 * later tab clicks reuse those stored maps. Touches on the main areas feed the shared gesture
 * detector, and onFlingEvent chooses between opening the drawing screen and the base class's fling
 * handling.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentRecordingAdapter;
import com.alvodex.teacher.adapter.StudentReportAdapter;
import com.alvodex.teacher.adapter.TextBookHomeWorkAchievementsAdapter;
import com.alvodex.teacher.adapter.TextBookHomeWorkTabAdapter;
import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.model.Chapter;
import com.alvodex.teacher.model.StudentScore;
import com.alvodex.teacher.ui.activity.CourseActivity;
import com.alvodex.teacher.ui.presenter.RecordView;
import com.alvodex.teacher.ui.presenter2.ReportPresenter;
import com.alvodex.teacher.ui.view.CatalogView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChooseClassFragment extends BaseCourseFragment implements CatalogView {
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_next_pager)
    TextView tvNextPager;
    @BindView(R.id.lv_default)
    RecyclerView lvDefault;
    @BindView(R.id.tv_learning_words_num)
    TextView tvWordsNum;
    @BindView(R.id.ll_show_line)
    LinearLayout llShowLine;
    @BindView(R.id.ll_bottom_number)
    LinearLayout llBottomNumber;
    @BindView(R.id.tv_standard_degree)
    TextView tvStandardDegree;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rl_frg_choose_class_situation)
    RelativeLayout rlFrgChooseClassSituation;
    @BindView(R.id.rl_choose_class_situation_all)
    RelativeLayout rlChooseClassSituationAll;

    private TextBookHomeWorkTabAdapter tabAdapter;
    private StudentRecordingAdapter recordingAdapter;
    private StudentReportAdapter reportAdapter;
    private TextBookHomeWorkAchievementsAdapter achievementsAdapter;
    /**
     * Chapters whose getColor strings tint the tabs, indexed by tab position. showChapters refills
     * this same list in place, and it is the list handed to tabAdapter.setData.
     */
    private List<Chapter> colorItems;
    /**
     * Starts empty so the adapters can be built. Each tab switch then replaces it with the
     * sectionWordMap entry for that tab's label.
     */
    private List<StudentScore> currentStudents;
    /**
     * Student scores keyed by tab label, read by the recording and report tabs. showChapters
     * replaces the whole map with the presenter's map.
     */
    private Map<String, List<StudentScore>> sectionWordMap;
    /**
     * Taught words and sentences keyed by tab label. Only showAchievements reads it.
     */
    private Map<String, List<Achievement>> wordMap;
    /**
     * Set true at the end of bindListeners and false in onDestroyView. refresh, onUserVisible and
     * onUserHidden return early while it is false, so they never touch views that are not bound.
     */
    private boolean viewReady;
    private Grade currentGrade;
    List<ClassMate> classStudents;
    RecordView presenter;
    private String classId;
    /**
     * A new Timer is created in onUserVisible. onUserHidden cancels it together with refreshTask
     * and reports any exception instead of throwing it.
     */
    private Timer refreshTimer;
    private CourseRefreshTask refreshTask;
    /**
     * CourseRefreshTask checks this before each report refresh; refresh sets it back to true.
     */
    private boolean refreshEnabled = true;
    int refreshIntervalMs = 10000;

    /**
     * The student list and the grade travel as JSON strings. The keys must match readArguments
     * exactly, including the lower-case "classid".
     */
    public static ChooseClassFragment newInstance(String studentInfo, String classId, String grade) {
        ChooseClassFragment chooseClassFragment = new ChooseClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classStudentInfo", studentInfo);
        bundle.putString("currentGrade", grade);
        bundle.putString("classid", classId);
        chooseClassFragment.setArguments(bundle);
        return chooseClassFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_choose_class;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With no arguments, classStudents, currentGrade and classId stay null, and bindListeners
        // then skips the report request.
        if (arguments == null) {
            return;
        }
        String classStudentString = arguments.getString("classStudentInfo");
        // A missing or empty string skips parsing, so the field stays null.
        if (StringU.isNotEmpty(classStudentString)) {
            // The anonymous TypeToken keeps the List<ClassMate> element type, so Gson builds
            // ClassMate objects.
            classStudents = (List<ClassMate>) GsonU.convert(classStudentString, new TypeToken<List<ClassMate>>() {
            }.getType());
        }
        String gradeString = arguments.getString("currentGrade");
        if (StringU.isNotEmpty(gradeString)) {
            currentGrade = (Grade) GsonU.convert(gradeString, new TypeToken<Grade>() {
            }.getType());
        }
        classId = arguments.getString("classid");
    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void bindListeners() {
        // The presenter, collections and adapters must exist before viewReady is set and before
        // any showChapters callback, which writes into colorItems and tabAdapter.
        presenter = new ReportPresenter(this, new StudentReportRequest());
        colorItems = new ArrayList<>();
        currentStudents = new ArrayList<>();
        sectionWordMap = new HashMap<>();
        wordMap = new HashMap<>();
        isScrolling = false;
        tvClassName.setClickable(false);
        initDefaultList();
        initTabList();
        initAdapters();
        viewReady = true;
        // Without a grade no report is requested, and the tabs and list stay empty. Otherwise the
        // grade id goes through Long.valueOf and is passed with the student list and class id.
        if (currentGrade != null) {
            tvClassName.setText(currentGrade.getName());
            presenter.loadStudentReport(classStudents, Long.valueOf(currentGrade.getId()), classId);
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onSingleTapped() {

    }

    private void initDefaultList() {
        // This vertical list is shared by the recording, report and achievements adapters.
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lvDefault.setLayoutManager(linearLayout);
    }

    private void initTabList() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayout);
        // The tab adapter is created here, before initListeners attaches its click listener to it.
        tabAdapter = new TextBookHomeWorkTabAdapter(context);
        rvTab.setAdapter(tabAdapter);
    }

    private void initAdapters() {
        // Each adapter is built once and later refilled through updateData rather than recreated.
        // The recording and report adapters start on the empty currentStudents list.
        recordingAdapter = new StudentRecordingAdapter(context, currentStudents, 0, true);
        reportAdapter = new StudentReportAdapter(context, currentStudents, 0, true);
        achievementsAdapter = new TextBookHomeWorkAchievementsAdapter(context, true);
    }

    /**
     * Read by the list's touch predicate. It is cleared in bindListeners and on ACTION_UP.
     */
    boolean isScrolling;

    @Override
    public void initListeners() {
        // The predicate always returns true, so every touch on the outer container is consumed and
        // forwarded to the gesture detector.
        RxView.touches(rlChooseClassSituationAll, (event)-> Boolean.valueOf(true)).subscribe((event)-> this.gestureDetector.onTouchEvent(event), ErrorLogger::reportError);
        // The list consumes touches only while isScrolling is true. ACTION_UP ends scrolling.
        RxView.touches(lvDefault, (event)-> Boolean.valueOf(this.isScrolling)).subscribe((event)-> {
            // Events reach this handler only while isScrolling is true; otherwise the list keeps
            // its own touch handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.isScrolling = false;
            }

            // The flag is cleared before forwarding, so the detector still receives the up event
            // that ends the gesture.
            this.gestureDetector.onTouchEvent(event);
        }, ErrorLogger::reportError);
        RxView.touches(this.rlFrgChooseClassSituation, (event)-> Boolean.valueOf(true)).subscribe((event)-> this.gestureDetector.onTouchEvent(event), ErrorLogger::reportError);
        // Lifting the finger on the next-page label turns the host forward one page. The cast
        // requires the fragment to be hosted in CourseActivity.
        RxView.touches(this.tvNextPager, (event)-> Boolean.valueOf(true)).subscribe((event)-> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((CourseActivity) this.getActivity()).turnPage(1);
            }
        }, ErrorLogger::reportError);
        // Labels are dispatched in the same way as showChapters does for the first tab: 口语练习 opens
        // recordings, 本课讲授词句 opens taught words, and any other label opens the report list.
        this.tabAdapter.setItemClickListener((data, position)-> {
            if (StringU.equals(data, "口语练习")) {
                showRecordingList(data, position);
            } else if (StringU.equals(data, "本课讲授词句")) {
                showAchievements(data);
            } else {
                showReportList(data, position);
            }

        });
    }


    @Override
    protected void onDoubleTapped() {
        // Flips the base class's speakingEnabled flag and passes the new value to setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    public void onFlingEvent(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        try {
            // A left swipe longer than 100 px is ignored when its horizontal distance is more than
            // twice its vertical distance. For example, dx 300 and dy 100 gives 3, which returns
            // with no action; dy 200 gives 1.5, which falls through. With dy 0 the float division
            // yields Infinity, so the swipe is also ignored.
            if (firstEvent.getX() - secondEvent.getX() > 100) {
                //左划
                if ((firstEvent.getX() - secondEvent.getX()) / Math.abs(firstEvent.getY() - secondEvent.getY()) > 2) {
                    return;
                }

            }
            // Right swipes get the same test with the signs reversed.
            if (secondEvent.getX() - firstEvent.getX() > 100) {
                //右划
                if ((secondEvent.getX() - firstEvent.getX()) / Math.abs(secondEvent.getY() - firstEvent.getY()) > 2) {
                    return;
                }

            }
            // A downward fling of more than 150 px, faster than 4000 px/s vertically and drifting
            // less than 150 px sideways, opens the drawing screen instead of the base handling.
            if (secondEvent.getY() - firstEvent.getY() > 150 && Math.abs(velocityY) > 4000 &&
                    Math.abs(firstEvent.getX() - secondEvent.getX()) < 150) {
                openDrawActivity();
                return;
            }
            // Other flings go to the base class. Any exception in this method is caught and
            // discarded.
            super.onFlingEvent(firstEvent, secondEvent, velocityX, velocityY);
        }catch (Exception ignored){}
    }

    /**
     * The recording view shows the bottom text and the standard-degree label and hides the number
     * row.
     */
    private void showRecordingList(String data, int position) {
        tvBottom.setVisibility(View.VISIBLE);
        llBottomNumber.setVisibility(View.INVISIBLE);
        tvWordsNum.setVisibility(View.INVISIBLE);
        llShowLine.setVisibility(View.VISIBLE);
        tvStandardDegree.setVisibility(View.VISIBLE);
        currentStudents = sectionWordMap.get(data);
        recordingAdapter.updateData(currentStudents, parseTabColor(position));
        // getWidth returns 0 if llShowLine has not been laid out yet. The adapter receives
        // whatever width is current at this moment.
        int totalWidth = llShowLine.getWidth();
        recordingAdapter.setTotalWidth(totalWidth);
        lvDefault.setAdapter(recordingAdapter);
    }

    /**
     * This matches showRecordingList except for which bottom views are shown and which adapter is
     * attached.
     */
    private void showReportList(String data, int position) {
        tvBottom.setVisibility(View.INVISIBLE);
        llBottomNumber.setVisibility(View.VISIBLE);
        tvWordsNum.setVisibility(View.INVISIBLE);
        llShowLine.setVisibility(View.VISIBLE);
        tvStandardDegree.setVisibility(View.INVISIBLE);
        currentStudents = sectionWordMap.get(data);
        reportAdapter.updateData(currentStudents, parseTabColor(position));
        int totalWidth = llShowLine.getWidth();
        reportAdapter.setTotalWidth(totalWidth);
        lvDefault.setAdapter(reportAdapter);
    }

    private void showAchievements(String data) {
        tvBottom.setVisibility(View.INVISIBLE);
        llBottomNumber.setVisibility(View.INVISIBLE);
        tvWordsNum.setVisibility(View.VISIBLE);
        llShowLine.setVisibility(View.INVISIBLE);
        tvStandardDegree.setVisibility(View.INVISIBLE);
        List<Achievement> words = wordMap.get(data);
        // The adapter is attached and updated even for an empty or missing word list, so old rows
        // are replaced. The count label is updated only when words exist, and otherwise keeps its
        // earlier text.
        lvDefault.setAdapter(achievementsAdapter);
        achievementsAdapter.updateData(words);
        if (ListU.isEmpty(words)) {
            return;
        }
        int wordSize = words.size();
        showWordCount(wordSize);
    }

    private void showWordCount(int size) {
        // Returns quietly when the label view is not bound.
        if (tvWordsNum == null) {
            return;
        }
        // Builds the label, then the count, then the R.string.individual suffix. For example, size
        // 12 gives 本课讲授词句12 followed by that string.
        tvWordsNum.setText("本课讲授词句" + size + getString(R.string.individual));
    }


    /**
     * Returns 0 when no chapters are loaded. Otherwise it parses the colour string of the chapter
     * at this tab position; Color.parseColor throws IllegalArgumentException for a format it does
     * not recognise.
     */
    private int parseTabColor(int position) {
        if (ListU.isEmpty(colorItems)) {
            return 0;
        }
        return Color.parseColor(colorItems.get(position).getColor());
    }

    @Override
    public void showChapters(List<String> tabNameList, List<Chapter> colorItems, Map<String, List<StudentScore>> wordMap,
                  Map<String, List<Achievement>> achievements, String knowledgeName) {
        // Presenter results that arrive after the activity has gone are dropped.
        if (!isActivityAlive()) {
            return;
        }
        // The list is refilled in place so that the object shared with tabAdapter keeps its
        // identity.
        this.colorItems.clear();
        this.colorItems.addAll(colorItems);
        sectionWordMap = wordMap;
        this.wordMap = achievements;
        tabAdapter.setData(tabNameList, this.colorItems);
        // tabNameList must hold at least one label; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String firstTabName = tabNameList.get(0);
        if (StringU.equals(firstTabName, "口语练习")) {
            showRecordingList(firstTabName, 0);

        } else if (StringU.equals(firstTabName, "本课讲授词句")) {
            showAchievements(firstTabName);
        } else {
            showReportList(firstTabName, 0);

        }
    }

    @Override
    public void onPause() {
        // onUserHidden runs only while userVisible is set, because its own guard would otherwise
        // return at once.
        if (userVisible) {
            onUserHidden();
        }
        super.onPause();
    }

    @Override
    public void refresh() {
        // The refresh flag is re-enabled even before the view is ready. The views are reset only
        // once bindListeners has run.
        refreshEnabled = true;
        if (!viewReady) {
            return;
        }
        // Resets the bottom area to the report-style layout, then clears the tabs.
        tvStandardDegree.setVisibility(View.INVISIBLE);
        tvWordsNum.setVisibility(View.INVISIBLE);
        llBottomNumber.setVisibility(View.VISIBLE);
        tvBottom.setVisibility(View.GONE);
        llShowLine.setVisibility(View.VISIBLE);
        refreshTabAdapter();
    }

    @Override
    public void onUserVisible() {
        if (!viewReady || !userVisible) {
            return;
        }
        refreshTimer = new Timer();
    }

    @Override
    public void onUserHidden() {

        if (!viewReady || !userVisible) {
            return;
        }
        if (refreshTimer != null) {
            try {
                refreshTimer.cancel();
                refreshTask.cancel();
            } catch (Exception ex) {
                ErrorLogger.reportError(ex);
            }
        }
    }

    private void refreshTabAdapter() {
        // Passes null tab names and colours to the tab adapter.
        tabAdapter.setData(null,null);
    }

    @Override
    public void showClassName(String msg) {

    }

    /**
     * Runs on the Timer's background thread and reads its fragment's fields, so fragment must be
     * assigned before the task runs. It requests a report refresh only when a grade exists,
     * refreshing is enabled, the network is available and the fragment is visible.
     */
    class CourseRefreshTask extends TimerTask {
        ChooseClassFragment fragment;

        @Override
        public void run() {
            if (fragment.currentGrade == null) return;
            if (fragment.refreshEnabled && CustomApplication.checkNetwork()
                    && fragment.userVisible) {
                fragment.presenter.refreshReport(Long.valueOf(fragment.currentGrade.
                        getId()), fragment.classId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // viewReady is cleared before the base class tears the view down, so later callbacks see
        // the views as gone.
        viewReady = false;
        super.onDestroyView();
    }

}
