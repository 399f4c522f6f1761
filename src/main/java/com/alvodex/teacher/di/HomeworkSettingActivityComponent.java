/*
 * Wires HomeworkSettingActivity to its TeacherView presenter. initialize() runs once, from the
 * constructor. It builds a SummaryView provider from the module and an API provider that does not
 * use the module. It then builds the presenter provider from the module and both of those
 * providers. The activity's members injector is built on that presenter provider, and inject()
 * uses it.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApiFactory;
import com.alvodex.teacher.di.module.TeacherModule;
import com.alvodex.teacher.di.module.TeacherPresenterFactory;
import com.alvodex.teacher.di.module.SummaryViewFactory;
import com.alvodex.teacher.ui.activity.HomeworkSettingActivity;
import com.alvodex.teacher.ui.activity.HomeworkSettingActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.TeacherView;
import com.alvodex.teacher.ui.view.SummaryView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the TeacherView presenter for HomeworkSettingActivity. The view comes from
 * TeacherModule, and the API comes from a module-free factory.
 */
public final class HomeworkSettingActivityComponent implements HomeworkSettingComponent {
  private MembersInjector<HomeworkSettingActivity> membersInjector;

  private Provider<SummaryView> summaryViewProvider;

  private Provider<HomeworkEvaluationApi> homeworkApiProvider;

  private Provider<TeacherView> teacherViewProvider;

  private HomeworkSettingActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.summaryViewProvider = SummaryViewFactory.create(builder.module);

    // As in HomeworkFragmentComponent, the injector handed to the factory is Dagger's no-op one,
    // which performs no injection.
    this.homeworkApiProvider = HomeworkEvaluationApiFactory.create(MembersInjectors.noOp());

    // Placed after both provider assignments because it takes their values at call time. Swapping
    // the order would pass null.
    this.teacherViewProvider =
        TeacherPresenterFactory.create(
            builder.module, summaryViewProvider, homeworkApiProvider);

    this.membersInjector =
        HomeworkSettingActivity_MembersInjector.create(teacherViewProvider);
  }

  @Override
  public void inject(HomeworkSettingActivity activity) {
    // Hands the activity to the injector prepared in initialize().
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TeacherModule module;

    private Builder() {}

    public HomeworkSettingComponent build() {
      // For example, builder().build() with no viewNModule call throws IllegalStateException
      // naming com.alvodex.teacher.di.module.TeacherModule.
      if (module == null) {
        throw new IllegalStateException(TeacherModule.class.getCanonicalName() + " must be set");
      }
      return new HomeworkSettingActivityComponent(this);
    }

    public Builder viewNModule(TeacherModule module) {
      // Null fails immediately. Calling this again replaces the module used by later build()
      // calls.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
