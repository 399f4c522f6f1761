/*
 * Dagger Factory as a one-constant enum: create() returns that constant, and get() builds a new
 * GenericApiService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum GenericApiServiceFactory implements Factory<GenericApiService> {
    INSTANCE;

    @Override
    public GenericApiService get() {
        return new GenericApiService();
    }

    public static Factory<GenericApiService> create() {
        return INSTANCE;
    }
}
