/*
 * Adapts BookShelfModule.provideLoginInteractors to the Factory interface; that method returns a
 * new BookShelfInteractors per call, so get() never hands out a shared instance from here.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BookShelfInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookShelfModule_ProvideLoginInteractorsFactory
    implements Factory<BookShelfInteractors> {
  private final BookShelfModule module;

  public BookShelfModule_ProvideLoginInteractorsFactory(BookShelfModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BookShelfInteractors get() {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookShelfInteractors> create(BookShelfModule module) {
    return new BookShelfModule_ProvideLoginInteractorsFactory(module);
  }
}
