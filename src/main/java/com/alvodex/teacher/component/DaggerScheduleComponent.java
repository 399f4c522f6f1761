/*
 * Wires ScheduleActivity to a SchedulePresenter. A ScheduleModule provides the ISchedule view, and
 * the presenter factory takes the module, that view provider and a ScheduleInteractor factory.
 * That interactor factory is created from no arguments and needs no module. The Builder requires
 * the module and an AppComponent before build(). build() runs initialize() once, and inject() and
 * the getters then read the stored providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.ScheduleInteractor;
import com.alvodex.teacher.interactors.ScheduleInteractor_Factory;
import com.alvodex.teacher.model.ScheduleModule;
import com.alvodex.teacher.model.ScheduleModule_GetPresenterFactory;
import com.alvodex.teacher.model.ScheduleModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.ScheduleActivity;
import com.alvodex.teacher.ui.activity.ScheduleActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ISchedule;
import com.alvodex.teacher.ui.presenter.SchedulePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScheduleComponent implements ScheduleComponent {
  /**
   * Fed to ScheduleActivity's injector and returned by getPresenter().
   */
  private Provider<SchedulePresenter> getPresenterProvider;

  private Provider<ISchedule> getViewInterfaceProvider;

  private MembersInjector<ScheduleActivity> scheduleActivityMembersInjector;

  private DaggerScheduleComponent(Builder builder) {  
    // Checked only with assertions enabled. build() never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The view provider must be assigned before the presenter factory receives it. Here the
   * interactor provider is created inline, not kept in a field.
   */
  private void initialize(final Builder builder) {  
    this.getViewInterfaceProvider =
        ScheduleModule_GetViewInterfaceFactory.create(builder.scheduleModule);
    this.getPresenterProvider =
        ScheduleModule_GetPresenterFactory.create(
            builder.scheduleModule, getViewInterfaceProvider, ScheduleInteractor_Factory.create());
    this.scheduleActivityMembersInjector =
        ScheduleActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(ScheduleActivity scheduleActivity) {
    // Depends on the injector from initialize(), so it is valid only on a built component.
    scheduleActivityMembersInjector.injectMembers(scheduleActivity);
  }

  @Override
  public ISchedule getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public SchedulePresenter getPresenter() {
    return getPresenterProvider.get();
  }

  @Override
  public ScheduleInteractor getScheduleInteractor() {
    // Calls ScheduleInteractor_Factory.create() again instead of reusing the provider handed to
    // the presenter. Whether the two interactors are shared depends on that factory.
    return ScheduleInteractor_Factory.create().get();
  }

  public static final class Builder {
    private ScheduleModule scheduleModule;

    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * The module is checked first. If both inputs are missing, the exception names ScheduleModule.
     */
    public ScheduleComponent build() {
      if (scheduleModule == null) {
        throw new IllegalStateException(ScheduleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleComponent(this);
    }
  
    public Builder scheduleModule(ScheduleModule scheduleModule) {
      // A null module throws NullPointerException here. build() only reports a module that was
      // never set.
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
