/*
 * Dagger component over RegisterModule and AppComponent that injects a RegisterActivity and
 * exposes the IRegistView, UserInteractor and RegisterPresenter bindings, the same shape as
 * LoginComponent.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.modules.RegisterModule;
import com.alvodex.teacher.ui.activity.RegisterActivity;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = RegisterModule.class)
public interface RegisterComponent {
    IRegistView getViewInterface();
    UserInteractor getInteractor();
    void inject(RegisterActivity registerActivity);

    RegisterPresenter getPresenter();
}
