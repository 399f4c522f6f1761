/*
 * Declares the Dagger component that injects CourseRecommandManualActivity using bindings drawn
 * from PresenterModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.PresenterModule;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity;

import dagger.Component;

@Component(modules = PresenterModule.class)
public interface CourseRecommandManualComponent {
    void inject(CourseRecommandManualActivity courseRecommandManualActivity);
}
