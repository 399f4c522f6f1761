/*
 * Gives Dagger a FaqInteractors by delegating each get call to
 * ContactModule.provideFaqInteractors, which constructs a new object every time.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactModule_ProvideFaqInteractorsFactory implements Factory<FaqInteractors> {
  private final ContactModule module;

  public ContactModule_ProvideFaqInteractorsFactory(ContactModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FaqInteractors get() {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(module.provideFaqInteractors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaqInteractors> create(ContactModule module) {
    return new ContactModule_ProvideFaqInteractorsFactory(module);
  }
}
