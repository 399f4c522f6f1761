/*
 * Checks a lesson's resources before opening it and then hands the lesson context on to the next
 * screen, which subclasses choose. onPreCreate copies the launch extras into fields,
 * initComponents injects the presenter, and bindViews asks that presenter to show the course, so
 * both must run before bindViews. The presenter answers through the LoginView callbacks:
 * onDownloadFinished opens the detail screen, and onResourcesPrepared forwards every saved extra
 * to the checked screen. Failed downloads go through retryOrFail, which allows two retries before
 * showing a closable error dialog and sending analytics events.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.di.PopupModule;
import cn.alvodex.teacher.event.QueryEvent;
import cn.alvodex.teacher.event.ResultFlag;
import cn.alvodex.teacher.injection.component.DaggerCourseCheckComponent;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.ui.contract.LessonView;
import cn.alvodex.teacher.ui.view.LoginView;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.countly.Analytics;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class BCourseCheckActivity extends BaseActivity implements LoginView {
    /**
     * Set by the Dagger component in initComponents, so it is null until injection has run.
     */
    @Inject
    LessonView presenter;

    private CourseUpdateState course;
    private BookCatalog bookCatalog;
    private Grade grade;
    private String entryMethod;
    private TeachingCourse teacherCourse;
    /**
     * Incremented only by retryDownload; retryOrFail compares it with 2 to decide between retrying
     * and giving up.
     */
    private int downloadAttempts = 0;
    private long workOrderId;
    private long smallClassId;
    private int classPosition;
    private String catalogName;
    private String courseChineseName;
    private String courseEnglishName;
    private String classType;
    /**
     * Starts as true, but onPreCreate replaces it with Bundle.getBoolean, which gives false when
     * the key is missing.
     */
    private boolean needVideoEvaluation = true;

    @Override
    public void onPreCreate(Bundle extras) {
        // With no extras every field keeps its default: objects stay null, ids and position stay
        // 0, and needVideoEvaluation stays true.
        if (extras == null) return;
        course = (CourseUpdateState) extras.getSerializable("courseJson");
        bookCatalog = (BookCatalog) extras.getSerializable("bookcatalog");
        grade = (Grade) extras.getSerializable("grade");
        entryMethod = extras.getString("entry_method");
        teacherCourse = (TeachingCourse) extras.getSerializable("teacherCourse");
        catalogName = extras.getString("catalog_name");
        courseChineseName = extras.getString("course_chinese_name");
        courseEnglishName = extras.getString("course_english_name");
        classPosition = extras.getInt("class_position");
        classType = extras.getString("class_type");
        // getLong and getInt return 0 when the key is absent, so a missing id is reported and
        // forwarded as 0.
        workOrderId = extras.getLong("workOrderId");
        smallClassId = extras.getLong("smallClassId");
        needVideoEvaluation = extras.getBoolean("need_video_evaluation");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_course_check;
    }

    @Override
    public void bindViews() {
        OnlineCourseTracker.reportDebugMessage(" 开始检查课程资源 ");
        // The first check passes false; retryDownload passes true for later attempts.
        presenter.showLesson(course, false);
    }

    @Override
    public void bindClicks() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initComponents() {
        // The PopupModule is built around this activity, and inject fills the presenter field.
        DaggerCourseCheckComponent.builder()
                .popupModule(new PopupModule(this))
                .build()
                .inject(this);
    }

    /**
     * Receives a bundle holding only courseid and courseJson, built by openCourse.
     */
    protected abstract void startDetailActivity(Bundle args);

    /**
     * Receives the full bundle from onResourcesPrepared, whose keys match the ones onPreCreate
     * reads.
     */
    protected abstract void startCheckedActivity(Bundle args);

    @Override
    public void onServerError(String message) {
        showError(getString(R.string.server_error));
    }

    @Override
    public void retryDownload() {
        // The counter goes up before the presenter call, so retryOrFail sees this attempt even if
        // it fails at once.
        downloadAttempts += 1;
        presenter.showLesson(course, true);
    }

    @Override
    public void onDownloadFinished(final String courseId) {
        BCourseCheckActivity p = this;
        // openCourse is posted to the UI thread because it starts an activity, and nothing here
        // fixes which thread the callback runs on.
        activity.runOnUiThread(() -> p.openCourse(courseId));
    }

    private void openCourse(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        bundle.putSerializable("courseJson", this.course);

        startDetailActivity(bundle);
        // ResultFlag(false) is posted after the detail screen has been requested.
        BusHelper.getBus().post(new ResultFlag(false));
    }

    @Override
    public void onResourcesPrepared(String courseId, boolean justDownload) {
        OnlineCourseTracker.reportDebugMessage(" 资源完备 ");
        // QueryEvent is posted before the next screen is started.
        BusHelper.getBus().post(new QueryEvent());
        // Every value from onPreCreate is written back under the same key, plus courseid and
        // just_download, so the checked screen can read the same extras.
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        bundle.putSerializable("bookcatalog", bookCatalog);
        bundle.putSerializable("grade", grade);
        bundle.putString("entry_method", entryMethod);
        bundle.putBoolean("just_download", justDownload);
        bundle.putSerializable("courseJson", this.course);
        bundle.putSerializable("teacherCourse", this.teacherCourse);
        bundle.putLong("workOrderId", this.workOrderId);
        bundle.putLong("smallClassId", this.smallClassId);
        bundle.putInt("class_position", this.classPosition);
        bundle.putString("catalog_name", this.catalogName);
        bundle.putString("course_chinese_name", this.courseChineseName);
        bundle.putString("course_english_name", this.courseEnglishName);
        bundle.putString("class_type", this.classType);
        bundle.putBoolean("need_video_evaluation", this.needVideoEvaluation);

        startCheckedActivity(bundle);
    }

    public void retryOrFail() {
        // With attempts at 0 or 1 another retry runs; example: three failures in a row give
        // attempts 0, then 1, then 2, and the third call shows the dialog.
        if (downloadAttempts < 2) {
            retryDownload();
        } else {
            showFinishableDialog(getString(R.string.download_failed), true);
            reportAbortedDownload("manual");
            // The server-error event is sent only when the application-level download report flag
            // is on.
            if (CustomApplication.isDownloadReportEnabled()) {
                reportServerError("Download server unavailable");
            }
        }
    }

    public void onDownloadAborted() {
        reportAbortedDownload("forced");
        showFinishableDialog(getString(R.string.download_failed), true);
    }

    private void reportServerError(String message) {
        Map<String, String> attributes = new HashMap<>();
        // The downloadNode preference is appended to the message, so the event records which node
        // was in use.
        attributes.put("error_message", message + " Download Node:" + PreferenceU.getInstance(context).getString("downloadNode"));
        attributes.put("service_id", String.valueOf(workOrderId));

        Analytics.getInstance().track("track", "assert_server_error", attributes);
    }

    private void reportAbortedDownload(String reason) {
        String name = null;
        long last_modified = 0;
        String type = null;
        String difficulty = null;
        // Without a catalog, name, type and difficulty stay null and last_modified stays 0 in the
        // event.
        if (bookCatalog != null) {
            name = bookCatalog.getName();
            last_modified = bookCatalog.getLastModified();
            type = bookCatalog.getCourse_type();
            difficulty = bookCatalog.getDifficulty();
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("download_type", "predownload");
        // The file and room fields are sent as empty strings.
        attributes.put("file_to_download", "");
        attributes.put("service_id", String.valueOf(workOrderId));
        attributes.put("room_id", "");
        attributes.put("room_teacher", String.valueOf(CustomApplication.getTeacherId()));
        attributes.put("room_students", "");
        // This is the literal "online", not the entryMethod value received in the extras.
        attributes.put("entry_method", "online");
        attributes.put("reason", reason);
        attributes.put("course_id", course.getCourseID());
        attributes.put("course_name", name);
        attributes.put("last_modified", last_modified);
        attributes.put("course_type", type);
        // Difficulty arrives as a string and is sent as the float that NumberParser.parseFloat
        // returns.
        attributes.put("difficulty", NumberParser.parseFloat(difficulty));

        Analytics.getInstance().track("track", "abort_online_download", attributes);
    }
}
