/*
 * Dagger component over NewFriendApplicationModule and AppComponent that injects a
 * NewFriendApplicationActivity and exposes only its presenter binding.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.modules.NewFriendApplicationModule;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity;
import com.alvodex.teacher.ui.presenter.NewFriendApplicationPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = NewFriendApplicationModule.class)
public interface NewFriendApplicationComponent {
    void inject(NewFriendApplicationActivity newfriendApplicationActivity);
    NewFriendApplicationPresenter getNewFriendApplicationPresenter();
}
