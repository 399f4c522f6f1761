/*
 * Shows each student's oral-course score report for one course, with a picker sheet to choose the
 * course and a radio group to choose which score component is shown. bindViews sets up the list
 * and adapter, attaches the sheet and asks the presenter to reload; showItems stores the delivered
 * courses and opens the sheet. A pick in the sheet goes through selectCourse and showCourse to
 * presenter.submitRecord, and showExercise stores the report list and totalDetail it receives.
 * showScoreByType, which also reruns on every radio change, picks the score for scoreType, sorts
 * the reports and hands both to the adapter.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentsOralReportAdapter;
import com.alvodex.teacher.di.StudentsOralAchievementsComponentImpl;
import com.alvodex.teacher.di.module.LessonModule;
import com.alvodex.teacher.model.StudentsAllOralInfo;
import com.alvodex.teacher.model.StudentsOralDetail;
import com.alvodex.teacher.model.StudentsOralReport;
import com.alvodex.teacher.tools.MonthPickerSheet;
import com.alvodex.teacher.ui.view.ExerciseView;
import com.alvodex.teacher.ui.presenter.ConvertibleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 口语课程成绩列表
 */

public class StudentsOralAchievementsActivity extends BaseActivity implements ExerciseView {
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.sdv_oral_english)
    SimpleDraweeView sdvOralEnglish;
    @BindView(R.id.bt_select_city)
    TextView btSelectCity;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rg_oral)
    RadioGroup rgOral;
    @BindView(R.id.tv_totalScore)
    TextView tvTotalScore;
    @BindView(R.id.ll_show_line)
    LinearLayout llShowLine;
    @BindView(R.id.lv_default)
    RecyclerView lvDefault;

    /**
     * Picker sheet from MonthPickerSheet.getInstance(). playCourses fills it with course grades,
     * and its selection callback is selectCourse.
     */
    private MonthPickerSheet audioPlayer;
    private ClassItem currentCourse;
    /**
     * Filled only by showItems, which appends. selectCourse treats sheet positions as indexes into
     * this list.
     */
    private List<ClassItem> courses;
    /**
     * Filled by showOtherItems; in this class it is only logged.
     */
    private List<ClassMate> workList;

    /**
     * Injected in initComponents; every method that calls it depends on that injection having
     * happened first.
     */
    @Inject
    ConvertibleView presenter;
    /**
     * Read only from savedInstanceState in onPreCreate, so it stays null on a first launch;
     * showCourse passes it to submitRecord unchanged.
     */
    private String courseId;
    /**
     * Shown as the header title in bindViews; the local variable of the same name in showCourse
     * shadows it.
     */
    private String courseName;
    private StudentsOralReportAdapter reportAdapter;
    /**
     * One of six score keys. onOralTypeChanged and showScoreByType switch on the same strings,
     * so a new key must be added to both.
     */
    private String scoreType;
    /**
     * Set only by showExercise. While it is null, showScoreByType renders nothing.
     */
    private StudentsOralDetail totalDetail;
    /**
     * Replaced whole by showExercise, never null after it, and sorted in place by showScoreByType.
     */
    private List<StudentsOralReport> oralReports;
    @Override
    protected void initComponents() {
        // Builds the dependency component with a LessonModule bound to this activity and fills the
        // presenter field.
        StudentsOralAchievementsComponentImpl.builder()
                .studentsOralAchievementsModule(new LessonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Without saved state, courseId and courseName are left null.
        if(savedInstanceState!=null){
            courseId = savedInstanceState.getString("courseID");
            courseName = savedInstanceState.getString("courseName");
            AlvodexLog.printSeparatorAndMessage(courseId);
        }

    }

    @Override
    public void bindViews() {
        // The lists are created before presenter.reload is called, so any results it delivers have
        // somewhere to go.
        oralReports = new ArrayList<>();
        tvHeaderTitle.setText(courseName);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        courses = new ArrayList<>();
        workList = new ArrayList<>();
        setupLayoutManager();
        setupAdapter();
        initAudioPlayer();
        presenter.reload();
        // Starts on the total score; the radio group changes the key through onOralTypeChanged.
        scoreType = "TOTALSCORE";
    }

    private void setupLayoutManager() {
        // Vertical and not reversed, so the first report in the sorted list is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lvDefault.setLayoutManager(layoutManager);}
    private void setupAdapter() {
        reportAdapter = new StudentsOralReportAdapter(ChineseApplication.getContext());
        lvDefault.setAdapter(reportAdapter);
    }
    private void initAudioPlayer() {
        audioPlayer = MonthPickerSheet.getInstance();
        // Attaches the sheet to this activity. After this, playCourses and hideAudioPlayer only
        // toggle it with showView and hideView.
        audioPlayer.show((BaseActivity) activity);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void bindListeners() {
        // Every check change rewrites scoreType and reruns showScoreByType on the stored
        // totalDetail, without a new request.
        rgOral.setOnCheckedChangeListener(this::onOralTypeChanged);
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap runs onBackClicked once; stream errors go to ErrorLogger.reportError.
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked,ErrorLogger::reportError);

        RxView.clicks(btSelectCity).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSelectCityClicked,ErrorLogger::reportError);
        // audioPlayer is created in bindViews, so this must run after it or setListener would be
        // called on a null field.
        audioPlayer.setListener(this::selectCourse);
    }

    /**
     * An id that matches no case leaves scoreType as it was, but the adapter and score are still
     * refreshed.
     */
    private void onOralTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_composition://作文
                scoreType = "COMPOSITIONSCORE";

                break;
            case R.id.rb_dialog://对话
                scoreType = "DIALOGSCORE";

                break;
            case R.id.rb_gapFillingScore://填空
                scoreType = "GAPFILLINGSCORE";

                break;
            case R.id.rb_multipleChoiceScore://选择
                scoreType = "MULTIPLECHOICESCORE";

                break;
            case R.id.rb_read://朗读
                scoreType = "READSCORE";

                break;
            case R.id.rb_total://总分
                scoreType = "TOTALSCORE";
                break;
        }
        reportAdapter.setScoreType(scoreType);
        showScoreByType();
    }

    private void onBackClicked(Void unused) {
        // Hides the sheet first, the same step the hardware back key takes in onKeyDown.
        hideAudioPlayer();
        finish();
    }

    private void onSelectCityClicked(Void unused) {
        playCourses();
    }
    private void selectCourse(int position) {
        // -1 means no course was picked and falls back to the first course: with three courses, -1
        // shows courses.get(0). With no courses the title becomes no_grades and no record is
        // requested.
        if (position == -1){
            if (ListU.isEmpty(courses)){
                setTitle(getString(R.string.no_grades));
                return;
            }
            showCourse(0);
        } else{
            showCourse(position);
        }
    }
    private void hideAudioPlayer() {
        hideAudioPlayerView();
    }
    private void hideAudioPlayerView() {
        audioPlayer.hideView();
    }
    /**
     * courses.get throws for a position outside the list. A null entry is skipped, so no name is
     * shown and no record is requested.
     */
    private void showCourse(int position) {
        currentCourse = courses.get(position);
        if (currentCourse != null) {
            String courseName = currentCourse.getName();
            showCourseName(courseName);
            // Requests the record for this course together with the course id taken from saved
            // state.
            presenter.submitRecord(currentCourse,courseId);
            AlvodexLog.printSeparatorAndMessage("-----" + position + " :" + courseName);// 选择的课程
        }
    }

    @Override
    public void showItems(List<ClassItem> items) {
        // Null or empty results leave courses and the sheet untouched.
        if (ListU.isEmpty(items)){
            return;
        }
        // Appends, so a second delivery adds the same courses again after the first ones.
        courses.addAll(items);
        AlvodexLog.printSeparatorAndMessage(courses);
        // Opens the sheet right away, so a course is chosen before any scores appear.
        playCourses();
    }

    @Override
    public void showOtherItems(List<ClassMate> list) {
          workList.addAll(list);
        AlvodexLog.printSeparatorAndMessage(courses);
        AlvodexLog.printSeparatorAndMessage(workList);
    }

    @Override
    public void showExercise(StudentsAllOralInfo exerciseInfo) {
        // Results that arrive after the activity is no longer alive are dropped before any view is
        // touched.
        if (!isAlive()){
            return;
        }
        oralReports = exerciseInfo.getOral_report();
        // A null list becomes empty, so the later sort and adapter update never receive null.
        if (oralReports == null) {
            oralReports = new ArrayList<>();
        }
        // May be null; showScoreByType then leaves the previous score and list on screen.
        totalDetail = exerciseInfo.getTotal_detail();
        // The score line and total are visible only when at least one report exists.
        if (ListU.isEmpty(oralReports)) {
            setLineVisible(false);
        } else {
            setLineVisible(true);
        }
        //显示根据类型显示分
        showScoreByType();
    }

    private void showScoreByType() {
        if (totalDetail ==null){
            return;
        }
        // Starts from the total, so a scoreType that matches no case shows the total score.
        int score = totalDetail.getScore();
        // An empty key leaves the view as it was.
        if (StringArrays.isEmpty(scoreType)){
            return;
        }
        switch (scoreType){
            case "COMPOSITIONSCORE"://作文
                score = totalDetail.getCompositionScore();
                break;
            case "DIALOGSCORE"://对话
                score = totalDetail.getDialogueScore();
                break;
            case "GAPFILLINGSCORE"://填空
                score = totalDetail.getGapFillingScore();
                break;
            case "MULTIPLECHOICESCORE"://选择
                score = totalDetail.getMultipleChoiceScore();
                break;
            case "READSCORE"://朗读
                score = totalDetail.getIntonationScore();
                break;
            case "TOTALSCORE"://总分
                score = totalDetail.getScore();
                break;
        }
        // Example: with scoreType DIALOGSCORE and getDialogueScore returning 85, "85" is put into
        // the total_score format string.
        tvTotalScore.setText(String.format(getString(R.string.total_score), String.valueOf(score)));//显示总分
        // The order depends only on getReport, so it is the same for every scoreType; the adapter
        // then gets the sorted list and the chosen score.
        Collections.sort(oralReports, new ReportComparator());
        reportAdapter.updateData(oralReports,score);
    }

    @Override
    public void hideExercise() {
        // Hides the score line without clearing oralReports or totalDetail.
        setLineVisible(false);
    }

    private void setLineVisible(boolean isShow) {
        // INVISIBLE keeps the views' space in the layout, unlike GONE.
        llShowLine.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE );
        tvTotalScore.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    public void playCourses() {
        List<Grade> grades = presenter.convertToGrades(courses);
        // Returns without showing the sheet when the presenter turns the courses into no grades,
        // for example before showItems has stored any.
        if (ListU.isEmpty(grades)) {
            return;
        }
        audioPlayer.setData(grades, null);
        audioPlayer.showView();
    }

    private void showCourseName(String courseName) {
        // Made visible on every call, so the button shows once the first course is chosen.
        btSelectCity.setVisibility(View.VISIBLE);
        btSelectCity.setText(courseName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_studentsoralachievements;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key hides the sheet. Every key still goes to super, so back keeps its
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideAudioPlayer();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Sorts reports by descending score
    public static final class ReportComparator implements Comparator {

        /**
         * Raw Comparator: each argument is cast to StudentsOralReport, so any other element type
         * throws ClassCastException.
         */
        @Override
        public int compare(Object a, Object b) {
            return compareReport((StudentsOralReport)a, (StudentsOralReport)b);
        }

        /**
         * A higher getReport sorts first: a=90 and b=75 returns -1, so a comes before b. Equal
         * values return 0, and NaN also returns 0 because it fails both tests.
         */
        public int compareReport(StudentsOralReport a, StudentsOralReport b) {
            float i = a.getReport(),i2=b.getReport();
            if (i < i2) {
                return 1;
            } else if (i > i2) {
                return -1;
            } else return 0;
        }
    }
}
