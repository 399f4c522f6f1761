/*
 * Builds a MarkerView lazily: each get() pulls a view and a GenericApiService from the two
 * providers, passes them to ActivityModule.providePresenter, and rejects a null result. Nothing is
 * cached, so repeated calls produce separate presenters.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.GenericApiService;
import cn.alvodex.teacher.ui.contract.MarkerView;
import cn.alvodex.teacher.ui.view.AdvertisementView;

import javax.inject.Provider;

public final class ActivityPresenterFactory implements dagger.internal.Factory<MarkerView> {
  private final ActivityModule module;
  private final Provider<AdvertisementView> viewProvider;
  private final Provider<GenericApiService> dataProvider;

  /**
   * The asserts check for null arguments only when JVM assertions are enabled; otherwise a null
   * shows up later as a NullPointerException in get().
   */
  public ActivityPresenterFactory(ActivityModule module, Provider<AdvertisementView> viewProvider, Provider<GenericApiService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public MarkerView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MarkerView> create(ActivityModule module, Provider<AdvertisementView> viewProvider, Provider<GenericApiService> dataProvider) {  
    return new ActivityPresenterFactory(module, viewProvider, dataProvider);
  }
}
