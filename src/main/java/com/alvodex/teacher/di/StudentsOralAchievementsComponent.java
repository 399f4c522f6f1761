/*
 * Declares the Dagger component that injects StudentsOralAchievementsActivity, using bindings
 * supplied by LessonModule.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.LessonModule;
import com.alvodex.teacher.ui.activity.StudentsOralAchievementsActivity;

import dagger.Component;

@Component(modules = LessonModule.class)
public interface StudentsOralAchievementsComponent {
    void inject(StudentsOralAchievementsActivity studentsOralAchievementsActivity);
}
