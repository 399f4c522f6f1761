/*
 * Wires ChangePasswordActivity to its presenter from one ChangePasswordModule. Providers for the
 * view and the PersonSettingInteractors are created first. They are passed into the presenter
 * factory, whose provider in turn backs the activity's members injector. Use is fixed in order:
 * obtain a Builder, set the module and an AppComponent, build(), then inject or call a getter. All
 * of these share the providers kept in the fields.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.ChangePasswordModule;
import com.alvodex.teacher.modules.ChangePasswordModule_GetChangePasswordPresenterFactory;
import com.alvodex.teacher.modules.ChangePasswordModule_ProvideChangePasswordViewInterfaceFactory;
import com.alvodex.teacher.modules.ChangePasswordModule_ProvidePersonSettingInteractorsFactory;
import com.alvodex.teacher.ui.activity.ChangePasswordActivity;
import com.alvodex.teacher.ui.activity.ChangePasswordActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IChangePasswordView;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  private Provider<IChangePasswordView> provideChangePasswordViewInterfaceProvider;

  private Provider<PersonSettingInteractors> providePersonSettingInteractorsProvider;

  private Provider<ChangePasswordPresenter> getChangePasswordPresenterProvider;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  /**
   * Only build() calls this, after its null checks. The assert adds nothing unless assertions are
   * enabled at runtime.
   */
  private DaggerChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory reads fields assigned on earlier lines, so the view and interactor providers must
   * exist before the presenter provider, and that one before the injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideChangePasswordViewInterfaceProvider = ChangePasswordModule_ProvideChangePasswordViewInterfaceFactory.create(builder.changePasswordModule);

    this.providePersonSettingInteractorsProvider = ChangePasswordModule_ProvidePersonSettingInteractorsFactory.create(builder.changePasswordModule);

    this.getChangePasswordPresenterProvider =
        ChangePasswordModule_GetChangePasswordPresenterFactory.create(
            builder.changePasswordModule, provideChangePasswordViewInterfaceProvider, providePersonSettingInteractorsProvider);

    this.changePasswordActivityMembersInjector = ChangePasswordActivity_MembersInjector.create(getChangePasswordPresenterProvider);
  }

  @Override
  public void inject(ChangePasswordActivity instance) {
    changePasswordActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Uses the same interactors provider that the presenter factory received in initialize.
   */
  @Override
  public PersonSettingInteractors getPersonSettingInteractors() {
    return providePersonSettingInteractorsProvider.get();
  }

  @Override
  public ChangePasswordPresenter getChangePasswordPresenter() {
    return getChangePasswordPresenterProvider.get();
  }

  public static final class Builder {
    private ChangePasswordModule changePasswordModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException, naming ChangePasswordModule, or AppComponent if the
     * module is present, when a required setter was skipped.
     */
    public ChangePasswordComponent build() {
      if (changePasswordModule == null) {
        throw new IllegalStateException(ChangePasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws on null here, so a stored field is never null once set. It
     * returns the builder for chaining.
     */
    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {
      this.changePasswordModule = Preconditions.checkNotNull(changePasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
