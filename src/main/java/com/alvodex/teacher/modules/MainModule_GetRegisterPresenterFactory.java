/*
 * Supplies a MainPresenter on demand by taking an IMainView and a MainInteractors from their
 * providers and passing both to MainModule.getRegisterPresenter. The module and both providers are
 * fixed at construction. Each get() call queries the providers again and calls the module method
 * again.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.MainInteractors;
import com.alvodex.teacher.ui.features.IMainView;
import com.alvodex.teacher.ui.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_GetRegisterPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;
  private final Provider<IMainView> viewInterfaceProvider;
  private final Provider<MainInteractors> interactorsProvider;

  public MainModule_GetRegisterPresenterFactory(MainModule module, Provider<IMainView> viewInterfaceProvider, Provider<MainInteractors> interactorsProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public MainPresenter get() {  
    // Java evaluates arguments left to right, so the view is fetched before the interactors. If
    // the module returns null, checkNotNull throws a NullPointerException with this message and
    // does not return null.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(MainModule module, Provider<IMainView> viewInterfaceProvider, Provider<MainInteractors> interactorsProvider) {  
    return new MainModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
