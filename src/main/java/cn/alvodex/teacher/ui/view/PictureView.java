package cn.alvodex.teacher.ui.view;

import android.graphics.Bitmap;

import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Evaluation detail contract: a frame taken from a recorded video (with the video's number), the
 * evaluation with its medals, and the student's info.
 */
public interface PictureView extends ErrorView {
    void showVideoThumbnail(Bitmap bitmap, int whichVideo);

    void showEvaluateDetail(EvaluationMedal vo);

    void showStudentInfo(AvatarBean vo);

}
