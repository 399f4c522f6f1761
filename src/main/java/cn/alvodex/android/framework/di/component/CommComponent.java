/*
 * Dagger component built from CommModule that injects members into a CommApplication.
 */
package cn.alvodex.android.framework.di.component;

import cn.alvodex.android.framework.di.modules.CommModule;
import cn.alvodex.android.framework.ui.CommApplication;

import dagger.Component;

@Component(modules = {CommModule.class})
public interface CommComponent {
    void inject(CommApplication app);
}
