/*
 * Holds the RecordView passed to its constructor and supplies it, along with a
 * ProfilePresenterImpl built from a RecordView and an OcrScoreApi as the ValidationView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrScoreApi;
import com.alvodex.teacher.ui.presenter.ValidationView;
import com.alvodex.teacher.ui.presenter2.ProfilePresenterImpl;
import com.alvodex.teacher.ui.view.RecordView;
import dagger.Module;
import dagger.Provides;

@Module
public class OCRCompletResultModule {

    private RecordView view;

    public OCRCompletResultModule(RecordView view) {
        this.view = view;
    }

    @Provides
    public RecordView getView() {
        return view;
    }

    /**
     * OcrScoreApi has no provider in this module and must be bound elsewhere or have an injectable
     * constructor.
     */
    @Provides
    public ValidationView createPresenter(RecordView view, OcrScoreApi model) {
        return new ProfilePresenterImpl(view, model);
    }
}
