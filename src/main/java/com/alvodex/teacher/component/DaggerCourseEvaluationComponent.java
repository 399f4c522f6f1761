/*
 * Wires the course evaluation screen together. A Builder collects a CourseEvaluationModule and an
 * AppComponent, and build() refuses to proceed if either is missing. The private constructor then
 * has initialize() turn the module into view, interactor and presenter providers. The presenter
 * provider is fed the other two, and the activity's members injector is fed the presenter
 * provider. inject() and the three getters all read from this one chain, which is set up once per
 * component instance.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.CourseEvaluationIteractors;
import com.alvodex.teacher.modules.CourseEvaluationModule;
import com.alvodex.teacher.modules.CourseEvaluationModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.CourseEvaluationModule_ProvideInteractorsFactory;
import com.alvodex.teacher.modules.CourseEvaluationModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity_MembersInjector;
import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;
import com.alvodex.teacher.ui.presenter.CourseEvaluationPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseEvaluationComponent implements CourseEvaluationComponent {
  private Provider<CourseEvaluationViewInterface> provideiewInterfaceProvider;
  private Provider<CourseEvaluationIteractors> provideInteractorsProvider;
  private Provider<CourseEvaluationPresenter> getRegisterPresenterProvider;
  private MembersInjector<CourseEvaluationActivity> courseEvaluationActivityMembersInjector;
  /**
   * The assert only fires when the JVM runs with assertions enabled; build() is the only caller
   * and passes its own builder, so it is never null there.
   */
  private DaggerCourseEvaluationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    
    this.provideiewInterfaceProvider = CourseEvaluationModule_ProvideiewInterfaceFactory.create(builder.courseEvaluationModule);
    
    this.provideInteractorsProvider = CourseEvaluationModule_ProvideInteractorsFactory.create(builder.courseEvaluationModule);
    
    // This must come after the two assignments above, because the factory receives the provider
    // references as they are at this moment; putting it first would hand it nulls.
    this.getRegisterPresenterProvider = CourseEvaluationModule_GetRegisterPresenterFactory.create(builder.courseEvaluationModule, provideiewInterfaceProvider, provideInteractorsProvider);
    
    this.courseEvaluationActivityMembersInjector = CourseEvaluationActivity_MembersInjector.create(getRegisterPresenterProvider);
  
  }


  /**
   * Fills the activity's injected members from the presenter provider, so it has to be called
   * before the activity touches its presenter.
   */
  @Override
  public void inject(CourseEvaluationActivity mActivity) {
    courseEvaluationActivityMembersInjector.injectMembers(mActivity);
  }


  @Override
  public CourseEvaluationViewInterface getviewinterface() {
    // The providers are stored exactly as the factories return them, with no caching wrapper added
    // here, so whether repeated calls return the same object depends on the module.
    return provideiewInterfaceProvider.get();
  }


  @Override
  public CourseEvaluationPresenter gepresenter() {
    return getRegisterPresenterProvider.get();
  }


  @Override
  public CourseEvaluationIteractors getinteractors() {
    return provideInteractorsProvider.get();
  }

  public static final class Builder {
    private CourseEvaluationModule courseEvaluationModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    public CourseEvaluationComponent build() {  
      // getCanonicalName gives the fully qualified name, so the error reads
      // "com.alvodex.teacher.modules.CourseEvaluationModule must be set".
      if (courseEvaluationModule == null) {
        throw new IllegalStateException(CourseEvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseEvaluationComponent(this);
    }
    
    public Builder courseEvaluationModule(CourseEvaluationModule courseEvaluationModule) {  
      // checkNotNull throws NullPointerException right away on null, so a null module fails here
      // rather than later as the "must be set" error in build().
      this.courseEvaluationModule = Preconditions.checkNotNull(courseEvaluationModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
