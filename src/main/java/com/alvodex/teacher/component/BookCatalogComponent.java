/*
 * Dagger graph for BookCatalogActivity over BookCatalogModule, which must bind the catalog view,
 * presenter and interactors returned below. The builder needs an AppComponent set first.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.BookCatalogInteractors;
import com.alvodex.teacher.modules.BookCatalogModule;
import com.alvodex.teacher.ui.activity.BookCatalogActivity;
import com.alvodex.teacher.ui.features.IBookCatalogView;
import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;

import dagger.Component;

/**
 * Graph over BookCatalogModule with AppComponent as a required dependency.
 */
@ActivityScope
@Component(dependencies = AppComponent.class , modules = BookCatalogModule.class)
public interface BookCatalogComponent {
    /**
     * Fills the activity's injected fields; run it before they are read.
     */
    void inject(BookCatalogActivity bookCatalogActivity);
    /**
     * getcourseselectionviewinterface returns the IBookCatalogView bound in BookCatalogModule.
     */
    IBookCatalogView getcourseselectionviewinterface();
    BookCatalogPresenter getcourseletionpresenter();
    BookCatalogInteractors getcourseselectioninteractors();
}
