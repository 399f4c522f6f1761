/*
 * Turns a ShareView and a CourseService, each drawn from its own provider, into a
 * ChangeServerPresenter via ProfileViewPresenterModule.providePresenter, and replaces a null
 * result with a NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.CourseService;
import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;
import cn.alvodex.teacher.ui.view.ShareView;

import javax.inject.Provider;

/**
 * Builds a ChangeServerPresenter through ProfileViewPresenterModule on every get(). Nothing is cached,
 * so each call yields a fresh presenter.
 */
public final class PresenterFactory implements dagger.internal.Factory<ChangeServerPresenter> {
  /**
   * This is the source of the presenter; the factory only forwards arguments to it.
   */
  private final ProfileViewPresenterModule module;
  private final Provider<ShareView> viewProvider;
  private final Provider<CourseService> dataProvider;

  /**
   * The asserts check arguments only when assertions are enabled; otherwise a null slips through
   * until get() uses it.
   */
  public PresenterFactory(ProfileViewPresenterModule module, Provider<ShareView> viewProvider, Provider<CourseService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public ChangeServerPresenter get() {  
    // The view provider is read before the service provider, each on every call.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ChangeServerPresenter> create(ProfileViewPresenterModule module, Provider<ShareView> viewProvider, Provider<CourseService> dataProvider) {  
    return new PresenterFactory(module, viewProvider, dataProvider);
  }
}
