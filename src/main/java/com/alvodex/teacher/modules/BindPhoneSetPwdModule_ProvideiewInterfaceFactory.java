/*
 * Exposes the view that BindPhoneSetPwdModule returns from its provideiewInterface method as a
 * Factory, so presenter factories can obtain it through a Provider.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneSetPwdModule_ProvideiewInterfaceFactory
    implements Factory<IBindPhoneSetPwdView> {
  private final BindPhoneSetPwdModule module;

  public BindPhoneSetPwdModule_ProvideiewInterfaceFactory(BindPhoneSetPwdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBindPhoneSetPwdView get() {
    // Fails fast with NullPointerException and this message if the module returns null, rather
    // than passing null on to the presenter.
    return Preconditions.checkNotNull(
        module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBindPhoneSetPwdView> create(BindPhoneSetPwdModule module) {
    return new BindPhoneSetPwdModule_ProvideiewInterfaceFactory(module);
  }
}
