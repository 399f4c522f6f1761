/*
 * Shows a student report on a course page: a horizontal strip of chapter tabs above a vertical
 * list of student scores. The report string comes in through the fragment arguments. bindData sets
 * up both lists and passes that string to the injected presenter. The presenter answers through
 * showChapters with the tab labels, the chapter colors and a map from label to students. Picking a
 * tab looks up that label's students and refreshes the list in the tab's color. Horizontal flings
 * turn the course page, a fast downward fling opens drawing, and a double tap toggles the speaking
 * flag.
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

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentReportAdapter;
import com.alvodex.teacher.adapter.TextBookHomeWorkTabAdapter;
import com.alvodex.teacher.di.OCRStudentReportComponentImpl;
import com.alvodex.teacher.di.module.OCRStudentReportModule;
import com.alvodex.teacher.model.Chapter;
import com.alvodex.teacher.model.StudentScore;
import com.alvodex.teacher.ui.activity.CourseActivity;
import com.alvodex.teacher.ui.presenter.ErrorRecordView;
import com.alvodex.teacher.ui.view.CatalogView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;

public class OCRStudentReportFragment extends BaseCourseFragment implements CatalogView {

    /**
     * Bundle key shared by newInstance and readArguments; both must use it for the report string
     * to come back when the fragment is recreated.
     */
    private static final String OCR_STUDENT_REPORT = "ocrStudentReport";
    private String reportData;

    @Inject
    ErrorRecordView presenter;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_standard_degree)
    TextView tvStandardDegree;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.ll_bottom_number)
    LinearLayout llBottomNumber;
    @BindView(R.id.lv_default)
    RecyclerView lvDefault;
    @BindView(R.id.tv_next_pager)
    TextView tvNextPager;
    @BindView(R.id.tv_learning_words_num)
    TextView tvWordsNum;
    @BindView(R.id.rl_choose_class_situation_all)
    RelativeLayout rlChooseClassSituationAll;

    private List<StudentScore> students;
    private List<Chapter> colorItems;
    private TextBookHomeWorkTabAdapter tabAdapter;
    private StudentReportAdapter reportAdapter;
    private Map<String, List<StudentScore>> studentsByTab;
    /**
     * True from bindData until onDestroyView; onUserVisible and onUserHidden return early while it
     * is false.
     */
    private boolean viewReady;

    public static OCRStudentReportFragment newInstance(String reportData) {
        OCRStudentReportFragment fragment = new OCRStudentReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OCR_STUDENT_REPORT, reportData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With no arguments, reportData stays null, and that null is what bindData passes to the
        // presenter.
        if (arguments == null) return;
        reportData = arguments.getString(OCR_STUDENT_REPORT);
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Order matters: the lists, the tab adapter and the report adapter must exist before
     * handleResponse, because showChapters clears colorItems and calls tabAdapter. viewReady is set
     * before onUserVisible so its guard lets the call through.
     */
    @Override
    protected void bindData() {
        colorItems = new ArrayList<>();
        students = new ArrayList<>();
        studentsByTab = new HashMap<>();
        tvNextPager.setVisibility(View.VISIBLE);
        setupListView();
        setupTabView();
        initReportAdapter();
        viewReady = true;
        onUserVisible();
        try {
            presenter.handleResponse(reportData);
        } catch (JSONException e) {
            ErrorLogger.reportError(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 while no chapters have arrived. Otherwise it parses the color string of the
     * chapter at the same index as the tab, so tab 2 uses colorItems.get(2), and the chapter list
     * must be at least as long as the tab list.
     */
    private int getItemColor(int position) {
        if (ListU.isEmpty(colorItems)) {
            return 0;
        }
        return Color.parseColor(colorItems.get(position).getColor());
    }

    private void setupListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lvDefault.setLayoutManager(linearLayoutManager);
    }

    private void setupTabView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        tabAdapter = new TextBookHomeWorkTabAdapter(context);
        rvTab.setAdapter(tabAdapter);
    }

    private void initReportAdapter() {
        // The adapter starts on the empty students list and is attached to lvDefault only by
        // showStudents, so the list stays blank until the presenter reports chapters.
        reportAdapter = new StudentReportAdapter(context, students, 0, true);
    }

    @Override
    public void initListeners() {
        // consumeTouch returns true for every event, so all touches on the container reach the
        // gesture detector, which drives onFlingEvent and the tap callbacks.
        RxView.touches(rlChooseClassSituationAll, motionEvent -> consumeTouch(motionEvent)).
                subscribe(this::handleTouch, ErrorLogger::reportError);
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double click turns the page only once.
        RxView.clicks(tvNextPager).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(this::openCourse, ErrorLogger::reportError);
        // tabAdapter must already exist here, which setupTabView provides.
        tabAdapter.setItemClickListener((s, i) -> this.onTabSelected(s, i));
    }

    private static Boolean consumeTouch(MotionEvent motionEvent) {
        return true;
    }

    private void handleTouch(MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    private void openCourse(Void aVoid) {
        // Assumes the host activity is a CourseActivity; turnPage(1) moves one page forward, the
        // same as a left fling.
        CourseActivity courseActivity = (CourseActivity) getActivity();
        courseActivity.turnPage(1);
    }

    private void onTabSelected(String date, int position) {
        showStudents(date, position);
    }

    @Override
    protected void initParams() {
        // Builds a component whose module holds this fragment as the view, then injects presenter
        // into this fragment.
        OCRStudentReportComponentImpl.builder().ocrStudentReportModule(new OCRStudentReportModule(this)).build().inject(this);
    }

    @Override
    protected void onDoubleTapped() {
        // Each double tap flips speakingEnabled and passes on the new value, so two double taps
        // restore the starting state.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_choose_class;
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A leftward swipe turns the page when it covers more than 100 px and its horizontal
            // travel is more than twice its vertical travel. For example, x going from 400 to 250
            // with 50 px of vertical drift gives 150 > 100 and 150 / 50 = 3 > 2, so the next page
            // opens. With no vertical drift, the float division gives infinity, which passes the
            // ratio test.
            if ((e1.getX() - e2.getX()) > 100 && (e1.getX() - e2.getX()) / Math.abs(e1.getY() - e2.getY()) > 2) {
                getCourseActivity().turnPage(1);
            } else if ((e2.getX() - e1.getX()) > 100 && (e2.getX() - e1.getX()) / Math.abs(e2.getY() - e1.getY()) > 2) {
                getCourseActivity().turnPage(-1);
            } else if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 4000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showChapters(List<String> strings, List<Chapter> list, Map<String, List<StudentScore>> map, Map<String, List<Achievement>> map1, String s) {
        // Drops results that arrive after the activity is gone.
        if (!isActivityAlive()) return;
        // Clearing and refilling keeps the same list object that getItemColor reads, and the tab
        // adapter receives that same object.
        colorItems.clear();
        colorItems.addAll(list);
        studentsByTab = map;
        tabAdapter.setData(strings, colorItems);
        // Opens on the first tab, so strings must hold at least one label.
        showStudents(strings.get(0), 0);
    }

    /**
     * Hides the three summary texts and shows the number row, then swaps in the students for the
     * chosen label; a label missing from the map gives null students.
     */
    private void showStudents(String date, int position) {
        tvBottom.setVisibility(View.INVISIBLE);
        llBottomNumber.setVisibility(View.VISIBLE);
        tvWordsNum.setVisibility(View.INVISIBLE);
        tvStandardDegree.setVisibility(View.INVISIBLE);
        students = studentsByTab.get(date);
        Logger.log(students);
        reportAdapter.updateData(students, getItemColor(position));
        // Setting the adapter again on each tab change rebinds the list to the updated data.
        lvDefault.setAdapter(reportAdapter);
    }

    @Override
    public void onPause() {
        // Reports hidden only when the fragment was marked visible.
        if (userVisible)
            onUserHidden();
        super.onPause();
    }

    @Override
    public void onUserVisible() {
        if (!viewReady || userVisible) return;
    }

    @Override
    public void onUserHidden() {
        if (!viewReady || userVisible) return;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so any visibility callback during view teardown hits the viewReady
        // guard.
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void showClassName(String msg) {
        // tvClassName is null once the view binding is cleared, so a late presenter answer is
        // dropped instead of crashing.
        if (tvClassName == null) return;
        tvClassName.setText(msg);
    }

    @Override
    public void refresh() {

    }

    @Override
    public String getPageName() {
        return null;
    }

}
