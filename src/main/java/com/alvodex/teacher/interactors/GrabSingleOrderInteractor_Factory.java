/*
 * Supplies GrabSingleOrderInteractor to Dagger through a single enum constant. create() returns
 * that constant, and get() builds a new interactor on every call.
 */
package com.alvodex.teacher.interactors;

import dagger.internal.Factory;

public enum GrabSingleOrderInteractor_Factory implements Factory<GrabSingleOrderInteractor> {
        INSTANCE;

        @Override
        public GrabSingleOrderInteractor get() {
                return new GrabSingleOrderInteractor();
        }

        public static Factory<GrabSingleOrderInteractor> create() {
                return INSTANCE;
        }
}
