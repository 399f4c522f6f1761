/*
 * Drives a class report screen: it loads the teacher's classes, recommends homework to selected
 * groups, and fetches the server's date for today, class completion and a student's results. It
 * also logs recommendation events. Network calls go through one EvaluationRepository that is
 * created on first use and then reused. Responses are reported back to the GroupView, usually by
 * dismissing its dialog and then showing data or an error. Only the homework recommendation is an
 * Rx subscription; it is kept in a CompositeSubscription so clearSubscriptions can cancel it,
 * while the callback-based requests are not tracked.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StringArrays;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.EvaluationRepository;
import com.alvodex.teacher.model.ClassCompletion;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.StudentAchievement;
import com.alvodex.teacher.ui.contract.GroupContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ClassReportPresenter extends StudentRosterLoader implements GroupContract.GroupPresenter {

    private final GroupContract.GroupView view;

    /**
     * kotlin.Lazy runs InteractorFactory once, on the first getValue, and returns that same
     * EvaluationRepository afterwards.
     */
    private final Lazy courseCompletionInteractorDelegate = LazyKt.lazy((Function0) InteractorFactory.INSTANCE);

    /**
     * Holds the recommendHomework subscriptions so they can be unsubscribed together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ClassReportPresenter(GroupContract.GroupView viewInterface) {
        view = viewInterface;
    }

    @Override
    public Observable<List<ClassItem>> loadClasses() {
        // The class list comes from observeGroups, inherited from StudentRosterLoader; nothing is
        // subscribed here, because the caller does that.
        Observable<List<ClassItem>> classItemListObservable = observeGroups();
        return classItemListObservable;
    }

    @Override
    public void recommendHomework(List<Long> groupID, String courseId, String date) {
        // Each group id becomes its own HomeworkConfig with only the group id set, so ids [3, 5]
        // give a config list of two entries in the same order.
        HomeworkConfigs homeworkConfigs = new HomeworkConfigs();
        ArrayList<HomeworkConfig> homeworkConfigList = new ArrayList<>();
        int size = groupID.size();
        for(int index = 0; index < size; index++) {
            HomeworkConfig homeworkConfig = new HomeworkConfig();
            homeworkConfig.setGroupId(groupID.get(index));
            homeworkConfigList.add(homeworkConfig);
        }
        homeworkConfigs.setHomeworkConfigs(homeworkConfigList);
        view.showMessage(getStringRes(R.string.recommand_course));
        Subscription subscribe = getCourseCompletionInteractor().requestCourseRecommend(homeworkConfigs, courseId, date)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public final void handleError(Throwable throwable) {
                        view.dismissDialog();
                        view.showError(throwable);
                        if (throwable instanceof HttpException)
                            OnlineCourseTracker.reportDebugMessage("布置作业获取数据http 异常:" + throwable.toString());
                    }
                })
                .compose(getIoTransformer())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        handleResult(s);
                    }

                    // The response is JSON, and only its "message" field is passed on to
                    // publishCourse.
                    public final void handleResult(String result) {
                        AlvodexLog.printSeparatorAndMessage(result);
                        view.dismissDialog();
                        String message = JsonFileWriter.getString(result, "message");
                        view.publishCourse(message);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Errors that reach the subscriber are logged to the debug tracker and to the
                    // error reporter for any throwable type, not just HTTP ones.
                    public final void handleError(Throwable throwable) {
                        view.dismissDialog();
                        OnlineCourseTracker.reportDebugMessage("布置作业获取数据异常：" + throwable.toString());
                        ErrorLogger.reportError(throwable);
                        view.showError(throwable);
                    }
                });
        // Added so that clearSubscriptions can cancel the request before it completes.
        subscriptions.add(subscribe);
    }

    @Override
    public void loadToday() {
        // showMessage is called with empty text, and each callback below calls dismissDialog.
        view.showMessage("");
        getCourseCompletionInteractor().getHomeWorkTodayTime(
                new XsonCallback() {
                    @Override
                    public void success(XsonObject xsonObject) {
                        view.dismissDialog();
                        String today;
                        String todayTime = xsonObject.getString("today");
                        // An empty "today" field falls back to the device's current date formatted
                        // by DateHelper, so sendToStudents always gets a date.
                        today = StringArrays.isEmpty((CharSequence)todayTime) ? DateHelper.formatDate(new Date()) : todayTime;
                        view.sendToStudents(today);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        view.dismissDialog();
                        view.showRetrofitError(error);
                        //如果请求错误，默认显示系统当前日期
                        String today = DateHelper.formatDate(new Date());
                        view.sendToStudents(today);
                    }
                }
        );
    }

    /** 埋点 */
    @Override
    public void trackRecommend(String courseID, String courseName, BookCatalog bookCatalog, boolean isCourse) {
        if (!CustomApplication.isLoggingEnabled()) {
            return;
        }
        // Book fields are added only when a catalog is given, and course fields only for a course.
        // A book recommendation with a catalog sends book_id and book_name under recommend_book,
        // while a course without a catalog sends only course_id and course_name under
        // recommend_course.
        HashMap<String, Object> map = new HashMap();
        if (bookCatalog != null) {
            String bookId = bookCatalog.getBookID();
            map.put("book_id", bookId);
            String bookName = bookCatalog.getName();
            map.put("book_name", bookName);
        }
        if (isCourse) {
            map.put("course_id", courseID);
            map.put("course_name", courseName);
            logCountlyEvent("track", "recommend_course", map);
        } else {
            logCountlyEvent("track", "recommend_book", map);
        }
    }

    /**
     * 通知已经完成加载
     * @param grades
     */
    @Override
    public void showClassList(List<? extends ClassItem> grades) {
        // An empty list returns early, and setClassList is not called.
        if (ListU.isEmpty(grades)) {
            return;
        }
        ArrayList<Grade> setOfGrades = new ArrayList<>();
        for (ClassItem clz : grades) {
            Grade grd = new Grade();
            // ClassItem ids are converted to strings for Grade; for example, 42 becomes "42".
            String id = String.valueOf(clz.getId());
            grd.setId(id);
            grd.setName(clz.getName());
            setOfGrades.add(grd);
        }
        if (ListU.isEmpty(setOfGrades)) {
            return;
        }
        view.setClassList(setOfGrades);
    }

    /**
     * 将被点击班级的status设置为1，然后回调给前端
     * @param grades
     * @param id
     */
    @Override
    public void markGradeSelected(ArrayList<ClassItem> grades, String id) {
        // Matching compares the stringified id, so id "42" marks the item with id 42. Other items
        // keep their status, and the same list object, now updated, goes to setStudents.
        for (ClassItem clz : grades) {
            if (String.valueOf(clz.getId()).equals(id)) {
                clz.setStatus(1);
            }
        }
        view.setStudents(grades);
    }

    /** 加载班级统计 */
    @Override
    public void loadClassCompletion(int classId, String lessonID) {
        view.showMessage("");
        getCourseCompletionInteractor().getClassCompletion(classId, lessonID,
                new GsonCallback() {
                    @Override
                    public void success(Object response) {
                        // The GsonCallback response is cast to ClassCompletion, so the repository
                        // must deliver that type for this request.
                        handleClassCompletion((ClassCompletion)response);
                    }
                    public void handleClassCompletion(ClassCompletion classCompletion) {
                        view.dismissDialog();
                        view.onCompletionLoaded(classCompletion);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        view.dismissDialog();
                        // On failure, showLoading is called after the dialog is dismissed and
                        // before the error is shown.
                        view.showLoading();
                        view.showRetrofitError(error);
                    }
                });
    }

    /** 加载学生成绩 */
    @Override
    public void loadStudentAchievement(long studentId, String lessonID) {
        view.showMessage("");
        getCourseCompletionInteractor().getStudentInfo(studentId, lessonID,
                new GsonCallback() {
                    @Override
                    public void success(Object response) {
                        // Same pattern as class completion, with the response cast to
                        // StudentAchievement; failure does not call showLoading here.
                        handleStudentAchievement((StudentAchievement)response);
                    }
                    public void handleStudentAchievement(StudentAchievement studentAchievement) {
                        view.dismissDialog();
                        view.showStudentInfo(studentAchievement);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        view.dismissDialog();
                        view.showRetrofitError(error);
                    }
                });
    }

    /**
     * clear() unsubscribes the pending recommendations but leaves the container usable for later
     * subscriptions.
     */
    @Override
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    private EvaluationRepository getCourseCompletionInteractor() {
        // The cast is needed because the Lazy field is declared without a type argument.
        return ((EvaluationRepository) courseCompletionInteractorDelegate.getValue());
    }

}
