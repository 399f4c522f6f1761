/*
 * Declares a Dagger component that fills a BChangePasswordActivity's injected members using
 * bindings from WidgetModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.WidgetModule;
import cn.alvodex.teacher.ui.activity.BChangePasswordActivity;

import dagger.Component;

@Component(modules = {WidgetModule.class})
public interface ChangePasswordComponent {
    void inject(BChangePasswordActivity activity);
}
