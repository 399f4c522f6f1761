/*
 * Supplies MainInteractors by calling MainModule.provideInteractors on the module given at
 * construction, once per get() call, with no caching in this class.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.MainInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideInteractorsFactory implements Factory<MainInteractors> {
  private final MainModule module;

  public MainModule_ProvideInteractorsFactory(MainModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MainInteractors get() {  
    // A null from the module method raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainInteractors> create(MainModule module) {  
    return new MainModule_ProvideInteractorsFactory(module);
  }
}
