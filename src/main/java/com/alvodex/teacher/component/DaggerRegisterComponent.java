/*
 * Wires RegisterActivity to a RegisterPresenter. A RegisterModule provides an IRegistView and a
 * UserInteractor, and the presenter factory combines the module with both. The Builder requires
 * the module and an AppComponent before build(). build() then runs initialize() to create the
 * providers once. inject() and the three getters read those same stored providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.modules.RegisterModule;
import com.alvodex.teacher.modules.RegisterModule_GetInteractorFactory;
import com.alvodex.teacher.modules.RegisterModule_GetPresenterFactory;
import com.alvodex.teacher.modules.RegisterModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.RegisterActivity;
import com.alvodex.teacher.ui.activity.RegisterActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<IRegistView> getViewInterfaceProvider;

  private Provider<UserInteractor> getInteractorProvider;

  /**
   * Built from the module plus the view and interactor providers. It is also the source for
   * RegisterActivity's injected members.
   */
  private Provider<RegisterPresenter> getPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(Builder builder) {  
    // Unreachable as null through build(), and checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Both the view and interactor providers must be assigned before the presenter provider, whose
   * factory receives them. The injector comes last because it needs the presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.getViewInterfaceProvider =
        RegisterModule_GetViewInterfaceFactory.create(builder.registerModule);
    this.getInteractorProvider =
        RegisterModule_GetInteractorFactory.create(builder.registerModule);
    this.getPresenterProvider =
        RegisterModule_GetPresenterFactory.create(
            builder.registerModule, getViewInterfaceProvider, getInteractorProvider);
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    // Uses the injector from initialize(), so this works only on a component returned by build().
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public IRegistView getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public RegisterPresenter getPresenter() {
    // Calls the provider directly with no caching wrapper. Whether this matches the activity's
    // instance depends on the module factory.
    return getPresenterProvider.get();
  }

  @Override
  public UserInteractor getInteractor() {
    return getInteractorProvider.get();
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * The module is checked before AppComponent. With neither set, the exception names
     * RegisterModule.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }
  
    public Builder registerModule(RegisterModule registerModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // in build().
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
