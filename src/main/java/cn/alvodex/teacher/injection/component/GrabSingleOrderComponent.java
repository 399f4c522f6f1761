/*
 * Dagger component interface that injects BGrabSingleOrderActivity from ScreenModule bindings;
 * GrabSingleOrderComponentImpl supplies the implementation.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ScreenModule;
import cn.alvodex.teacher.ui.activity.BGrabSingleOrderActivity;

import dagger.Component;

@Component(modules = ScreenModule.class)
public interface GrabSingleOrderComponent {
    /**
     * @param injectActivity 抢单界面
     */
    void inject(BGrabSingleOrderActivity injectActivity);
}
