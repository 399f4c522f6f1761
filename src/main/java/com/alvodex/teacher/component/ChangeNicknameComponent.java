/*
 * Dagger graph for ChangeNicknameActivity: ChangeNicknameModule binds the presenter and
 * PersonSettingInteractors, and building needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.ChangeNicknameModule;
import com.alvodex.teacher.ui.activity.ChangeNicknameActivity;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;

import dagger.Component;

/**
 * Graph over ChangeNicknameModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = ChangeNicknameModule.class)
public interface ChangeNicknameComponent {
    /**
     * Fills the activity's injected fields; run it before they are used.
     */
    void inject(ChangeNicknameActivity instance);
    /**
     * The same interactors type as the password screen, bound here through ChangeNicknameModule.
     */
    PersonSettingInteractors getPersonSettingInteractors();
    ChangeNicknamePresenter getChangeNicknamePresenter();
}
