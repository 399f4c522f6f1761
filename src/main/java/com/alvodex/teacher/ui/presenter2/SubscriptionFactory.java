/*
 * Zero-argument Kotlin function that returns a new CompositeSubscription each time invoke is
 * called. Its shared INSTANCE is the lazy initializer for OralTestCityPresenter's subscription
 * holder.
 */
package com.alvodex.teacher.ui.presenter2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

final class SubscriptionFactory extends Lambda<CompositeSubscription> implements Function0<CompositeSubscription> {
    public static final SubscriptionFactory INSTANCE = new SubscriptionFactory();
    SubscriptionFactory() {
        // 0 is the arity passed to Kotlin's Lambda base.
        super(0);
    }

    @Override
    public final CompositeSubscription invoke() {
        return new CompositeSubscription();
    }
}
