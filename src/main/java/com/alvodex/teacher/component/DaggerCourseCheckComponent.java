/*
 * Supplies CourseCheckActivity with a CourseTeachPresenter built from a CourseListModule.
 * initialize makes providers for the ICourseCheckView and the ParseCourseInteractors. It passes
 * both into the presenter factory and hands that presenter provider to the activity's members
 * injector. The presenter is the only object a getter exposes; the view and interactor providers
 * are reached only through it. A Builder needs the module and an AppComponent before build().
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.ParseCourseInteractors;
import com.alvodex.teacher.modules.CourseListModule;
import com.alvodex.teacher.modules.CourseListModule_ProvideCourseListPresenterFactory;
import com.alvodex.teacher.modules.CourseListModule_ProvideCourseListViewInterfaceFactory;
import com.alvodex.teacher.modules.CourseListModule_ProvideParseCourseInteractorsFactory;
import com.alvodex.teacher.ui.activity.CourseCheckActivity;
import com.alvodex.teacher.ui.activity.CourseCheckActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ICourseCheckView;
import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseCheckComponent implements CourseCheckComponent {
  private Provider<ICourseCheckView> provideCourseListViewInterfaceProvider;

  private Provider<ParseCourseInteractors> provideParseCourseInteractorsProvider;

  private Provider<CourseTeachPresenter> provideCourseListPresenterProvider;

  private MembersInjector<CourseCheckActivity> courseCheckActivityMembersInjector;

  /**
   * Only build() creates this component, after rejecting a missing module; the assert runs only
   * with assertions enabled.
   */
  private DaggerCourseCheckComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter factory captures the two providers assigned above it, and the injector captures
   * the presenter provider. This fixes the order of the steps.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideCourseListViewInterfaceProvider = CourseListModule_ProvideCourseListViewInterfaceFactory.create(builder.courseListModule);

    this.provideParseCourseInteractorsProvider = CourseListModule_ProvideParseCourseInteractorsFactory.create(builder.courseListModule);

    this.provideCourseListPresenterProvider =
        CourseListModule_ProvideCourseListPresenterFactory.create(
            builder.courseListModule, provideCourseListViewInterfaceProvider, provideParseCourseInteractorsProvider);

    this.courseCheckActivityMembersInjector = CourseCheckActivity_MembersInjector.create(provideCourseListPresenterProvider);
  }

  @Override
  public void inject(CourseCheckActivity instance) {
    courseCheckActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Returns get() on the same presenter provider that backs inject.
   */
  @Override
  public CourseTeachPresenter getCourseListPresenter() {
    return provideCourseListPresenterProvider.get();
  }

  public static final class Builder {
    private CourseListModule courseListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming CourseListModule, or AppComponent when only that is
     * missing, followed by " must be set".
     */
    public CourseCheckComponent build() {
      if (courseListModule == null) {
        throw new IllegalStateException(CourseListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseCheckComponent(this);
    }

    /**
     * Null is refused here by Preconditions.checkNotNull. It returns this for chaining.
     */
    public Builder courseListModule(CourseListModule courseListModule) {
      this.courseListModule = Preconditions.checkNotNull(courseListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
