/*
 * Injects ChangeAliasActivity's presenter from a Provider<EmptyView>: the constructor stores the
 * provider, create is a static shortcut for it, and injectMembers reads one value and writes it
 * into the field.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.EmptyView;

import javax.inject.Provider;

public final class ChangeAliasActivity_MembersInjector implements MembersInjector<ChangeAliasActivity> {
  private final Provider<EmptyView> presenterProvider;

  public ChangeAliasActivity_MembersInjector(Provider<EmptyView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeAliasActivity> create(Provider<EmptyView> presenterProvider) {
      return new ChangeAliasActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeAliasActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever get() returns at this call is stored; this class keeps no copy of it.
    instance.presenter = presenterProvider.get();
  }
}
