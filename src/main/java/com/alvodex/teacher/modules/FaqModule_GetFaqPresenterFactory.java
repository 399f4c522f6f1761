/*
 * Builds FaqPresenter objects: each get() pulls the view, the interactors and the chat user
 * service from their providers and passes them to FaqModule.getFaqPresenter. No instance is
 * cached, so each get() repeats all three provider calls.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IFaqView;
import com.alvodex.teacher.ui.presenter.FaqPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqModule_GetFaqPresenterFactory implements Factory<FaqPresenter> {
  private final FaqModule module;
  private final Provider<IFaqView> viewInterfaceProvider;
  private final Provider<FaqInteractors> interactorsProvider;
  private final Provider<EMChatUserService> emChatUserServiceProvider;

  /**
   * Each null check runs only with assertions enabled. Otherwise a null provider fails at get()
   * when its get() is called.
   */
  public FaqModule_GetFaqPresenterFactory(FaqModule module, Provider<IFaqView> viewInterfaceProvider, Provider<FaqInteractors> interactorsProvider, Provider<EMChatUserService> emChatUserServiceProvider) {  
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
  public FaqPresenter get() {  
    // The providers are called left to right: view, then interactors, then service. A failure in
    // an earlier one stops the later ones from running.
    return Preconditions.checkNotNull(
        module.getFaqPresenter(viewInterfaceProvider.get(), interactorsProvider.get(), emChatUserServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<FaqPresenter> create(FaqModule module, Provider<IFaqView> viewInterfaceProvider, Provider<FaqInteractors> interactorsProvider, Provider<EMChatUserService> emChatUserServiceProvider) {  
    return new FaqModule_GetFaqPresenterFactory(module, viewInterfaceProvider, interactorsProvider, emChatUserServiceProvider);
  }
}
