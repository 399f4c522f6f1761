/*
 * Dagger factory that builds a presenter on request. Each get() reads the current view and
 * interactor from their providers and passes them to the module's getPresenter. The constructor's
 * asserts reject null arguments only when Java assertions are enabled.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.TeachingCourseInteractor;
import com.alvodex.teacher.ui.features.ITeachingCourse;
import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeachingCourseModule_GetPresenterFactory implements Factory<TeachingCoursePresenter> {
  private final TeachingCourseModule module;
  private final Provider<ITeachingCourse> viewInterfaceProvider;
  private final Provider<TeachingCourseInteractor> teachingCourseInteractorProvider;

  public TeachingCourseModule_GetPresenterFactory(TeachingCourseModule module, Provider<ITeachingCourse> viewInterfaceProvider, Provider<TeachingCourseInteractor> teachingCourseInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert teachingCourseInteractorProvider != null;
    this.teachingCourseInteractorProvider = teachingCourseInteractorProvider;
  }

  @Override
  public TeachingCoursePresenter get() {  
    // getPresenter constructs a new object on every call, so each get() returns a fresh presenter.
    // A null result throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), teachingCourseInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<TeachingCoursePresenter> create(TeachingCourseModule module, Provider<ITeachingCourse> viewInterfaceProvider, Provider<TeachingCourseInteractor> teachingCourseInteractorProvider) {  
    return new TeachingCourseModule_GetPresenterFactory(module, viewInterfaceProvider, teachingCourseInteractorProvider);
  }
}
