/*
 * Sets LoginMenuLoginActivity's loginPresenter from a LoginPresenter provider. Callers can use the
 * injector instance from create or the static injectLoginPresenter.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMenuLoginActivity_MembersInjector
    implements MembersInjector<LoginMenuLoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginMenuLoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    // Checked only when assertions are enabled, so a null provider is not always caught at
    // construction.
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginMenuLoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginMenuLoginActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginMenuLoginActivity instance) {
    // A null activity is rejected with an explicit message before the provider is ever asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a presenter from the provider on each injection; reuse depends on the provider's
    // scope.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Skips the null check on instance that injectMembers performs.
   */
  public static void injectLoginPresenter(
      LoginMenuLoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
