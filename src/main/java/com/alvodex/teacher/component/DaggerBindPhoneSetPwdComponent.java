/*
 * Builds the set-password step of phone binding from one BindPhoneSetPwdModule. The module yields
 * providers for the view interface and the interactors, and both feed the presenter provider.
 * Callers obtain these objects through getviewinterface, gepresenter and getinteractors, each of
 * which asks its provider on every call. inject accepts a BindPhoneSetPwdActivity but uses
 * Dagger's no-op injector, so the activity gets no fields from this component. The Builder must
 * have the module and an AppComponent before build() succeeds.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;
import com.alvodex.teacher.modules.BindPhoneSetPwdModule;
import com.alvodex.teacher.modules.BindPhoneSetPwdModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.BindPhoneSetPwdModule_ProvideInteractorsFactory;
import com.alvodex.teacher.modules.BindPhoneSetPwdModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.activity.BindPhoneSetPwdActivity;
import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;
import com.alvodex.teacher.ui.presenter.BindPhoneSetPwdPresenter;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindPhoneSetPwdComponent implements BindPhoneSetPwdComponent {
  private Provider<IBindPhoneSetPwdView> provideiewInterfaceProvider;

  private Provider<BindPhoneSetPwdInteractors> provideInteractorsProvider;

  private Provider<BindPhoneSetPwdPresenter> getRegisterPresenterProvider;

  private DaggerBindPhoneSetPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideiewInterfaceProvider =
        BindPhoneSetPwdModule_ProvideiewInterfaceFactory.create(builder.bindPhoneSetPwdModule);

    this.provideInteractorsProvider =
        BindPhoneSetPwdModule_ProvideInteractorsFactory.create(builder.bindPhoneSetPwdModule);

    // Placed after the view and interactor providers because it is given both; swapping the order
    // would pass null into the factory.
    this.getRegisterPresenterProvider =
        BindPhoneSetPwdModule_GetRegisterPresenterFactory.create(
            builder.bindPhoneSetPwdModule,
            provideiewInterfaceProvider,
            provideInteractorsProvider);
  }

  @Override
  public void inject(BindPhoneSetPwdActivity bindPhoneActivity) {
    // The no-op injector leaves every field of the activity as it was.
    MembersInjectors.<BindPhoneSetPwdActivity>noOp().injectMembers(bindPhoneActivity);
  }

  @Override
  public IBindPhoneSetPwdView getviewinterface() {
    return provideiewInterfaceProvider.get();
  }

  @Override
  public BindPhoneSetPwdPresenter gepresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public BindPhoneSetPwdInteractors getinteractors() {
    return provideInteractorsProvider.get();
  }

  public static final class Builder {
    private BindPhoneSetPwdModule bindPhoneSetPwdModule;

    private AppComponent appComponent;

    private Builder() {}

    public BindPhoneSetPwdComponent build() {
      // Checked first, so when both values are missing the error names the module:
      // "com.alvodex.teacher.modules.BindPhoneSetPwdModule must be set".
      if (bindPhoneSetPwdModule == null) {
        throw new IllegalStateException(
            BindPhoneSetPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneSetPwdComponent(this);
    }

    public Builder bindPhoneSetPwdModule(BindPhoneSetPwdModule bindPhoneSetPwdModule) {
      // checkNotNull throws a NullPointerException on null, so a missing module fails here and not
      // in build().
      this.bindPhoneSetPwdModule = Preconditions.checkNotNull(bindPhoneSetPwdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
