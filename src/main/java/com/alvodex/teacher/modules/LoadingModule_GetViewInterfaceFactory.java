/*
 * Wraps LoadingModule.getViewInterface as a Factory of ILoading. Each get returns the object given
 * to the module's constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILoading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingModule_GetViewInterfaceFactory implements Factory<ILoading> {
  private final LoadingModule module;

  public LoadingModule_GetViewInterfaceFactory(LoadingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoading get() {  
    // A null ILoading in the module makes this throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoading> create(LoadingModule module) {
    return new LoadingModule_GetViewInterfaceFactory(module);
  }
}
