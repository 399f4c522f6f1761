/*
 * Exposes the IClassView stored in a ClassModule to Dagger. get returns that same stored reference
 * on every call rather than a new object.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IClassView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassModule_GetViewInterfaceFactory implements Factory<IClassView> {
  private final ClassModule module;

  public ClassModule_GetViewInterfaceFactory(ClassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IClassView get() {
    // Throws NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(module.getViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IClassView> create(ClassModule module) {
    return new ClassModule_GetViewInterfaceFactory(module);
  }
}
