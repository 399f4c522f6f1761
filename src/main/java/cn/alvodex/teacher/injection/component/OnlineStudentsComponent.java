/*
 * Declares a Dagger component that fills a BMyOnlineStudentsActivity's injected members with
 * bindings from InviteViewPresenterModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.InviteViewPresenterModule;
import cn.alvodex.teacher.ui.activity.BMyOnlineStudentsActivity;

import dagger.Component;

@Component(modules = {InviteViewPresenterModule.class})
public interface OnlineStudentsComponent {
    void inject(BMyOnlineStudentsActivity context);
}
