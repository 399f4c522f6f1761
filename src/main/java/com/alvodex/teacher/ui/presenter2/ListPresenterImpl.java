/*
 * Loads statistics for one exam paper through `OcrPaperApi` and hands them to `PlanView`. No
 * progress dialog is opened here. A successful null body shows nothing and leaves the view
 * untouched. A failure logs the message, shows the error and then hides the loading indicator.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.api.homework.OcrPaperApi;
import com.alvodex.teacher.model.PaperStatistics;
import com.alvodex.teacher.ui.presenter.InputView;
import com.alvodex.teacher.ui.view.PlanView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseRepository;

public class ListPresenterImpl extends BaseRepository implements InputView {

    PlanView view;
    OcrPaperApi api;

    public ListPresenterImpl(PlanView view, OcrPaperApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadPlan(String examId, String paperId) {
        api.ocrGroupPaperStudent(examId, paperId, new GsonCallback<PaperStatistics>() {
            @Override
            public void success(PaperStatistics paperPlan) {
                onPlanLoaded(paperPlan);
            }

            public void onPlanLoaded(PaperStatistics paperPlan) {
                // A null body is ignored. The success path never calls `hideLoading`; that is done
                // only on failure.
                if (paperPlan != null) {
                    view.showPlan(paperPlan);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The message is logged before the view shows the error, then loading is hidden.
                Logger.error(retrofitError.getMessage());
                view.showRetrofitError(retrofitError);
                view.hideLoading();
            }
        });
    }

}
