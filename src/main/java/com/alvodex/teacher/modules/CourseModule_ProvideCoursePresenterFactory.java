/*
 * Dagger factory for the course presenter: each get call first obtains the view from its provider,
 * then asks CourseModule to build a new presenter from it, with no caching between calls.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ICourseView;
import com.alvodex.teacher.ui.presenter.CoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvideCoursePresenterFactory implements Factory<CoursePresenter> {
  private final CourseModule module;
  private final Provider<ICourseView> iCourseViewProvider;

  public CourseModule_ProvideCoursePresenterFactory(CourseModule module, Provider<ICourseView> iCourseViewProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise null arguments fail
    // later, inside get.
    assert module != null;
    this.module = module;
    assert iCourseViewProvider != null;
    this.iCourseViewProvider = iCourseViewProvider;
  }

  @Override
  public CoursePresenter get() {  
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideCoursePresenter(iCourseViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoursePresenter> create(CourseModule module, Provider<ICourseView> iCourseViewProvider) {  
    return new CourseModule_ProvideCoursePresenterFactory(module, iCourseViewProvider);
  }
}
