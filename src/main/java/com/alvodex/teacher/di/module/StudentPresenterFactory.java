/*
 * Produces StudentView presenters. get() takes a ProgressListView and a HomeworkEvaluationApi from
 * its providers and passes them to StudentModule.providePresenter, which builds a new
 * HomeworkSchedulePresenter. Nothing is cached, so each get() yields a new presenter.
 */
package com.alvodex.teacher.di.module;

import javax.inject.Provider;

import com.alvodex.teacher.ui.view.ProgressListView;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.ui.presenter.StudentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentPresenterFactory implements Factory<StudentView> {
    private final StudentModule module;
    private final Provider<ProgressListView> viewProvider;
    private final Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider;

    public StudentPresenterFactory(StudentModule module, Provider<ProgressListView> viewProvider, Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert homeworkEvaluationApiProvider != null;
    this.homeworkEvaluationApiProvider = homeworkEvaluationApiProvider;
  }

  @Override
  public StudentView get() {  
    // The view provider is queried before the API provider; when HomeworkEvaluationApiFactory
    // backs the latter, each presenter receives its own newly injected API object. A null
    // presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), homeworkEvaluationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<StudentView> create(StudentModule module, Provider<ProgressListView> viewProvider, Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider) {  
    return new StudentPresenterFactory(module, viewProvider, homeworkEvaluationApiProvider);
  }
}
