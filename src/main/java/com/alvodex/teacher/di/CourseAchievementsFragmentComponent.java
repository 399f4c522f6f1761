/*
 * Builds, by hand, the injection graph for CourseAchievementsFragment. A view provider and a
 * request provider, both made from the one module, feed the presenter provider. The presenter
 * provider in turn backs the fragment's members injector. All providers are created once, in
 * initialize(), during construction. After that, inject() only hands the fragment to that
 * injector.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.di.module.AchievementModelFactory;
import com.alvodex.teacher.di.module.AchievementModule;
import com.alvodex.teacher.di.module.AchievementPresenterFactory;
import com.alvodex.teacher.di.module.AchievementViewFactory;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.ChoiceView;
import com.alvodex.teacher.ui.view.RefreshView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the CourseAchievementsFragment presenter from one AchievementModule. It can only be
 * built through builder(), so the module is always set before initialize() runs.
 */
public final class CourseAchievementsFragmentComponent implements CourseAchievementsComponent {
  private MembersInjector<CourseAchievementsFragment> membersInjector;

  private Provider<RefreshView> refreshViewProvider;

  private Provider<UploadAchievementRequest> uploadRequestProvider;

  private Provider<ChoiceView> presenterProvider;

  private CourseAchievementsFragmentComponent(Builder builder) {
    // The constructor is private and is called only from build(), which passes itself, so builder
    // is never null here. The assert is evaluated only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.refreshViewProvider = AchievementViewFactory.create(builder.module);

    this.uploadRequestProvider = AchievementModelFactory.create(builder.module);

    // This must follow the two assignments above. The factory receives the provider fields'
    // current values, so moving it higher would hand it nulls.
    this.presenterProvider =
        AchievementPresenterFactory.create(
            builder.module, refreshViewProvider, uploadRequestProvider);

    this.membersInjector =
        CourseAchievementsFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CourseAchievementsFragment fragment) {
    // Sets the fragment's injected members through the injector built in initialize(), so they
    // come from the presenterProvider chain.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AchievementModule module;

    private Builder() {}

    public CourseAchievementsComponent build() {
      if (module == null) {
        throw new IllegalStateException(AchievementModule.class.getCanonicalName() + " must be set");
      }
      return new CourseAchievementsFragmentComponent(this);
    }

    public Builder courseAchievementsModule(AchievementModule module) {
      // A null module fails here with NullPointerException rather than later in build(). A second
      // call replaces the first module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
