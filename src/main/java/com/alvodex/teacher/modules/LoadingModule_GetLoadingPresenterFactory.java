/*
 * Exposes LoadingModule.getLoadingPresenter as a Factory of LoadingPresenter. It needs no
 * providers because the module supplies its own view, and each get returns a new presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.presenter.LoadingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingModule_GetLoadingPresenterFactory implements Factory<LoadingPresenter> {
  private final LoadingModule module;

  public LoadingModule_GetLoadingPresenterFactory(LoadingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingPresenter get() {  
    return Preconditions.checkNotNull(
        module.getLoadingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingPresenter> create(LoadingModule module) {
    return new LoadingModule_GetLoadingPresenterFactory(module);
  }
}
