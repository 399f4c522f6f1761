/*
 * Holds the PlanView given to its constructor and supplies it, plus a ListPresenterImpl built from
 * a PlanView and an OcrPaperApi as the InputView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrPaperApi;
import com.alvodex.teacher.ui.presenter.InputView;
import com.alvodex.teacher.ui.presenter2.ListPresenterImpl;
import com.alvodex.teacher.ui.view.PlanView;
import dagger.Module;
import dagger.Provides;

@Module
public class OCRClassStudentModule {

    private PlanView view;

    public OCRClassStudentModule(PlanView view) {
        this.view = view;
    }

    @Provides
    public PlanView getView() {
        return view;
    }

    /**
     * OcrPaperApi is not provided here, so it must come from another binding or an injectable
     * constructor.
     */
    @Provides
    public InputView createPresenter(PlanView view, OcrPaperApi model) {
        return new ListPresenterImpl(view, model);
    }
}
