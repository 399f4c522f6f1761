/*
 * Produces TeacherView presenters. get() takes a SummaryView and a HomeworkEvaluationApi from its
 * providers and passes them to TeacherModule.providePresenter, which builds a new
 * HomeworkSettingPresenter. Nothing is cached, so each get() yields a new presenter.
 */
package com.alvodex.teacher.di.module;

import javax.inject.Provider;

import com.alvodex.teacher.ui.view.SummaryView;
import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.ui.presenter.TeacherView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherPresenterFactory implements Factory<TeacherView> {
    private final TeacherModule module;
    private final Provider<SummaryView> viewProvider;
    private final Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider;

    public TeacherPresenterFactory(TeacherModule module, Provider<SummaryView> viewProvider, Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert homeworkEvaluationApiProvider != null;
    this.homeworkEvaluationApiProvider = homeworkEvaluationApiProvider;
  }

  @Override
  public TeacherView get() {  
    // The view provider is queried before the API provider; when HomeworkEvaluationApiFactory
    // backs the latter, each presenter receives its own newly injected API object. A null
    // presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), homeworkEvaluationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<TeacherView> create(TeacherModule module, Provider<SummaryView> viewProvider, Provider<HomeworkEvaluationApi> homeworkEvaluationApiProvider) {  
    return new TeacherPresenterFactory(module, viewProvider, homeworkEvaluationApiProvider);
  }
}
