/*
 * Dagger component interface for BPersonInfoActivity with DialogModule bindings;
 * PersonInfoComponentImpl implements its one inject method.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.DialogModule;
import cn.alvodex.teacher.ui.activity.BPersonInfoActivity;

import dagger.Component;

@Component(modules = DialogModule.class)
public interface PersonInfoComponent {
    /**
     * @param injectActivity 个人信息主界面
     */
    void inject(BPersonInfoActivity injectActivity);
}
