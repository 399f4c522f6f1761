package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.EvaluationRequest;
import com.alvodex.teacher.di.module.CourseEvaluationModelFactory;
import com.alvodex.teacher.di.module.CourseEvaluationModule;
import com.alvodex.teacher.di.module.CourseEvaluationPresenterFactory;
import com.alvodex.teacher.di.module.CourseEvaluationViewFactory;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.view.DetailView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ReportView presenter for CourseEvaluationActivity. CourseEvaluationModule supplies
 * the presenter, its DetailView and its EvaluationRequest.
 */
public final class CourseEvaluationActivityComponent implements CourseEvaluationComponent {
  private MembersInjector<CourseEvaluationActivity> membersInjector;

  private Provider<DetailView> detailViewProvider;

  private Provider<EvaluationRequest> evaluationRequestProvider;

  private Provider<ReportView> reportViewProvider;

  private CourseEvaluationActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view and request providers are created first because the presenter factory receives them
    // as arguments.
    this.detailViewProvider = CourseEvaluationViewFactory.create(builder.module);

    this.evaluationRequestProvider = CourseEvaluationModelFactory.create(builder.module);

    this.reportViewProvider =
        CourseEvaluationPresenterFactory.create(
            builder.module, detailViewProvider, evaluationRequestProvider);

    this.membersInjector =
        CourseEvaluationActivity_MembersInjector.create(reportViewProvider);
  }

  @Override
  public void inject(CourseEvaluationActivity activity) {
    // Each call asks the presenter provider again, and no scoping wrapper is applied to it.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CourseEvaluationModule module;

    private Builder() {}

    public CourseEvaluationComponent build() {
      if (module == null) {
        throw new IllegalStateException(CourseEvaluationModule.class.getCanonicalName() + " must be set");
      }
      return new CourseEvaluationActivityComponent(this);
    }

    public Builder module(CourseEvaluationModule module) {
      // A null module throws NullPointerException immediately. If this is called twice, the last
      // module wins.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
