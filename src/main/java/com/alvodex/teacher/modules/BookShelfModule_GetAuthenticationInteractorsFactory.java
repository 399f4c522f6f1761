/*
 * Exposes BookShelfModule.getAuthenticationInteractors as a Factory; because that method builds a
 * new AuthenticationInteractors per call, each get() here yields a separate instance for the
 * presenter factory to consume.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookShelfModule_GetAuthenticationInteractorsFactory
    implements Factory<AuthenticationInteractors> {
  private final BookShelfModule module;

  public BookShelfModule_GetAuthenticationInteractorsFactory(BookShelfModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationInteractors get() {
    // A null result raises NullPointerException with this message instead of propagating.
    return Preconditions.checkNotNull(
        module.getAuthenticationInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationInteractors> create(BookShelfModule module) {
    return new BookShelfModule_GetAuthenticationInteractorsFactory(module);
  }
}
