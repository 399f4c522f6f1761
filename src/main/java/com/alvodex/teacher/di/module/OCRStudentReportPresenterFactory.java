/*
 * Implements Dagger's Factory for ErrorRecordView: each get reads a CatalogView and a
 * StudentReportRequest from their providers and passes them to
 * OCRStudentReportModule.createPresenter. If the request provider goes through createModel, every
 * get pairs a new ScorePresenter with a new request.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.ui.presenter.ErrorRecordView;
import com.alvodex.teacher.ui.view.CatalogView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OCRStudentReportPresenterFactory implements Factory<ErrorRecordView> {
  private final OCRStudentReportModule module;
  private final Provider<CatalogView> viewProvider;
  private final Provider<StudentReportRequest> modelProvider;

  /**
   * These asserts run only with JVM assertions enabled; otherwise a null provider fails later, on
   * the first get.
   */
  public OCRStudentReportPresenterFactory(OCRStudentReportModule module, Provider<CatalogView> viewProvider, Provider<StudentReportRequest> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ErrorRecordView get() {  
    // A null presenter from createPresenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorRecordView> create(OCRStudentReportModule module, Provider<CatalogView> viewProvider, Provider<StudentReportRequest> modelProvider) {  
    return new OCRStudentReportPresenterFactory(module, viewProvider, modelProvider);
  }
}
