/*
 * Loads the list for one paper through `OcrPaperListApi` and shows it in `ResultView`. No progress
 * dialog is opened. On success the list is passed on without a null check. On failure the message
 * is logged, the error is shown and the result area is hidden.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.api.homework.OcrPaperListApi;
import com.alvodex.teacher.model.PaperList;
import com.alvodex.teacher.ui.presenter.ErrorView;
import com.alvodex.teacher.ui.view.ResultView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseRepository;

public class SettingsPresenterImpl extends BaseRepository implements ErrorView {

    ResultView view;
    OcrPaperListApi api;

    public SettingsPresenterImpl(ResultView view, OcrPaperListApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadPaperList(String paperId) {
        api.ocrPaperList(paperId, new GsonCallback<PaperList>() {
            @Override
            public void success(PaperList paper) {
                onPaperListLoaded(paper);
            }

            public void onPaperListLoaded(PaperList paper) {
                // The result, which may be null, reaches the view as it is.
                view.showResult(paper);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.error(retrofitError.getMessage());
                view.showRetrofitError(retrofitError);
                // The result area is hidden only after the error has been shown.
                view.hideResult();
            }
        });
    }
}
