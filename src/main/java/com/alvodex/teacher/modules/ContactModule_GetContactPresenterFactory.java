/*
 * Produces a ContactPresenter for Dagger by taking an IContactView, a FaqInteractors and an
 * EMChatUserService from three providers and passing them to ContactModule.getContactPresenter.
 * The constructor or the static create method captures the module and providers once. Every get
 * call fetches all three dependencies again and builds a new presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IContactView;
import com.alvodex.teacher.ui.presenter.ContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactModule_GetContactPresenterFactory implements Factory<ContactPresenter> {
  private final ContactModule module;
  private final Provider<IContactView> viewInterfaceProvider;
  private final Provider<FaqInteractors> interactorsProvider;
  private final Provider<EMChatUserService> emChatUserServiceProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled. Otherwise the nulls fail
   * later in get.
   */
  public ContactModule_GetContactPresenterFactory(ContactModule module, Provider<IContactView> viewInterfaceProvider, Provider<FaqInteractors> interactorsProvider, Provider<EMChatUserService> emChatUserServiceProvider) {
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
  public ContactPresenter get() {
    // Fetches the view, then the interactors, then the service. A null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.getContactPresenter(viewInterfaceProvider.get(), interactorsProvider.get(), emChatUserServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactPresenter> create(ContactModule module, Provider<IContactView> viewInterfaceProvider, Provider<FaqInteractors> interactorsProvider, Provider<EMChatUserService> emChatUserServiceProvider) {
    return new ContactModule_GetContactPresenterFactory(module, viewInterfaceProvider, interactorsProvider, emChatUserServiceProvider);
  }
}
