/*
 * Loads one student's exam report through `OcrDetailRequest` and shows it in `AnswerView`. A blank
 * progress message opens before the request, and both callbacks close it first. On success the
 * report is passed on without a null check. On failure the error is shown instead.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

import com.alvodex.teacher.api.homework.OcrDetailRequest;
import com.alvodex.teacher.model.CompositionExamReport;
import com.alvodex.teacher.ui.presenter.DialogView;
import com.alvodex.teacher.ui.view.AnswerView;

import cn.alvodex.teacher.ui.commons.BaseRepository;

public class ReportPresenterImpl extends BaseRepository implements DialogView {

    AnswerView view;
    OcrDetailRequest request;

    public ReportPresenterImpl(AnswerView view, OcrDetailRequest request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void loadOcrDetail(String examId, String studentId) {
        view.showMessage("");
        request.getOcrDetail(examId, studentId, new GsonCallback<CompositionExamReport>() {
            @Override
            public void success(CompositionExamReport report) {
                onDetailLoaded(report);
            }

            public void onDetailLoaded(CompositionExamReport report) {
                view.dismissDialog();
                // The report, which may be null, is passed to the view as it is.
                view.showAnswer(report);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
            }
        });
    }

}
