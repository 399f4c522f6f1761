/*
 * Supplies a NewFriendApplicationPresenter by fetching an INewFriendApplicationView from the
 * stored provider and passing it to NewFriendApplicationModule.getNewFriendApplicationPresenter.
 * That module method creates a new presenter on every call, so each get() here yields a distinct
 * presenter instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.INewFriendApplicationView;
import com.alvodex.teacher.ui.presenter.NewFriendApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewFriendApplicationModule_GetNewFriendApplicationPresenterFactory implements Factory<NewFriendApplicationPresenter> {
  private final NewFriendApplicationModule module;
  private final Provider<INewFriendApplicationView> viewInterfaceProvider;

  public NewFriendApplicationModule_GetNewFriendApplicationPresenterFactory(NewFriendApplicationModule module, Provider<INewFriendApplicationView> viewInterfaceProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
  }

  @Override
  public NewFriendApplicationPresenter get() {  
    // If the module method returned null, checkNotNull would throw a NullPointerException with
    // this message rather than hand null to the caller.
    return Preconditions.checkNotNull(
        module.getNewFriendApplicationPresenter(viewInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewFriendApplicationPresenter> create(NewFriendApplicationModule module, Provider<INewFriendApplicationView> viewInterfaceProvider) {  
    return new NewFriendApplicationModule_GetNewFriendApplicationPresenterFactory(module, viewInterfaceProvider);
  }
}
