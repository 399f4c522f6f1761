/*
 * Sets the authenticationInfoPresenter field of an AuthenticationInfoActivity from a Dagger
 * Provider. create or the constructor keeps the provider, and each injection calls its get once,
 * so the activity receives whatever instance the provider hands out at that moment.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationInfoActivity_MembersInjector implements MembersInjector<AuthenticationInfoActivity> {
  private final Provider<AuthenticationInfoPresenter> authenticationInfoPresenterProvider;

  public AuthenticationInfoActivity_MembersInjector(Provider<AuthenticationInfoPresenter> authenticationInfoPresenterProvider) {  
    // The assert checks only when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored, and the later get call throws a NullPointerException.
    assert authenticationInfoPresenterProvider != null;
    this.authenticationInfoPresenterProvider = authenticationInfoPresenterProvider;
  }

  public static MembersInjector<AuthenticationInfoActivity> create(Provider<AuthenticationInfoPresenter> authenticationInfoPresenterProvider) {  
      return new AuthenticationInfoActivity_MembersInjector(authenticationInfoPresenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationInfoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authenticationInfoPresenter = authenticationInfoPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check instance for null, so a null instance
   * fails with a plain NullPointerException on the field write.
   */
  public static void injectAuthenticationInfoPresenter(AuthenticationInfoActivity instance, Provider<AuthenticationInfoPresenter> authenticationInfoPresenterProvider) {  
    instance.authenticationInfoPresenter = authenticationInfoPresenterProvider.get();
  }
}
