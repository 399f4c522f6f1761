/*
 * Checks whether the current teacher is an active, authorised teacher. Only on success does it go
 * on to query rehearsal status and store that status per user. Both requests go through the
 * TeacherStatusRequest model with callbacks that log the raw result. The second request is started
 * only from inside the first one's success path, so the two requests always run in that order.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.RehearsalInfo;
import cn.alvodex.teacher.model.TeacherAuthInfo;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.api.homework.TeacherStatusRequest;
import com.alvodex.teacher.ui.presenter.ShowView;
import com.alvodex.teacher.ui.view.DoneView;

public class TeacherAuthPresenter extends BaseRepository implements ShowView {

    DoneView view;
    TeacherStatusRequest model;

    public TeacherAuthPresenter(DoneView view, TeacherStatusRequest model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void checkTeacherAuth() {
        model.queryActiveTeacher(new XsonCallback() {
            @Override
            public void success(XsonObject result) {
                AlvodexLog.printSeparatorAndMessage("成功" + result.toString());
                OnlineCourseTracker.reportDebugMessage("验证这个老师是否为认证老师" + result.toString());
                TeacherAuthInfo authInfo = GsonU.convert(result.getString("data"), TeacherAuthInfo.class);
                // Missing data or an inactive teacher ends the flow silently, with no showDone and
                // no rehearsal query.
                if (authInfo != null && authInfo.isActive()) {
                    view.showDone();
                    checkRehearsalTeacher();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AlvodexLog.printSeparatorAndMessage("失败" + error.toString());
                // Errors with code 500 are only logged and never reach the view.
                if (error.getCode() != 500) {
                    view.showRetrofitError(error);
                }
            }
        });
    }

    /**
     * Stores the rehearsal type returned by the server against the current user id; a null parse
     * leaves the stored value unchanged.
     */
    public void checkRehearsalTeacher() {
        model.queryRehearsalTeacher(new XsonCallback() {
            @Override
            public void success(XsonObject result) {
                AlvodexLog.printSeparatorAndMessage("成功" + result.toString());
                OnlineCourseTracker.reportDebugMessage("判断是否是试讲账号" + result.toString());
                RehearsalInfo rehearsalInfo = GsonU.convert(result.getString("data"), RehearsalInfo.class);
                if (rehearsalInfo != null) {
                    TeacherConfigManager.getInstance().setRehearsalTeacher(CustomApplication.getUserId(), rehearsalInfo.getType());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AlvodexLog.printSeparatorAndMessage("失败" + error.toString());
                view.showRetrofitError(error);

                // On failure the view shows the error, and the fixed value 3 is stored as the
                // rehearsal type, so a value exists even when the request fails.
                TeacherConfigManager.getInstance().setRehearsalTeacher(CustomApplication.getUserId(), 3);
            }
        });
    }
}
