/*
 * Implements Dagger's Factory for ErrorView: each get reads a ResultView and an OcrPaperListApi
 * from their providers and hands them to OCRHistoryModule.createPresenter. That method makes a new
 * SettingsPresenterImpl, so every get returns a fresh one.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrPaperListApi;
import com.alvodex.teacher.ui.presenter.ErrorView;
import com.alvodex.teacher.ui.view.ResultView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OCRHistoryPresenterFactory implements Factory<ErrorView> {
  private final OCRHistoryModule module;
  private final Provider<ResultView> viewProvider;
  private final Provider<OcrPaperListApi> modelProvider;

  /**
   * Checked only with JVM assertions on; a null provider would otherwise fail at the first get.
   */
  public OCRHistoryPresenterFactory(OCRHistoryModule module, Provider<ResultView> viewProvider, Provider<OcrPaperListApi> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ErrorView get() {  
    // Turns a null presenter from createPresenter into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorView> create(OCRHistoryModule module, Provider<ResultView> viewProvider, Provider<OcrPaperListApi> modelProvider) {  
    return new OCRHistoryPresenterFactory(module, viewProvider, modelProvider);
  }
}
