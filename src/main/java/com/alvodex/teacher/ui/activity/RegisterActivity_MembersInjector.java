/*
 * Dagger members injector for RegisterActivity. create wraps a provider, and each injectMembers
 * call asks that provider for a RegisterPresenter and writes it into the activity's field. Whether
 * the activity gets a new or a shared presenter depends on the provider's binding.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RegisterActivity.registerPresenter with one provider get() each time injectMembers runs.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get().
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> registerPresenterProvider) {
      return new RegisterActivity_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerPresenter = registerPresenterProvider.get();
  }

  /**
   * Makes the same field write as injectMembers but does not check instance, so a null instance
   * fails at the field write.
   */
  public static void injectRegisterPresenter(RegisterActivity instance, Provider<RegisterPresenter> registerPresenterProvider) {
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
