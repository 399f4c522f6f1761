/*
 * Wires the authentication-info screen from one AuthenticationInfoModule. The module's factories
 * supply the view interface and the authentication interactors, and those two providers are handed
 * to the presenter factory. The resulting presenter provider backs both the activity's members
 * injector and getAuthenticationInfoPresenter. Every provider is created once during construction
 * and kept in a field, while each getter call goes back to its provider. The Builder refuses to
 * build until both the module and an AppComponent are set.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.modules.AuthenticationInfoModule;
import com.alvodex.teacher.modules.AuthenticationInfoModule_GetAuthenticationPresenterFactory;
import com.alvodex.teacher.modules.AuthenticationInfoModule_ProvideAuthenticationInteractorsFactory;
import com.alvodex.teacher.modules.AuthenticationInfoModule_ProvideAuthenticationViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.AuthenticationInfoActivity;
import com.alvodex.teacher.ui.activity.AuthenticationInfoActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IAuthenticationInfoView;
import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthenticationInfoComponent implements AuthenticationInfoComponent {
  private MembersInjector<AuthenticationInfoActivity> authenticationInfoActivityMembersInjector;

  private Provider<AuthenticationInteractors> provideAuthenticationInteractorsProvider;

  private Provider<IAuthenticationInfoView> provideAuthenticationViewInterfaceProvider;

  /**
   * Holds AuthenticationInfoPresenter instances; getAuthenticationInfoPresenter and the members
   * injector both read from this provider.
   */
  private Provider<AuthenticationInfoPresenter> getAuthenticationPresenterProvider;

  private DaggerAuthenticationInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideAuthenticationViewInterfaceProvider =
        AuthenticationInfoModule_ProvideAuthenticationViewInterfaceFactory.create(
            builder.authenticationInfoModule);

    this.provideAuthenticationInteractorsProvider =
        AuthenticationInfoModule_ProvideAuthenticationInteractorsFactory.create(
            builder.authenticationInfoModule);

    // Must come after the view and interactor providers it takes as arguments; if moved up, those
    // fields would still be null when passed.
    this.getAuthenticationPresenterProvider =
        AuthenticationInfoModule_GetAuthenticationPresenterFactory.create(
            builder.authenticationInfoModule,
            provideAuthenticationViewInterfaceProvider,
            provideAuthenticationInteractorsProvider);

    // Created last since it wraps the presenter provider; inject then fills the activity's members
    // from that provider.
    this.authenticationInfoActivityMembersInjector =
        AuthenticationInfoActivity_MembersInjector.create(getAuthenticationPresenterProvider);
  }

  @Override
  public void inject(AuthenticationInfoActivity authenticationInfoActivity) {
    authenticationInfoActivityMembersInjector.injectMembers(authenticationInfoActivity);
  }

  @Override
  public AuthenticationInteractors getAuthenticationInteractors() {
    return provideAuthenticationInteractorsProvider.get();
  }

  @Override
  public AuthenticationInfoPresenter getAuthenticationInfoPresenter() {
    return getAuthenticationPresenterProvider.get();
  }

  public static final class Builder {
    private AuthenticationInfoModule authenticationInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    public AuthenticationInfoComponent build() {
      // The module is checked before the AppComponent, so when both are missing the message names
      // the module: "com.alvodex.teacher.modules.AuthenticationInfoModule must be set".
      if (authenticationInfoModule == null) {
        throw new IllegalStateException(
            AuthenticationInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationInfoComponent(this);
    }

    public Builder authenticationInfoModule(AuthenticationInfoModule authenticationInfoModule) {
      // checkNotNull throws a NullPointerException for null, so a null module is rejected here
      // instead of reaching the build() check.
      this.authenticationInfoModule = Preconditions.checkNotNull(authenticationInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
