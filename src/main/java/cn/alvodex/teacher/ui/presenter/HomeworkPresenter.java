/*
 * Drives a screen that shows one student's detail content and accepts a list of ids through
 * StudentService, pushing the results into an ExerciseListView. Both operations follow the same
 * sequence: check connectivity, show a loading message, call the service asynchronously, then
 * update the view in the callback. The dialog is dismissed in every outcome: a successful call, a
 * non-success ApiResponse, or a transport-level failure. Without network no request is made and
 * only an error message is shown.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.remote.StudentService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;
import cn.alvodex.teacher.ui.view.ExerciseListView;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import java.util.List;

public class HomeworkPresenter extends BaseRepository implements InvitedStudentPresenter {
    ExerciseListView view;
    StudentService repository;

    public HomeworkPresenter(ExerciseListView view, StudentService repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadHomeworkDetail(long studentId) {
        if (CustomApplication.hasNetwork()) {
            this.view.showMessage(getStringRes(ResourceIds.StringRes.loading));
            repository.getMyStudentDetails(studentId, new GsonCallback() {
                @Override
                public void success(Object o) {
                    // The callback delivers an untyped object, and the cast assumes the service
                    // parsed the body into an ApiResponse of InvitedStudentInfo. Any other type
                    // would throw here before the dialog is dismissed.
                    handleDetail((ApiResponse<InvitedStudentInfo>) o);
                }

                public void handleDetail(ApiResponse<InvitedStudentInfo> infoApiResponse) {
                    if (infoApiResponse.isSuccess()) {
                        // Only the content of the response data reaches the view. A non-success
                        // response is treated like an empty result rather than an error.
                        view.showInvitedStudents(infoApiResponse.data.getContent());
                    } else {
                        view.onEmpty();
                    }
                    view.dismissDialog();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    view.showRetrofitError(retrofitError);
                    view.onEmpty();
                    view.dismissDialog();
                }
            });
        } else {
            this.view.showError(getStringRes(ResourceIds.StringRes.notify_network_error));
        }
    }

    @Override
    public void acceptHomeworks(List<Long> requestDatas) {
        if (CustomApplication.hasNetwork()) {
            this.view.showMessage(getStringRes(ResourceIds.StringRes.loading));
            repository.acceptInvited(requestDatas, new GsonCallback() {
                @Override
                public void success(Object o) {
                    handleAccept((ApiResponse) o);
                }

                public void handleAccept(ApiResponse result) {
                    if (result.isSuccess()) {
                        // On success the view leaves the page and then shows the accepted text
                        // through showError. On any failure the view stays and receives onError.
                        view.exitPage();
                        view.showError(getStringRes(ResourceIds.StringRes.accepted));
                    } else {
                        view.onError();
                        view.showError("error");
                    }
                    view.dismissDialog();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    view.showRetrofitError(retrofitError);
                    view.onError();
                    view.showError("error");
                    view.dismissDialog();
                }
            });
        } else {
            this.view.showError(getStringRes(ResourceIds.StringRes.notify_network_error));
        }
    }
}
