/*
 * Dagger factory whose single enum constant is returned by create() and builds a fresh
 * PersonInteractor on every get().
 */
package com.alvodex.teacher.interactors;

import dagger.internal.Factory;

public enum PersonInteractor_Factory implements Factory<PersonInteractor> {
    INSTANCE;

    @Override
    public PersonInteractor get() {
        return new PersonInteractor();
    }

    public static Factory<PersonInteractor> create() {
        return INSTANCE;
    }
}
