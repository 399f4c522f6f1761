/*
 * Holds the ResultView given to its constructor and supplies it, plus a SettingsPresenterImpl
 * built from a ResultView and an OcrPaperListApi as the ErrorView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrPaperListApi;
import com.alvodex.teacher.ui.presenter.ErrorView;
import com.alvodex.teacher.ui.presenter2.SettingsPresenterImpl;
import com.alvodex.teacher.ui.view.ResultView;
import dagger.Module;
import dagger.Provides;

@Module
public class OCRHistoryModule {

    private ResultView view;

    public OCRHistoryModule(ResultView view) {
        this.view = view;
    }

    @Provides
    public ResultView getView() {
        return view;
    }

    /**
     * OcrPaperListApi is not provided here; another binding or an injectable constructor must
     * supply it.
     */
    @Provides
    public ErrorView createPresenter(ResultView view, OcrPaperListApi model) {
        return new SettingsPresenterImpl(view, model);
    }
}
