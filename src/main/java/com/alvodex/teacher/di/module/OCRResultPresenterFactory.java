/*
 * Implements Dagger's Factory for DialogView: each get reads an AnswerView and an OcrDetailRequest
 * from their providers and passes them to OCRResultModule.createPresenter. A new
 * ReportPresenterImpl comes back on every call, since nothing here caches it.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.OcrDetailRequest;
import com.alvodex.teacher.ui.presenter.DialogView;
import com.alvodex.teacher.ui.view.AnswerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OCRResultPresenterFactory implements Factory<DialogView> {
  private final OCRResultModule module;
  private final Provider<AnswerView> viewProvider;
  private final Provider<OcrDetailRequest> modelProvider;

  /**
   * These null checks run only with JVM assertions enabled; without them a null provider fails on
   * get.
   */
  public OCRResultPresenterFactory(OCRResultModule module, Provider<AnswerView> viewProvider, Provider<OcrDetailRequest> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public DialogView get() {  
    // A null from createPresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogView> create(OCRResultModule module, Provider<AnswerView> viewProvider, Provider<OcrDetailRequest> modelProvider) {  
    return new OCRResultPresenterFactory(module, viewProvider, modelProvider);
  }
}
