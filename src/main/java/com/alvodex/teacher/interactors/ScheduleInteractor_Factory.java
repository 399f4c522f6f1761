/*
 * Dagger factory: create() returns the sole enum constant, and each get() call constructs a new
 * ScheduleInteractor.
 */
package com.alvodex.teacher.interactors;

import dagger.internal.Factory;

public enum ScheduleInteractor_Factory implements Factory<ScheduleInteractor> {
    INSTANCE;

    @Override
    public ScheduleInteractor get() {
        return new ScheduleInteractor();
    }

    public static Factory<ScheduleInteractor> create() {
        return INSTANCE;
    }
}
