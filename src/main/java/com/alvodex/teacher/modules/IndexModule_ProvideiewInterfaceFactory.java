/*
 * Adapts IndexModule.provideiewInterface into a Factory of IIndextView. Each get delegates to the
 * module and rejects a null with a NullPointerException.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IIndextView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModule_ProvideiewInterfaceFactory implements Factory<IIndextView> {
  private final IndexModule module;

  public IndexModule_ProvideiewInterfaceFactory(IndexModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IIndextView get() {  
    // The module's result is passed through unchanged, so repeated calls yield one object only if
    // provideiewInterface itself returns one.
    return Preconditions.checkNotNull(
        module.provideiewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IIndextView> create(IndexModule module) {
    return new IndexModule_ProvideiewInterfaceFactory(module);
  }
}
