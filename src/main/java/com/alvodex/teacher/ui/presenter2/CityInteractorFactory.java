/*
 * A Kotlin zero-argument lambda, kept as one shared INSTANCE, whose invoke() returns a new
 * CityRepository each time.
 */
package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.api.homework.CityRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The Lazy calls this once per presenter. Each invoke builds a fresh repository, so sharing one
 * depends on the Lazy.
 */
final class CityInteractorFactory extends Lambda<CityRepository> implements Function0<CityRepository> {
    public static final CityInteractorFactory INSTANCE = new CityInteractorFactory();
    CityInteractorFactory() {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
    }

    @Override
    public final CityRepository invoke() {
        return new CityRepository();
    }
}
