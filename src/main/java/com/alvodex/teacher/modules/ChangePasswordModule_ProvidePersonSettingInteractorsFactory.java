/*
 * Supplies PersonSettingInteractors to Dagger by delegating to
 * ChangePasswordModule.providePersonSettingInteractors, wrapping a single module instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordModule_ProvidePersonSettingInteractorsFactory implements Factory<PersonSettingInteractors> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ProvidePersonSettingInteractorsFactory(ChangePasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonSettingInteractors get() {
    // Each call asks the module again, so nothing is cached here. A null return throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providePersonSettingInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonSettingInteractors> create(ChangePasswordModule module) {
    return new ChangePasswordModule_ProvidePersonSettingInteractorsFactory(module);
  }
}
