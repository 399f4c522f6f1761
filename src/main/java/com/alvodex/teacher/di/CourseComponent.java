/*
 * Declares a Dagger component for CourseActivity that uses PersonalPerformanceModule. It depends
 * on the CourseComponent from the other package, which is written fully qualified because the
 * simple names clash.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PersonalPerformanceModule;
import com.alvodex.teacher.ui.activity.CourseActivity;

import dagger.Component;

@Component(modules = PersonalPerformanceModule.class, dependencies = cn.alvodex.teacher.injection.component.CourseComponent.class)
public interface CourseComponent {
    void inject(CourseActivity courseActivity);
}
