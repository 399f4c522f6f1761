/*
 * Sets NewFriendApplicationActivity.presenter to a ToggleView drawn from the provider given at
 * construction; injectMembers only writes that one field and needs an activity instance that
 * already exists.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.ToggleView;

import javax.inject.Provider;

public final class NewFriendApplicationActivity_MembersInjector implements MembersInjector<NewFriendApplicationActivity> {
  private final Provider<ToggleView> presenterProvider;

  public NewFriendApplicationActivity_MembersInjector(Provider<ToggleView> presenterProvider) {
    // Enforced only with assertions on; without them a null provider is accepted here and fails at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewFriendApplicationActivity> create(Provider<ToggleView> presenterProvider) {
      return new NewFriendApplicationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewFriendApplicationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
