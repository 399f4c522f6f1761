/*
 * Binds the grade upload screen: the MessageOnlyView given at construction, a fresh ClassRequest
 * per call, and a GradeUploadPresenter built from both and exposed as an EmptyCallback.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.ClassRequest;
import com.alvodex.teacher.ui.presenter.EmptyCallback;
import com.alvodex.teacher.ui.presenter2.GradeUploadPresenter;
import com.alvodex.teacher.ui.view.MessageOnlyView;

import dagger.Module;
import dagger.Provides;

@Module
public class GradeUploadModule {

	MessageOnlyView view;

	@Provides
	public MessageOnlyView provideView() {
		return view;
	}

	public GradeUploadModule(MessageOnlyView view) {
		this.view = view;
	}

	@Provides
	public EmptyCallback providePresenter(ClassRequest model, MessageOnlyView view) {
		return new GradeUploadPresenter(model, view);
	}

	@Provides
	public ClassRequest provideModel(){
		return new ClassRequest();
	}

}
