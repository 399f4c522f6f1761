/*
 * Assembles the phone-binding screen from one BindPhoneModule. Providers for the view interface
 * and the interactors come from the module's factories, and both go into the presenter factory.
 * The presenter provider then backs the activity's members injector. getviewinterface, gepresenter
 * and getinteractors each read, on every call, from the same provider the component wired during
 * construction. build() requires the module and an AppComponent to be set first.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.BindPhoneInteractors;
import com.alvodex.teacher.modules.BindPhoneModule;
import com.alvodex.teacher.modules.BindPhoneModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.BindPhoneModule_ProvideInteractorsFactory;
import com.alvodex.teacher.modules.BindPhoneModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;
import com.alvodex.teacher.ui.activity.BindPhoneActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IBindPhoneView;
import com.alvodex.teacher.ui.presenter.BindPhonePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindPhoneComponent implements BindPhoneComponent {
  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  private Provider<IBindPhoneView> provideiewInterfaceProvider;

  private Provider<BindPhoneInteractors> provideInteractorsProvider;

  private Provider<BindPhonePresenter> getRegisterPresenterProvider;

  private DaggerBindPhoneComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideiewInterfaceProvider =
        BindPhoneModule_ProvideiewInterfaceFactory.create(builder.bindPhoneModule);

    this.provideInteractorsProvider =
        BindPhoneModule_ProvideInteractorsFactory.create(builder.bindPhoneModule);

    // Takes the two providers above, so they must be assigned first; otherwise the factory would
    // receive null fields.
    this.getRegisterPresenterProvider =
        BindPhoneModule_GetRegisterPresenterFactory.create(
            builder.bindPhoneModule, provideiewInterfaceProvider, provideInteractorsProvider);

    // Uses the presenter provider, so it is created last; inject relies on this field being set.
    this.bindPhoneActivityMembersInjector =
        BindPhoneActivity_MembersInjector.create(getRegisterPresenterProvider);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    bindPhoneActivityMembersInjector.injectMembers(bindPhoneActivity);
  }

  @Override
  public IBindPhoneView getviewinterface() {
    // Returns whatever the module's view-interface provider yields; this class stores no instance
    // of its own.
    return provideiewInterfaceProvider.get();
  }

  @Override
  public BindPhonePresenter gepresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public BindPhoneInteractors getinteractors() {
    return provideInteractorsProvider.get();
  }

  public static final class Builder {
    private BindPhoneModule bindPhoneModule;

    private AppComponent appComponent;

    private Builder() {}

    public BindPhoneComponent build() {
      // Checked before the AppComponent, so with neither set the message reads
      // "com.alvodex.teacher.modules.BindPhoneModule must be set".
      if (bindPhoneModule == null) {
        throw new IllegalStateException(BindPhoneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneComponent(this);
    }

    public Builder bindPhoneModule(BindPhoneModule bindPhoneModule) {
      this.bindPhoneModule = Preconditions.checkNotNull(bindPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
