/*
 * Dagger component interface whose single inject method fills BAdvertisementActivity's injectable
 * members, using bindings from ActivityModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ActivityModule;
import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface AdvertisementComponent {
    /**
     * @param bAdvertisementActivity 广告图片
     */
    void inject(BAdvertisementActivity bAdvertisementActivity);
}
