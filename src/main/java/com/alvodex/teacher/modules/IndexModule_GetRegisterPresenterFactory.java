/*
 * Builds an IndexPresenter on demand. It pulls a view and an interactors object from two providers
 * and passes them to IndexModule.getRegisterPresenter. The module and both providers are fixed at
 * construction. Each get asks the providers afresh, so whether anything is shared across calls
 * depends on how those providers are bound.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.presenter.IndexPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndexModule_GetRegisterPresenterFactory implements Factory<IndexPresenter> {
  private final IndexModule module;
  private final Provider<IIndextView> viewInterfaceProvider;
  private final Provider<IndexInteractors> interactorsProvider;

  public IndexModule_GetRegisterPresenterFactory(
      IndexModule module,
      Provider<IIndextView> viewInterfaceProvider,
      Provider<IndexInteractors> interactorsProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored silently and fails later, inside get.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public IndexPresenter get() {  
    // Java evaluates arguments left to right, so the view is fetched before the interactors. Only
    // the returned presenter is null-checked; a null result becomes a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexPresenter> create(
      IndexModule module,
      Provider<IIndextView> viewInterfaceProvider,
      Provider<IndexInteractors> interactorsProvider) {
    return new IndexModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
