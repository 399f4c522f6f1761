/*
 * Supplies PersonSettingInteractors by calling PersonInfoModule.providePersonSettingInteractors on
 * each get(). That method constructs a new interactor every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonInfoModule_ProvidePersonSettingInteractorsFactory implements Factory<PersonSettingInteractors> {
  private final PersonInfoModule module;

  /**
   * Assertions are checked only when enabled in the JVM, so a null module can go unnoticed until
   * the first get().
   */
  public PersonInfoModule_ProvidePersonSettingInteractorsFactory(PersonInfoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonSettingInteractors get() {  
    return Preconditions.checkNotNull(
        module.providePersonSettingInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonSettingInteractors> create(PersonInfoModule module) {  
    return new PersonInfoModule_ProvidePersonSettingInteractorsFactory(module);
  }
}
