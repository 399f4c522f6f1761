/*
 * Creates the injection graph for CourseEvaluationActivity from a single EvaluationModule.
 * Construction runs initialize() once. It makes the detail view and evaluation request providers
 * and passes them, with the module, to the presenter factory. It then wraps the resulting
 * ReportView provider in the activity's members injector, which inject() uses.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.EvaluationRequest;
import com.alvodex.teacher.di.module.EvaluationModelFactory;
import com.alvodex.teacher.di.module.EvaluationModule;
import com.alvodex.teacher.di.module.EvaluationPresenterFactory;
import com.alvodex.teacher.di.module.EvaluationViewFactory;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.view.DetailView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ReportView presenter for CourseEvaluationActivity. EvaluationModule supplies
 * the presenter, its DetailView and its EvaluationRequest.
 */
public final class CourseEvaluationActivityComponent implements CourseEvaluationComponent {
  private MembersInjector<CourseEvaluationActivity> membersInjector;

  private Provider<DetailView> detailViewProvider;

  private Provider<EvaluationRequest> evaluationRequestProvider;

  private Provider<ReportView> reportViewProvider;

  private CourseEvaluationActivityComponent(Builder builder) {
    // Only build() reaches this private constructor, and it passes itself, so the assert cannot
    // fail. It runs only with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.detailViewProvider = EvaluationViewFactory.create(builder.module);

    this.evaluationRequestProvider = EvaluationModelFactory.create(builder.module);

    // Uses the two provider fields as they stand at this point, so both must be assigned before
    // this call.
    this.reportViewProvider =
        EvaluationPresenterFactory.create(
            builder.module, detailViewProvider, evaluationRequestProvider);

    this.membersInjector =
        CourseEvaluationActivity_MembersInjector.create(reportViewProvider);
  }

  @Override
  public void inject(CourseEvaluationActivity activity) {
    // Applies the injector built in initialize() to the given activity.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EvaluationModule module;

    private Builder() {}

    public CourseEvaluationComponent build() {
      // Calling build() on a fresh builder throws IllegalStateException naming
      // com.alvodex.teacher.di.module.EvaluationModule.
      if (module == null) {
        throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
      }
      return new CourseEvaluationActivityComponent(this);
    }

    public Builder courseEvaluationModule(EvaluationModule module) {
      // Rejects null immediately, and returns the builder so the call can be chained into build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
