/*
 * Binds the achievement screen's parts: the RefreshView given at construction, a fresh
 * UploadAchievementRequest, and an AchievementPresenter built from both and exposed as a
 * ChoiceView.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.ui.presenter.ChoiceView;
import com.alvodex.teacher.ui.presenter2.AchievementPresenter;
import com.alvodex.teacher.ui.view.RefreshView;

import dagger.Module;
import dagger.Provides;

@Module
public class AchievementModule {

	private RefreshView view;

	public AchievementModule(RefreshView view) {
		this.view = view;
	}

	@Provides
	public RefreshView provideView() {
		return view;
	}

	@Provides
	public ChoiceView providePresenter(RefreshView view, UploadAchievementRequest request) {
		return new AchievementPresenter(view, request);
	}

	@Provides
	public UploadAchievementRequest provideModel() {
		return new UploadAchievementRequest();
	}
}
