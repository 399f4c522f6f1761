/*
 * Fills FaqActivity.presenter with a LoadingView obtained from the stored provider; create and the
 * constructor are interchangeable ways to build the injector.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import com.alvodex.teacher.ui.presenter.LoadingView;

import javax.inject.Provider;

public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<LoadingView> presenterProvider;

  public FaqActivity_MembersInjector(Provider<LoadingView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaqActivity> create(Provider<LoadingView> presenterProvider) {
      return new FaqActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    // Rejects a null activity with NullPointerException, so the provider is never queried for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
