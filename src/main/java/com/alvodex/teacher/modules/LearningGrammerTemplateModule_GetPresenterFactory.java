/*
 * Builds a LearningGrammerTemplatePresenter by asking viewInterfaceProvider for the view and
 * handing it to the module's getPresenter, which wraps it in a new presenter. The module and
 * provider are fixed at construction and read on each get. Every call therefore returns a distinct
 * presenter around whatever the provider yields at that moment.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningGrammerTemplateModule_GetPresenterFactory implements Factory<LearningGrammerTemplatePresenter> {
  private final LearningGrammerTemplateModule module;
  private final Provider<ILearningGrammerTemplateView> viewInterfaceProvider;

  public LearningGrammerTemplateModule_GetPresenterFactory(
      LearningGrammerTemplateModule module,
      Provider<ILearningGrammerTemplateView> viewInterfaceProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public LearningGrammerTemplatePresenter get() {  
    // The check covers only the presenter. A null view from the provider is passed to getPresenter
    // unchecked here.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearningGrammerTemplatePresenter> create(
      LearningGrammerTemplateModule module,
      Provider<ILearningGrammerTemplateView> viewInterfaceProvider) {
    return new LearningGrammerTemplateModule_GetPresenterFactory(module, viewInterfaceProvider);
  }
}
