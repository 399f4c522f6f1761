/*
 * Wires HomeworkActivity by hand with Dagger's provider types: the builder must first be given a
 * StudentModule, initialize chains providers from it, and inject hands the activity to a members
 * injector. The view provider comes from the module and the API provider from
 * HomeworkEvaluationApiFactory, and both feed StudentPresenterFactory. None of these providers is
 * wrapped in a caching provider here, so each inject call goes back through the factories for its
 * values.
 */
package com.alvodex.teacher.di.component;

import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApiFactory;
import com.alvodex.teacher.di.module.ProgressListViewFactory;
import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.di.module.StudentPresenterFactory;
import com.alvodex.teacher.ui.activity.HomeworkActivity;
import com.alvodex.teacher.ui.activity.HomeworkActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.StudentView;
import com.alvodex.teacher.ui.view.ProgressListView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the StudentView presenter for HomeworkActivity. StudentModule supplies the view, but not
 * the API.
 */
public final class DaggerHomeworkComponent implements HomeworkComponent {
  private MembersInjector<HomeworkActivity> membersInjector;

  private Provider<ProgressListView> progressListViewProvider;

  private Provider<HomeworkEvaluationApi> homeworkApiProvider;

  private Provider<StudentView> studentViewProvider;

  private DaggerHomeworkComponent(Builder builder) {
    // Checked only with JVM assertions enabled; build already guarantees a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before studentViewProvider, which takes this provider as an argument.
    this.progressListViewProvider = ProgressListViewFactory.create(builder.module);

    // The no-op members injector means no fields of the API object are injected after it is
    // created.
    this.homeworkApiProvider = HomeworkEvaluationApiFactory.create(MembersInjectors.noOp());

    this.studentViewProvider =
        StudentPresenterFactory.create(
            builder.module, progressListViewProvider, homeworkApiProvider);

    // Built last because it needs the finished presenter provider.
    this.membersInjector = HomeworkActivity_MembersInjector.create(studentViewProvider);
  }

  @Override
  public void inject(HomeworkActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private StudentModule module;

    private Builder() {}

    public HomeworkComponent build() {
      // Fails fast with IllegalStateException if homeworkModule was never called.
      if (module == null) {
        throw new IllegalStateException(StudentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeworkComponent(this);
    }

    /**
     * A null module throws NullPointerException here through Preconditions.checkNotNull, before
     * build runs.
     */
    public Builder homeworkModule(StudentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
