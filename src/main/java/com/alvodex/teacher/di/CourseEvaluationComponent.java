package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.CourseEvaluationModule;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;

import dagger.Component;

/**
 * Dagger builds this from CourseEvaluationModule; inject fills CourseEvaluationActivity's injected
 * fields.
 */
@Component(modules = CourseEvaluationModule.class)
public interface CourseEvaluationComponent {
    void inject(CourseEvaluationActivity fragment);
}
