/*
 * Binds the BaseListView passed at construction and a GroupPresenter, exposed as an EmptyView,
 * that is built from that view and an EmptyRemote.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.EmptyRemote;
import com.alvodex.teacher.ui.presenter.EmptyView;
import com.alvodex.teacher.ui.presenter2.GroupPresenter;
import com.alvodex.teacher.ui.view.BaseListView;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupModule {

	private BaseListView view;

	public GroupModule(BaseListView view) {
		this.view = view;
	}

	@Provides
	public BaseListView provideView() {
		return view;
	}

	@Provides
	public EmptyView providePresenter(BaseListView view, EmptyRemote remote) {
		return new GroupPresenter(view, remote);
	}
}
