/*
 * Dagger Factory enum whose get() constructs a new GrabOrderService on each call; create() returns
 * INSTANCE.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum DefaultServiceFactory implements Factory<GrabOrderService> {
    INSTANCE;

    @Override
    public GrabOrderService get() {
        return new GrabOrderService();
    }

    public static Factory<GrabOrderService> create() {
        return INSTANCE;
    }
}
