/*
 * Binds the evaluation screen: the DetailView given at construction, a new EvaluationRequest per
 * request, and an EvaluationPresenter combining them, exposed as a ReportView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.EvaluationRequest;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.presenter2.EvaluationPresenter;
import com.alvodex.teacher.ui.view.DetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class EvaluationModule {

	private DetailView view;

	public EvaluationModule(DetailView view) {
		this.view = view;
	}

	@Provides
	public DetailView provideView() {
		return view;
	}

	@Provides
	public ReportView providePresenter(DetailView view, EvaluationRequest request) {
		return new EvaluationPresenter(view, request);
	}

	@Provides
	public EvaluationRequest provideModel() {
		// Because a new request is made on every call, each presenter built through this module
		// gets its own instance.
		return new EvaluationRequest();
	}
}
