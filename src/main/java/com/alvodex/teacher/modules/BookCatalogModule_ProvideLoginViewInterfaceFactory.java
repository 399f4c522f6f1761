/*
 * Hands out the IBookCatalogView stored in BookCatalogModule, so every get() returns the same view
 * object that was passed to the module's constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IBookCatalogView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookCatalogModule_ProvideLoginViewInterfaceFactory
    implements Factory<IBookCatalogView> {
  private final BookCatalogModule module;

  public BookCatalogModule_ProvideLoginViewInterfaceFactory(BookCatalogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBookCatalogView get() {
    // If the module was built with a null view, this throws NullPointerException at lookup time.
    return Preconditions.checkNotNull(
        module.provideLoginViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBookCatalogView> create(BookCatalogModule module) {
    return new BookCatalogModule_ProvideLoginViewInterfaceFactory(module);
  }
}
