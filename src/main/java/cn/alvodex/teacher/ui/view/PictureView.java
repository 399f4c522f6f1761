package cn.alvodex.teacher.ui.view;

import android.graphics.Bitmap;

import cn.alvodex.teacher.model.AvatarBean;
import cn.alvodex.teacher.model.EvaluationMedal;
import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Picture screen contract; showPicture pairs each bitmap with its position index.
 */
public interface PictureView extends ErrorView {
    void showPicture(Bitmap b,int index);

    void showMedal(EvaluationMedal medal);

    void showAvatar(AvatarBean avatar);

}
