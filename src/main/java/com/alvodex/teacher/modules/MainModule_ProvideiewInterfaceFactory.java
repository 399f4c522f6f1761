/*
 * Supplies the IMainView by calling MainModule.provideiewInterface on the stored module each time
 * get() runs.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideiewInterfaceFactory implements Factory<IMainView> {
  private final MainModule module;

  public MainModule_ProvideiewInterfaceFactory(MainModule module) {  
    // This assert only runs when assertions are enabled in the JVM. Otherwise a null module is
    // stored and fails later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainView get() {  
    return Preconditions.checkNotNull(
        module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainView> create(MainModule module) {  
    return new MainModule_ProvideiewInterfaceFactory(module);
  }
}
