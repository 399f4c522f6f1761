/*
 * Creates a LessonView on each get() by reading a LoginView and a CourseParseService from their
 * providers and passing them to PopupModule.providePresenter; a null result raises
 * NullPointerException. No instance is held between calls.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.CourseParseService;
import cn.alvodex.teacher.ui.contract.LessonView;
import cn.alvodex.teacher.ui.view.LoginView;

import javax.inject.Provider;

public final class PopupPresenterFactory implements dagger.internal.Factory<LessonView> {
  private final PopupModule module;
  private final Provider<LoginView> viewProvider;
  private final Provider<CourseParseService> dataProvider;

  /**
   * Null arguments are rejected here only when assertions are enabled; otherwise they surface as a
   * NullPointerException in get().
   */
  public PopupPresenterFactory(PopupModule module, Provider<LoginView> viewProvider, Provider<CourseParseService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public LessonView get() {  
    // The view provider is queried first, then the service provider.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LessonView> create(PopupModule module, Provider<LoginView> viewProvider, Provider<CourseParseService> dataProvider) {  
    return new PopupPresenterFactory(module, viewProvider, dataProvider);
  }
}
