/*
 * Wires the teacher-guide screen's object graph by hand, in the shape Dagger generates. A Builder
 * collects a TeacherGuideModule and an AppComponent, and build() rejects either one if it is
 * missing. The private constructor then runs initialize once to chain the factory providers: the
 * view and interactor providers feed the presenter provider, and that provider feeds the members
 * injector used by inject. inject and every getter go back through these providers, and none has a
 * caching wrapper, so each get() asks the module's factory again.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.TeacherGuideInteractor;
import com.alvodex.teacher.modules.TeacherGuideModule;
import com.alvodex.teacher.modules.TeacherGuideModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.TeacherGuideModule_ProvideLoginInteractorsFactory;
import com.alvodex.teacher.modules.TeacherGuideModule_ProvideLoginViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.TeacherGuideActivity;
import com.alvodex.teacher.ui.activity.TeacherGuideActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerTeacherGuideComponent implements TeacherGuideComponent {
  private Provider<ITeacherGuideView> provideLoginViewInterfaceProvider;

  private Provider<TeacherGuideInteractor> provideLoginInteractorsProvider;

  private Provider<TeacherGuidePresenter> getRegisterPresenterProvider;

  private MembersInjector<TeacherGuideActivity> teacherGuideActivityMembersInjector;

  private DaggerTeacherGuideComponent(Builder builder) {
    // The assert fires only when the JVM runs with assertions enabled; build() is the only caller
    // shown, and it always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLoginViewInterfaceProvider =
        TeacherGuideModule_ProvideLoginViewInterfaceFactory.create(builder.teacherGuideModule);

    this.provideLoginInteractorsProvider =
        TeacherGuideModule_ProvideLoginInteractorsFactory.create(builder.teacherGuideModule);

    // Order matters here: the presenter factory takes the view and interactor providers as
    // arguments, so both fields must be assigned above or it would capture null. The members
    // injector below likewise needs this presenter provider to exist first.
    this.getRegisterPresenterProvider =
        TeacherGuideModule_GetRegisterPresenterFactory.create(
            builder.teacherGuideModule,
            provideLoginViewInterfaceProvider,
            provideLoginInteractorsProvider);

    this.teacherGuideActivityMembersInjector =
        TeacherGuideActivity_MembersInjector.create(getRegisterPresenterProvider);
  }

  @Override
  public void inject(TeacherGuideActivity activity) {
    // Fills the activity's injected members through the presenter provider, so call it before the
    // activity touches its presenter.
    teacherGuideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public ITeacherGuideView getcourseselectionviewinterface() {
    return provideLoginViewInterfaceProvider.get();
  }

  @Override
  public TeacherGuidePresenter getcourseletionpresenter() {
    return getRegisterPresenterProvider.get();
  }

  @Override
  public TeacherGuideInteractor getcourseselectioninteractors() {
    return provideLoginInteractorsProvider.get();
  }

  public static final class Builder {
    private TeacherGuideModule teacherGuideModule;

    private AppComponent appComponent;

    private Builder() {}

    public TeacherGuideComponent build() {
      // Both checks run before construction, so a half-configured builder fails here with an
      // IllegalStateException naming the missing type, not later inside initialize.
      if (teacherGuideModule == null) {
        throw new IllegalStateException(
            TeacherGuideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeacherGuideComponent(this);
    }

    public Builder teacherGuideModule(TeacherGuideModule teacherGuideModule) {
      // checkNotNull throws NullPointerException for a null argument right at the setter, so
      // build's null checks only catch a setter that was never called.
      this.teacherGuideModule = Preconditions.checkNotNull(teacherGuideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
