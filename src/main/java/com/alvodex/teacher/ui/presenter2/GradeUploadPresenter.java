/*
 * Syncs a teacher's class roster into local files and uploads class images. loadGrades fetches the
 * grade list and writes it to grade.bf, then starts one request per grade, whose class mates go
 * into that grade's class file. loadNoGroup stores students without a class in the same way.
 * uploadAvatar first requests an OSS policy and, if one arrives, hands the file to the upload
 * service binder; UploadCallback passes the upload results to the view. Each network method
 * returns without telling the view when offline.
 */
package com.alvodex.teacher.ui.presenter2;

import android.util.Log;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.ClassRequest;
import com.alvodex.teacher.ui.presenter.EmptyCallback;
import com.alvodex.teacher.ui.view.MessageOnlyView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GradeUploadPresenter extends CourseResourceBase implements EmptyCallback{
    ClassRequest repository;
    MessageOnlyView view;
    /**
     * objectName and uploadPath hold the last uploadAvatar arguments. They are set before the
     * connectivity check, so they change even when nothing is sent.
     */
    private String objectName;
    private String uploadPath;

    public GradeUploadPresenter(ClassRequest repository, MessageOnlyView view) {
        this.repository = repository;
        this.view = view;
    }

    public void loadGrades() {
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        // Errors are logged by fetchGrades first and then shown through view.showError. The list
        // is saved in onNext.
        fetchGrades()
                .compose(this.<List<ClassItem>>getIoTransformer())
                .subscribe(new Subscriber<List<ClassItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(List<ClassItem> list) {
                        saveGrades(list);
                    }
                });
    }

    private Observable<List<ClassItem>> fetchGrades() {
        Observable<List<ClassItem>> classList = repository.getClassList();
        // doOnError only adds a tracker message, and the error still reaches the subscriber.
        classList = classList.doOnError(throwable ->{ logError(throwable);});
        return classList;
    }

    private static void logError(Throwable e) {
        OnlineCourseTracker.reportDebugMessage("教师获取班级信息失败" + e.toString());
    }

    /**
     * The grade file is rewritten even for an empty list. reportStudentCount runs straight after the
     * per-grade requests are started, without waiting for their callbacks.
     */
    void saveGrades(List<ClassItem> grades) {
        FileStorage.writeText(FilePaths.getBaseChildPath("grade.bf"), GsonU.string(grades));

        if (ListU.notEmpty(grades)) {
            for (ClassItem grade : grades) {
                loadClassesByGrade(grade.getId());
            }
        }
        reportStudentCount();
    }

    /**
     * Overwrites the class file for gradeId with the returned list. On failure the file is left as
     * it was and the view shows the error.
     */
    public void loadClassesByGrade(final int gradeId) {
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        final String localFileName = FilePaths.getClassFile(String.valueOf(gradeId));
        repository.getClassMatesInfo(null,gradeId, new GsonCallback<List<ClassMate>>() {
            @Override
            public void success(List<ClassMate> classMates) {
                FileStorage.writeText(localFileName, GsonU.string(classMates));
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }
        });
    }

    /**
     * 生成oss的路径和object
     */
    public void uploadAvatar(final OSSUploadService.UploadBinder binder, final String avatarPath, final String id) {
        uploadPath = avatarPath;
        objectName = id;
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        // The object key is built under "class" from the id. The same key goes to both the policy
        // request and the upload, so the two match.
        final String object = buildFigurePath("class", objectName);
        requestOssPolicy("class", object, new GsonCallback<OssPolicy>() {
            @Override
            public void success(OssPolicy policy) {
                // A null policy is handled like a failed request.
                if (policy == null) {
                    view.dismissDialog();
                    view.showError(getStringRes(R.string.upload_failure));
                    return;
                }
                //上传文件至oss
                binder.submitAvatar(object, avatarPath);
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showError(getStringRes(R.string.upload_failure));
            }
        });
    }

    /**
     * Receives results for a submitted image. Completion builds the public URL from the fixed host
     * prefix plus the object key and gives it to the view. Failure dismisses the dialog and logs
     * the exceptions, with no error message shown.
     */
    public class UploadCallback implements OSSUploadService.ProgressCallback {


        @Override
        public void onComplete(PutObjectRequest request, PutObjectResult result) {
            String url = "http://avatars.example/" + request.getObjectKey();
            view.onClassImageUploaded(url);
            Log.d("ETag", result.getETag());
            Log.d("RequestId", result.getRequestId());
            Log.d("PutObjectRequest", request.getObjectKey() + "  " + request.getBucketName() + "  " + request.getUploadFilePath());
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // 请求异常
            view.dismissDialog();
            if (clientExcepion != null) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
            }
            if (serviceException != null) {
                // 服务异常
                Log.e("ErrorCode", serviceException.getErrorCode());
                Log.e("RequestId", serviceException.getRequestId());
                Log.e("HostId", serviceException.getHostId());
                Log.e("RawMessage", serviceException.getRawMessage());
            }
        }

        /**
         * Progress updates are ignored, so the view sees only the end result.
         */
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        }
    }

//    无班级中的学生
    public void loadNoGroup() {
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        // reportStudentCount runs only from the success callback, after the nogroup file is
        // written, so a failed request leaves the count unreported.
        repository.getStudentsWithoutClass(null, new GsonCallback<List<ClassMate>>() {
            @Override
            public void success(List<ClassMate> classMates) {

                FileStorage.writeText(FilePaths.getClassFile("nogroup"), GsonU.string(classMates));
                reportStudentCount();
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }
        });
    }
}
