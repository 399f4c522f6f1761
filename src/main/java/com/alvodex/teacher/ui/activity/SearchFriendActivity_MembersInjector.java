/*
 * Assigns SearchFriendActivity.presenter from a Provider<MessageView>; the constructor stores the
 * provider, create wraps that constructor, and injectMembers performs the single field write.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.MessageView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFriendActivity_MembersInjector implements MembersInjector<SearchFriendActivity> {
  private final Provider<MessageView> presenterProvider;

  public SearchFriendActivity_MembersInjector(Provider<MessageView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFriendActivity> create(Provider<MessageView> presenterProvider) {
      return new SearchFriendActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFriendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, not at construction, so the value stored is whatever
    // it yields now.
    instance.presenter = presenterProvider.get();
  }
}
