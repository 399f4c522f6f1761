/*
 * Supplies a BindPhoneSetPwdPresenter on demand by pulling a view and an interactors object from
 * two providers and handing them to the module's getRegisterPresenter method. The constructor or
 * the static create method wires the three collaborators once. Every later get() repeats the whole
 * chain without caching, so any caching must come from whoever wraps this factory.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;
import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;
import com.alvodex.teacher.ui.presenter.BindPhoneSetPwdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneSetPwdModule_GetRegisterPresenterFactory
    implements Factory<BindPhoneSetPwdPresenter> {
  private final BindPhoneSetPwdModule module;

  private final Provider<IBindPhoneSetPwdView> viewInterfaceProvider;

  private final Provider<BindPhoneSetPwdInteractors> interactorsProvider;

  public BindPhoneSetPwdModule_GetRegisterPresenterFactory(
      BindPhoneSetPwdModule module,
      Provider<IBindPhoneSetPwdView> viewInterfaceProvider,
      Provider<BindPhoneSetPwdInteractors> interactorsProvider) {
    // These asserts only run when the JVM is started with assertions enabled; otherwise a null
    // slips through and surfaces as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public BindPhoneSetPwdPresenter get() {
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindPhoneSetPwdPresenter> create(
      BindPhoneSetPwdModule module,
      Provider<IBindPhoneSetPwdView> viewInterfaceProvider,
      Provider<BindPhoneSetPwdInteractors> interactorsProvider) {
    return new BindPhoneSetPwdModule_GetRegisterPresenterFactory(
        module, viewInterfaceProvider, interactorsProvider);
  }
}
