/*
 * Returns the IGrabSingleOrder view held by GrabSingleOrderModule by calling getViewInterface on
 * each get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IGrabSingleOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrabSingleOrderModule_GetViewInterfaceFactory implements Factory<IGrabSingleOrder> {
  private final GrabSingleOrderModule module;

  public GrabSingleOrderModule_GetViewInterfaceFactory(GrabSingleOrderModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IGrabSingleOrder get() {  
    // A null view given to the module's constructor is caught here as a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGrabSingleOrder> create(GrabSingleOrderModule module) {  
    return new GrabSingleOrderModule_GetViewInterfaceFactory(module);
  }
}
