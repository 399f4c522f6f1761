/*
 * Produces RecordPresenter instances by pulling a view from viewInterfaceProvider, passing it to
 * RecordModule.getPresenter and rejecting a null result. The module and provider are fixed at
 * construction, so every get call repeats this chain and builds a fresh presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IRecorderListenerView;
import com.alvodex.teacher.ui.presenter.RecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordModule_GetPresenterFactory implements Factory<RecordPresenter> {
  private final RecordModule module;

  private final Provider<IRecorderListenerView> viewInterfaceProvider;

  public RecordModule_GetPresenterFactory(
      RecordModule module, Provider<IRecorderListenerView> viewInterfaceProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored and the NullPointerException shows up later, at get.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public RecordPresenter get() {
    // The view is fetched first and then handed to the module. A null presenter throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordPresenter> create(
      RecordModule module, Provider<IRecorderListenerView> viewInterfaceProvider) {
    return new RecordModule_GetPresenterFactory(module, viewInterfaceProvider);
  }
}
