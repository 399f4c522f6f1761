/*
 * Declares a Dagger component that fills a BLoginActivity's injected members using
 * LoginViewPresenterModule bindings.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.LoginViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BLoginActivity;

import dagger.Component;

@Component(modules = LoginViewPresenterModule.class)
public interface LoginComponent {
    void inject(BLoginActivity activity);
}
