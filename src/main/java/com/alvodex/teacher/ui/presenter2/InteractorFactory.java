/*
 * Gives ClassReportPresenter's lazy delegate its repository. The single INSTANCE is the function
 * object passed in, and super(0) declares the zero arity that Kotlin's Lambda base class expects.
 */
package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.api.homework.EvaluationRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function handed to LazyKt.lazy. Each invoke creates a new
 * EvaluationRepository.
 */
final class InteractorFactory extends Lambda<EvaluationRepository> implements Function0<EvaluationRepository> {
    public static final InteractorFactory INSTANCE = new InteractorFactory();

    InteractorFactory() {
        super(0);
    }

    @Override
    public final EvaluationRepository invoke() {
        return new EvaluationRepository();
    }
}
