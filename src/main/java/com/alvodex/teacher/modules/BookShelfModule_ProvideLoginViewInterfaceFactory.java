/*
 * Returns the IBookShelfView captured by BookShelfModule's constructor; every get() gives back
 * that same object.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IBookShelfView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookShelfModule_ProvideLoginViewInterfaceFactory
    implements Factory<IBookShelfView> {
  private final BookShelfModule module;

  public BookShelfModule_ProvideLoginViewInterfaceFactory(BookShelfModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBookShelfView get() {
    // When the module holds a null view, the lookup fails here with NullPointerException rather
    // than reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideLoginViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBookShelfView> create(BookShelfModule module) {
    return new BookShelfModule_ProvideLoginViewInterfaceFactory(module);
  }
}
