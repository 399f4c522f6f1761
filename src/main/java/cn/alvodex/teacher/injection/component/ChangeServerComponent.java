/*
 * Declares a Dagger component whose inject() fills a BChangeServerActivity's injected members from
 * ProfileViewPresenterModule bindings.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ProfileViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BChangeServerActivity;

import dagger.Component;

@Component(modules = ProfileViewPresenterModule.class)
public interface ChangeServerComponent {

    void inject(BChangeServerActivity activity);
}
