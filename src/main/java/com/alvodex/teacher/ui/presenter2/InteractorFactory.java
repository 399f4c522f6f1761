package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.di.interactors.CourseCompletionInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function handed to LazyKt.lazy. Each invoke creates a new
 * CourseCompletionInteractor.
 */
final class InteractorFactory extends Lambda<CourseCompletionInteractor> implements Function0<CourseCompletionInteractor> {
    public static final InteractorFactory INSTANCE = new InteractorFactory();

    /**
     * Arity 0, matching Function0.
     */
    InteractorFactory() {
        super(0);
    }

    @Override
    public final CourseCompletionInteractor invoke() {
        return new CourseCompletionInteractor();
    }
}
