/*
 * Dagger members injector that sets the changePasswordPresenter field of a ChangePasswordActivity
 * from a presenter provider. The constructor keeps the provider. injectMembers asks it for a value
 * on every call. The static injectChangePasswordPresenter does the same assignment with a provider
 * passed in by the caller.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored here
    // and only fails at get().
    assert changePasswordPresenterProvider != null;
    this.changePasswordPresenterProvider = changePasswordPresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {  
      return new ChangePasswordActivity_MembersInjector(changePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // A null activity is rejected with a message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.changePasswordPresenter = changePasswordPresenterProvider.get();
  }

  public static void injectChangePasswordPresenter(ChangePasswordActivity instance, Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    // Unlike injectMembers, this path has no null check on instance, so a null activity fails at
    // the field write.
    instance.changePasswordPresenter = changePasswordPresenterProvider.get();
  }
}
