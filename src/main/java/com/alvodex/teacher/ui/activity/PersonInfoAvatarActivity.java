/*
 * Full-screen viewer for the teacher's avatar: initView loads the stored figure URL into a
 * zoomable PhotoView, and the return button closes the screen.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

public class PersonInfoAvatarActivity extends BaseActivity {

    @BindView(R.id.iv_photo_view)
    PhotoView ivPhotoView;
    @BindView(R.id.ib_avatar_return)
    ImageButton ibAvatarReturn;

    @Override
    public void getArgs(Bundle bundle) {

    }

    @Override
    public int setView() {
        return R.layout.aty_avatar;
    }

    @Override
    public void initView() {
        TeacherInfo teacherInfo = UsermeU.getTeacherInto();
        // A missing record or an empty URL falls back to the default avatar from ResourceU.
        if (teacherInfo != null && !StringU.isEmpty(teacherInfo.getFigure_url())) {
            Picasso.with(TeacherApplication.context())
                    .load(teacherInfo.getFigure_url())
                    .into(ivPhotoView);
        } else {
            Picasso.with(TeacherApplication.context())
                    .load(ResourceU.getDefaultAvatar())
                    .into(ivPhotoView);
        }
    }

    @Override
    public void setListener() {
        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap calls finish once; stream errors are printed rather than thrown.
        RxView.clicks(ibAvatarReturn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> finish(),
                        throwable -> BaseException.print(throwable));
    }

    /**
     * Nothing here is injected, so no component is built.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }
}
