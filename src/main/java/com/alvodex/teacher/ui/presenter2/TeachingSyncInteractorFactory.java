/*
 * Supplies a new KnowledgeBookRequest on each invoke, so a Kotlin lazy delegate builds the request
 * object only when it is first needed.
 */
package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.api.homework.KnowledgeBookRequest;

import kotlin.jvm.functions.Function0;

final class TeachingSyncInteractorFactory implements Function0<KnowledgeBookRequest> {
    public static final TeachingSyncInteractorFactory INSTANCE = new TeachingSyncInteractorFactory();

    @Override
    public final KnowledgeBookRequest invoke() {
        return new KnowledgeBookRequest();
    }
}
