/*
 * Holds the CatalogView given to its constructor and supplies it, builds a ScorePresenter from a
 * CatalogView and a StudentReportRequest as the ErrorRecordView, and, unlike the sibling OCR
 * modules, also supplies that request itself.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.ui.presenter.ErrorRecordView;
import com.alvodex.teacher.ui.presenter2.ScorePresenter;
import com.alvodex.teacher.ui.view.CatalogView;
import dagger.Module;
import dagger.Provides;

@Module
public class OCRStudentReportModule {

    private CatalogView view;

    public OCRStudentReportModule(CatalogView view) {
        this.view = view;
    }

    @Provides
    public CatalogView getView() {
        return view;
    }

    @Provides
    public ErrorRecordView createPresenter(CatalogView view, StudentReportRequest model) {
        return new ScorePresenter(view, model);
    }

    /**
     * Returns a new StudentReportRequest on every call, so each presenter built through this
     * module gets its own request object.
     */
    @Provides
    public StudentReportRequest createModel() {
        return new StudentReportRequest();
    }

}
