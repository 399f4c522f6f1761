/*
 * Fills LoadingActivity's presenter field from a LoadingPresenter provider, either through
 * injectMembers or through the static injectPresenter.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.LoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<LoadingPresenter> presenterProvider;

  public LoadingActivity_MembersInjector(Provider<LoadingPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is accepted here
    // and fails later in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoadingActivity> create(
      Provider<LoadingPresenter> presenterProvider) {
    return new LoadingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether the activity gets a new or a shared presenter
    // depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on instance, so a null activity fails with a
   * plain NullPointerException.
   */
  public static void injectPresenter(LoadingActivity instance,
      Provider<LoadingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
