/*
 * Assembles a RegisterPresenter from two injected parts. The get method pulls the view from
 * viewInterfaceProvider and the interactor from interactorsProvider, passes both to
 * RegisterModule.getPresenter and refuses a null result. The module and both providers are fixed
 * by the constructor, and create only forwards to that constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_GetPresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  private final Provider<IRegistView> viewInterfaceProvider;

  private final Provider<UserInteractor> interactorsProvider;

  public RegisterModule_GetPresenterFactory(
      RegisterModule module,
      Provider<IRegistView> viewInterfaceProvider,
      Provider<UserInteractor> interactorsProvider) {
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Java evaluates arguments left to right, so the view provider is always called before the
    // interactor provider. A fresh presenter comes back on each call.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(
      RegisterModule module,
      Provider<IRegistView> viewInterfaceProvider,
      Provider<UserInteractor> interactorsProvider) {
    return new RegisterModule_GetPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
