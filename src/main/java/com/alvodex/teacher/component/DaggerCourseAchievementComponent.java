/*
 * Wires CourseAchievementsFragment to a CourseAchievementsPresenter from one
 * CourseAchievementModule. initialize builds providers for the view and the CourseInteractors.
 * Both feed the presenter factory, and the resulting presenter provider goes into the fragment's
 * members injector. A Builder must receive the module and an AppComponent before build(). After
 * that, inject and the two getters share the providers stored in the fields.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.CourseInteractors;
import com.alvodex.teacher.modules.CourseAchievementModule;
import com.alvodex.teacher.modules.CourseAchievementModule_GetPresenterFactory;
import com.alvodex.teacher.modules.CourseAchievementModule_ProvideCourseAchievementsViewInterfaceFactory;
import com.alvodex.teacher.modules.CourseAchievementModule_ProvideInteractorsFactory;
import com.alvodex.teacher.ui.features.ICourseAchievementsView;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.CourseAchievementsPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseAchievementComponent implements CourseAchievementComponent {
  private Provider<ICourseAchievementsView> provideCourseAchievementsViewInterfaceProvider;

  private Provider<CourseInteractors> provideInteractorsProvider;

  private Provider<CourseAchievementsPresenter> getPresenterProvider;

  private MembersInjector<CourseAchievementsFragment> courseAchievementsFragmentMembersInjector;

  /**
   * Called only by build(), after its checks; the assert matters only when assertions are enabled
   * in the JVM.
   */
  private DaggerCourseAchievementComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and interactor providers are assigned before the presenter factory captures them, and
   * the presenter provider before the injector. Moving a line up would pass a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideCourseAchievementsViewInterfaceProvider =
        CourseAchievementModule_ProvideCourseAchievementsViewInterfaceFactory.create(builder.courseAchievementModule);

    this.provideInteractorsProvider = CourseAchievementModule_ProvideInteractorsFactory.create(builder.courseAchievementModule);

    this.getPresenterProvider =
        CourseAchievementModule_GetPresenterFactory.create(
            builder.courseAchievementModule, provideCourseAchievementsViewInterfaceProvider, provideInteractorsProvider);

    this.courseAchievementsFragmentMembersInjector =
        CourseAchievementsFragment_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(CourseAchievementsFragment instance) {
    courseAchievementsFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * Reads from the same interactors provider that the presenter factory received.
   */
  @Override
  public CourseInteractors getInteractors() {
    return provideInteractorsProvider.get();
  }

  @Override
  public CourseAchievementsPresenter getPresenter() {
    return getPresenterProvider.get();
  }

  public static final class Builder {
    private CourseAchievementModule courseAchievementModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module, then the AppComponent. The first one missing throws IllegalStateException
     * with its canonical class name and " must be set".
     */
    public CourseAchievementComponent build() {
      if (courseAchievementModule == null) {
        throw new IllegalStateException(CourseAchievementModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseAchievementComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null on the spot. It returns this so setters chain before
     * build().
     */
    public Builder courseAchievementModule(CourseAchievementModule courseAchievementModule) {
      this.courseAchievementModule = Preconditions.checkNotNull(courseAchievementModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
