/*
 * Assembles the manual course recommendation screen in the same way. The Builder must hold both a
 * CourseRecommandManualModule and an AppComponent before build() will create the component.
 * initialize() then derives providers from the module in dependency order: the view and interactor
 * providers first, then a presenter provider that takes both, and finally the members injector for
 * CourseRecommandManualActivity, built on the presenter provider. The getters expose each
 * provider's current product, and inject() pushes the presenter into the activity.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;
import com.alvodex.teacher.modules.CourseRecommandManualModule;
import com.alvodex.teacher.modules.CourseRecommandManualModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.CourseRecommandManualModule_ProvideInteractorsFactory;
import com.alvodex.teacher.modules.CourseRecommandManualModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ICourseRecommandManualView;
import com.alvodex.teacher.ui.presenter.CourseRecommandManualPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseRecommandManualComponent implements CourseRecommandManualComponent {
  private Provider<ICourseRecommandManualView> provideiewInterfaceProvider;
  private Provider<CourseRecommandManualInteractors> provideInteractorsProvider;
  private Provider<CourseRecommandManualPresenter> getRegisterPresenterProvider;
  private MembersInjector<CourseRecommandManualActivity> courseRecommandManualActivityMembersInjector;
  private DaggerCourseRecommandManualComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Each call returns a new, empty Builder; its setters return the same Builder so they can be
   * chained, and setting a value twice keeps the last one.
   */
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    
    // All three providers read from the one module instance the builder held, so every object the
    // component hands out comes from that module's methods.
    this.provideiewInterfaceProvider = CourseRecommandManualModule_ProvideiewInterfaceFactory.create(builder.courseRecommandManualModule);
    
    this.provideInteractorsProvider = CourseRecommandManualModule_ProvideInteractorsFactory.create(builder.courseRecommandManualModule);
    
    // The presenter factory captures the view and interactor providers, not their values, so those
    // two fields must already be assigned by this point.
    this.getRegisterPresenterProvider = CourseRecommandManualModule_GetRegisterPresenterFactory.create(builder.courseRecommandManualModule, provideiewInterfaceProvider, provideInteractorsProvider);
    
    // The injector depends only on the presenter provider; the activity is given nothing else
    // through inject().
    this.courseRecommandManualActivityMembersInjector = CourseRecommandManualActivity_MembersInjector.create(getRegisterPresenterProvider);
  
  }


  /**
   * Delegates to the members injector built in initialize(); a component without a completed
   * initialize() could not reach this, because the constructor always runs it.
   */
  @Override
  public void inject(CourseRecommandManualActivity instance) {
    courseRecommandManualActivityMembersInjector.injectMembers(instance);
  }


  @Override
  public ICourseRecommandManualView getviewinterface() {
    return provideiewInterfaceProvider.get();
  }


  @Override
  public CourseRecommandManualPresenter gepresenter() {
    // Delegates to the same presenter provider the activity injector uses, so the presenter is
    // built the same way whether it is pulled here or injected.
    return getRegisterPresenterProvider.get();
  }


  @Override
  public CourseRecommandManualInteractors getinteractors() {
    return provideInteractorsProvider.get();
  }

  public static final class Builder {
    private CourseRecommandManualModule courseRecommandManualModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    public CourseRecommandManualComponent build() {  
      // The module is checked before the AppComponent, so if neither is set the message names
      // CourseRecommandManualModule.
      if (courseRecommandManualModule == null) {
        throw new IllegalStateException(CourseRecommandManualModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseRecommandManualComponent(this);
    }
    
    public Builder courseRecommandManualModule(CourseRecommandManualModule courseRecommandManualModule) {  
      // A null argument throws NullPointerException here, so the field stays null only if this
      // setter is never called.
      this.courseRecommandManualModule = Preconditions.checkNotNull(courseRecommandManualModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
