/*
 * Supplies a new CompositeSubscription on each invoke, so a Kotlin lazy delegate can create the
 * subscription holder on first use.
 */
package com.alvodex.teacher.ui.presenter2;

import kotlin.jvm.functions.Function0;

import rx.subscriptions.CompositeSubscription;

final class CompositeSubscriptionFactory implements Function0<CompositeSubscription> {
    public static final CompositeSubscriptionFactory INSTANCE = new CompositeSubscriptionFactory();

    @Override
    public final CompositeSubscription invoke() {
        return new CompositeSubscription();
    }
}
