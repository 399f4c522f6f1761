/*
 * Wraps InteractorsModule.provideStringRestAdapter as a Factory of Retrofit. Each get returns
 * whatever RestApiAdapter.getStringInstance yields and turns a null into a NullPointerException.
 */
package com.alvodex.teacher.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InteractorsModule_ProvideStringRestAdapterFactory implements Factory<Retrofit> {
  private final InteractorsModule module;

  public InteractorsModule_ProvideStringRestAdapterFactory(InteractorsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit get() {  
    // No qualifier appears on this class; the "StringConverter" name lives on the module method it
    // calls.
    return Preconditions.checkNotNull(
        module.provideStringRestAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(InteractorsModule module) {
    return new InteractorsModule_ProvideStringRestAdapterFactory(module);
  }
}
