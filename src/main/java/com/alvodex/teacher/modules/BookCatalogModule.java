/*
 * Wires the book catalog screen: the view passed to the constructor is handed back as
 * IBookCatalogView, a fresh BookCatalogInteractors is made per request, and both are combined into
 * a new BookCatalogPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BookCatalogInteractors;
import com.alvodex.teacher.ui.features.IBookCatalogView;
import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;
import com.alvodex.teacher.ui.presenterimp.BookCatalogPresenterImp;

import dagger.Provides;

@dagger.Module
public class BookCatalogModule {
    private IBookCatalogView viewInterface;

    /**
     * The view must be non-null; the matching factory rejects a null from
     * provideLoginViewInterface with a NullPointerException.
     */
    public BookCatalogModule(IBookCatalogView loginViewInterface) {
        this.viewInterface = loginViewInterface;
    }

    @Provides
    public IBookCatalogView provideLoginViewInterface(){
        return viewInterface;
    }

    @Provides
    public BookCatalogPresenter getRegisterPresenter(IBookCatalogView loginViewInterface,BookCatalogInteractors courseSelectionInteractors){
        return new BookCatalogPresenterImp(loginViewInterface,courseSelectionInteractors);
    }

    @Provides
    public BookCatalogInteractors provideLoginInteractors(){
        return new BookCatalogInteractors();
    }
}
