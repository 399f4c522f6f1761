/*
 * Supplies ContactRequest objects from a LoadingModule. provideModel constructs a new
 * ContactRequest, so each get() yields a distinct instance, and a null result would throw
 * NullPointerException with the shown message.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.ContactRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactRequestFactory implements Factory<ContactRequest> {
    private final LoadingModule module;

    public ContactRequestFactory(LoadingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactRequest get() {  
    return Preconditions.checkNotNull(
        module.provideModel(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ContactRequest> create(LoadingModule module) {  
    return new ContactRequestFactory(module);
  }
}
