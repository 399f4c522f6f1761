/*
 * Assembles a LoginPresenter by drawing a view from viewInterfaceProvider and a UserInteractor
 * from interactorsProvider, then calling LoginModule.getPresenter with both. The collaborators are
 * captured in the constructor and queried on each get. Each result is a new presenter holding
 * whatever the providers return at that moment.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_GetPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;
  private final Provider<ILoginView> viewInterfaceProvider;
  private final Provider<UserInteractor> interactorsProvider;

  public LoginModule_GetPresenterFactory(
      LoginModule module,
      Provider<ILoginView> viewInterfaceProvider,
      Provider<UserInteractor> interactorsProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public LoginPresenter get() {  
    // Arguments are evaluated left to right, so the view is fetched before the interactor. Only
    // the returned presenter is null-checked.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginModule module,
      Provider<ILoginView> viewInterfaceProvider,
      Provider<UserInteractor> interactorsProvider) {
    return new LoginModule_GetPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
