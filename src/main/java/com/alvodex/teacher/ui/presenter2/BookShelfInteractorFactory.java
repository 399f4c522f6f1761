/*
 * A zero-argument Kotlin function that builds a new BookService each time it is invoked. Its
 * shared INSTANCE is what BookShelfPresenter hands to LazyKt.lazy, so each presenter gets one
 * service, made on first use.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.remote.BookService;

import kotlin.jvm.functions.Function0;

final class BookShelfInteractorFactory implements Function0<BookService> {

    public static final BookShelfInteractorFactory INSTANCE;

    @Override
    public BookService invoke() {
        return new BookService();
    }

    static {
        BookShelfInteractorFactory factory = new BookShelfInteractorFactory();
        INSTANCE = factory;
    }

    BookShelfInteractorFactory() {
    }
}
