/*
 * Produces a ReportView on each get() by taking a DetailView and an EvaluationRequest from its
 * providers and handing them to EvaluationModule.providePresenter. With the module's own bindings,
 * the view is the one stored in the module and the request is newly built for each presenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.EvaluationRequest;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvaluationPresenterFactory implements Factory<ReportView> {
  private final EvaluationModule module;
  private final Provider<DetailView> viewProvider;
  private final Provider<EvaluationRequest> modelProvider;

  public EvaluationPresenterFactory(EvaluationModule module,
      Provider<DetailView> viewProvider,
      Provider<EvaluationRequest> modelProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReportView get() {
    // The view provider is called before the model provider, following Java's left-to-right
    // argument order; a null presenter raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportView> create(EvaluationModule module,
      Provider<DetailView> viewProvider,
      Provider<EvaluationRequest> modelProvider) {
    return new EvaluationPresenterFactory(module, viewProvider, modelProvider);
  }
}
