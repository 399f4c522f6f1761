/*
 * Holds the application-wide injection graph: a DomainModule supplies an AnalyticsManager
 * provider, which the TeacherApplication members injector uses when inject runs. The builder fills
 * in a default DomainModule when none is given, and create() is the shortcut for that default
 * path. GuideActivity and ChangeServerActivity are accepted by inject but go through Dagger's
 * no-op injector, so no fields are set on them.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.TeacherApplication_MembersInjector;
import com.alvodex.teacher.domain.AnalyticsManager;
import com.alvodex.teacher.modules.AppModule;
import com.alvodex.teacher.modules.DomainModule;
import com.alvodex.teacher.modules.DomainModule_ProvideAnalyticsManagerFactory;
import com.alvodex.teacher.ui.activity.ChangeServerActivity;
import com.alvodex.teacher.ui.activity.GuideActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private MembersInjector<TeacherApplication> teacherApplicationMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    this.provideAnalyticsManagerProvider =
        DomainModule_ProvideAnalyticsManagerFactory.create(builder.domainModule);

    // Must follow the analytics provider assignment, since that provider is passed in here and
    // would otherwise still be null.
    this.teacherApplicationMembersInjector =
        TeacherApplication_MembersInjector.create(provideAnalyticsManagerProvider);
  }

  @Override
  public void inject(TeacherApplication app) {
    teacherApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(GuideActivity activity) {
    MembersInjectors.<GuideActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ChangeServerActivity activity) {
    MembersInjectors.<ChangeServerActivity>noOp().injectMembers(activity);
  }

  public static final class Builder {
    private DomainModule domainModule;

    private Builder() {}

    public AppComponent build() {
      if (domainModule == null) {
        // This default is why create() can call build() with nothing set; a module passed through
        // domainModule() is used instead.
        this.domainModule = new DomainModule();
      }
      return new DaggerAppComponent(this);
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Only rejects null; the argument is not stored, so build() is unaffected by this call.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }
  }
}
