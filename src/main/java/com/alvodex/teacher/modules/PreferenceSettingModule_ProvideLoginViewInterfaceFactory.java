/*
 * Supplies the IPreferenceSettingView kept by PreferenceSettingModule, calling
 * provideLoginViewInterface on the stored module every time get() runs.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IPreferenceSettingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceSettingModule_ProvideLoginViewInterfaceFactory implements Factory<IPreferenceSettingView> {
  private final PreferenceSettingModule module;

  public PreferenceSettingModule_ProvideLoginViewInterfaceFactory(PreferenceSettingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IPreferenceSettingView get() {  
    // The returned view is the module's constructor argument, so a module created with null fails
    // here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoginViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPreferenceSettingView> create(PreferenceSettingModule module) {  
    return new PreferenceSettingModule_ProvideLoginViewInterfaceFactory(module);
  }
}
