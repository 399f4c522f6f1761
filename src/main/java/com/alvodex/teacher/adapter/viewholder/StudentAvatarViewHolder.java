/*
 * Binds one cell of a student avatar grid: the student's figure image loaded through Fresco and
 * their real name underneath. It is used for each student in a completion bucket.
 */
package com.alvodex.teacher.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.util.FrescoImages;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.StudentStudyInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class StudentAvatarViewHolder extends BaseViewHolder<StudentStudyInfo> {

    SimpleDraweeView avatarView;
    TextView nameText;

    public StudentAvatarViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_rv_student_avatar);
        this.avatarView = $(R.id.sdv_avatar);
        this.nameText = $(R.id.tv_name);
    }

    /**
     * The avatar is requested at 35 by 35. With an empty URL the controller is cleared, and the name is
     * still shown.
     */
    @Override
    public void setData(StudentStudyInfo studentInfo) {
        String imgUrl = studentInfo.getFigure_url();
        if(StringU.isNotEmpty(imgUrl)) {
            this.avatarView.setController(FrescoImages.loadController(imgUrl, 35, 35));
        } else {
            // Clearing matters because the view is recycled and would otherwise keep the previous
            // student's picture.
            this.avatarView.setController(null);
        }
        this.nameText.setText(studentInfo.getReal_name());
    }
}
