/*
 * Implements Dagger's Factory for InputView: each get reads a PlanView and an OcrPaperApi from
 * their providers and passes them to OCRClassStudentModule.createPresenter. That method builds a
 * new ListPresenterImpl, so no two gets share a presenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrPaperApi;
import com.alvodex.teacher.ui.presenter.InputView;
import com.alvodex.teacher.ui.view.PlanView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OCRClassStudentPresenterFactory implements Factory<InputView> {
  private final OCRClassStudentModule module;
  private final Provider<PlanView> viewProvider;
  private final Provider<OcrPaperApi> modelProvider;

  /**
   * Null checks here run only with JVM assertions on; otherwise a null provider fails later on
   * get.
   */
  public OCRClassStudentPresenterFactory(OCRClassStudentModule module, Provider<PlanView> viewProvider, Provider<OcrPaperApi> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public InputView get() {  
    // Throws NullPointerException with this message if createPresenter returns null.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputView> create(OCRClassStudentModule module, Provider<PlanView> viewProvider, Provider<OcrPaperApi> modelProvider) {  
    return new OCRClassStudentPresenterFactory(module, viewProvider, modelProvider);
  }
}
