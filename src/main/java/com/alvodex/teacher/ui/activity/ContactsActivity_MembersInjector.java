/*
 * Gives a ContactsActivity its presenter by pulling one TextListView from the provider handed to
 * the constructor or to create; the activity must already exist, since only its field is set.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.TextListView;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<TextListView> presenterProvider;

  public ContactsActivity_MembersInjector(Provider<TextListView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<TextListView> presenterProvider) {
      return new ContactsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    if (instance == null) {
      // Null targets fail fast here; the provider is only consulted after this check passes.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
