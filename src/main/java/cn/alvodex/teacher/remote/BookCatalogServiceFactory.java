/*
 * Dagger Factory as a one-constant enum: create() returns the shared constant, and get() builds a
 * new BookCatalogService on each call.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum BookCatalogServiceFactory implements Factory<BookCatalogService> {
    INSTANCE;

    @Override
    public BookCatalogService get() {
        return new BookCatalogService();
    }

    public static Factory<BookCatalogService> create() {
        return INSTANCE;
    }
}
