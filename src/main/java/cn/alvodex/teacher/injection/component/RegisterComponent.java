/*
 * Declares a Dagger component that fills a BReginsterActivity's injected members with bindings
 * from RegisterViewPresenterModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.RegisterViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BReginsterActivity;

import dagger.Component;

@Component(modules = {RegisterViewPresenterModule.class})
public interface RegisterComponent {
    void inject(BReginsterActivity activity);
}
