/*
 * Dagger graph for AuthenticationActivity: AuthenticationModule supplies the presenter and
 * AuthenticationInteractors. The builder refuses to build until an AppComponent has been set.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.modules.AuthenticationModule;
import com.alvodex.teacher.ui.activity.AuthenticationActivity;
import com.alvodex.teacher.ui.presenter.AuthenticationPresenter;

import dagger.Component;

/**
 * Graph over AuthenticationModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = AuthenticationModule.class)
public interface AuthenticationComponent {
    /**
     * Sets the activity's injected fields from this graph, so it must run before the activity
     * reads them.
     */
    void inject(AuthenticationActivity authenticationActivity);
    AuthenticationInteractors getAuthenticationInteractors();
    AuthenticationPresenter getAuthenticationPresenter();
}
