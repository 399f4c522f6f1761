/*
 * Produces an HttpApi by taking a Retrofit from the stored provider and passing it to
 * InteractorsModule.provideHttpApi, which calls Retrofit.create. The factory carries no qualifier
 * itself. Which Retrofit binding the provider supplies is set by whoever calls create or the
 * constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorsModule_ProvideHttpApiFactory implements Factory<HttpApi> {
  private final InteractorsModule module;
  private final Provider<Retrofit> restAdapterProvider;

  public InteractorsModule_ProvideHttpApiFactory(
      InteractorsModule module,
      Provider<Retrofit> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public HttpApi get() {  
    // A null from the module raises a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideHttpApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpApi> create(
      InteractorsModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new InteractorsModule_ProvideHttpApiFactory(module, restAdapterProvider);
  }
}
