/*
 * Creates CourseTestPresenter objects by pulling the view from its provider and passing it to
 * CourseTestModule.getCourseTestPresenter on every get(), caching nothing.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseTestModule_GetCourseTestPresenterFactory implements Factory<CourseTestPresenter> {
  private final CourseTestModule module;
  private final Provider<ICourseTestView> viewInterfaceProvider;

  /**
   * These asserts only act when assertions are enabled. Otherwise a null is stored and fails at
   * get().
   */
  public CourseTestModule_GetCourseTestPresenterFactory(CourseTestModule module, Provider<ICourseTestView> viewInterfaceProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public CourseTestPresenter get() {  
    // The module builds a new presenter with new, so every get() gives a distinct instance. The
    // null check only matters if that method changes.
    return Preconditions.checkNotNull(
        module.getCourseTestPresenter(viewInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseTestPresenter> create(CourseTestModule module, Provider<ICourseTestView> viewInterfaceProvider) {  
    return new CourseTestModule_GetCourseTestPresenterFactory(module, viewInterfaceProvider);
  }
}
