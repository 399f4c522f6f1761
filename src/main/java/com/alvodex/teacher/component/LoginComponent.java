/*
 * Dagger component over LoginModule and AppComponent for LoginMenuLoginActivity; besides inject,
 * it exposes the view, UserInteractor and presenter bindings, and RegisterComponent exposes the
 * same interactor type.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.modules.LoginModule;
import com.alvodex.teacher.ui.activity.LoginMenuLoginActivity;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = LoginModule.class)
public interface LoginComponent {
    ILoginView getViewInterface();
    UserInteractor getInteractor();
    void inject(LoginMenuLoginActivity loginActivity);

    LoginPresenter getPresenter();
}
