/*
 * Dagger module for the class screen. It holds the IClassView passed to its constructor and offers
 * it, two interactor objects, and a ClassPresenterImp built from all three. Each interactor or
 * presenter request yields a new instance.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.ui.features.IClassView;
import com.alvodex.teacher.ui.presenter.ClassPresenter;
import com.alvodex.teacher.ui.presenterimp.ClassPresenterImp;

import dagger.Provides;

@dagger.Module
public class ClassModule {
    /**
     * getViewInterface returns this reference as-is. If it is null, the Dagger factory throws on
     * get.
     */
    IClassView IClassView;
    @Provides
    public IClassView getViewInterface() {
        return IClassView;
    }

    public ClassModule(IClassView IClassView) {
        this.IClassView = IClassView;
    }

    @Provides
    public ClassPresenter getClassPresenter(ClassInteractors interactors, IClassView IClassView,IndexInteractors indexInteractors){
        return new ClassPresenterImp(interactors, IClassView,indexInteractors);
    }


    @Provides
    public IndexInteractors getIndexInteractors(){
        return new IndexInteractors();
    }

    @Provides
    public ClassInteractors provideClassInteractors(){
        return new ClassInteractors();
    }
}
