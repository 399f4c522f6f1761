/*
 * Builds a GrabOrderPresenter on every get() by taking a ReviewView and a GrabOrderService from
 * their providers and handing them to ScreenModule.providePresenter; a null result becomes a
 * NullPointerException. Nothing is cached.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.GrabOrderService;
import cn.alvodex.teacher.ui.contract.GrabOrderPresenter;
import cn.alvodex.teacher.ui.view.ReviewView;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements dagger.internal.Factory<GrabOrderPresenter> {
  private final ScreenModule module;
  private final Provider<ReviewView> viewProvider;
  private final Provider<GrabOrderService> dataProvider;

  /**
   * The assert checks run only when JVM assertions are enabled; otherwise a null module or
   * provider fails at the first get().
   */
  public ScreenPresenterFactory(ScreenModule module, Provider<ReviewView> viewProvider, Provider<GrabOrderService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public GrabOrderPresenter get() {  
    // The view is requested before the service.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GrabOrderPresenter> create(ScreenModule module, Provider<ReviewView> viewProvider, Provider<GrabOrderService> dataProvider) {  
    return new ScreenPresenterFactory(module, viewProvider, dataProvider);
  }
}
