/*
 * Stand-in for com.android.internal.util.Predicate, an interface of the Android platform up to
 * Android 7 that Fresco 1.5 (ImagePipeline, AndroidPredicates) is built against; the SDK 35 host
 * no longer has it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
