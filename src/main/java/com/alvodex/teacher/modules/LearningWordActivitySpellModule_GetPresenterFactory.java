/*
 * Yields a LearningWordActivitySpellPresenter by reading a view from viewInterfaceProvider and
 * passing it to the module's getPresenter. Both collaborators are captured once in the
 * constructor. The provider is consulted anew on every get, and each call returns a separate
 * presenter because the module constructs one per call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningWordActivitySpellModule_GetPresenterFactory implements Factory<LearningWordActivitySpellPresenter> {
  private final LearningWordActivitySpellModule module;
  private final Provider<ILearningWordActivitySpellView> viewInterfaceProvider;

  public LearningWordActivitySpellModule_GetPresenterFactory(
      LearningWordActivitySpellModule module,
      Provider<ILearningWordActivitySpellView> viewInterfaceProvider) {  
    // These asserts act only when assertions are enabled on the JVM.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public LearningWordActivitySpellPresenter get() {  
    // Only the returned presenter is null-checked; a null from viewInterfaceProvider reaches
    // getPresenter as is.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearningWordActivitySpellPresenter> create(
      LearningWordActivitySpellModule module,
      Provider<ILearningWordActivitySpellView> viewInterfaceProvider) {
    return new LearningWordActivitySpellModule_GetPresenterFactory(module, viewInterfaceProvider);
  }
}
