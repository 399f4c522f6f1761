/*
 * Supplies CourseTeachPresenter objects by pulling an ICourseCheckView and a
 * ParseCourseInteractors from their providers and passing both to
 * CourseListModule.provideCourseListPresenter. Nothing is cached, so each get() fetches both
 * inputs again and calls the module again.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ParseCourseInteractors;
import com.alvodex.teacher.ui.features.ICourseCheckView;
import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseListModule_ProvideCourseListPresenterFactory implements Factory<CourseTeachPresenter> {
  private final CourseListModule module;
  private final Provider<ICourseCheckView> viewInterfaceProvider;
  private final Provider<ParseCourseInteractors> interactorsProvider;

  public CourseListModule_ProvideCourseListPresenterFactory(CourseListModule module, Provider<ICourseCheckView> viewInterfaceProvider, Provider<ParseCourseInteractors> interactorsProvider) {  
    // These asserts only run when the JVM has assertions enabled. Without them, a null argument is
    // stored silently and only shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public CourseTeachPresenter get() {  
    // The view is fetched before the interactors because Java evaluates arguments left to right.
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCourseListPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseTeachPresenter> create(CourseListModule module, Provider<ICourseCheckView> viewInterfaceProvider, Provider<ParseCourseInteractors> interactorsProvider) {  
    return new CourseListModule_ProvideCourseListPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
