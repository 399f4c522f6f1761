/*
 * Supplies the book shelf screen's dependencies. The constructor's view is returned as
 * IBookShelfView, while BookShelfInteractors and AuthenticationInteractors are created fresh on
 * each request and fed, together with the view, into the presenter.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.interactors.BookShelfInteractors;
import com.alvodex.teacher.ui.features.IBookShelfView;
import com.alvodex.teacher.ui.presenter.BookShelfPresenter;
import com.alvodex.teacher.ui.presenterimp.BookShelfPresenterImp;

import dagger.Provides;

@dagger.Module
public class BookShelfModule {
    private IBookShelfView viewInterface;

    public BookShelfModule(IBookShelfView loginViewInterface) {
        this.viewInterface = loginViewInterface;
    }

    @Provides
    public IBookShelfView provideLoginViewInterface(){
        return viewInterface;
    }

    @Provides
    public BookShelfPresenter getRegisterPresenter(IBookShelfView loginViewInterface, BookShelfInteractors courseSelectionInteractors, AuthenticationInteractors
            authenticationInteractors){
        // The trailing braces create an anonymous subclass of BookShelfPresenterImp with an empty
        // body, so the object's runtime class is not BookShelfPresenterImp itself, though it
        // behaves the same.
        return new BookShelfPresenterImp(loginViewInterface,courseSelectionInteractors,authenticationInteractors){};
    }

    @Provides
    public BookShelfInteractors provideLoginInteractors(){
        return new BookShelfInteractors();
    }

    @Provides
    public AuthenticationInteractors getAuthenticationInteractors(){
        return new AuthenticationInteractors();
    }
}
