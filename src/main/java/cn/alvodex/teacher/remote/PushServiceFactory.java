/*
 * Enum singleton serving as the Dagger Factory; each get() call builds a new PushService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum PushServiceFactory implements Factory<PushService> {
    INSTANCE;

    @Override
    public PushService get() {
        return new PushService();
    }

    public static Factory<PushService> create() {
        return INSTANCE;
    }
}
