/*
 * Dagger component interface that injects BTeachingCourseActivity from FragmentModule bindings;
 * TeachingCourseComponentImpl implements it.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.FragmentModule;
import cn.alvodex.teacher.ui.activity.BTeachingCourseActivity;

import dagger.Component;

@Component(modules = FragmentModule.class)
public interface TeachingCourseComponent {
    /**
     * @param injectActivity 课程列表界面
     */
    void inject(BTeachingCourseActivity injectActivity);
}
