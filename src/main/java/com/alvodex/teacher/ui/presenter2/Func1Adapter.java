/*
 * Adapts a Kotlin Function1 to RxJava's Func1: call passes its argument to invoke and returns the
 * result untyped.
 */
package com.alvodex.teacher.ui.presenter2;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

final class Func1Adapter implements Func1 {
    private final Function1 function;

    Func1Adapter(Function1 function) {
        this.function = function;
    }
    @Override
    public final Object call(Object p1) {
        return function.invoke(p1);
    }
}
