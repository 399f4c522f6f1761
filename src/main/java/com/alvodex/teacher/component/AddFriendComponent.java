/*
 * Dagger graph that gives AddFriendActivity its presenter and also exposes FaqInteractors, both
 * bound in AddFriendModule. The builder needs an AppComponent set before build succeeds.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.AddFriendModule;
import com.alvodex.teacher.ui.activity.AddFriendActivity;
import com.alvodex.teacher.ui.presenter.AddFriendPresenter;

import dagger.Component;

/**
 * Graph over AddFriendModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = AddFriendModule.class)
public interface AddFriendComponent {
    /**
     * Fills the activity's injected fields from this graph, so call it before the activity reads
     * them.
     */
    void inject(AddFriendActivity activity);
    FaqInteractors getFaqInteractors();
    AddFriendPresenter getAddFriendPresenter();
}
