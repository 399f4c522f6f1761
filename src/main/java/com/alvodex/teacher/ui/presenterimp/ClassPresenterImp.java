/*
 * Refreshes the locally cached class roster data and uploads class avatar images. updateClassInfo
 * fetches the grade list, writes it to a file, issues one student request per grade (each writing
 * that grade's file), then calls loadingStudentsWithoutClass. sendFile requests an upload policy
 * for a key built from the class id and passes the policy to sendImageFileToOss;
 * uploadInBackground reports the upload result to the view. Every public method here does nothing,
 * and shows no message, when isRealNet is false.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BaseClassPresenterImp;
import com.alvodex.teacher.ui.features.IClassView;
import com.alvodex.teacher.ui.presenter.ClassPresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;

import java.util.List;

public class ClassPresenterImp extends BaseClassPresenterImp implements ClassPresenter {

    ClassInteractors interactors;
    IClassView viewInterface;
    /**
     * filePath and classID record the arguments of the latest sendFile call.
     */
    String filePath;
    String classID;
    IndexInteractors indexInteractors;

    public ClassPresenterImp(ClassInteractors interactors, IClassView viewInterface, IndexInteractors indexInteractors) {
        this.interactors = interactors;
        this.viewInterface = viewInterface;
        this.indexInteractors = indexInteractors;
    }

    @Override
    public void updateClassInfo() {
        if(TeacherApplication.isRealNet()){
            indexInteractors.loadingGrade(null, new GsonCallback<List<Grade>>() {
                @Override
                public void success(final List<Grade> grade) {
                    // 将年级列表写入文件
                    FileU.writeDataToFile(FilePathU.getJsonByType("grade.bf"), GsonU.string(grade));
                    // 逐年级请求当年级学生信息
                    if(ListU.notEmpty(grade)){
                        // 学生信息请求
                        for(Grade grad : grade){
                            // The per-grade requests run independently and are not awaited, so the
                            // ungrouped-student request below starts right after they are issued,
                            // not after they finish.
                            updateClassMemberInfo(grad.getId());
                        }
                    }
                    // 未分组学生信息请求
                    loadingStudentsWithoutClass();
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.interError(error);
                }
            });
        }
    }

    @Override
    public void updateClassMemberInfo(int gradeID) {
        if(TeacherApplication.isRealNet()){
            // The file path is computed before the request so the callback writes to this grade's
            // file.
            final String name = FilePathU.getClassDetail(String.valueOf(gradeID));
            indexInteractors.loadingStudents(null, gradeID, new GsonCallback<List<StudentInfo>>() {
                @Override
                public void success(final List<StudentInfo> studentInfos) {
                    // Only the cached file is updated; the view is not notified on success.
                    FileU.writeDataToFile(name,GsonU.string(studentInfos));
                }
                @Override
                public void failure(RetrofitError error) {
                    viewInterface.interError(error);
                }
            });
        }
    }

    @Override
    public void sendFile(final String imagePath, final String classID) {
        this.filePath = imagePath;
        this.classID = classID;
        if (TeacherApplication.isRealNet()) {
            // The same key is used for the policy request and the upload, so the policy applies to
            // exactly this object path.
            final String key = makeAvatarDirectory("class", classID);
            requestOssPolicy("class", key, new GsonCallback<OssPolicy>() {
                @Override
                public void success(OssPolicy ossPolicy) {
                    // A null policy is treated like a failed request: the dialog is hidden and the
                    // upload-failure tip is shown.
                    if (ossPolicy == null) {
                        viewInterface.hideLoadingDialog();
                        viewInterface.onTip(getString(R.string.upload_failure));
                        return;
                    }
                    sendImageFileToOss(ossPolicy, key, imagePath);
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.onTip(getString(R.string.upload_failure));
                }
            });
        }
    }

    @Override
    public void uploadInBackground(OSSFile ossFile, final String preview) {
        if (TeacherApplication.isRealNet()) {
            //  完成异步上传
            ossFile.uploadInBackground(new SaveCallback() {//上传回调类
                @Override
                public void onSuccess(String uploadKey) {
                    // 上传成功
                    viewInterface.onOSSSuccess(preview);
                }

                @Override
                public void onProgress(String uploadKey, int currentSize, int totalSize) {
                }

                @Override
                public void onFailure(String uploadKey, OSSException ossException) {
                    // 上传失败
                    viewInterface.hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void loadingStudentsWithoutClassByNet() {
        if(TeacherApplication.isRealNet()){
            indexInteractors.loadingStudentsWithoutClass(null, new GsonCallback<List<StudentInfo>>() {
                @Override
                public void success(final List<StudentInfo> studentInfos) {
                    // Ungrouped students are cached under the fixed "nogroup" key instead of a
                    // grade id, and then saveStudentsCountEvent runs.
                    FileU.writeDataToFile(FilePathU.getClassDetail("nogroup"),GsonU.string(studentInfos));
                    saveStudentsCountEvent();
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.interError(error);
                }
            });
        }
    }
}
