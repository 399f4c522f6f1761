/*
 * Loads the teacher's invited students and checks whether a course's invite time still allows
 * opening a student's detail, reporting through ResultView. Both calls check the network first.
 * Without it, only an error is shown and no request is made. Otherwise a loading message is shown
 * and then dismissed in both callback branches. Responses arrive as plain objects and are cast to
 * ApiResponse before being inspected.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.InviteService;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;
import cn.alvodex.teacher.ui.view.ResultView;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

public class CoursePresenter3 extends BaseRepository implements OnlineStudentsPresenter {
    ResultView view;
    InviteService model;

    public CoursePresenter3(ResultView view, InviteService model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadStudents(int size, int page) {
        if (CustomApplication.checkNetwork()) {
            view.showMessage(getStringRes(R.string.loading));
            // The service takes page before size, which is the reverse of this method's parameter
            // order.
            model.listInvitedStudents(page, size, new GsonCallback() {
                @Override
                public void success(Object o) {
                    handleResponse((ApiResponse) o);
                }

                public void handleResponse(ApiResponse<InvitedInfo> response) {
                    // On success, data and its results are read without null checks, and the
                    // content list and base hours go to the view. A failed status and a transport
                    // error both end in the empty state.
                    if (response.isSuccess()) {
                        InvitedInfo entity = response.data;
                        view.showStudents(entity.getResults().content, entity.getBaseHours());
                    } else {
                        view.showEmpty();
                    }
                    view.dismissDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showRetrofitError(error);
                    view.showEmpty();
                    view.dismissDialog();
                }
            });
        } else {
            view.showError(getStringRes(R.string.notify_network_error));
        }
    }

    /**
     * courseId, date and type are final so the callback can pass them unchanged to
     * openStudentDetail when the server accepts the invite time. A rejected check and a request
     * failure both show the timeout state.
     */
    @Override
    public void selectStudent(final long courseId, final String date, final String type) {
        if (CustomApplication.checkNetwork()) {
            view.showMessage(getStringRes(R.string.loading));
            model.checkInviteTime(courseId, new GsonCallback() {
                @Override
                public void success(Object o) {
                    handleResponse((ApiResponse) o);
                }

                public void handleResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        view.openStudentDetail(courseId, date, type);
                    } else {
                        view.showTimeout();
                    }
                    view.dismissDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showRetrofitError(error);
                    view.showTimeout();
                    view.dismissDialog();
                }
            });
        } else {
            view.showError(getStringRes(R.string.notify_network_error));
        }
    }
}
