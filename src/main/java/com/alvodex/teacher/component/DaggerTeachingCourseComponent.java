/*
 * Hand-assembled Dagger graph for the teaching-course screen; the Builder demands a
 * TeachingCourseModule and an AppComponent. initialize links a view provider from the module, then
 * a presenter provider built from that view provider plus a constructor-based interactor factory,
 * then a members injector fed by the presenter provider. inject and the getters draw from these
 * providers, none of which is wrapped in a caching provider.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.TeachingCourseInteractor;
import com.alvodex.teacher.interactors.TeachingCourseInteractor_Factory;
import com.alvodex.teacher.modules.TeachingCourseModule;
import com.alvodex.teacher.modules.TeachingCourseModule_GetPresenterFactory;
import com.alvodex.teacher.modules.TeachingCourseModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.TeachingCourseActivity;
import com.alvodex.teacher.ui.activity.TeachingCourseActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ITeachingCourse;
import com.alvodex.teacher.ui.presenter.TeachingCoursePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerTeachingCourseComponent implements TeachingCourseComponent {
  private Provider<ITeachingCourse> getViewInterfaceProvider;

  private Provider<TeachingCoursePresenter> getPresenterProvider;

  private MembersInjector<TeachingCourseActivity> teachingCourseActivityMembersInjector;

  private DaggerTeachingCourseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewInterfaceProvider =
        TeachingCourseModule_GetViewInterfaceFactory.create(builder.teachingCourseModule);

    // The interactor comes from TeachingCourseInteractor_Factory rather than the module.
    // getViewInterfaceProvider must be assigned above because it is passed in here.
    this.getPresenterProvider =
        TeachingCourseModule_GetPresenterFactory.create(
            builder.teachingCourseModule,
            getViewInterfaceProvider,
            TeachingCourseInteractor_Factory.create());

    this.teachingCourseActivityMembersInjector =
        TeachingCourseActivity_MembersInjector.create(getPresenterProvider);
  }

  @Override
  public void inject(TeachingCourseActivity instance) {
    teachingCourseActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public ITeachingCourse getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public TeachingCoursePresenter getPresenter() {
    return getPresenterProvider.get();
  }

  @Override
  public TeachingCourseInteractor getTeachingCourseInteractor() {
    // Creates a fresh factory on every call instead of reusing the one handed to the presenter
    // provider, so this getter and the presenter each obtain their interactor independently.
    return TeachingCourseInteractor_Factory.create().get();
  }

  public static final class Builder {
    private TeachingCourseModule teachingCourseModule;

    private AppComponent appComponent;

    private Builder() {}

    public TeachingCourseComponent build() {
      // A setter that was never called leaves its field null, and build turns that into an
      // IllegalStateException; a null passed to a setter fails there instead, through
      // checkNotNull.
      if (teachingCourseModule == null) {
        throw new IllegalStateException(
            TeachingCourseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeachingCourseComponent(this);
    }

    public Builder teachingCourseModule(TeachingCourseModule teachingCourseModule) {
      this.teachingCourseModule = Preconditions.checkNotNull(teachingCourseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
