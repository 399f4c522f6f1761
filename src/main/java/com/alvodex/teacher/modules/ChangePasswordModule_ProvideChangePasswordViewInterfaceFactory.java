/*
 * Wraps ChangePasswordModule.provideChangePasswordViewInterface as a Factory, so each get()
 * returns the single view the module was constructed with, for the presenter factory to consume
 * through a Provider.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IChangePasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordModule_ProvideChangePasswordViewInterfaceFactory
    implements Factory<IChangePasswordView> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ProvideChangePasswordViewInterfaceFactory(
      ChangePasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IChangePasswordView get() {
    // A null view in the module triggers NullPointerException here with this message.
    return Preconditions.checkNotNull(
        module.provideChangePasswordViewInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IChangePasswordView> create(ChangePasswordModule module) {
    return new ChangePasswordModule_ProvideChangePasswordViewInterfaceFactory(module);
  }
}
