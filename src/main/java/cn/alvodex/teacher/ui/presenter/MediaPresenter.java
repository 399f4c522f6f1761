/*
 * Backs the picture view for a student's evaluation. It loads medal details and the student
 * avatar, submits medal evaluations, pulls a thumbnail frame from a local video, and builds the
 * relative path of a chapter's video file. Each remote call goes through the one EvaluationService
 * created in the constructor, and each answers on the PictureView through an anonymous
 * GsonCallback.
 */
package cn.alvodex.teacher.ui.presenter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.EvaluationService;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.alvodex.teacher.ui.view.PictureView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import java.io.File;

public class MediaPresenter extends CourseResourceBase {
    private PictureView view;
    private EvaluationService repository;

    public MediaPresenter(PictureView view) {
        this.view = view;
        repository = new EvaluationService();
    }

    public void loadMedals(String courseId, long chapterId) {
        // loadMedals needs a network; offline it only shows an error and sends no request.
        if(CustomApplication.checkNetwork()){
            view.showMessage(getStringRes(R.string.loading));
            repository.getMedals(courseId, chapterId, new GsonCallback() {
                @Override
                public void success(Object o) {
                    handleMedals((ApiResponse<EvaluationMedal>) o);
                }

                public void handleMedals(ApiResponse<EvaluationMedal> apiResponse) {
                    view.dismissDialog();
                    // An unsuccessful response only closes the dialog, and no error message is
                    // shown for it.
                    if (apiResponse.isSuccess()) {
                        view.showEvaluateDetail(apiResponse.data);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showError(getStringRes(R.string.get_medals_failed));
                    view.dismissDialog();
                    view.showRetrofitError(error);
                }
            });
        }else{
            view.showError(getStringRes(R.string.notify_network_error));
        }
    }

    public void extractFrame(String s, int i) {
        // A null path or a missing file returns quietly, so the view gets no thumbnail call for
        // that index.
        if (s == null) {
            return;
        }
        Logger.info(s);
        File file = new File(s);
        if (!file.exists()) {
            return;
        }

        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(s);
            // getFrameAtTime() with no time argument picks a representative frame. The bitmap is
            // passed on together with the caller's index i, unchanged.
            Bitmap bitmap = media.getFrameAtTime();
            view.showVideoThumbnail(bitmap, i);
        } catch (Exception e) {
            // Any exception from reading the video is reported, and the view is not called.
            ErrorLogger.reportError(e);
        }

    }

    public void loadEvaluation(long automaticCourseCode) {
        repository.getStudentAvatar(automaticCourseCode, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleAvatar((AvatarBean) o);
            }

            public void handleAvatar(AvatarBean result) {
                view.showStudentInfo(result);
            }

            // Failure is ignored, so the view receives neither student info nor an error.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void submitEvaluation(long courseCode, MedalsSubmitBean submitBean) {
        repository.submitEvaluation(courseCode, submitBean, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleSubmitResult((ApiResponse) o);
            }

            // A submit result is only logged; the view is never told whether the submission
            // succeeded or failed.
            public void handleSubmitResult(ApiResponse apiResponse) {
                Logger.debug("evaluationSubmit-success");
                OnlineCourseTracker.reportDebugMessage("submitEvaluationWithoutVideo 成功");

            }

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage("submitEvaluationWithoutVideo 失败");

            }
        });
    }

    public String videoPath(String courseId, String courseCode, long avatarId, int chapterId) {
        StringBuilder sb = new StringBuilder();
        // Segments are joined with File.separator. On Android, courseId "c1", courseCode "k",
        // avatarId 7 and chapterId 3 give c1/teacher/<hashed k>/video/7/_7_3.mp4, where the hashed
        // part comes from FileStorage.getHashedPath.
        sb.append(courseId).append(File.separator).append("teacher").append(File.separator).append(FileStorage.getHashedPath(courseCode)).append(File.separator).append("video").append(File.separator).append(avatarId).append(File.separator).append("_").append(avatarId).append("_").append(chapterId).append(".mp4");
        Logger.info(sb.toString());
        return sb.toString();
    }
}
