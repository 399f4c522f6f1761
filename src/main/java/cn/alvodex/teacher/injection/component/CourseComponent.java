/*
 * Declares a Dagger component that hands out a CoursePresenter built from MenuModule bindings
 * instead of injecting members.
 */
package cn.alvodex.teacher.injection.component;

import dagger.Component;

import cn.alvodex.teacher.di.MenuModule;
import cn.alvodex.teacher.ui.contract.CoursePresenter;

@Component(modules = {MenuModule.class})
public interface CourseComponent {
    CoursePresenter getPresenter();
}
