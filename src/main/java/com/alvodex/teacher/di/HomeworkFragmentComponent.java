/*
 * Sets up the StudentView presenter for HomeworkFragment. At construction, the module provides a
 * ProgressListView provider. The HomeworkEvaluationApi provider comes from a factory that is given
 * only Dagger's no-op members injector. The presenter factory combines the module with both
 * providers, and its provider feeds the fragment's members injector.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApiFactory;
import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.di.module.StudentPresenterFactory;
import com.alvodex.teacher.di.module.ProgressListViewFactory;
import com.alvodex.teacher.ui.activity.HomeworkFragment;
import com.alvodex.teacher.ui.activity.HomeworkFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.StudentView;
import com.alvodex.teacher.ui.view.ProgressListView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the StudentView presenter for HomeworkFragment. StudentModule supplies the view, but not
 * the API.
 */
public final class HomeworkFragmentComponent implements HomeworkComponent {
  private MembersInjector<HomeworkFragment> membersInjector;

  private Provider<ProgressListView> progressListViewProvider;

  private Provider<HomeworkEvaluationApi> homeworkApiProvider;

  private Provider<StudentView> studentViewProvider;

  private HomeworkFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.progressListViewProvider = ProgressListViewFactory.create(builder.module);

    // The factory receives Dagger's no-op MembersInjector, which injects nothing into any instance
    // it is given.
    this.homeworkApiProvider = HomeworkEvaluationApiFactory.create(MembersInjectors.noOp());

    // Order matters: this reads both provider fields, which would still be null if they were
    // assigned after this line.
    this.studentViewProvider =
        StudentPresenterFactory.create(
            builder.module, progressListViewProvider, homeworkApiProvider);

    this.membersInjector = HomeworkFragment_MembersInjector.create(studentViewProvider);
  }

  @Override
  public void inject(HomeworkFragment fragment) {
    // Delegates to the injector created in initialize(), so the fragment receives the
    // studentViewProvider chain.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private StudentModule module;

    private Builder() {}

    public HomeworkComponent build() {
      // A component cannot exist without its StudentModule. The exception message gives the module
      // class's canonical name.
      if (module == null) {
        throw new IllegalStateException(StudentModule.class.getCanonicalName() + " must be set");
      }
      return new HomeworkFragmentComponent(this);
    }

    public Builder homeworkViewModule(StudentModule module) {
      // Throws NullPointerException at once on null, and returns this so that calls can be
      // chained.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
