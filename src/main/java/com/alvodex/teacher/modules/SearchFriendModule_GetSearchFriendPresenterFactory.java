/*
 * Builds a SearchFriendPresenter from three injected dependencies. Each get call pulls the view,
 * the FaqInteractors and the EMChatUserService from their providers in that order, passes them to
 * SearchFriendModule.getSearchFriendPresenter, and throws NullPointerException if the module
 * returns null. All four references are set once by the constructor, and create simply forwards to
 * it.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.ISearchFriendView;
import com.alvodex.teacher.ui.presenter.SearchFriendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFriendModule_GetSearchFriendPresenterFactory
    implements Factory<SearchFriendPresenter> {
  private final SearchFriendModule module;

  private final Provider<ISearchFriendView> viewInterfaceProvider;

  private final Provider<FaqInteractors> interactorsProvider;

  private final Provider<EMChatUserService> emChatUserServiceProvider;

  public SearchFriendModule_GetSearchFriendPresenterFactory(
      SearchFriendModule module,
      Provider<ISearchFriendView> viewInterfaceProvider,
      Provider<FaqInteractors> interactorsProvider,
      Provider<EMChatUserService> emChatUserServiceProvider) {
    // Each assert checks its argument only when assertions are enabled. With them off, a null
    // provider is stored and the failure shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert interactorsProvider != null;
    this.interactorsProvider = interactorsProvider;
    assert emChatUserServiceProvider != null;
    this.emChatUserServiceProvider = emChatUserServiceProvider;
  }

  @Override
  public SearchFriendPresenter get() {
    // Arguments are evaluated left to right, so the providers are called in the order view,
    // interactors, service, and one value of each is fetched per presenter.
    return Preconditions.checkNotNull(
        module.getSearchFriendPresenter(
            viewInterfaceProvider.get(),
            interactorsProvider.get(),
            emChatUserServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchFriendPresenter> create(
      SearchFriendModule module,
      Provider<ISearchFriendView> viewInterfaceProvider,
      Provider<FaqInteractors> interactorsProvider,
      Provider<EMChatUserService> emChatUserServiceProvider) {
    return new SearchFriendModule_GetSearchFriendPresenterFactory(
        module, viewInterfaceProvider, interactorsProvider, emChatUserServiceProvider);
  }
}
