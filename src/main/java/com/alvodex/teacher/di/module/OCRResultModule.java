/*
 * Holds the AnswerView passed to the constructor and supplies it, plus a ReportPresenterImpl built
 * from an AnswerView and an OcrDetailRequest as the DialogView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrDetailRequest;
import com.alvodex.teacher.ui.presenter.DialogView;
import com.alvodex.teacher.ui.presenter2.ReportPresenterImpl;
import com.alvodex.teacher.ui.view.AnswerView;
import dagger.Module;
import dagger.Provides;

@Module
public class OCRResultModule {

    private AnswerView view;

    public OCRResultModule(AnswerView view) {
        this.view = view;
    }

    @Provides
    public AnswerView getView() {
        return view;
    }

    /**
     * OcrDetailRequest has no provider in this module, so another binding or an injectable
     * constructor must supply it.
     */
    @Provides
    public DialogView createPresenter(AnswerView view, OcrDetailRequest model) {
        return new ReportPresenterImpl(view, model);
    }
}
