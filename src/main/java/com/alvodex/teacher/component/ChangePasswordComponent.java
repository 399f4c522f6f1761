/*
 * Dagger graph for ChangePasswordActivity: ChangePasswordModule binds the presenter and
 * PersonSettingInteractors, and building needs an AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.ChangePasswordModule;
import com.alvodex.teacher.ui.activity.ChangePasswordActivity;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;

import dagger.Component;

/**
 * Graph over ChangePasswordModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = ChangePasswordModule.class)
public interface ChangePasswordComponent {
    /**
     * Fills the activity's injected fields; run it before they are used.
     */
    void inject(ChangePasswordActivity instance);
    /**
     * The same interactors type as the nickname screen, bound here through ChangePasswordModule.
     */
    PersonSettingInteractors getPersonSettingInteractors();
    ChangePasswordPresenter getChangePasswordPresenter();
}
