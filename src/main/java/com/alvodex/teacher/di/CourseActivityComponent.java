/*
 * Assembles the injection for CourseActivity from two sources set on the builder. A
 * PersonalPerformanceModule supplies the CountView and the ClassroomView presenter, and a parent
 * CourseComponent supplies the CoursePresenter. initialize() wires them once, at construction. The
 * count view provider and a module-free request factory feed the presenter factory, and both
 * presenter providers then go into the activity's members injector. build() will not construct
 * anything unless both sources are set.
 */
package com.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.CoursePresenter;

import com.alvodex.teacher.api.homework.UploadAchievementRequestFactory;
import com.alvodex.teacher.di.module.PersonalPerformanceModule;
import com.alvodex.teacher.di.module.PersonalPerformancePresenterFactory;
import com.alvodex.teacher.di.module.CountViewFactory;
import com.alvodex.teacher.ui.activity.CourseActivity;
import com.alvodex.teacher.ui.activity.CourseActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ClassroomView;
import com.alvodex.teacher.ui.view.CountView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unlike the module-only components, this one also depends on a cn.alvodex.teacher.injection.component.CourseComponent, which
 * supplies the CoursePresenter.
 */
public final class CourseActivityComponent implements CourseComponent {
  private MembersInjector<CourseActivity> membersInjector;

  private Provider<CoursePresenter> coursePresenterProvider;

  private Provider<CountView> countViewProvider;

  private Provider<ClassroomView> classroomViewProvider;

  private CourseActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Presenter supplied by the dependency component
    this.coursePresenterProvider =
        new Factory<CoursePresenter>() {
          // Captures the dependency component once, when initialize() runs. Setting a different
          // one on the builder afterwards does not change this provider.
          private final cn.alvodex.teacher.injection.component.CourseComponent courseComponent = builder.courseComponent;

          @Override
          public CoursePresenter get() {
            // Every get() asks the dependency component again, because nothing is cached here.
            // Each call returns whatever getPresenter() returns at that moment.
            return providePresenter();
          }

          public CoursePresenter providePresenter() {
            // If the dependency component returns a null presenter, this throws
            // NullPointerException with the message below instead of injecting null.
            return Preconditions.checkNotNull(
                courseComponent.getPresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.countViewProvider = CountViewFactory.create(builder.module);

    // The model argument comes from a factory that takes no module, so it does not depend on the
    // builder's PersonalPerformanceModule.
    this.classroomViewProvider =
        PersonalPerformancePresenterFactory.create(
            builder.module, countViewProvider, UploadAchievementRequestFactory.create());

    // Built last because it takes both presenter providers, which must already be assigned when
    // this line runs.
    this.membersInjector =
        CourseActivity_MembersInjector.create(
            coursePresenterProvider, classroomViewProvider);
  }

  @Override
  public void inject(CourseActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonalPerformanceModule module;

    private cn.alvodex.teacher.injection.component.CourseComponent courseComponent;

    private Builder() {}

    public CourseComponent build() {
      // Both checks run before construction. If neither source is set, only the module error is
      // reported, since it is checked first.
      if (module == null) {
        throw new IllegalStateException(PersonalPerformanceModule.class.getCanonicalName() + " must be set");
      }
      if (courseComponent == null) {
        throw new IllegalStateException(cn.alvodex.teacher.injection.component.CourseComponent.class.getCanonicalName() + " must be set");
      }
      return new CourseActivityComponent(this);
    }

    public Builder courseModule(PersonalPerformanceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder courseComponent(cn.alvodex.teacher.injection.component.CourseComponent courseComponent) {
      // As with courseModule, a null argument throws at once, and a repeated call keeps only the
      // latest component.
      this.courseComponent = Preconditions.checkNotNull(courseComponent);
      return this;
    }
  }
}
