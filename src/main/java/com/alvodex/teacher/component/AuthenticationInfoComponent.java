/*
 * Dagger graph for AuthenticationInfoActivity, built from AuthenticationInfoModule on top of a
 * required AppComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.modules.AuthenticationInfoModule;
import com.alvodex.teacher.ui.activity.AuthenticationInfoActivity;
import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;

import dagger.Component;

/**
 * Graph over AuthenticationInfoModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = AuthenticationInfoModule.class)
public interface AuthenticationInfoComponent {
    void inject(AuthenticationInfoActivity authenticationInfoActivity);
    /**
     * The same AuthenticationInteractors type the authentication screen uses, but bound here by
     * AuthenticationInfoModule, so each graph resolves it through its own module.
     */
    AuthenticationInteractors getAuthenticationInteractors();
    AuthenticationInfoPresenter getAuthenticationInfoPresenter();
}
