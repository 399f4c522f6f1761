/*
 * Shows the report for one textbook homework assignment and lets the teacher switch class, switch
 * tab, or delete or delay the homework. bindViews reads the first HomeworkSchedule of the restored
 * HomeworkSchedules, fills the header, cover and type label, builds the tab list, the three result
 * adapters and the grade picker, then hands the schedules to the injected presenter. The presenter
 * answers through the TaskView methods: showItems supplies the grades, and choosing a grade sets
 * groupId, reads that class's students from a cached file and asks the presenter for the student
 * report. showChapters then stores per-tab maps, and each tab click swaps the shared result list
 * between the recording, report and achievements adapters. The header action opens a delete or
 * delay dialog; confirming either passes homeworkConfigs and homeworkDate to the presenter.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.Course;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.StudentRecordingAdapter;
import com.alvodex.teacher.adapter.StudentReportAdapter;
import com.alvodex.teacher.adapter.TextBookHomeWorkAchievementsAdapter;
import com.alvodex.teacher.adapter.TextBookHomeWorkTabAdapter;
import com.alvodex.teacher.injection.DaggerTextBookHomeWorkComponent;
import com.alvodex.teacher.model.Chapter;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedule;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.alvodex.teacher.model.StudentScore;
import com.alvodex.teacher.module.ViewModule;
import com.alvodex.teacher.tools.MonthPickerSheet;
import com.alvodex.teacher.ui.presenter.ExtendedRecordView;
import com.alvodex.teacher.ui.view.TaskView;
import com.alvodex.teacher.views.dialog.HomeworkOperDialog;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 查看课本作业报告
 */
public class TextBookHomeWorkActivity extends BaseActivity implements TaskView {

    /**
     * The view fields below are assigned by TextBookHomeWorkActivity_ViewBinding from the ids in
     * their annotations, and are set back to null by its unbind.
     */
    @BindView(R.id.sd_catalog_cover)
    SimpleDraweeView sdCatalogCover;
    @BindView(R.id.tv_homework_name)
    TextView tvHomeworkName;
    @BindView(R.id.tv_homework_type)
    TextView tvHomeworkType;
    @BindView(R.id.tv_textbook_finish)
    TextView tvTextBookFinish;
    @BindView(R.id.tv_textbook_finish_present)
    TextView tvTextBookFinishPresent;
    @BindView(R.id.rl_finish_present)
    RelativeLayout rlFinishPresent;
    @BindView(R.id.tv_full_result)
    TextView tvFullResult;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.ll_show_line)
    LinearLayout llShowLine;
    /**
     * Acts as the click target for choosing a class; it is made visible once a grade name is
     * shown.
     */
    @BindView(R.id.ll_select_city)
    LinearLayout llSelectCity;
    /**
     * One list whose adapter is replaced each time a tab is shown, so it shows the recording,
     * report or achievements adapter.
     */
    @BindView(R.id.lv_default)
    RecyclerView rvShowStudentResult;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.rl_show_success)
    RelativeLayout rlShowSuccess;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_show_result)
    LinearLayout llShowResult;
    /**
     * Visible only when showItems receives more than one grade.
     */
    @BindView(R.id.ib_select)
    ImageButton ibSelect;
    /**
     * Created in setupTabList and setupAdapters, which bindViews reaches only when there is
     * schedule data.
     */
    private TextBookHomeWorkTabAdapter tabAdapter;
    private StudentRecordingAdapter recordingAdapter;
    private StudentReportAdapter reportAdapter;
    private TextBookHomeWorkAchievementsAdapter achievementsAdapter;

    /**
     * Restored from the saved-state bundle in onPreCreate; when it is null, bindViews returns
     * before any adapter or the picker is created.
     */
    private HomeworkSchedules homeworkScheduleData;
    /**
     * Set only when the course has a non-empty id, and passed to loadStudentReport.
     */
    private String courseId;
    /**
     * Injected in initComponents through the Dagger component built with a ViewModule wrapping
     * this activity.
     */
    @Inject
    ExtendedRecordView presenter;
    /**
     * 班级id
     */
    private long groupId;
    /**
     * 所选年级的学生
     */
    private List<StudentScore> students;
    /**
     * Keyed by tab name; replaced wholesale by showChapters.
     */
    private Map<String, List<StudentScore>> studentResultsByTab;

    private List<Chapter> tabItems;
    /**
     * Achievement lists keyed by tab name; read only for the "本课讲授词句" tab.
     */
    private Map<String, List<Achievement>> reportsByTab;
    private String homeworkDate;
    /**
     * Restored from the bundle key "today" and compared with homeworkDate to decide whether the
     * edit action is shown.
     */
    private String today;
    /**
     * Holds one HomeworkConfig carrying the groupId of the first schedule. It keeps that id even
     * after selectGradeAt changes groupId, and it is what delete and delay send.
     */
    private HomeworkConfigs homeworkConfigs;
    private List<HomeworkConfig> homeworkConfigList;
    private List<ClassMate> studyInfos;
    private List<Grade> grades;
    private MonthPickerSheet gradePicker;

    @Override
    protected void initComponents() {
        // Builds the component with this activity as the view and fills the @Inject presenter
        // field.
        DaggerTextBookHomeWorkComponent.builder().viewModule(new ViewModule(this)).build().inject(this);
    }

    @Override
    public void bindViews() {
        // The collections are created before the early returns below, so they exist even when
        // there is no schedule to show.
        grades = new ArrayList<>();
        studyInfos = new ArrayList<>();
        // Screen width and the d242 dimension become the target size for the cover image request
        // further down.
        int screenWeight = ChineseApplication.getScreenWidth();
        int screenHeight = getResources().getDimensionPixelSize(R.dimen.d242);
        studentResultsByTab = new HashMap<>();
        reportsByTab = new HashMap<>();
        homeworkConfigs = new HomeworkConfigs();
        homeworkConfigList = new ArrayList<>();
        students = new ArrayList<>();
        tabItems = new ArrayList<>();
        // The divider and the full-result label stay hidden until a tab's content is shown.
        llShowLine.setVisibility(View.INVISIBLE);
        tvFullResult.setVisibility(View.GONE);
        if (homeworkScheduleData == null) {
            return;
        }

        List<HomeworkSchedule> homeworkSchedules = homeworkScheduleData.getHomeworkSchedules();
        if (StringArrayUtil.isEmpty(homeworkSchedules)) {
            return;
        }
        // Only the first schedule is used; it supplies the class, the date and the course for the
        // whole page.
        HomeworkSchedule homeworkSchedule = homeworkSchedules.get(0);
        if (homeworkSchedule != null) {
            Course course = homeworkSchedule.getCourse();
            groupId = homeworkSchedule.getGroupId();
            // Delete and delay act on this single config, identified only by groupId.
            HomeworkConfig homeworkConfig = new HomeworkConfig();
            homeworkConfig.setGroupId(groupId);
            homeworkConfigList.add(homeworkConfig);
            homeworkConfigs.setHomeworkConfigs(homeworkConfigList);
            homeworkDate = homeworkSchedule.getHomeworkDate();
            if (StringU.isNotEmpty(homeworkDate)) {
                tvHeaderTitle.setText(DateFormats.formatMonthDayLocalized(homeworkDate));
                tvHeaderTitle.setVisibility(View.VISIBLE);
            }
            // The edit action is shown only when compareDates returns 1 for homeworkDate against
            // today; any other result hides it.
            if (DateHelper.compareDates(homeworkDate, today) == 1) {
                tvHeaderRight.setText(getString(R.string.edit));
                tvHeaderRight.setVisibility(View.VISIBLE);
            } else {
                tvHeaderRight.setVisibility(View.GONE);
            }
            if (course != null) {
                if (StringU.isNotEmpty(course.getCourseId())) {
                    courseId = course.getCourseId();
                }
                //课本名称
                if (StringU.isNotEmpty(course.getCourseName())) {
                    tvHomeworkName.setText(course.getCourseName());
                }
                //课本类型
                String typeLabel = CourseHelper.getTypeLabel(CourseHelper.getCourseTypeCode(course), false);
                if (StringU.isNotEmpty(typeLabel)) {
                    tvHomeworkType.setText(String.valueOf(typeLabel));
                    tvHomeworkType.setVisibility(View.VISIBLE);
                } else {
                    tvHomeworkType.setVisibility(View.INVISIBLE);
                }
                //课本头图
                if (StringU.isNotEmpty(course.getCover())) {
                    // The stored cover value is turned into a full URL and loaded through a Fresco
                    // controller sized to the screen width by d242.
                    String url = CourseHelper.buildExerciseDataUrl(course.getCover());
                    DraweeController draweeController = FrescoImages.loadController(url, screenWeight, screenHeight);
                    sdCatalogCover.setController(draweeController);
                }
            }
        }
        // Order matters here. loadHomeworkSchedules leads to showItems, which may call showGradePicker or
        // selectGradeAt, and those use the adapters and picker created just above.
        setupTabList();
        setupResultList();
        setupAdapters();
        setupGradePicker();
        presenter.loadHomeworkSchedules(homeworkScheduleData);
    }


    /**
     * Horizontal strip of tabs; the item click listener is attached later in bindClicks.
     */
    private void setupTabList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        tabAdapter = new TextBookHomeWorkTabAdapter(this);
        rvTab.setAdapter(tabAdapter);
    }

    /**
     * Only the layout manager is set here; each show method attaches its own adapter.
     */
    private void setupResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShowStudentResult.setLayoutManager(layoutManager);
    }

    private void setupAdapters() {
        // Both student adapters start on the same students list with colour 0 until a tab supplies
        // a list and colour.
        recordingAdapter = new StudentRecordingAdapter(this, students, 0, false);
        reportAdapter = new StudentReportAdapter(this, students, 0, false);
        achievementsAdapter = new TextBookHomeWorkAchievementsAdapter(this, false);
    }

    private void setupGradePicker() {
        // The sheet is attached with its title here and stays hidden until showGradePicker calls
        // showView.
        gradePicker = MonthPickerSheet.getInstance();
        gradePicker.showWithTitle((BaseActivity) activity, getString(R.string.str_select_class));
    }

    private void hideGradePicker() {
        gradePicker.hideView();
    }

    /**
     * Called from both the header back button and the hardware back key, so the picker is hidden
     * before the page goes away.
     */
    private void exitPage() {
        hideGradePicker();
    }

    /**
     * Clears every list and tab for the current groupId, then reloads the class roster from cache.
     * With no cached roster it shows the no-data view and stops; otherwise it asks the presenter
     * for the report.
     */
    private void refreshResults() {
        students.clear();
        reportAdapter.updateData(students, 0);
        recordingAdapter.updateData(students, 0);
        achievementsAdapter.updateData(null);
        tabItems.clear();
        tabAdapter.setData(null, tabItems);
        // Null when the class file is missing, cannot be parsed, or holds an empty list.
        studyInfos = loadCachedStudyInfos(groupId);
        rlFinishPresent.setVisibility(View.GONE);
        Logger.log(groupId + "===" + studyInfos);
        if (StringArrayUtil.isEmpty(studyInfos)) {
            llShowLine.setVisibility(View.INVISIBLE);
            tvFullResult.setVisibility(View.GONE);
            llShowResult.setVisibility(View.GONE);
            rlFinishPresent.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        presenter.loadStudentReport(studyInfos, groupId, courseId);
    }

    /**
     * 获取班级学生
     *
     * @param classId 班级id
     * @return 学生列表
     */
    public List<ClassMate> loadCachedStudyInfos(long classId) {
        // The file path comes from the class id as text. All three failure cases return null: a
        // missing file, a parse error (which is reported), or an empty list.
        String fileName = FilePaths.getClassFile(String.valueOf(classId));
        if (!FileStorage.isExist(fileName)) {
            return null;
        }
        try {
            String jsonText = FileStorage.readFileText(fileName);
            // An anonymous TypeToken subclass carries the generic List<ClassMate> type to Gson.
            List<ClassMate> studentStudyInfos = (List<ClassMate>) GsonU.convert(jsonText, new TypeToken<List<ClassMate>>() {
            }.getType());
            return StringArrayUtil.notEmpty(studentStudyInfos) ? studentStudyInfos : null;
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return null;
    }

    @Override
    public void bindClicks() {
        // throttleFirst keeps the first click and drops any further clicks within 500 ms, so fast
        // taps do not repeat an action.
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onBackClick);
        RxView.clicks(tvHeaderRight).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::showOperDialog);
        // Tab clicks are routed by tab name in showTabContent.
        tabAdapter.setItemClickListener((name, index) -> showTabContent(name, index));
        gradePicker.setListener(this::onGradeSelected);
        // Only this subscription passes an error handler, which reports errors instead of dropping
        // them.
        RxView.clicks(llSelectCity)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onGradeSelectClick, ErrorLogger::reportError);
    }


    private void onBackClick(Void aVoid) {
        exitPage();
        finish();
    }

    /**
     * The dialog offers delay and delete and hides edit; each choice closes it before opening its
     * own confirmation dialog.
     */
    private void showOperDialog(Void aVoid) {
        HomeworkOperDialog dialog = new HomeworkOperDialog(activity);
        dialog.setDelayVisible(true);
        dialog.setEditVisible(false);
        dialog.setDeleteVisible(true);
        dialog.setListener(new HomeworkOperDialog.HomeworkOperDialogListener() {
            @Override
            public void onDelete() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showDeleteDialog();
            }

            @Override
            public void onDelay() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showDelayDialog();
            }
        });
        dialog.show();
    }

    /**
     * "口语练习" gets the sorted recording list, "本课讲授词句" gets the achievements, and any other name
     * gets the report list; showChapters uses the same rule for the first tab.
     */
    private void showTabContent(String name, int pos) {
        if (StringU.equals(name, "口语练习")) {
            showRecordingList(name, pos);
        } else if (StringU.equals(name, "本课讲授词句")) {
            showAchievements(name);
        } else {
            showReportList(name, pos);
        }

    }

    /**
     * A position of -1 from the picker is treated as the first grade. With no grades, an error
     * message is shown instead.
     */
    private void onGradeSelected(int position) {
        if (StringArrayUtil.isEmpty(grades)) {
            showError(getString(R.string.no_grades));
            return;
        }
        if (position == -1) {
            selectGradeAt(0);
        } else {
            selectGradeAt(position);
        }
    }

    /**
     * With one grade there is nothing to choose, so the picker opens only when there are at least
     * two.
     */
    private void onGradeSelectClick(Void aVoid) {
        if (StringArrayUtil.notEmpty(grades) && grades.size() > 1) {
            showGradePicker();
        }
    }

    public void showGradePicker() {
        if (StringArrayUtil.isEmpty(grades)) {
            return;
        }
        gradePicker.setData(grades, null);
        gradePicker.showView();
    }

    /**
     * The grade id is parsed to a long, and Long.parseLong throws NumberFormatException on
     * non-numeric text. A null entry at the position is ignored; otherwise the report is reloaded
     * for the new class.
     */
    private void selectGradeAt(int pos) {
        Grade grade = grades.get(pos);
        if (grade != null) {
            String gradeName = grade.getName();
            groupId = Long.parseLong(grade.getId());
            showGradeName(gradeName);
            Logger.log("-----" + pos + " :" + gradeName);
            refreshResults();
        }
    }

    private void showGradeName(String gradeName) {
        llSelectCity.setVisibility(View.VISIBLE);
        tvGradeName.setText(gradeName);
    }


    /**
     * The panel is hidden on the UI thread. students now refers to the tab's own list from the
     * map, so the sort below reorders that list in place. The full-result label is shown only for
     * this tab type.
     */
    private void showRecordingList(String name, int pos) {
        activity.runOnUiThread(this::hideResultPanel);
        students = studentResultsByTab.get(name);
        rvShowStudentResult.setAdapter(recordingAdapter);
        // The sort is descending by score; for example, scores 90 and 80 compare to -1, so 90
        // comes first.
        Collections.sort(students, new StudentScoreComparator());
        recordingAdapter.updateData(students, getTabColor(pos));
        llShowLine.setVisibility(View.VISIBLE);
        tvFullResult.setVisibility(View.VISIBLE);
    }

    private void hideResultPanel() {
        llShowResult.setVisibility(View.GONE);
    }

    /**
     * Shows the result panel and colours the report rows with this tab's colour; the full-result
     * label is hidden.
     */
    private void showReportList(String name, int pos) {
        activity.runOnUiThread(this::showResultPanel);
        students = studentResultsByTab.get(name);
        rvShowStudentResult.setAdapter(reportAdapter);
        reportAdapter.updateData(students, getTabColor(pos));
        llShowLine.setVisibility(View.VISIBLE);
        tvFullResult.setVisibility(View.GONE);
    }

    private void showResultPanel() {
        llShowResult.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the result panel and the divider; the achievements come from reportsByTab, not from
     * the student map.
     */
    private void showAchievements(String name) {
        activity.runOnUiThread(this::hideAchievementPanel);
        List<Achievement> achievements = reportsByTab.get(name);
        rvShowStudentResult.setAdapter(achievementsAdapter);
        achievementsAdapter.updateData(achievements);
        llShowLine.setVisibility(View.INVISIBLE);
        tvFullResult.setVisibility(View.GONE);
    }

    private void hideAchievementPanel() {
        llShowResult.setVisibility(View.GONE);
    }

    /**
     * 展示删除确认框
     */
    private void showDeleteDialog() {
        MessageDialog deleteDialog = new MessageDialog(activity);
        // The message is built from the localized template with homeworkDate formatted as month
        // and day; the left button cancels and the right button deletes.
        deleteDialog.setOutsideDismissible(false)
                .setMessage(String.format(getString(R.string.delete_day_homework), DateFormats.formatMonthDay(homeworkDate)))
                .setCancelableOnTouchOutside(true)
                .setAnimDuration(700)
                .setTitleText(getString(R.string.title_tip))
                .setAnimType(AnimationType.Slidetop)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.delete))
                .setLeftListener(view -> dismissDeleteDialog(deleteDialog, view))
                .setRightListener(view -> confirmDelete(deleteDialog, view));
        deleteDialog.show();
    }

    private static void dismissDeleteDialog(MessageDialog deleteDialog, View view) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    /**
     * 删除作业
     *
     * @param deleteDialog 删除确认弹出框
     * @param view         确认按钮
     */
    private void confirmDelete(MessageDialog deleteDialog, View view) {
        // The dialog is closed before the presenter call, so it is already gone when the result
        // arrives.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        Logger.log("  homeworkConfigs删除 " + homeworkConfigs);
        presenter.deleteHomework(homeworkConfigs, homeworkDate);
    }

    /**
     * 展示推迟弹出框
     */
    private void showDelayDialog() {
        MessageDialog delayDialog = new MessageDialog(activity);
        // Built like the delete dialog, but with a fixed message and a confirm button that calls
        // delayHomework.
        delayDialog.setOutsideDismissible(false)
                .setMessage(getString(R.string.delay_day_homework))
                .setCancelableOnTouchOutside(true)
                .setAnimDuration(700)
                .setTitleText(getString(R.string.title_tip))
                .setAnimType(AnimationType.Slidetop)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setLeftListener(view -> dismissDelayDialog(delayDialog, view))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delayDialog != null) {
                            delayDialog.dismiss();
                        }
                        Logger.log("  homeworkConfigs推迟 " + homeworkConfigs);
                        presenter.delayHomework(homeworkConfigs, homeworkDate);
                    }
                });
        delayDialog.show();
    }

    private static void dismissDelayDialog(MessageDialog delayDialog, View view) {
        if (delayDialog != null) {
            delayDialog.dismiss();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // State is restored only from a non-null bundle. On a launch without one, both fields stay
        // null and bindViews returns early.
        if (savedInstanceState != null) {
            homeworkScheduleData = (HomeworkSchedules) savedInstanceState.getSerializable("HOMEWORK_SCHEDULE_DATA");
            today = savedInstanceState.getString("today");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_textbook_homework;
    }

    @Override
    public void showChapters(List<String> tabItemsStr, List<Chapter> tabItemss, Map<String, List<StudentScore>> studentResultsByTabResult, Map<String, List<Achievement>> reportsByTabResult, String finishRate) {
        // Presenter callbacks are dropped once the activity is no longer alive.
        if (!isAlive()) {
            return;
        }
        if (StringU.isNotEmpty(finishRate)) {
            // Float.valueOf throws NumberFormatException for non-numeric text. Example: "0.75"
            // gives 0.75, then Math.round(75.0), shown as "75%".
            float rate = Float.valueOf(finishRate);
            float twoDecimal = NumberParser.formatToTwoDecimals(rate);
            // A rate of 0 hides the completion panel, although its text is still set.
            rlFinishPresent.setVisibility(rate == 0 ? View.GONE : View.VISIBLE);
            tvTextBookFinishPresent.setText(String.valueOf(Math.round(twoDecimal * 100) + "%"));
        }
        tabItems.clear();
        // Tab items are copied into the existing list, which tabAdapter also receives, while the
        // two maps are replaced by reference.
        tabItems.addAll(tabItemss);
        studentResultsByTab = studentResultsByTabResult;
        reportsByTab = reportsByTabResult;
        Logger.log(tabItemsStr + "===" + tabItems);
        tabAdapter.setData(tabItemsStr, tabItems);
        // The first tab is shown straight away, so tabItemsStr must have at least one entry.
        String name = tabItemsStr.get(0);
        if (StringU.equals(name, "口语练习")) {
            showRecordingList(name, 0);
        } else if (StringU.equals(name, "本课讲授词句")) {
            showAchievements(name);
        } else {
            showReportList(name, 0);
        }
        // The no-data view is hidden only after the first tab's content has been set up.
        activity.runOnUiThread(this::hideNoDataView);
    }

    private void hideNoDataView() {
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Returns 0 when there are no tabs. Otherwise Color.parseColor reads the chapter's colour
     * string, such as "#FF0000", and throws IllegalArgumentException on text it cannot parse.
     */
    private int getTabColor(int index) {
        if (StringArrayUtil.isEmpty(tabItems)) {
            return 0;
        }
        return Color.parseColor(tabItems.get(index).getColor());
    }

    @Override
    public void refresh() {
        tvFullResult.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llShowResult.setVisibility(View.GONE);
        llShowLine.setVisibility(View.VISIBLE);
        refreshStudentList();
    }

    /**
     * Builds one StudentScore per cached ClassMate, holding only the display name and user id, and
     * shows the list in the report adapter with colour 0. When studyInfos is empty, the list is
     * cleared but the adapter is not updated.
     */
    public void refreshStudentList() {
        students.clear();
        if (StringArrayUtil.isEmpty(studyInfos)) {
            return;
        }
        Logger.log(" studentStudyInfos " + studyInfos);
        rvShowStudentResult.setAdapter(reportAdapter);
        for (ClassMate studentStudyInfo : studyInfos) {
            String showName = CourseHelper.getDisplayName(studentStudyInfo);
            long userId = studentStudyInfo.getId();
            StudentScore score = new StudentScore();
            score.setUser_name(showName);
            score.setUser_id(userId);
            students.add(score);
        }
        reportAdapter.updateData(students, 0);
    }

    @Override
    public void showOperationResult(String operationResult) {
        if (!isAlive()) {
            return;
        }
        rlShowSuccess.setVisibility(View.VISIBLE);
        tvMsg.setText(operationResult);
        finish();
    }

    @Override
    public void showWarning(String msg) {
        if (!isAlive()) {
            return;
        }
        showError(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is still called, so the default back handling runs after the picker is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showItems(List<Grade> data) {
        grades.clear();
        grades.addAll(data);
        if (grades.size() > 1) {
            showGradePicker();
            ibSelect.setVisibility(View.VISIBLE);
        } else {
            ibSelect.setVisibility(View.GONE);
            selectGradeAt(0);
        }

    }


    /**
     * 按分数从高到低排序
     */
    public static final class StudentScoreComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareScores((StudentScore) o1, (StudentScore) o2);
        }

        public int compareScores(StudentScore o1, StudentScore o2) {

            int score1 = o1.getScore();
            int score2 = o2.getScore();
            if (score1 < score2) {
                return 1;
            } else if (score1 > score2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
