/*
 * Builds a ClassPresenter for Dagger by pulling a ClassInteractors, an IClassView and an
 * IndexInteractors from their providers and passing them to ClassModule.getClassPresenter. The
 * providers are fixed at construction, either directly or through the static create method. Each
 * get call repeats the whole pull and build without caching.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.ui.features.IClassView;
import com.alvodex.teacher.ui.presenter.ClassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassModule_GetClassPresenterFactory implements Factory<ClassPresenter> {
  private final ClassModule module;
  private final Provider<ClassInteractors> interactorsProvider;
  private final Provider<IClassView> viewInterfaceProvider;
  private final Provider<IndexInteractors> indexInteractorsProvider;

  /**
   * The asserts only reject null arguments when the JVM runs with assertions enabled. Otherwise a
   * null provider surfaces later as a NullPointerException in get.
   */
  public ClassModule_GetClassPresenterFactory(ClassModule module, Provider<ClassInteractors> interactorsProvider, Provider<IClassView> viewInterfaceProvider, Provider<IndexInteractors> indexInteractorsProvider) {
    assert module != null;
    this.module = module;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert indexInteractorsProvider != null;
    this.indexInteractorsProvider = indexInteractorsProvider;
  }

  @Override
  public ClassPresenter get() {
    // Providers are read left to right in the module method's parameter order, and the result is
    // checked for null.
    return Preconditions.checkNotNull(module.getClassPresenter(interactorsProvider.get(), viewInterfaceProvider.get(), indexInteractorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassPresenter> create(ClassModule module, Provider<ClassInteractors> interactorsProvider, Provider<IClassView> viewInterfaceProvider, Provider<IndexInteractors> indexInteractorsProvider) {
    return new ClassModule_GetClassPresenterFactory(module, interactorsProvider, viewInterfaceProvider, indexInteractorsProvider);
  }
}
