/*
 * Turns ChangeNicknameModule.providePersonSettingInteractors into a Factory; since the module
 * makes a new PersonSettingInteractors on each call, every get() returns a fresh instance for the
 * nickname presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeNicknameModule_ProvidePersonSettingInteractorsFactory
    implements Factory<PersonSettingInteractors> {
  private final ChangeNicknameModule module;

  public ChangeNicknameModule_ProvidePersonSettingInteractorsFactory(
      ChangeNicknameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonSettingInteractors get() {
    // A null from the module is converted into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePersonSettingInteractors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonSettingInteractors> create(ChangeNicknameModule module) {
    return new ChangeNicknameModule_ProvidePersonSettingInteractorsFactory(module);
  }
}
