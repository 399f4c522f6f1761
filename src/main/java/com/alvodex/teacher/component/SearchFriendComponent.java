/*
 * Dagger component over SearchFriendModule and AppComponent that injects a SearchFriendActivity
 * and exposes its presenter together with a FaqInteractors binding, the same interactor type
 * FaqComponent exposes.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.SearchFriendModule;
import com.alvodex.teacher.ui.activity.SearchFriendActivity;
import com.alvodex.teacher.ui.presenter.SearchFriendPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = SearchFriendModule.class)
public interface SearchFriendComponent {
    void inject(SearchFriendActivity searchFriendActivity);
    SearchFriendPresenter getSearchFriendPresenter();
    FaqInteractors getFaqInteractors();
}
