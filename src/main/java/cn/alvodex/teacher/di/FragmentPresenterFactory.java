/*
 * Builds a TeachingCoursePresenter on each get() by fetching a BookView and a TeacherCourseService
 * from their providers and passing them to FragmentModule.providePresenter. A null return is
 * turned into a NullPointerException, and no result is kept between calls.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.TeacherCourseService;
import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;
import cn.alvodex.teacher.ui.view.BookView;

import javax.inject.Provider;

public final class FragmentPresenterFactory implements dagger.internal.Factory<TeachingCoursePresenter> {
  private final FragmentModule module;
  private final Provider<BookView> viewProvider;
  private final Provider<TeacherCourseService> dataProvider;

  /**
   * With assertions disabled, null arguments pass through here and fail only when get()
   * dereferences them.
   */
  public FragmentPresenterFactory(FragmentModule module, Provider<BookView> viewProvider, Provider<TeacherCourseService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public TeachingCoursePresenter get() {  
    // The view provider is read before the service provider.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<TeachingCoursePresenter> create(FragmentModule module, Provider<BookView> viewProvider, Provider<TeacherCourseService> dataProvider) {  
    return new FragmentPresenterFactory(module, viewProvider, dataProvider);
  }
}
