/*
 * Dagger component interface that injects BChangeNickNameActivity using bindings from ListModule;
 * ChangeNickNameComponentImpl implements it.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ListModule;
import cn.alvodex.teacher.ui.activity.BChangeNickNameActivity;

import dagger.Component;

@Component(modules = ListModule.class)
public interface ChangeNickNameComponent {
    /**
     * @param injectActivity 更改昵称界面
     */
    void inject(BChangeNickNameActivity injectActivity);
}
