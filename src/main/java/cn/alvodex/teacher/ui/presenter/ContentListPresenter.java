/*
 * Loads the evaluation page for one lesson and passes its content to a ChapterView.
 * loadContentList checks connectivity first, shows a loading message, then requests the data from
 * EvaluationService. The anonymous GsonCallback dismisses the dialog on every reply and decides
 * which view method to call.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.remote.EvaluationService;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.ContentListContract;
import cn.alvodex.teacher.ui.view.ChapterView;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

public class ContentListPresenter extends BaseRepository implements ContentListContract {
    private EvaluationService repository = new EvaluationService();
    private ChapterView view;

    public ContentListPresenter(ChapterView view) {
        this.view = view;
    }

    @Override
    public void loadContentList(int lessonId) {
        if(CustomApplication.checkNetwork()){
            view.showMessage(getStringRes(R.string.loading));
            repository.getEvaluationData(lessonId, new GsonCallback() {
                @Override
                public void success(Object o) {
                    handlePage((ApiResponse<EvaluationPage>) o);

                }

                @Override
                public void failure(RetrofitError error) {
                    view.dismissDialog();
                    view.showLoadError();
                    view.showRetrofitError(error);
                }

                public void handlePage(ApiResponse<EvaluationPage> apiResponse) {
                    view.dismissDialog();
                    if (apiResponse.isSuccess()) {
                        // Students are shown only when the response succeeded and its page is
                        // non-null with a size above zero. A successful but empty page (size 0)
                        // goes to showLoadFailure, while an unsuccessful response only dismisses
                        // the dialog.
                        if (apiResponse.data != null && apiResponse.data.getSize() > 0) {
                            view.showStudents(apiResponse.data.getContent());
                        } else {
                            view.showLoadFailure();
                        }
                    }
                }
            });
        }else {
            // Without a network no request is made and no loading message is shown.
            view.showError(getStringRes(R.string.notify_network_error));
        }

    }
}
