/*
 * Produces the HttpApi bound under the "StringConverter" name by fetching a Retrofit from
 * restAdapterProvider and passing it to provideStringHttpApi. Its shape matches the unqualified
 * HttpApi factory; only the module method it calls differs. The provider handed in therefore
 * decides which Retrofit backs the result.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.http.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InteractorsModule_ProvideStringHttpApiFactory implements Factory<HttpApi> {
  private final InteractorsModule module;
  private final Provider<Retrofit> restAdapterProvider;

  public InteractorsModule_ProvideStringHttpApiFactory(
      InteractorsModule module,
      Provider<Retrofit> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public HttpApi get() {  
    // Each call fetches a Retrofit and gets a fresh HttpApi proxy from Retrofit.create.
    return Preconditions.checkNotNull(
        module.provideStringHttpApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpApi> create(
      InteractorsModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new InteractorsModule_ProvideStringHttpApiFactory(module, restAdapterProvider);
  }
}
