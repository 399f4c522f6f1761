/*
 * Implements Dagger's Factory for ValidationView: on every get it reads a RecordView and an
 * OcrScoreApi from its providers and passes them to OCRCompletResultModule.createPresenter.
 * Because createPresenter constructs a new ProfilePresenterImpl each time, callers never share a
 * presenter through this factory.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrScoreApi;
import com.alvodex.teacher.ui.presenter.ValidationView;
import com.alvodex.teacher.ui.view.RecordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OCRCompletResultPresenterFactory implements Factory<ValidationView> {
  private final OCRCompletResultModule module;
  private final Provider<RecordView> viewProvider;
  private final Provider<OcrScoreApi> modelProvider;

  /**
   * These asserts only fire with JVM assertions enabled; a null provider otherwise fails on the
   * first get.
   */
  public OCRCompletResultPresenterFactory(OCRCompletResultModule module, Provider<RecordView> viewProvider, Provider<OcrScoreApi> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ValidationView get() {  
    // A null result from createPresenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationView> create(OCRCompletResultModule module, Provider<RecordView> viewProvider, Provider<OcrScoreApi> modelProvider) {  
    return new OCRCompletResultPresenterFactory(module, viewProvider, modelProvider);
  }
}
