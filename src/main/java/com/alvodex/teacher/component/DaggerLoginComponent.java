/*
 * Implements LoginComponent on LoginModule's factory providers. The builder collects a LoginModule
 * and an AppComponent, and build checks both are set. The constructor then chains the providers:
 * the view and interactor providers feed the presenter provider, which feeds the members injector
 * for LoginMenuLoginActivity. Every getter and inject call pulls values through that chain.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.modules.LoginModule;
import com.alvodex.teacher.modules.LoginModule_GetInteractorFactory;
import com.alvodex.teacher.modules.LoginModule_GetPresenterFactory;
import com.alvodex.teacher.modules.LoginModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.LoginMenuLoginActivity;
import com.alvodex.teacher.ui.activity.LoginMenuLoginActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LoginMenuLoginActivity to its presenter. The view, the interactor and the presenter all
 * come from the LoginModule set on the builder.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Set once in initialize and never replaced; none is wrapped in a caching provider, so each
   * get() goes back to the LoginModule method.
   */
  private Provider<ILoginView> getViewInterfaceProvider;

  private Provider<UserInteractor> getInteractorProvider;

  private Provider<LoginPresenter> getPresenterProvider;

  private MembersInjector<LoginMenuLoginActivity> loginMenuLoginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter provider takes the view and interactor providers, and the
   * injector takes the presenter provider, so each must exist before the next is created.
   */
  private void initialize(final Builder builder) {
    this.getViewInterfaceProvider =
        LoginModule_GetViewInterfaceFactory.create(builder.loginModule);
    this.getInteractorProvider =
        LoginModule_GetInteractorFactory.create(builder.loginModule);
    this.getPresenterProvider =
        LoginModule_GetPresenterFactory.create(
            builder.loginModule, getViewInterfaceProvider, getInteractorProvider);
    this.loginMenuLoginActivityMembersInjector =
        LoginMenuLoginActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public ILoginView getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public UserInteractor getInteractor() {
    return getInteractorProvider.get();
  }

  @Override
  public void inject(LoginMenuLoginActivity loginActivity) {
    loginMenuLoginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public LoginPresenter getPresenter() {
    return getPresenterProvider.get();
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both modules must be set; if either is missing this throws IllegalStateException naming the
     * missing class instead of building a partly wired graph.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // checkNotNull rejects null at once, so a null module fails here rather than later in build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
