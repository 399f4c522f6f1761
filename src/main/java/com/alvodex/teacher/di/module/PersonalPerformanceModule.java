/*
 * Binds the CountView passed at construction and a PersonalPerformancePresenter, exposed as a
 * ClassroomView, that is built from that view and an UploadAchievementRequest.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.ui.presenter.ClassroomView;
import com.alvodex.teacher.ui.presenter2.PersonalPerformancePresenter;
import com.alvodex.teacher.ui.view.CountView;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalPerformanceModule {

	private CountView view;

	public PersonalPerformanceModule(CountView view) {
		this.view = view;
	}

	@Provides
	public CountView provideView() {
		return view;
	}

	@Provides
	public ClassroomView providePresenter(CountView view, UploadAchievementRequest request) {
		return new PersonalPerformancePresenter(view, request);
	}
}
