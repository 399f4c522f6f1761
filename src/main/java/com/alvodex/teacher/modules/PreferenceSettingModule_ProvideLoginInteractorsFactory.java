/*
 * Supplies PreferenceSettingInteractors by calling PreferenceSettingModule.provideLoginInteractors
 * on each get(). That method builds a new instance every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PreferenceSettingInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceSettingModule_ProvideLoginInteractorsFactory implements Factory<PreferenceSettingInteractors> {
  private final PreferenceSettingModule module;

  public PreferenceSettingModule_ProvideLoginInteractorsFactory(PreferenceSettingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PreferenceSettingInteractors get() {  
    // The check throws a NullPointerException with this message if the module method ever returns
    // null.
    return Preconditions.checkNotNull(
        module.provideLoginInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSettingInteractors> create(PreferenceSettingModule module) {  
    return new PreferenceSettingModule_ProvideLoginInteractorsFactory(module);
  }
}
