package com.alvodex.teacher.di;

import com.alvodex.teacher.di.module.EvaluationModule;
import com.alvodex.teacher.ui.activity.CourseEvaluationActivity;

import dagger.Component;

/**
 * Dagger builds this from EvaluationModule; inject fills CourseEvaluationActivity's injected
 * fields.
 */
@Component(modules = EvaluationModule.class)
public interface CourseEvaluationComponent {
    void inject(CourseEvaluationActivity fragment);
}
