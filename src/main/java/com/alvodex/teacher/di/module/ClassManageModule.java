/*
 * Binds the LoadView passed at construction and a ClassManagePresenter, exposed as a TextListView,
 * that is built from that view and a FriendRequest.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.FriendRequest;
import com.alvodex.teacher.ui.presenter.TextListView;
import com.alvodex.teacher.ui.presenter2.ClassManagePresenter;
import com.alvodex.teacher.ui.view.LoadView;

import dagger.Module;
import dagger.Provides;

@Module
public class ClassManageModule {
	private LoadView view;

	public ClassManageModule(LoadView view) {
		this.view = view;
	}

	@Provides
	public LoadView provideView() {
		return view;
	}

	@Provides
	public TextListView providePresenter(LoadView view, FriendRequest remote) {
		return new ClassManagePresenter(view, remote);
	}
}
