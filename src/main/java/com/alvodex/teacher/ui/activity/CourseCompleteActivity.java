/*
 * Shows how one class did on one course: a pie chart and a three-row grid of result groups, a list
 * of students by group, the course's knowledge points, and buttons to start the class or assign it
 * as homework. onPreCreate restores the course and book from the bundle, and bindViews sets up the
 * views, chart and picker and asks the presenter for classes. Results arrive through the view
 * callbacks. setClassList selects the first class, and updateGradeName then requests that class's
 * completion, which onCompletionLoaded draws. Picking another class repeats that request. The
 * assign popup records checked student ids for sendToStudents, and refresh opens a chat with the
 * student last shown by showStudentInfo.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.textview.AdjustTextView;
import cn.selvonia.commons.fresco.BlurPostprocessor;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.CompletionAdapter;
import com.alvodex.teacher.adapter.CompletionStudentInfoAdapter;
import com.alvodex.teacher.model.ClassCompletion;
import com.alvodex.teacher.model.Knowledge;
import com.alvodex.teacher.model.PieChartInfo;
import com.alvodex.teacher.model.StudentAchievement;
import com.alvodex.teacher.model.StudentCompletionInfo;
import com.alvodex.teacher.model.StudentStudyInfo;
import com.alvodex.teacher.tools.MonthPickerSheet;
import com.alvodex.teacher.ui.contract.GroupContract;
import com.alvodex.teacher.ui.presenter.RefreshView;
import com.alvodex.teacher.ui.presenter.ResultView;
import com.alvodex.teacher.ui.presenter2.ClassReportPresenter;
import com.alvodex.teacher.views.dialog.CompletionIllustrationDialog;
import com.alvodex.teacher.views.dialog.SelectClassPopup;
import com.alvodex.teacher.views.dialog.StudentInfoDialog;
import com.easemob.chat.EMChat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CourseCompleteActivity extends BaseActivity implements GroupContract.GroupView, ResultView, RefreshView {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_assignment)
    TextView tvAssignment;
    @BindView(R.id.ib_class)
    ImageButton ibClass;
    @BindView(R.id.tv_grade_name)
    AdjustTextView tvGradeName;
    @BindView(R.id.pc_chart)
    PieChart pcChart;
    @BindView(R.id.rv_distribution)
    EasyRecyclerView recyclerView;
    @BindView(R.id.rv_student_info)
    EasyRecyclerView rvStudentInfo;
    @BindView(R.id.ll_piechart)
    LinearLayout llPiechart;
    @BindView(R.id.tv_knowledge_num)
    TextView tvKnowledgeNum;
    @BindView(R.id.tv_national_knowledge)
    TextView tvNationalKnowledge;
    @BindView(R.id.tv_international_knowledge)
    TextView tvInternationalKnowledge;
    @BindView(R.id.sv_knowledge)
    ScrollView svKnowledge;
    @BindView(R.id.tv_start_class)
    TextView tvStartClass;
    @BindView(R.id.tv_international_title)
    TextView tvIntermationalTitle;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_international_knowledge)
    LinearLayout llInternationalKnowledge;
    @BindView(R.id.tv_illustration)
    TextView tvIllustration;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.tv_course_complete)
    TextView tvCourseComplete;
    @BindView(R.id.cv_top)
    CardView cvTop;
    @BindView(R.id.tv_no_learn)
    TextView tvNoLearn;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView sdvBg;
    @BindView(R.id.ll_select_class)
    LinearLayout llSelectClass;

    @BindView(R.id.tv_title)
    AdjustTextView tvTitle;

    /**
     * completionAdapter fills the three-row grid with one PieChartInfo per completion group, empty
     * groups included. studentInfoAdapter fills the vertical list with one StudentCompletionInfo
     * for each group that has students.
     */
    CompletionAdapter completionAdapter;
    CompletionStudentInfoAdapter studentInfoAdapter;

    /**
     * Restored in onPreCreate. courseInfo supplies the course id for every presenter request.
     * bookCatalog supplies the cover, title, knowledge count, placeholder knowledge and whether
     * the assign button shows.
     */
    private CourseUpdateState courseInfo;
    private BookCatalog bookCatalog;

    /**
     * Copied out of bookCatalog in onPreCreate. Without a catalog they keep their defaults of
     * null, null and 0.
     */
    private String bookName;
    private String coverUrl;
    private int knowledgePointCount;

    /**
     * classList is created once in bindViews and refilled in place by setClassList. students is
     * replaced by loadClasses and setStudents. selectedUserIds holds the ids confirmed in the
     * assign popup, for sendToStudents.
     */
    private ArrayList<Grade> classList;
    private ArrayList<ClassItem> students;
    private ArrayList<Long> selectedUserIds;

    /**
     * True from showClassPicker until a pick or cancelClassPicker. onBackPressed reads it to
     * decide between closing the picker and finishing the screen.
     */
    private boolean classPickerShowing;
    private SelectClassPopup classSelectDialog;
    private MonthPickerSheet classPicker;
    /**
     * Last result given to onCompletionLoaded. showCompletion reads it directly and relies on it
     * being set.
     */
    private ClassCompletion completionData;

    private GroupContract.GroupPresenter presenter;
    /**
     * Chat username of the student last shown by showStudentInfo, used by refresh as the chat
     * target.
     */
    private String chatUsername;
    private StudentInfoDialog studentInfoDialog;

    /**
     * Class whose results are on screen. setClassList sets it to the first class and selectClass
     * changes it. startCourse forwards it as the grade extra, even when it is null.
     */
    private Grade selectedClass;

    /**
     * Start empty in bindViews. showPlaceholderKnowledge replaces them with the book catalog's
     * lists.
     */
    private List<String> nationalKnowledgeList;
    private List<String> internationalKnowledgeList;

    @Override
    public int getLayoutId() {
        return R.layout.aty_course_complete;
    }

    /**
     * Left empty; loading starts from bindViews through loadClasses.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // With no bundle nothing is restored. The course and book fields stay null, and the cover,
        // title and count keep their defaults.
        if(savedInstanceState == null) {
            return;
        }

        // These keys match the courseJson and bookcatalog keys that startCourse writes into the
        // bundle it passes on.
        courseInfo = (CourseUpdateState)savedInstanceState.getSerializable("courseJson");
        bookCatalog = (BookCatalog)savedInstanceState.getSerializable("bookcatalog");
        if (bookCatalog!= null) {
            coverUrl = bookCatalog.getCover();
            bookName = bookCatalog.getName();
            knowledgePointCount = bookCatalog.getKnowledgePoint();
        }
        Logger.log(courseInfo);
        Logger.log(bookCatalog);
    }

    /**
     * Caps a view's height. On each global layout pass, a view taller than maxHeight gets new
     * LinearLayout parameters with fixed dp margins and a height equal to maxHeight. Shorter views
     * are left as they are.
     */
    private class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View view;
        private int maxHeight;

        private HeightLimitListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // The new parameters replace the view's own, so the view must sit in a LinearLayout.
            // After the resize its height equals maxHeight, so later passes skip this branch.
            // Example: with maxHeight 240 px, a 300 px view becomes 240 px and scrolls its
            // content.
            if(view.getHeight() > maxHeight) {
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                param1.setMargins(DensityU.dip2px(context, 23),
                    DensityU.dip2px(context, 17),
                    DensityU.dip2px(context, 50), 0);
                param1.height = maxHeight;
                view.setLayoutParams(param1);
            }
        }
    }

    /**
     * Height cap in pixels for the knowledge scroll view, converted from 120 dp in bindEvents.
     */
    private int maxKnowledgeHeight;

    @Override
    protected void bindViews() {
        // Created once here. setClassList refills this same instance, and the picker and
        // startCourse read it.
        classList = new ArrayList<Grade>();
        nationalKnowledgeList = new ArrayList<>();
        internationalKnowledgeList = new ArrayList<>();
        presenter = new ClassReportPresenter(this);
        //设置表格布局
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Horizontal orientation with span count 3 gives three rows filled column by column, so
        // six groups make two columns of three. canScrollHorizontally returns false, so the grid
        // never scrolls.
        recyclerView.setLayoutManager(mLayoutManager);
        // Transparent 4 dp gaps between grid cells, with none drawn after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(Color.TRANSPARENT, DensityU.dip2px(activity, 4), 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        completionAdapter = new CompletionAdapter(activity);
        recyclerView.setAdapter(completionAdapter);
        recyclerView.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStudentInfo.setLayoutManager(linearLayoutManager);
        rvStudentInfo.setFocusableInTouchMode(true);
        DividerDecoration itemStudentInfo = new DividerDecoration(Color.TRANSPARENT, DensityU.dip2px(activity, 8), 0, 0);
        rvStudentInfo.addItemDecoration(itemStudentInfo);
        studentInfoAdapter = new CompletionStudentInfoAdapter(activity, this);
        rvStudentInfo.setAdapter(studentInfoAdapter);
        if (StringArrays.isNotEmpty(coverUrl)) {
            sdvBg.setController(FrescoImages.loadBlurredController(CourseHelper.buildExerciseDataUrl(coverUrl)
                , new BlurPostprocessor(80)));
        } else {
            sdvBg.setController(FrescoImages.loadBlurredController(CourseHelper.buildExerciseDataUrl(coverUrl)
                , new BlurPostprocessor(80)));
        }
        // knowledgePointCount is 0 when no catalog was restored, so the count then reads 0.
        tvKnowledgeNum.setText(String.valueOf(knowledgePointCount));
        // The title keeps its layout text unless a book name was restored.
        if (StringArrays.isNotEmpty(bookName)) {
            tvTitle.setText(bookName);
        }
        // The chart is configured before loadClasses, which may draw the placeholder chart
        // straight away.
        setupChart();
        loadClasses();
        selectedUserIds = new ArrayList<>();
        studentInfoDialog = new StudentInfoDialog(this, this);
        // classPicker must be set here, because bindEvents calls setListener on it.
        initClassPicker();

        // The assign button shows only when the catalog's isStudent is true. Without a catalog it
        // keeps its layout visibility.
        if (bookCatalog != null) {
            tvAssignment.setVisibility(bookCatalog.isStudent() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindEvents() {

        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // double tap runs the action once. Errors in the stream are only logged.
        RxView.clicks(ibBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::closePage, Logger::log);
        RxView.clicks(tvIllustration)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::showIllustrationDialog, Logger::log);
        // The start-class button, which opens a new screen, uses a longer 800 ms window.
        RxView.clicks(tvStartClass)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(this::startCourse, Logger::log);
        RxView.clicks(tvAssignment)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::assignCourse, Logger::log);

        RxView.clicks(ibBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::closePageOnClick, Logger::log);

        // The grade name opens the picker only when there is more than one class to choose from.
        RxView.clicks(tvGradeName)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::checkGradeSelection, Logger::log);

        // The picker reports the chosen index to onClassPicked.
        classPicker.setListener(this::onClassPicked);
        // The cap is computed before the listener is registered. The listener checks on every
        // layout, so the knowledge box stays at most 120 dp tall even after showKnowledge fills it
        // later.
        maxKnowledgeHeight = DensityU.dip2px(context, 120);
        svKnowledge.getViewTreeObserver().addOnGlobalLayoutListener(
            new HeightLimitListener(svKnowledge, maxKnowledgeHeight));
    }

    private void closePage(Void v) {
        finish();
    }

    /**
     * Tapping outside does not cancel the explanation dialog; the back key does.
     */
    private void showIllustrationDialog(Void v) {
        CompletionIllustrationDialog dialog = new CompletionIllustrationDialog(activity);
        dialog.setOutsideClickEnabled(true);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(true);
        dialog.show();
    }

    /**
     * 开始上课
     */
    private void startCourse(Void v) {
        // With several classes and none chosen, the picker opens instead. A pick only changes the
        // selection, so the button must be tapped again. With zero or one class, or a class
        // already chosen, the course opens directly.
        if (classList.size() > 1 && selectedClass == null) {
            showClassPicker();
            return;
        }
        // The bundle carries the same courseJson and bookcatalog keys that onPreCreate reads, plus
        // the entry source and the chosen grade, which may be null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseJson", courseInfo);
        bundle.putSerializable("bookcatalog", bookCatalog);
        bundle.putString("entry_method", "bookshelf");
        bundle.putSerializable("grade", selectedClass);
        openActivity(CourseCheckActivity.class, bundle);
    }

    private void assignCourse(Void v) {
        Logger.log(students);
        // With no students the popup would list nothing, so a notice dialog shows and a debug
        // message is reported instead.
        if (ListU.isEmpty(students)) {
            OnlineCourseTracker.reportDebugMessage("当前的班级为空，暂时不能布置本课作业！");
            showSimpleDialog(getString(R.string.no_grade_to_add_class)
                , context.getResources().getString(R.string.sure));
        } else {
            showAssignDialog();
        }
    }

    private void closePageOnClick(Void v) {
        finish();
    }

    private void checkGradeSelection(Void v) {
        // An empty list only reports a debug message. A single class needs no choice, so the tap
        // does nothing.
        if (ListU.isEmpty(classList)) {
            OnlineCourseTracker.reportDebugMessage("当前的grade为空！");
        } else if (classList.size() > 1) {
            showClassPicker();
        }
    }

    /**
     * Clears the showing flag first, so the back key finishes the screen again. An index of -1
     * falls back to the first class.
     */
    private void onClassPicked(int index) {
        classPickerShowing = false;
        if (ListU.isEmpty(classList)) {
            showError(getString(R.string.tv_class_name));
            return;
        }
        if (index == -1) {
            selectClass(0);
        } else {
            selectClass(index);
        }
    }

    private void showClassPicker() {
        if (ListU.isEmpty(classList)) {
            return;
        }
        classPickerShowing = true;
        // The current list is handed over each time the picker shows, so it reflects the latest
        // setClassList.
        classPicker.setData(classList, null);
        classPicker.showView();
    }

    private void selectClass(int position) {
        // position must be a valid index into classList. A null entry leaves selectedClass null
        // and changes nothing else.
        selectedClass = classList.get(position);
        if (selectedClass != null) {
            String gradeName = selectedClass.getName();
            Logger.log(selectedClass.getId());
            updateGradeName(gradeName);
            // By this point updateGradeName has already requested the new class's results.
            // markGradeSelected then gets the student list and the class id.
            presenter.markGradeSelected(students, selectedClass.getId());
        }
    }

    /**
     * Always updates the label, but requests completion data only when a class is selected. The id
     * string goes through parseIntSafe and is paired with the course id. loadClasses calls this
     * with no selection only to show its placeholder label.
     */
    private void updateGradeName(String gradeName) {
        tvGradeName.setText(gradeName);
        if (selectedClass == null) {
            return;
        }
        presenter.loadClassCompletion(NumberParser.parseIntSafe(selectedClass.getId())
            , courseInfo.getCourseID());
    }

    /**
     * 显示班级选择界面.
     */
    private void showAssignDialog() {
        // Resets every student's status to 0 so no one starts checked. dialogClickListener later
        // counts status 1 as chosen.
        for (ClassItem student : students) {
            student.setStatus(0);
        }

        classSelectDialog = new SelectClassPopup(activity, dialogClickListener, students);
        classSelectDialog.setTitle("将本课作业布置给");
        classSelectDialog.setSubTitle("(可多选)");
        // The 0.7 alpha set below is undone by restoreWindowAlpha whenever the popup is dismissed,
        // whatever closed it.
        classSelectDialog.setOnDismissListener(this::restoreWindowAlpha);
        // A newly inflated view serves only as the anchor argument for showAtLocation at the
        // bottom centre.
        View rootview = LayoutInflater.from(context).inflate(R.layout.aty_schedule, null);
        classSelectDialog.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        classSelectDialog.setOutsideTouchable(false);
        setWindowAlpha(0.7f);
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window. 1 is opaque, and the popup uses 0.7 to make it
     * partly transparent while open.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * ll_exit confirms the choice. Ids of students with status 1 replace those in selectedUserIds,
     * which sendToStudents later passes on. Any other view just closes the popup.
     */
    View.OnClickListener dialogClickListener = view -> {

        switch (view.getId()) {
            case R.id.ll_exit:
                selectedUserIds.clear();
                for (ClassItem student : students) {
                    if (student.getStatus() == 1) {
                        selectedUserIds.add((long) student.getId());
                    }
                    Logger.log(student.getStatus());
                }
                // The popup closes before submitting, so its dismiss listener restores the window
                // alpha first.
                dismissAssignDialog();
                submitAssignment();
                break;
            default: dismissAssignDialog();
        }
    };

    private void submitAssignment() {
        // Nothing is requested when no student was checked. Without a network an error shows and
        // nothing is requested either.
        if (ListU.isEmpty(selectedUserIds)) {
            return;
        }

        if(!CustomApplication.checkNetwork()) {
            showError(getString(R.string.server_error));
            return;
        }
        presenter.loadToday();
    }

    private void showKnowledge(Knowledge knowledge) {
        // A null knowledge object changes nothing on screen.
        if (knowledge != null) {
            List<String> nationalKnowledge = knowledge.getNationalKnowledge();
            List<String> internationalKnowledge = knowledge.getInternationalKnowledge();
            // With both lists empty, the knowledge area disappears and the button row becomes a 40
            // dp bar with no margin and the _one background. Otherwise it is a 33 dp row placed 20
            // dp below the knowledge box.
            if (ListU.isEmpty(nationalKnowledge) && ListU.isEmpty(internationalKnowledge)) {
                llKnowledge.setVisibility(View.GONE);
                svKnowledge.setVisibility(View.GONE);
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                param2.setMargins(0, 0, 0, 0);
                param2.height = DensityU.dip2px(context, 40);
                llButton.setBackgroundResource(R.drawable.bg_ll_start_course_one);
                llButton.setLayoutParams(param2);
            } else {
                llKnowledge.setVisibility(View.VISIBLE);
                svKnowledge.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, DensityU.dip2px(context, 20), 0, 0);
                param.height = DensityU.dip2px(context, 33);
                llButton.setLayoutParams(param);
                llButton.setBackgroundResource(R.drawable.bg_ll_start_course);
                if (ListU.notEmpty(nationalKnowledge)) {
                    // Each item is followed by a newline, so items x and y give x, newline, y,
                    // newline. The text view scrolls within itself. An empty national list leaves
                    // this view with whatever text it held before.
                    StringBuffer strBuffer = new StringBuffer();
                    for (String item : nationalKnowledge) {
                        strBuffer.append(item);
                        strBuffer.append("\n");
                    }
                    tvNationalKnowledge.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tvNationalKnowledge.setText(strBuffer);
                }
                if (ListU.notEmpty(internationalKnowledge)) {
                    StringBuffer strBuffer = new StringBuffer();
                    for (String item : internationalKnowledge) {
                        strBuffer.append(item);
                        strBuffer.append("\n");
                    }
                    tvInternationalKnowledge.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tvInternationalKnowledge.setText(strBuffer);
                    // The international block is shown only when its list has items, and is hidden
                    // otherwise.
                    llInternationalKnowledge.setVisibility(View.VISIBLE);
                } else {
                    llInternationalKnowledge.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showCompletion() {
        // completion maps a group key to that group's students. It is iterated directly, so
        // getCompletion must not return null.
        Map<String, List<StudentStudyInfo>> completion = completionData.getCompletion();
        List<StudentCompletionInfo> completionInfosALL = new ArrayList<>();
        // First pass: only groups with students become rows in the student list, in the map's
        // iteration order.
        for (Map.Entry<String, List<StudentStudyInfo>> entry : completion.entrySet()) {

            if (ListU.isEmpty(entry.getValue())) {
                continue;
            }
            StudentCompletionInfo studentCompletionInfo = new StudentCompletionInfo();
            studentCompletionInfo.setType(entry.getKey());
            studentCompletionInfo.setInfos(entry.getValue());
            completionInfosALL.add(studentCompletionInfo);
        }

        // Clearing before addAll drops the rows left from a previously shown class.
        studentInfoAdapter.clear();
        studentInfoAdapter.addAll(completionInfosALL);

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> valuesY = new ArrayList<Entry>();
        List<Integer> ys = new ArrayList<>();
        List<PieChartInfo> pieInfos = new ArrayList<>();
        // flag stays true unless at least one of A_PLUS, A, B, C or D has students. When only
        // UNFINISHED or other keys are filled, the screen shows the not-learned message instead of
        // the details.
        boolean flag = true;
        // Second pass covers every entry, empty ones included, so slice i, label i and grid item i
        // all describe the same group. Example: A with 2 students and UNFINISHED with 3 gives ys
        // [2, 3] and slices of 40% and 60%.
        for (Map.Entry<String, List<StudentStudyInfo>> entry : completion.entrySet()) {

            PieChartInfo pieChartInfo = new PieChartInfo();
            if (!ListU.isEmpty(entry.getValue()) && entry.getValue().size() != 0) {

                ys.add(entry.getValue().size());

                pieChartInfo.setNum(entry.getValue().size());
                if (StringArrays.equals(entry.getKey(), "A_PLUS") || StringArrays.equals(entry.getKey(), "A") ||
                    StringArrays.equals(entry.getKey(), "B") || StringArrays.equals(entry.getKey(), "C") ||
                    StringArrays.equals(entry.getKey(), "D")) {
                    flag = false;
                }
            } else {
                ys.add(0);
                pieChartInfo.setNum(0);
            }
            String type = entry.getKey();
            pieChartInfo.setType(type);
            pieInfos.add(pieChartInfo);
            xValues.add(entry.getKey());
            // Only the six known keys add a color, so colors line up with slices only when every
            // key is one of them.
            if (StringArrays.equals(type, "A_PLUS")) {
                colors.add(Color.parseColor("#ff3d32"));
            } else if (StringArrays.equals(type, "A")) {
                colors.add(Color.parseColor("#ffcc24"));
            } else if (StringArrays.equals(type, "B")) {
                colors.add(Color.parseColor("#68b9fb"));
            } else if (StringArrays.equals(type, "C")) {
                colors.add(Color.parseColor("#717acb"));
            } else if (StringArrays.equals(type, "D")) {
                colors.add(Color.parseColor("#666666"));
            } else if (StringArrays.equals(type, "UNFINISHED")) {
                colors.add(Color.parseColor("#c8c8c8"));
            }
        }

        // Each Entry pairs a count with its x index, which matches the label at the same position
        // in xValues.
        for (int i = 0; i < ys.size(); i++) {
            valuesY.add(new Entry(ys.get(i), i));
        }

        // 创建一个数据集,并给它一个类型
        PieDataSet pieDataSet = new PieDataSet(valuesY, "Election Results");
        // Slices carry no value text here and no slice text below, so only their proportions and
        // colors show.
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setDrawValues(false);
        pieDataSet.setColors(colors);
        // 将数据插入饼状图
        PieData pieData = new PieData(xValues, pieDataSet);

        // 所有 DataSet 内的数据格式化
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11.5f);
        pieData.setValueTextColor(Color.BLACK);
        // highlightValues(null) clears any highlight left from earlier data, and invalidate
        // redraws the chart with the new data.
        pcChart.setData(pieData);
        pcChart.setDrawSliceText(false);
        // 撤销所有的亮点
        pcChart.highlightValues(null);
        pcChart.invalidate();
        // 图例标注
        Legend l = pcChart.getLegend();
        // The legend is disabled; the groups and their counts appear in the grid filled below.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setEnabled(false);
        // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        completionAdapter.clear();
        completionAdapter.addAll(pieInfos);
        if (flag) {
            rvStudentInfo.setVisibility(View.GONE);
            tvNoLearn.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rvStudentInfo.setVisibility(View.VISIBLE);
            tvNoLearn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadClasses() {
        // A fresh list is created before subscribing, so onStudentsLoaded can clear and fill it.
        students = new ArrayList<ClassItem>();
        presenter.loadClasses().subscribe(this::onStudentsLoaded);

        // This check sees whatever onStudentsLoaded has put into students by the time subscribe
        // returns. When the list is empty, the label shows placeholder text, the class button is
        // hidden and the placeholder knowledge and chart are drawn.
        if (ListU.isEmpty(students)) {
            updateGradeName("组建班级即可查看成绩");
            ibClass.setVisibility(View.INVISIBLE);
            showPlaceholderKnowledge();
        } else {
            llPiechart.setVisibility(View.VISIBLE);
            ibClass.setVisibility(View.VISIBLE);
        }
    }

    private void onStudentsLoaded(List<ClassItem> list) {
        // Refills the current list in place, so a list handed over earlier through setStudents
        // changes too. The class button becomes visible for any result, even an empty one.
        students.clear();
        students.addAll(list);
        ibClass.setVisibility(View.VISIBLE);
        presenter.showClassList(list);
    }

    private void showPlaceholderKnowledge() {

        // Without a catalog nothing is drawn, not even the placeholder chart.
        if (bookCatalog != null) {
            nationalKnowledgeList = bookCatalog.getNationalKnowledgeList();
            internationalKnowledgeList = bookCatalog.getInternationalKnowledgeList();

            Knowledge knowledge = new Knowledge();
            knowledge.setNationalKnowledge(nationalKnowledgeList);
            knowledge.setInternationalKnowledge(internationalKnowledgeList);
            showKnowledge(knowledge);

            ArrayList<String> strings = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Entry> valuesY = new ArrayList<>();


            // ys++ yields values 0 to 5, which sum to 15, so the six slices take 0, 1/15 up to
            // 5/15 of the circle and the first one has no area. Every slice uses the same color as
            // UNFINISHED. The labels are never drawn.
            int ys = 0;
            for (int i = 0; i < 6; i++) {
                valuesY.add(new Entry(ys++, i));
                strings.add("a");
                colors.add(Color.parseColor("#c8c8c8"));
            }

            PieDataSet pieDataSet = new PieDataSet(valuesY, "Election Results");
            pieDataSet.setSliceSpace(0f);
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setDrawValues(false);
            pieDataSet.setColors(colors);
            // 将数据插入饼状图
            PieData pieData = new PieData(strings, pieDataSet);

            // 所有 DataSet 内的数据格式化
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11.5f);
            pieData.setValueTextColor(Color.BLACK);
            pcChart.setData(pieData);
            pcChart.setDrawSliceText(false);
            // 撤销所有的亮点
            pcChart.highlightValues(null);
            pcChart.invalidate();

            Legend l = pcChart.getLegend();
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            l.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                recyclerView.setNestedScrollingEnabled(false);
            }
            // The details stay hidden and the not-learned message shows, as showCompletion does
            // when no graded group has students.
            rvStudentInfo.setVisibility(View.GONE);
            tvNoLearn.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupChart() {
        // Percent mode sizes slices by their share of the total. Touch and rotation are off, so
        // the chart only displays data.
        pcChart.setUsePercentValues(true);
        pcChart.setDescription("");
        pcChart.setExtraOffsets(1.f, 2.f, 0.f, 2.f);
        pcChart.setDragDecelerationFrictionCoef(0.95f);
        pcChart.setDrawHoleEnabled(false);
        pcChart.setRotationEnabled(false);
        pcChart.setHighlightPerTapEnabled(true);
        pcChart.setTouchEnabled(false);
    }

    @Override
    public void onStudentSelected(StudentStudyInfo student) {
        // A course id is required; without one the tap does nothing.
        if (courseInfo == null || StringArrays.isEmpty(courseInfo.getCourseID())) {
            return;
        }
        presenter.loadStudentAchievement(student.getUserId(), courseInfo.getCourseID());
    }

    /**
     * 回调确认发送给学生的信息
     *
     * @param message
     */
    @Override
    public void sendToStudents(String message) {
        // An empty message shows an error, while a missing course only reports a debug message.
        // The ids sent are the ones last confirmed in the assign popup.
        if (StringArrays.isEmpty(message)) {
            showError(getString(R.string.wrong_data));
            return;
        }

        if (courseInfo == null) {
            OnlineCourseTracker.reportDebugMessage("当前推荐的课程信息为空");
            return;
        }

        presenter.recommendHomework(selectedUserIds, courseInfo.getCourseID(), message);
    }

    @Override
    public void publishCourse(String message) {
        // Expects courseInfo and bookCatalog to be set. It records the recommendation with the
        // book name, then shows the default assign dialog with the message.
        presenter.trackRecommend(courseInfo.getCourseID(), bookCatalog.getBookName(), bookCatalog, true);
        showDefaultAssignDialog(message);
    }

    @Override
    protected void onDestroy() {
        // The popup, picker and student dialog are all closed before the activity is destroyed.
        dismissAssignDialog();
        cancelClassPicker();
        if (studentInfoDialog != null && studentInfoDialog.isShowing()) {
            studentInfoDialog.dismiss();
        }
        // Stops pending recommendations so their results no longer reach this destroyed screen.
        presenter.clearSubscriptions();
        super.onDestroy();
    }

    private void dismissAssignDialog() {
        if (classSelectDialog != null) {
            classSelectDialog.dismiss();
        }
    }

    private  void initClassPicker() {
        // getInstance returns a shared picker, which is tied here to this activity with the
        // select-class title.
        classPicker = MonthPickerSheet.getInstance();
        classPicker.showWithTitle(this, getString(R.string.str_select_class));
    }

    private void cancelClassPicker() {
        if (classPicker == null) {
            return;
        }
        // Clears the flag even when the picker was not open.
        classPickerShowing = false;
        classPicker.hideView();
    }

    @Override
    public void setStudents(ArrayList<ClassItem> students) {
        // Keeps the caller's list itself, not a copy.
        this.students = students;
    }

    @Override
    public void setClassList(ArrayList<Grade> classList) {
        // Copies into the existing list, then selects the first class and shows its name, and
        // updateGradeName requests that class's completion. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        this.classList.clear();
        this.classList.addAll(classList);
        selectedClass = classList.get(0);
        updateGradeName(this.classList.get(0).getName());
    }

    @Override
    public void onCompletionLoaded(ClassCompletion completion) {
        // Results are dropped when isAlive reports false.
        if (!isAlive()) {
            return;
        }
        // Shows the chart and grid again after showLoading hid them.
        if (pcChart != null) {
            pcChart.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        this.completionData = completion;
        // Knowledge is drawn first, then showCompletion reads the completionData stored just
        // above.
        showKnowledge(completionData.getKnowledge());
        showCompletion();
    }

    @Override
    public void showStudentInfo(StudentAchievement student) {
        // The username is stored before the dialog shows, so refresh can open a chat with this
        // student.
        this.chatUsername = student.getEasemob_username();
        studentInfoDialog.setStudent(student);
        studentInfoDialog.setOutsideClickEnabled(true);
        studentInfoDialog.setOutsideCancelable(false);
        studentInfoDialog.setCancelable(true);
        studentInfoDialog.show();
    }

    @Override
    public void refresh() {
        if (studentInfoDialog != null && studentInfoDialog.isShowing()) {
            studentInfoDialog.dismiss();
        }
        // The chat opens only when the chat client reports a logged-in session, passing the stored
        // username and chat type 1. Otherwise a login-failure dialog shows.
        if (EMChat.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("userId", chatUsername);
            intent.putExtra("chatType", 1);
            startActivity(intent);
        } else {
            showFinishableDialog(getString(R.string.chat_login_failure), false);
        }
    }

    @Override
    public void showLoading() {
        // Hides the chart and grid while data loads; onCompletionLoaded shows them again.
        if (!isAlive()) {
            return;
        }
        if (pcChart != null) {
            pcChart.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the assign popup. If the class picker is open it only closes the
        // picker; otherwise the screen finishes. super.onBackPressed is not called.
        dismissAssignDialog();
        if (classPickerShowing) {
            cancelClassPicker();
        } else {
            finish();
        }
    }
}
