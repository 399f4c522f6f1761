/*
 * Returns the LoadView stored in ClassManageModule; each get() gives the same instance that was
 * handed to the module's constructor.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.LoadView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassManageViewFactory implements Factory<LoadView> {
  private final ClassManageModule module;

  public ClassManageViewFactory(ClassManageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadView get() {
    // A module built with a null view makes this throw NullPointerException on every call.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadView> create(ClassManageModule module) {
    return new ClassManageViewFactory(module);
  }
}
