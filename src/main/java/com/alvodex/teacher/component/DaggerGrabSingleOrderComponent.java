/*
 * Provides the single-order grabbing screen. The view interface comes from a
 * GrabSingleOrderModule, while the interactor comes from GrabSingleOrderInteractor_Factory rather
 * than from the module. The presenter provider combines the module, the view provider and that
 * factory. GrabSingleOrderActivity is then injected through a members injector built on the
 * presenter provider. build() requires the module and an AppComponent to be set.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.GrabSingleOrderInteractor;
import com.alvodex.teacher.interactors.GrabSingleOrderInteractor_Factory;
import com.alvodex.teacher.modules.GrabSingleOrderModule;
import com.alvodex.teacher.modules.GrabSingleOrderModule_GetPresenterFactory;
import com.alvodex.teacher.modules.GrabSingleOrderModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.GrabSingleOrderActivity;
import com.alvodex.teacher.ui.activity.GrabSingleOrderActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IGrabSingleOrder;
import com.alvodex.teacher.ui.presenter.GrabSingleOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrabSingleOrderComponent implements GrabSingleOrderComponent {
  /**
   * Although declared first, this field is assigned second in initialize(), because its factory
   * needs the view provider that is assigned before it.
   */
  private Provider<GrabSingleOrderPresenter> getPresenterProvider;

  private Provider<IGrabSingleOrder> getViewInterfaceProvider;

  private MembersInjector<GrabSingleOrderActivity> grabSingleOrderActivityMembersInjector;

  private DaggerGrabSingleOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewInterfaceProvider =
        GrabSingleOrderModule_GetViewInterfaceFactory.create(builder.grabSingleOrderModule);

    // The interactor factory is passed inline and not stored, so the component keeps no field for
    // the interactor.
    this.getPresenterProvider =
        GrabSingleOrderModule_GetPresenterFactory.create(
            builder.grabSingleOrderModule,
            getViewInterfaceProvider,
            GrabSingleOrderInteractor_Factory.create());

    // The activity injector uses only the presenter provider, so the view and interactor reach the
    // activity only inside the presenter.
    this.grabSingleOrderActivityMembersInjector =
        GrabSingleOrderActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(GrabSingleOrderActivity instance) {
    grabSingleOrderActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public IGrabSingleOrder getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public GrabSingleOrderPresenter getPresenter() {
    return getPresenterProvider.get();
  }

  /**
   * Calls GrabSingleOrderInteractor_Factory.create() again instead of reusing the factory given to
   * the presenter, so whether this returns the same object as the presenter holds depends on that
   * factory.
   */
  @Override
  public GrabSingleOrderInteractor getGrabSingleOrderInteractor() {
    return GrabSingleOrderInteractor_Factory.create().get();
  }

  public static final class Builder {
    private GrabSingleOrderModule grabSingleOrderModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with neither set the message names
     * GrabSingleOrderModule.
     */
    public GrabSingleOrderComponent build() {
      if (grabSingleOrderModule == null) {
        throw new IllegalStateException(GrabSingleOrderModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerGrabSingleOrderComponent(this);
    }

    public Builder grabSingleOrderModule(GrabSingleOrderModule grabSingleOrderModule) {
      // checkNotNull throws NullPointerException on a null module and returns it otherwise.
      this.grabSingleOrderModule = Preconditions.checkNotNull(grabSingleOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
