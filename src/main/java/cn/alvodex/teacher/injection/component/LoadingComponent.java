/*
 * Declares a Dagger component that fills a BLoadingActivity's injected members with bindings from
 * SplashViewPresenterModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.SplashViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BLoadingActivity;

import dagger.Component;

@Component(modules = SplashViewPresenterModule.class)
public interface LoadingComponent {
    void inject(BLoadingActivity activity);
}
