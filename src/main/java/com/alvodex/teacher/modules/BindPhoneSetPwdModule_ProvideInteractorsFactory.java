/*
 * Adapts the module's provideInteractors method to the Factory interface so that
 * BindPhoneSetPwdInteractors can be requested like any other dependency; each get() calls the
 * module again and returns its result unchanged.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneSetPwdModule_ProvideInteractorsFactory
    implements Factory<BindPhoneSetPwdInteractors> {
  private final BindPhoneSetPwdModule module;

  public BindPhoneSetPwdModule_ProvideInteractorsFactory(BindPhoneSetPwdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BindPhoneSetPwdInteractors get() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindPhoneSetPwdInteractors> create(BindPhoneSetPwdModule module) {
    return new BindPhoneSetPwdModule_ProvideInteractorsFactory(module);
  }
}
