/*
 * Creates GrabSingleOrderPresenter objects by pulling the view and a GrabSingleOrderInteractor
 * from their providers and passing both to GrabSingleOrderModule.getPresenter. Every get() repeats
 * both provider calls, and nothing is kept between calls.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.GrabSingleOrderInteractor;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrabSingleOrderModule_GetPresenterFactory implements Factory<GrabSingleOrderPresenter> {
  private final GrabSingleOrderModule module;
  private final Provider<IGrabSingleOrder> viewInterfaceProvider;
  private final Provider<GrabSingleOrderInteractor> grabSingleOrderInteractorProvider;

  /**
   * These asserts check nothing unless assertions are enabled. Otherwise a null field fails only
   * when get() dereferences it.
   */
  public GrabSingleOrderModule_GetPresenterFactory(GrabSingleOrderModule module, Provider<IGrabSingleOrder> viewInterfaceProvider, Provider<GrabSingleOrderInteractor> grabSingleOrderInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert grabSingleOrderInteractorProvider != null;
    this.grabSingleOrderInteractorProvider = grabSingleOrderInteractorProvider;
  }

  @Override
  public GrabSingleOrderPresenter get() {  
    // The view is fetched before the interactor. Because the module uses new, each call returns a
    // distinct presenter, and the null check only guards against that changing.
    return Preconditions.checkNotNull(
        module.getPresenter(viewInterfaceProvider.get(), grabSingleOrderInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the arguments in a new factory without further validation.
   */
  public static Factory<GrabSingleOrderPresenter> create(GrabSingleOrderModule module, Provider<IGrabSingleOrder> viewInterfaceProvider, Provider<GrabSingleOrderInteractor> grabSingleOrderInteractorProvider) {  
    return new GrabSingleOrderModule_GetPresenterFactory(module, viewInterfaceProvider, grabSingleOrderInteractorProvider);
  }
}
