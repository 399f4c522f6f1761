/*
 * Wraps BookCatalogModule.provideLoginInteractors as a Factory; since that method constructs a new
 * BookCatalogInteractors each time, every get() here returns a distinct instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BookCatalogInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookCatalogModule_ProvideLoginInteractorsFactory
    implements Factory<BookCatalogInteractors> {
  private final BookCatalogModule module;

  public BookCatalogModule_ProvideLoginInteractorsFactory(BookCatalogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BookCatalogInteractors get() {
    // The null check turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLoginInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookCatalogInteractors> create(BookCatalogModule module) {
    return new BookCatalogModule_ProvideLoginInteractorsFactory(module);
  }
}
