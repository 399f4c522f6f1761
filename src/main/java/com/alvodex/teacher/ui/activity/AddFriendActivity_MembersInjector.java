/*
 * Sets an AddFriendActivity's presenter field from a Provider<AddFriendView> kept since
 * construction; create wraps the constructor, and injectMembers works on an activity that already
 * exists.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.AddFriendView;

import javax.inject.Provider;

public final class AddFriendActivity_MembersInjector implements MembersInjector<AddFriendActivity> {
  private final Provider<AddFriendView> presenterProvider;

  public AddFriendActivity_MembersInjector(Provider<AddFriendView> presenterProvider) {
    // Checked only when assertions are enabled; without them a null provider is stored and the
    // failure surfaces at get() in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFriendActivity> create(Provider<AddFriendView> presenterProvider) {
      return new AddFriendActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddFriendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
