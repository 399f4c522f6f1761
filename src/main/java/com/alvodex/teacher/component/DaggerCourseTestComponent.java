/*
 * Supplies the course test presenter to three test fragments: multiple choice, cloze with
 * question, and reading. From a CourseTestModule, initialize() makes a view provider, then a
 * presenter provider built on it. It then builds one members injector per fragment class, all
 * sharing that single presenter provider. Each inject() overload routes a fragment to its own
 * injector, and getCourseTestPresenter() draws from the same presenter provider. build() requires
 * the module and an AppComponent to be set.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.CourseTestModule;
import com.alvodex.teacher.modules.CourseTestModule_GetCourseTestPresenterFactory;
import com.alvodex.teacher.modules.CourseTestModule_ProvideCourseTestViewInterfaceFactory;
import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.fragment.TestClozeCourseWithQuestionFragment;
import com.alvodex.teacher.ui.fragment.TestClozeCourseWithQuestionFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.TestMultipleChoiceCourseFragment;
import com.alvodex.teacher.ui.fragment.TestMultipleChoiceCourseFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.TestReadingCourseFragment;
import com.alvodex.teacher.ui.fragment.TestReadingCourseFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseTestComponent implements CourseTestComponent {
  private Provider<ICourseTestView> provideCourseTestViewInterfaceProvider;

  /**
   * This provider is the single source for every fragment injector below and for
   * getCourseTestPresenter().
   */
  private Provider<CourseTestPresenter> getCourseTestPresenterProvider;

  private MembersInjector<TestMultipleChoiceCourseFragment>
      testMultipleChoiceCourseFragmentMembersInjector;

  private MembersInjector<TestClozeCourseWithQuestionFragment>
      testClozeCourseWithQuestionFragmentMembersInjector;

  private MembersInjector<TestReadingCourseFragment> testReadingCourseFragmentMembersInjector;

  private DaggerCourseTestComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view provider must be assigned first, because the presenter factory below takes it as an
   * argument.
   */
  private void initialize(final Builder builder) {

    this.provideCourseTestViewInterfaceProvider =
        CourseTestModule_ProvideCourseTestViewInterfaceFactory.create(builder.courseTestModule);

    // Unlike the other screens, this presenter is built from the module and view provider alone;
    // no interactor provider exists in this component.
    this.getCourseTestPresenterProvider =
        CourseTestModule_GetCourseTestPresenterFactory.create(
            builder.courseTestModule, provideCourseTestViewInterfaceProvider);

    // Each of the three injectors gets the same presenter provider, so switching between the
    // fragment types never changes how the presenter is obtained.
    this.testMultipleChoiceCourseFragmentMembersInjector =
        TestMultipleChoiceCourseFragment_MembersInjector.create(getCourseTestPresenterProvider);

    this.testClozeCourseWithQuestionFragmentMembersInjector =
        TestClozeCourseWithQuestionFragment_MembersInjector.create(getCourseTestPresenterProvider);

    this.testReadingCourseFragmentMembersInjector =
        TestReadingCourseFragment_MembersInjector.create(getCourseTestPresenterProvider);
  }

  /**
   * Java picks the overload from the static type of the argument, so a fragment passed as its own
   * class reaches the matching injector.
   */
  @Override
  public void inject(TestMultipleChoiceCourseFragment instance) {
    testMultipleChoiceCourseFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(TestClozeCourseWithQuestionFragment instance) {
    testClozeCourseWithQuestionFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(TestReadingCourseFragment instance) {
    testReadingCourseFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * Goes straight to the provider; no instance is kept in this component between calls.
   */
  @Override
  public CourseTestPresenter getCourseTestPresenter() {
    return getCourseTestPresenterProvider.get();
  }

  public static final class Builder {
    private CourseTestModule courseTestModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in order, so with both fields missing the exception names CourseTestModule,
     * and the AppComponent check is reached only once the module is present.
     */
    public CourseTestComponent build() {
      if (courseTestModule == null) {
        throw new IllegalStateException(CourseTestModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerCourseTestComponent(this);
    }

    public Builder courseTestModule(CourseTestModule courseTestModule) {
      // Preconditions.checkNotNull throws NullPointerException on null and otherwise returns the
      // argument, which is then stored.
      this.courseTestModule = Preconditions.checkNotNull(courseTestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
