/*
 * Prepares a course's local files before its lessons open, choosing between reusing cached files,
 * downloading course data, or handing the view a download. showLesson picks the path. When data
 * must be fetched, fetchExercise saves the course JSON object and fetchChallenge then saves the
 * lesson JSON array, and each step moves on even after a 404. Every path ends in checkCourseFiles,
 * which compares cached files against their MD5 checks on the io scheduler. It reports back on the
 * main thread, where onFilesChecked or onCheckError drives the LoginView.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.CourseParseService;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.storage.JsonSaver;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.LessonView;
import cn.alvodex.teacher.ui.view.LoginView;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoursePresenter extends BaseRepository implements LessonView {


    LoginView view;
    CourseParseService repository;
    CourseUpdateManager dao;

    public CoursePresenter(LoginView lessonListView, CourseParseService repository) {

        this.view = lessonListView;
        this.repository = repository;
        dao = CourseUpdateManager.getInstance();

    }

    @Override
    public void showLesson(final CourseUpdateState state, final boolean isFromCover) {
        // A null state is ignored without dismissing any dialog or notifying the view.
        if (state == null) {
            return;
        }
        // The course's cache directory is made to exist before any file check or download.
        FileStorage.ifNotExistCreateDir(CourseHelper.getCachePath(state.getCourseID()));
        // An existing course detail file skips all network work and goes straight to verifying
        // cached files.
        if (FileStorage.isExist(FilePaths.getCourseDetailFile(state.getCourseID())) ) {
            checkCourseFiles(state, isFromCover);
        } else {
            //如果没有课程文件,就需要判断需不需要下载课程,没有文件夹或者打开有更新
            if (state.isUpdated() || !FileStorage.isExist(FilePaths.getLessonFile(state.getCourseID()))) {
                // Downloading needs a network, and the message tells an updated course apart from
                // a first download.
                if (!CustomApplication.checkNetwork()) {
                    view.dismissDialog();
                    if(state.isUpdated()){
                        view.showMessage(getStringRes(R.string.course_update_not_net));
                    }else{
                        view.showMessage(getStringRes(R.string.network_unavailable));
                    }
                    return;
                }
                //开始获取数据
                fetchExercise(state);
            } else {
                checkCourseFiles(state, isFromCover);
            }
        }


    }

    private void fetchExercise(final CourseUpdateState state) {
        OnlineCourseTracker.reportDebugMessage("开始获取课程信息teacher/exercise/{courseid}" + state.getCourseID());
        repository.parseCourseInfo(state.getCourseID(), new StringCallback() {
            @Override
            public void success(final String s) {
                if (StringU.isNotEmpty(s)) {
                    OnlineCourseTracker.reportDebugMessage("返回数据->" + s.length());
                }
                // The response is saved inside an Observable composed with getIoTransformer().
                // Once it emits, the challenge fetch starts whatever the emitted flag is. An
                // exception while saving goes to ErrorLogger.printError, so the chain stops
                // without notifying the view.
                Observable.<Boolean>create(subscriber -> parseCourseInfo(s, state, subscriber)).compose(getIoTransformer()).subscribe(b -> onCourseParsed(state, b), ErrorLogger::printError);
            }

            private void parseCourseInfo(String s, CourseUpdateState state, Subscriber subscriber) {
                subscriber.onNext(JsonSaver.saveJsonObject(s, state.getCourseID()));
                subscriber.onCompleted();
            }

            private void onCourseParsed(CourseUpdateState state, Boolean b) {
                fetchChallenge(state);
            }

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage("返回数据->获取课程信息失败");
                // A 404 is not treated as failure, and the flow continues to the challenge fetch.
                // Any other error ends the flow here, dismissing the dialog and showing the error.
                if(error.getCode() == 404){
                    fetchChallenge(state);
                }else{
                    view.dismissDialog();
                    view.showRetrofitError(error);
                }
            }
        });
    }

    private void fetchChallenge(final CourseUpdateState state) {
        OnlineCourseTracker.reportDebugMessage("开始获取课程信息bebase/lesson/{courseid}/challenge"
                + state.getCourseID()
        );
        repository.parseLessonInfo(state.getCourseID(), new StringCallback() {
            @Override
            public void success(final String s) {
                if (StringU.isNotEmpty(s)) {
                    OnlineCourseTracker.reportDebugMessage("返回数据->" + s.length());
                }
                // As in the exercise step, the saved flag is ignored and verification follows.
                // isFromCover is passed as false from here on, so a page opened after a download
                // always reports false to onResourcesPrepared.
                Observable.<Boolean>create(subscriber -> parseLessonInfo(s, state, subscriber)).compose(getIoTransformer()).subscribe(b -> onLessonParsed(state, b), ErrorLogger::printError);
            }

            private void parseLessonInfo(String s, CourseUpdateState state, Subscriber subscriber) {
                subscriber.onNext(JsonSaver.saveJsonArray(s, state.getCourseID()));
                subscriber.onCompleted();
            }

            private void onLessonParsed(CourseUpdateState state, Boolean b) {
                checkCourseFiles(state, false);
            }

            @Override
            public void failure(RetrofitError error) {
                // A 404 here also proceeds to file verification with whatever was saved so far.
                if(error.getCode()==404){
                    checkCourseFiles(state, false);
                }else{
                    view.dismissDialog();
                    view.showRetrofitError(error);
                }

            }
        });
    }

    /**
     * 检查课程其他文件是否存在，如果已经存在，则直接使用旧的
     */
    private void checkCourseFiles(final CourseUpdateState state, boolean isFromCover) {
        // The check runs on Schedulers.io and delivers its boolean on the Android main thread, so
        // the view calls in onFilesChecked and onCheckError happen on the UI thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                checkFiles(subscriber);
            }

            public void checkFiles(Subscriber<? super Boolean> subscriber) {
                try {
                    // A course that is not cached, or whose cached list is empty, emits false,
                    // meaning no download is needed.
                    if (CourseHelper.isCached(state.getCourseID())) {
                        //检查md5值
                        List<String> fileList = CourseHelper.readCachedList(state.getCourseID());
                        if (ListU.notEmpty(fileList)) {
                            boolean needDownload = false;
                            for (String path : fileList) {
                                // Each listed path is checked against its file under the resource
                                // directory. The first mismatch sets needDownload and stops the
                                // loop, so with 50 listed files and a bad second file only two are
                                // checked.
                                if (!MD5.checkFileMd5(AppDirs.getResourceDir() + FileStorage.getSavePath(path), path, s -> logChecksum(s))) {
                                    needDownload = true;
                                    break;
                                }
                            }
                            subscriber.onNext(needDownload);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                    } else {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                } catch (JSONException e) {
                    // A JSONException from reading the cached list is routed to onCheckError.
                    subscriber.onError(e);
                }
            }

            private void logChecksum(String s) {
                OnlineCourseTracker.reportDebugMessage("checkFileMd5 |" + s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> onFilesChecked(state, isFromCover, b), throwable -> onCheckError(state, throwable));
    }

    private void onFilesChecked(CourseUpdateState state, boolean isFromCover, Boolean needDownload) {
        // Only the no-download branch saves the state through the update manager, so a pending
        // download leaves it unsaved.
        if (needDownload) {
            view.dismissDialog();
            if (!CustomApplication.checkNetwork()) {
                view.showMessage(getStringRes(R.string.network_unavailable));
                return;
            }
            // With a network available, the view is given the course ID through
            // onDownloadFinished.
            view.onDownloadFinished(state.getCourseID());
        } else {
            dao.saveOrUpdate(state);
            view.onResourcesPrepared(state.getCourseID(), isFromCover);
        }
    }

    private void onCheckError(CourseUpdateState state, Throwable throwable) {
        ErrorLogger.printError(throwable);
        view.dismissDialog();
        // The course's resource directory is deleted before retryDownload, so the retry does not
        // reuse any files left in it.
        FileStorage.deleteFile(new File(FilePaths.getResourceDir(state.getCourseID())));
        view.retryDownload();
    }


}
