/*
 * Supplies a RecommandCoursePresenter by fetching an IRecommandCourseView and a
 * RecommandCourseInteractors from their providers and passing them to
 * RecommandCourseModule.getRegisterPresenter. The module and both providers are assigned once in
 * the constructor. Every get() queries both providers again and returns a new
 * RecommandCoursePresenterImp, as the module method constructs one on each call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.RecommandCourseInteractors;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommandCourseModule_GetRegisterPresenterFactory implements Factory<RecommandCoursePresenter> {
  private final RecommandCourseModule module;
  private final Provider<IRecommandCourseView> viewInterfaceProvider;
  private final Provider<RecommandCourseInteractors> recommandCourseInteractorsProvider;

  public RecommandCourseModule_GetRegisterPresenterFactory(RecommandCourseModule module, Provider<IRecommandCourseView> viewInterfaceProvider, Provider<RecommandCourseInteractors> recommandCourseInteractorsProvider) {  
    // These asserts run only with assertions enabled. Without them a null argument is stored and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert recommandCourseInteractorsProvider != null;
    this.recommandCourseInteractorsProvider = recommandCourseInteractorsProvider;
  }

  @Override
  public RecommandCoursePresenter get() {  
    // The view is obtained before the interactors, following Java's left-to-right argument
    // evaluation.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), recommandCourseInteractorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecommandCoursePresenter> create(RecommandCourseModule module, Provider<IRecommandCourseView> viewInterfaceProvider, Provider<RecommandCourseInteractors> recommandCourseInteractorsProvider) {  
    return new RecommandCourseModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, recommandCourseInteractorsProvider);
  }
}
