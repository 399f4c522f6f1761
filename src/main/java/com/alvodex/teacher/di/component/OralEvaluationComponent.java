/*
 * Declares the one injection method; DaggerOralEvaluationComponent implements it after its builder
 * receives an OralEvaluationModule.
 */
package com.alvodex.teacher.di.component;

import com.alvodex.teacher.di.module.OralEvaluationModule;
import com.alvodex.teacher.ui.activity.OralEvaluationActivity;

import dagger.Component;

/**
 * Dagger builds this from OralEvaluationModule; inject fills OralEvaluationActivity's presenter.
 */
@Component(modules = OralEvaluationModule.class)
public interface OralEvaluationComponent {
    /**
     * Each call injects the given activity again through the same provider chain.
     */
    void inject(OralEvaluationActivity oralEvaluationActivity);
}
