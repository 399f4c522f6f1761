/*
 * Produces a ChangePasswordPresenter by pulling the view and PersonSettingInteractors from two
 * providers and passing them to ChangePasswordModule.getChangePasswordPresenter. Nothing is
 * cached, so each get() queries both providers again and receives a new ChangePasswordPresenterImp
 * from the module.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IChangePasswordView;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_GetChangePasswordPresenterFactory
    implements Factory<ChangePasswordPresenter> {
  private final ChangePasswordModule module;

  private final Provider<IChangePasswordView> viewInterfaceProvider;

  private final Provider<PersonSettingInteractors> interactorsProvider;

  public ChangePasswordModule_GetChangePasswordPresenterFactory(
      ChangePasswordModule module,
      Provider<IChangePasswordView> viewInterfaceProvider,
      Provider<PersonSettingInteractors> interactorsProvider) {
    // These checks are active only with JVM assertions enabled; otherwise a null module or
    // provider is stored and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Arguments run left to right: the view is fetched first, and an exception there means the
    // interactors provider is never called.
    return Preconditions.checkNotNull(
        module.getChangePasswordPresenter(
            viewInterfaceProvider.get(), interactorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordPresenter> create(
      ChangePasswordModule module,
      Provider<IChangePasswordView> viewInterfaceProvider,
      Provider<PersonSettingInteractors> interactorsProvider) {
    return new ChangePasswordModule_GetChangePasswordPresenterFactory(
        module, viewInterfaceProvider, interactorsProvider);
  }
}
