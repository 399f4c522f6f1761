/*
 * Declares a Dagger component that fills a BMainActivity's injected members using
 * MainViewPresenterModule bindings.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.MainViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BMainActivity;

import dagger.Component;

@Component(modules = MainViewPresenterModule.class)
public interface MainComponent {
    void inject(BMainActivity activity);
}
