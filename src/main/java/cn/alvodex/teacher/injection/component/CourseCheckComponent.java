/*
 * Declares a Dagger component whose inject() fills a BCourseCheckActivity's injected members from
 * PopupModule bindings.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.PopupModule;
import cn.alvodex.teacher.ui.activity.BCourseCheckActivity;

import dagger.Component;

@Component(modules = {PopupModule.class})
public interface CourseCheckComponent {
    void inject(BCourseCheckActivity activity);
}
