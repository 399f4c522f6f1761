/*
 * Dagger Factory as a one-constant enum; get() creates a new ScheduleService on each call.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum ScheduleServiceFactory implements Factory<ScheduleService> {
    INSTANCE;

    @Override
    public ScheduleService get() {
        return new ScheduleService();
    }

    public static Factory<ScheduleService> create() {
        return INSTANCE;
    }
}
