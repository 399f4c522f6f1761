/*
 * Builds CourseRecommandManualPresenter objects: each get() pulls the view and the interactors
 * from their providers and passes them to the module's getRegisterPresenter. With the module's
 * current bindings, the view is the one held by the module and the interactors are newly created
 * on each call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;
import com.alvodex.teacher.ui.features.ICourseRecommandManualView;
import com.alvodex.teacher.ui.presenter.CourseRecommandManualPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseRecommandManualModule_GetRegisterPresenterFactory implements Factory<CourseRecommandManualPresenter> {
  private final CourseRecommandManualModule module;
  private final Provider<ICourseRecommandManualView> viewInterfaceProvider;
  private final Provider<CourseRecommandManualInteractors> interactorsProvider;

  /**
   * A null argument is caught here only if assertions are enabled. Otherwise the first get() fails
   * with a NullPointerException when it dereferences the null field.
   */
  public CourseRecommandManualModule_GetRegisterPresenterFactory(CourseRecommandManualModule module, Provider<ICourseRecommandManualView> viewInterfaceProvider, Provider<CourseRecommandManualInteractors> interactorsProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
  }

  @Override
  public CourseRecommandManualPresenter get() {  
    // The provider calls run in argument order, view first, then interactors. A null presenter
    // from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), interactorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that simply wraps the three arguments in a new factory; it adds no checks
   * beyond the constructor's asserts.
   */
  public static Factory<CourseRecommandManualPresenter> create(CourseRecommandManualModule module, Provider<ICourseRecommandManualView> viewInterfaceProvider, Provider<CourseRecommandManualInteractors> interactorsProvider) {  
    return new CourseRecommandManualModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, interactorsProvider);
  }
}
