/*
 * Exposes the recorder view stored in a RecordModule as a Factory. The get method returns whatever
 * provideViewInterface holds, which is the same instance on each call, and throws
 * NullPointerException if the module was given null.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IRecorderListenerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordModule_ProvideViewInterfaceFactory implements Factory<IRecorderListenerView> {
  private final RecordModule module;

  public RecordModule_ProvideViewInterfaceFactory(RecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecorderListenerView get() {
    return Preconditions.checkNotNull(
        module.provideViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecorderListenerView> create(RecordModule module) {
    return new RecordModule_ProvideViewInterfaceFactory(module);
  }
}
