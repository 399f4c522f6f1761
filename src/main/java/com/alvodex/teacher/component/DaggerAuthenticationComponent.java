/*
 * Builds the authentication screen's objects from one AuthenticationModule. Its factories give
 * providers for the interactors and the view interface, and both are passed into the presenter
 * provider. Callers reach the interactors and the presenter through the two getters, each of which
 * asks the matching provider on every call. inject accepts an AuthenticationActivity but routes it
 * through Dagger's no-op injector, so this component sets no fields on the activity. The Builder
 * must be given both the module and an AppComponent, or build() throws.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.modules.AuthenticationModule;
import com.alvodex.teacher.modules.AuthenticationModule_GetAuthenticationPresenterFactory;
import com.alvodex.teacher.modules.AuthenticationModule_ProvideAuthenticationInteractorsFactory;
import com.alvodex.teacher.modules.AuthenticationModule_ProvideAuthenticationViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.AuthenticationActivity;
import com.alvodex.teacher.ui.features.IAuthenticationView;
import com.alvodex.teacher.ui.presenter.AuthenticationPresenter;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthenticationComponent implements AuthenticationComponent {
  private Provider<AuthenticationInteractors> provideAuthenticationInteractorsProvider;

  private Provider<IAuthenticationView> provideAuthenticationViewInterfaceProvider;

  private Provider<AuthenticationPresenter> getAuthenticationPresenterProvider;

  private DaggerAuthenticationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideAuthenticationInteractorsProvider =
        AuthenticationModule_ProvideAuthenticationInteractorsFactory.create(
            builder.authenticationModule);

    this.provideAuthenticationViewInterfaceProvider =
        AuthenticationModule_ProvideAuthenticationViewInterfaceFactory.create(
            builder.authenticationModule);

    // Assigned after the interactor and view providers because it receives them; reversing the
    // order would pass null fields into the factory.
    this.getAuthenticationPresenterProvider =
        AuthenticationModule_GetAuthenticationPresenterFactory.create(
            builder.authenticationModule,
            provideAuthenticationViewInterfaceProvider,
            provideAuthenticationInteractorsProvider);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    MembersInjectors.<AuthenticationActivity>noOp().injectMembers(authenticationActivity);
  }

  @Override
  public AuthenticationInteractors getAuthenticationInteractors() {
    return provideAuthenticationInteractorsProvider.get();
  }

  @Override
  public AuthenticationPresenter getAuthenticationPresenter() {
    return getAuthenticationPresenterProvider.get();
  }

  public static final class Builder {
    private AuthenticationModule authenticationModule;

    private AppComponent appComponent;

    private Builder() {}

    public AuthenticationComponent build() {
      // Checked first, so when both values are missing the error names the module, as
      // "com.alvodex.teacher.modules.AuthenticationModule must be set".
      if (authenticationModule == null) {
        throw new IllegalStateException(
            AuthenticationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationComponent(this);
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so an absent module
      // fails at this call rather than later in build().
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
